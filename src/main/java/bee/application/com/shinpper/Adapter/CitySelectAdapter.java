/*
 * Fills the shared city/province row layout from CityBean.result entries, putting the full name
 * into the province text and, when one is present, a short pinyin label into a second text view.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.widget.LinearLayout;

import bee.application.com.shinpper.Bean.CityBean;
import bee.application.com.shinpper.R;

import java.util.List;

public class CitySelectAdapter extends SimpleAdapter<CityBean.result> {


    public CitySelectAdapter(Context context, List<CityBean.result> datas) {
        super(context, R.layout.item_city_province_recycle,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CityBean.result item) {
            viewHolder.getTextView(R.id.city_select_province).setText(item.getFullname());
        LinearLayout view = (LinearLayout) viewHolder.getView(R.id.list_city);
        // With a pinyin list the label is its first two entries joined with no separator, so the
        // list needs at least two elements; a null list clears the label so a recycled row keeps
        // no old text.
        if (item.getPinyin()!=null) {
            viewHolder.getTextView(R.id.city_pinying).setText(item.getPinyin().get(0) + item.getPinyin().get(1));
        } else {
            viewHolder.getTextView(R.id.city_pinying).setText("");
        }
    }
}
