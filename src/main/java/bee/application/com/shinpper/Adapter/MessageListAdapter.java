/*
 * Renders message rows from MessageBean.data.rows, where each shows sender and receiver city, the
 * first cargo's name, the id prefixed with 订单编号 and the order's status name, whose text colour
 * depends on that status.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.MessageBean;
import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.R;

import java.util.List;

public class MessageListAdapter extends SimpleAdapter<MessageBean.data.rows> {
    public MessageListAdapter(Context context, List<MessageBean.data.rows> datas) {
        super(context, R.layout.item_message_list,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageBean.data.rows item) {
        viewHolder.getTextView(R.id.item_send).setText(item.getBizObject().getSender().getCity());
        viewHolder.getTextView(R.id.item_receive).setText(item.getBizObject().getReceiver().getCity());
        TextView title =  viewHolder.getTextView(R.id.tran_type);
        // Only the first cargo is shown, so the cargo list must not be empty.
        viewHolder.getTextView(R.id.item_name).setText(item.getBizObject().getCargos().get(0).getName());
        viewHolder.getTextView(R.id.item_order).setText("订单编号："+item.getId());
        title.setText(item.getBizObject().getStatus_name());
        // Status names are compared as exact strings: 运输中 and 已完成 each get their own colour, and
        // any other value falls to the error colour.
        if (item.getBizObject().getStatus_name().equals("运输中")) {

            title.setTextColor(context.getResources().getColor(R.color.item_type_tran));
        }else if (item.getBizObject().getStatus_name().equals("已完成")){
            title.setTextColor(context.getResources().getColor(R.color.item_type_finish));
        }else title.setTextColor(context.getResources().getColor(R.color.item_type_error));
    }
}
