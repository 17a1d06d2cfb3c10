/*
 * Binds order summary rows for the order management list. Each row shows the sender and receiver
 * place, the status name looked up from the numeric status code, the cargo price, a thumbnail from
 * the cargo images, and either a single-cargo block or a summed multi-cargo block. Weight and
 * volume are summed across all cargos into two fields that are reset on every bind. The single or
 * multi choice sets the visibility of both blocks, so a recycled row switches correctly.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.OrderInfoStatus;
import bee.application.com.shinpper.Bean.OrderListData;
import bee.application.com.shinpper.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderManagerAdapter extends SimpleAdapter<OrderListData.DataBean.RowsBean> {

    /**
     * These hold running totals for the row being bound and only mean something during one convert
     * call, which zeroes them first.
     */
    private double weight;
    private double volume;

    public OrderManagerAdapter(Context context, List<OrderListData.DataBean.RowsBean> datas) {
        super(context, R.layout.order_manager_list_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final OrderListData.DataBean.RowsBean item) {
        // An empty or null city falls back to the province, so the province is shown when no city
        // is set.
        if (TextUtils.isEmpty(item.getSender().getCity())){
            viewHolder.getTextView(R.id.order_send).setText(item.getSender().getProvince());

        }else{
        viewHolder.getTextView(R.id.order_send).setText(item.getSender().getCity());
        }
        if (TextUtils.isEmpty(item.getReceiver().getCity())){
            viewHolder.getTextView(R.id.order_receive).setText(item.getReceiver().getProvince());
        }else{
        viewHolder.getTextView(R.id.order_receive).setText(item.getReceiver().getCity());}
        // The status code is made a string before the lookup, e.g. code 3 becomes "3", and
        // OrderInfoStatus maps it to the display name.
        viewHolder.getTextView(R.id.tran_type).setText(OrderInfoStatus.getNameByCode(item.getStatus()+""));
        // Zeroing is required because the fields persist between binds; without it each row would
        // add onto the previous row's totals.
        weight = 0;
        volume = 0;
        // Sums every cargo, e.g. weights 1.5 and 2.0 give 3.5. Volume is shown only in the
        // multi-cargo branch, while weight is shown in both.
        for (int i=0; i<item.getCargos().size(); i++){
            weight += item.getCargos().get(i).getWeight();
            volume+=item.getCargos().get(i).getVolume();
        }
        viewHolder.getTextView(R.id.order_price).setText(item.getCargo_price()+"");
        TextView order_count = viewHolder.getTextView(R.id.order_count);
        TextView order_type = viewHolder.getTextView(R.id.order_type);
        TextView goods_name = viewHolder.getTextView(R.id.order_goods_name);
        TextView order_weight = viewHolder.getTextView(R.id.order_weight);
        TextView weight_name = viewHolder.getTextView(R.id.weight_name);
        TextView many_weight = viewHolder.getTextView(R.id.many_weight);
        TextView many_pop = viewHolder.getTextView(R.id.many_pop);
        LinearLayout many = (LinearLayout) viewHolder.getView(R.id.many);
        LinearLayout single = (LinearLayout) viewHolder.getView(R.id.single);
        SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.getView(R.id.order_pic);
        ImageView more_pic = viewHolder.getImageView(R.id.order_more_pic);
        // The first image is shown and the more-pictures marker only appears when there are at
        // least two; with no image the default picture is shown and no marker.
        if (item.getCargo_img()!=null) {
            if (item.getCargo_img().size()!=0) {
                draweeView.setImageURI(Uri.parse(item.getCargo_img().get(0)));
                if (item.getCargo_img().size()>1) {
                    more_pic.setVisibility(View.VISIBLE);
                }else more_pic.setVisibility(View.GONE);
            }else {
                draweeView.setImageResource(R.mipmap.goods_thumb_default);
                more_pic.setVisibility(View.GONE);
            }

        }else{
            draweeView.setImageResource(R.mipmap.goods_thumb_default);
            more_pic.setVisibility(View.GONE);
        }
        // With two or more cargos the first name is shown with the cargo count, e.g. three cargos
        // give name(3种商品) ..., plus the totals. Otherwise the row shows the first cargo's count,
        // weight and format, which reads get(0), so at least one cargo is required.
        if (item.getCargos().size() > 1) {
            weight_name.setVisibility(View.GONE);
            single.setVisibility(View.GONE);
            order_weight.setVisibility(View.GONE);
            many.setVisibility(View.VISIBLE);
            goods_name.setText(item.getCargos().get(0).getName() + "(" + item.getCargos().size() + "种商品) ...");
            many_weight.setText(weight+"吨");
            many_pop.setText(volume+"立方");
        } else {
            // Every view whose visibility the other branch changes is set back here, because a
            // recycled row may come from a multi-cargo order.
            weight_name.setVisibility(View.VISIBLE);
            single.setVisibility(View.VISIBLE);
            many.setVisibility(View.GONE);
            order_weight.setVisibility(View.VISIBLE);
            order_count.setText(item.getCargos().get(0).getCount()+"件");
            order_weight.setText(weight+"吨");
            goods_name.setText(item.getCargos().get(0).getName());
            order_type.setText(item.getCargos().get(0).getFormat_name());
        }

        final Button logistics = viewHolder.getButton(R.id.order_btn_logistics);
        final Button order_again = viewHolder.getButton(R.id.order_btn_again);
        final Button review = viewHolder.getButton(R.id.order_btn_review);
        final Button delete = viewHolder.getButton(R.id.order_btn_delete);
        final Button back = viewHolder.getButton(R.id.order_btn_back);
        final Button sure = viewHolder.getButton(R.id.order_btn_sure);
        final Button order_btn_price = viewHolder.getButton(R.id.order_btn_price);
        final Button order_btn_pay = viewHolder.getButton(R.id.order_btn_pay);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (OrderInfoStatus.getNameByCode(item.getStatus()+"").equals("运输中")){

        }else if (OrderInfoStatus.getNameByCode(item.getStatus()+"").equals("完成")){

        }else if (OrderInfoStatus.getNameByCode(item.getStatus()+"").equals("报价中")){

        }else if (OrderInfoStatus.getNameByCode(item.getStatus()+"").equals("时效异常")||OrderInfoStatus.getNameByCode(item.getStatus()+"").equals("交易关闭")){
        }else if (OrderInfoStatus.getNameByCode(item.getStatus()+"").equals("待确认")){

        }else if (OrderInfoStatus.getNameByCode(item.getStatus()+"").equals("待付款")){
        }

    }
}
