/*
 * Lists AMap DistrictItem entries in a row layout chosen by the caller, showing each district's
 * name; the layout must contain the city_select_province text view.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;

import bee.application.com.shinpper.R;

import com.amap.api.services.district.DistrictItem;

import java.util.List;

public class ProvinceAdapter extends SimpleAdapter<DistrictItem> {

    public ProvinceAdapter(Context context, int layoutResId, List<DistrictItem> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DistrictItem item) {
            viewHolder.getTextView(R.id.city_select_province).setText(item.getName());
    }
}
