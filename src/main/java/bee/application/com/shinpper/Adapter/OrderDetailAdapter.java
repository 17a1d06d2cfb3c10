/*
 * Lists an order's cargo entries with a 1-based number, name, format name, amount and count with
 * 件, where the amount's unit depends on the format name.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;

import bee.application.com.shinpper.Bean.OrderListData;
import bee.application.com.shinpper.R;

import java.util.List;

public class OrderDetailAdapter extends SimpleAdapter<OrderListData.DataBean.RowsBean.CargosBean> {


    public OrderDetailAdapter(Context context, List<OrderListData.DataBean.RowsBean.CargosBean> datas) {
        super(context, R.layout.order_detail_list_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrderListData.DataBean.RowsBean.CargosBean item) {
        viewHolder.getTextView(R.id.order_goods_name).setText(item.getName());
        viewHolder.getTextView(R.id.order_type).setText(item.getFormat_name());
        viewHolder.getTextView(R.id.goods_info_num).setText(viewHolder.getPosition()+1+"");
        // Only the exact format name 重货 gets 吨; every other name is shown with 立方.
        if (item.getFormat_name().equals("重货")) {
            viewHolder.getTextView(R.id.order_weight).setText(item.getWeight() + "吨");
        } else {
            viewHolder.getTextView(R.id.order_weight).setText(item.getWeight() + "立方");
        }

        viewHolder.getTextView(R.id.order_count).setText(item.getCount()+"件");
    }
}
