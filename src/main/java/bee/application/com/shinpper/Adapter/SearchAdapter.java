/*
 * Binds each search-result order to one order-list row: it fills in the route, the status, a cargo
 * summary and a picture, then picks which action buttons the row shows. The base SimpleAdapter
 * gets the row layout from the constructor and calls convert for each row with a recycled holder.
 * Because of that recycling, most branches below set visibility both ways, so nothing carries over
 * from the item that used the row before. OrderInfoStatus turns the status code into a display
 * name, and that name drives both the status label and the button set. Only the confirm button
 * gets a click handler, and it opens the payment screen for the item's id.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.AlipayActivity_;
import bee.application.com.shinpper.Bean.OrderInfoStatus;
import bee.application.com.shinpper.Bean.SearchResultBean;
import bee.application.com.shinpper.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SearchAdapter extends SimpleAdapter<SearchResultBean.data> {

    /**
     * Every row is inflated from the order_manager_list_item layout, and datas is handed to the
     * base adapter as the list whose items convert receives.
     */
    public SearchAdapter(Context context, List<SearchResultBean.data> datas) {
        super(context, R.layout.order_manager_list_item, datas);
    }

    /**
     * Fills one recycled row for item. Both cargo branches read getCargos().get(0), so the cargo
     * list must hold at least one entry.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, final SearchResultBean.data item) {
        //设置始发地和目的地
        if(TextUtils.isEmpty(item.getSender().getCity())){
            viewHolder.getTextView(R.id.order_send).setText(item.getSender().getProvince());
        }else{
            viewHolder.getTextView(R.id.order_send).setText(item.getSender().getCity());
        }

        // Same city-then-province fallback for the receiver.
        if(TextUtils.isEmpty(item.getReceiver().getCity())){
            viewHolder.getTextView(R.id.order_receive).setText(item.getReceiver().getProvince());
        }else{
            viewHolder.getTextView(R.id.order_receive).setText(item.getReceiver().getCity());
        }

        //设置订单状态
        viewHolder.getTextView(R.id.tran_type).setText(OrderInfoStatus.getNameByCode(item.getStatus() + ""));

        TextView order_count = viewHolder.getTextView(R.id.order_count);

        TextView order_type = viewHolder.getTextView(R.id.order_type);

        TextView goods_name = viewHolder.getTextView(R.id.order_goods_name);

        TextView order_weight = viewHolder.getTextView(R.id.order_weight);

        //多商品重量
        TextView weight_name = viewHolder.getTextView(R.id.weight_name);

        TextView many_weight = viewHolder.getTextView(R.id.many_weight);
        TextView many_pop = viewHolder.getTextView(R.id.many_pop);

        // many holds the multi-cargo totals and single holds the single-cargo count and spec; the
        // cargo branch below shows exactly one of the two.
        LinearLayout many = (LinearLayout) viewHolder.getView(R.id.many);
        LinearLayout single = (LinearLayout) viewHolder.getView(R.id.single);

        SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.getView(R.id.order_pic);

        ImageView more_pic = viewHolder.getImageView(R.id.order_more_pic);

        //显示货物图片，多张时显示更多标识
        if (item.getCargo_img() != null) {
            // An empty image list shows the default picture without the more-images marker, so a
            // recycled row drops what the previous item showed.
            if (item.getCargo_img().size() != 0) {
                // Only the first image becomes the thumbnail, and the marker stands for the rest:
                // two images show image 0 plus the marker, and one image shows image 0 alone.
                draweeView.setImageURI(Uri.parse(item.getCargo_img().get(0)));
                if (item.getCargo_img().size() > 1) {
                    more_pic.setVisibility(View.VISIBLE);
                } else {
                    more_pic.setVisibility(View.GONE);
                }
            } else {
                draweeView.setImageResource(R.mipmap.goods_thumb_default);
                more_pic.setVisibility(View.GONE);
            }

        } else {
            more_pic.setVisibility(View.GONE);
        }

        // With more than one cargo the row switches to summary mode: the first cargo's name plus
        // the cargo count, and the order's total weight and volume instead of per-cargo values.
        // For three cargos whose first is named A, the name reads A(3种商品) ... and the weight and
        // volume get 吨 and 立方 appended.
        if (item.getCargos().size() > 1) {

            weight_name.setVisibility(View.GONE);
            single.setVisibility(View.GONE);
            order_weight.setVisibility(View.GONE);

            many.setVisibility(View.VISIBLE);

            goods_name.setText(item.getCargos().get(0).getName() + "(" + item.getCargos().size() + "种商品) ...");
            many_weight.setText(item.getTotal_weight() + "吨");
            many_pop.setText(item.getTotal_volume() + "立方");

        }  else {
            // Single-cargo mode shows that cargo's piece count and spec name plus the order's
            // total weight. order_weight must be made visible again here because the multi-cargo
            // branch hides it on a recycled row.
            weight_name.setVisibility(View.VISIBLE);
            single.setVisibility(View.VISIBLE);
            many.setVisibility(View.GONE);

            order_weight.setVisibility(View.VISIBLE);

            order_count.setText(item.getCargos().get(0).getCount() + "件");
            order_weight.setText(item.getTotal_weight() + "吨");

            goods_name.setText(item.getCargos().get(0).getName());
            order_type.setText(item.getCargos().get(0).getFormat_name());

        }




        // All eight action buttons are looked up on every bind, so the status branch below can set
        // each one's visibility explicitly.
        Button btn_logistics = viewHolder.getButton(R.id.order_btn_logistics);
        Button order_btn_again = viewHolder.getButton(R.id.order_btn_again);
        Button order_btn_review = viewHolder.getButton(R.id.order_btn_review);
        Button order_btn_delete = viewHolder.getButton(R.id.order_btn_delete);
        Button order_btn_back = viewHolder.getButton(R.id.order_btn_back);
        Button order_btn_sure = viewHolder.getButton(R.id.order_btn_sure);

        Button order_btn_price = viewHolder.getButton(R.id.order_btn_price);
        Button order_btn_pay = viewHolder.getButton(R.id.order_btn_pay);


        /**
         * 打开支付页面
         */
        order_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // context is the field inherited from the base adapter. item is final and a fresh
                // listener replaces the old one on every bind, so the button always opens the
                // order currently bound to the row.
                Intent intent=new Intent(context, AlipayActivity_.class);

                Bundle bundle=new Bundle();
                // AlipayActivity_ reads the order id from the "id" extra. The key must match there.
                bundle.putString("id",item.getId());

                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });

        //根据订单状态显示对应的按钮
        if (OrderInfoStatus.getNameByCode(item.getStatus() + "").equals("运输中")) {

            // 运输中 shows only the logistics button. The status was turned into a String by
            // appending "", mapped to its display name, and compared as text, so renaming a name
            // in OrderInfoStatus changes which branch runs. Every branch sets all eight buttons
            // explicitly.
            btn_logistics.setVisibility(View.VISIBLE);
            order_btn_again.setVisibility(View.GONE);

            order_btn_review.setVisibility(View.GONE);

            order_btn_delete.setVisibility(View.GONE);
            order_btn_back.setVisibility(View.GONE);
            order_btn_sure.setVisibility(View.GONE);

            order_btn_price.setVisibility(View.GONE);
            order_btn_pay.setVisibility(View.GONE);

        } else if (OrderInfoStatus.getNameByCode(item.getStatus() + "").equals("完成")) {

            // 完成 shows logistics, order_btn_again and order_btn_review.
            btn_logistics.setVisibility(View.VISIBLE);
            order_btn_again.setVisibility(View.VISIBLE);

            order_btn_review.setVisibility(View.VISIBLE);

            order_btn_delete.setVisibility(View.GONE);
            order_btn_back.setVisibility(View.GONE);
            order_btn_sure.setVisibility(View.GONE);

            order_btn_price.setVisibility(View.GONE);
            order_btn_pay.setVisibility(View.GONE);

        } else if (OrderInfoStatus.getNameByCode(item.getStatus() + "").equals("报价中")) {

            // 报价中 shows only order_btn_price.
            btn_logistics.setVisibility(View.GONE);
            order_btn_again.setVisibility(View.GONE);

            order_btn_review.setVisibility(View.GONE);

            order_btn_delete.setVisibility(View.GONE);
            order_btn_back.setVisibility(View.GONE);
            order_btn_sure.setVisibility(View.GONE);

            order_btn_price.setVisibility(View.VISIBLE);
            order_btn_pay.setVisibility(View.GONE);

        } else if (OrderInfoStatus.getNameByCode(item.getStatus() + "").equals("时效异常")) {

            // 时效异常 shows logistics and order_btn_back.
            btn_logistics.setVisibility(View.VISIBLE);
            order_btn_again.setVisibility(View.GONE);

            order_btn_review.setVisibility(View.GONE);

            order_btn_delete.setVisibility(View.GONE);
            order_btn_back.setVisibility(View.VISIBLE);
            order_btn_sure.setVisibility(View.GONE);

            order_btn_price.setVisibility(View.GONE);
            order_btn_pay.setVisibility(View.GONE);

        } else if (OrderInfoStatus.getNameByCode(item.getStatus() + "").equals("交易关闭")) {

            // 交易关闭 shows order_btn_again and order_btn_delete.
            btn_logistics.setVisibility(View.GONE);
            order_btn_again.setVisibility(View.VISIBLE);

            order_btn_review.setVisibility(View.GONE);

            order_btn_delete.setVisibility(View.VISIBLE);
            order_btn_back.setVisibility(View.GONE);
            order_btn_sure.setVisibility(View.GONE);

            order_btn_price.setVisibility(View.GONE);
            order_btn_pay.setVisibility(View.GONE);

        } else if (OrderInfoStatus.getNameByCode(item.getStatus() + "").equals("待确认")) {

            // 待确认 shows only order_btn_sure, the button wired to the payment screen above.
            btn_logistics.setVisibility(View.GONE);
            order_btn_again.setVisibility(View.GONE);

            order_btn_review.setVisibility(View.GONE);

            order_btn_delete.setVisibility(View.GONE);
            order_btn_back.setVisibility(View.GONE);
            order_btn_sure.setVisibility(View.VISIBLE);

            order_btn_price.setVisibility(View.GONE);
            order_btn_pay.setVisibility(View.GONE);

        } else if (OrderInfoStatus.getNameByCode(item.getStatus() + "").equals("待付款")) {

            // 待付款 shows only order_btn_pay.
            btn_logistics.setVisibility(View.GONE);
            order_btn_again.setVisibility(View.GONE);

            order_btn_review.setVisibility(View.GONE);

            order_btn_delete.setVisibility(View.GONE);
            order_btn_back.setVisibility(View.GONE);
            order_btn_sure.setVisibility(View.GONE);

            order_btn_price.setVisibility(View.GONE);
            order_btn_pay.setVisibility(View.VISIBLE);

        }


    }


}
