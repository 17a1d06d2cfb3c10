/*
 * Binds route entries for the index list, where each row shows the start and end city joined by "
 * - " and the prices of the route's first two offers. Only the row at position 0 shows the section
 * title.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.IndexBean;
import bee.application.com.shinpper.R;

import java.util.List;

public class IndexAdapter extends SimpleAdapter<IndexBean.data.lineVos> {
    public IndexAdapter(Context context, List<IndexBean.data.lineVos> datas) {
        super(context, R.layout.index_recycle_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, IndexBean.data.lineVos item) {
        TextView title = viewHolder.getTextView(R.id.title);
        // INVISIBLE rather than GONE keeps the title's space reserved in later rows, and both
        // branches are set because rows are recycled.
        if (viewHolder.getPosition() == 0){
            title.setVisibility(View.VISIBLE);
        }else{
            title.setVisibility(View.INVISIBLE);
        }
        viewHolder.getTextView(R.id.bee_index_city).setText(item.getLine().getStart_city()+" - "+item.getLine().getEnd_city());
        // Reads the two offers of the route, at index 0 and 1.
        viewHolder.getTextView(R.id.bee_index_goods1_price).setText(item.getOffers().get(0).getPrice());
        // The offers list must hold at least two entries for get(1) to succeed.
        viewHolder.getTextView(R.id.bee_index_goods2_price).setText(item.getOffers().get(1).getPrice());


    }
}
