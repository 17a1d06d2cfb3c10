/*
 * Builds review-list rows from ReviewListBean.data.rows, showing the sender and receiver cities, a
 * reviewed or not-reviewed label, the order time formatted by LongToDate, and the first cargo's
 * type name.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.ReviewListBean;
import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.LongToDate;

import java.util.List;

public class ReviewAdapter extends SimpleAdapter<ReviewListBean.data.rows> {
    public ReviewAdapter(Context context, List<ReviewListBean.data.rows> datas) {
        super(context, R.layout.item_review_ist,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ReviewListBean.data.rows item) {

        viewHolder.getTextView(R.id.item_send).setText(item.getSender().getCity());
        viewHolder.getTextView(R.id.item_receive).setText(item.getReceiver().getCity());
        final TextView item_review = viewHolder.getTextView(R.id.item_review);
        // A null valuation shows 未评价 in the item_review colour; any non-null valuation shows 已评价
        // in red. Both branches set text and colour because rows are recycled.
        if (item.getValuation()==null) {
            item_review.setText("未评价");
            item_review.setTextColor(context.getResources().getColor(R.color.item_review));

        }else{
            item_review.setText("已评价");
            item_review.setTextColor(context.getResources().getColor(R.color.red));
        }
        viewHolder.getTextView(R.id.item_date).setText(LongToDate.longToDate(item.getOrder_time()));
        // Reads the first cargo only, so the cargo list must hold at least one entry.
        viewHolder.getTextView(R.id.item_name).setText(item.getCargos().get(0).getType_name());
    }
}
