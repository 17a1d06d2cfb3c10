/*
 * Lists the goods entered on the second order-input step, numbering rows from 1 and showing name,
 * weight with 吨, type and count with 件. Edit and delete taps are forwarded, with the row's
 * position, to the OrderInputFragemntStep2 given to the constructor.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import bee.application.com.shinpper.Bean.OrderInfo;
import bee.application.com.shinpper.Fragment.OrderInputFragemntStep2;
import bee.application.com.shinpper.R;

import java.util.List;

public class GoodsInfoAdapter extends SimpleAdapter<OrderInfo> {

    /**
     * Receives the edit and delete callbacks; it must be non-null, since the click handlers call
     * it directly.
     */
    OrderInputFragemntStep2 fragment;

    public GoodsInfoAdapter(Context context, int layoutResId, List<OrderInfo> datas,OrderInputFragemntStep2 fragment) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final OrderInfo item) {
        ImageView good_delete = viewHolder.getImageView(R.id.good_delete);
        ImageView goods_edit = viewHolder.getImageView(R.id.goods_edit);
        viewHolder.getTextView(R.id.goods_info_name).setText(item.getName());
        viewHolder.getTextView(R.id.good_weight).setText(item.getWeight()+"吨");
        viewHolder.getTextView(R.id.goods_type).setText(item.getType());
        viewHolder.getTextView(R.id.goods_num).setText(item.getNum()+"件");
        // Adapter positions are zero-based, so the first row shows 1; the addition runs before the
        // string concatenation, e.g. position 2 gives 2+1 = 3 and then "3".
        viewHolder.getTextView(R.id.goods_info_num).setText(viewHolder.getAdapterPosition()+1+"");
        View view =  viewHolder.getView(R.id.goods_info_view);
        // hide the separator below the last item
        if (viewHolder.getAdapterPosition() == datas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            // This branch is needed because a recycled view may still carry GONE from when it was
            // the last row.
            view.setVisibility(View.VISIBLE);
        }
        goods_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped, not when the row is bound, so it
                // follows rows that moved after binding.
                fragment.editItem(item,viewHolder.getPosition());
            }
        });
        good_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.deleteItem(viewHolder.getPosition());
            }
        });
    }
}
