/*
 * Binds each CargoListBean.data entry to a row of the shared city/province item layout, writing
 * only the entry's name into the province text view, while inflating and holding rows is left to
 * SimpleAdapter.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;

import bee.application.com.shinpper.Bean.CargoListBean;
import bee.application.com.shinpper.R;

import java.util.List;

public class CargosListAdapter extends SimpleAdapter<CargoListBean.data> {


    public CargosListAdapter(Context context, List<CargoListBean.data> datas) {
        super(context, R.layout.item_city_province_recycle,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CargoListBean.data item) {
            viewHolder.getTextView(R.id.city_select_province).setText(item.getName());

    }
}
