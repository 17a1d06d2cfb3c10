/*
 * Shows one shipping order: route, order number, distance, times, status, payment type, sender and
 * receiver contacts, the cargo list and cargo images. Without intent extras it reads the order
 * already chosen in AllFragment through the static select field and fills every view at once. With
 * extras it posts the "id" extra as orderNo to the detail endpoint and fills the same views only
 * when the reply's status matches the success code. Both paths wire the two phone icons to a
 * dialog that can dial the sender or receiver, and the track button opens the tracking screen for
 * the same order.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bee.application.com.shinpper.Adapter.OrderDetailAdapter;
import bee.application.com.shinpper.Adapter.OrderDetailImageAdapter;
import bee.application.com.shinpper.Bean.OrderDetailBean;
import bee.application.com.shinpper.Bean.OrderInfoStatus;
import bee.application.com.shinpper.Bean.OrderListData;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Fragment.AllFragment;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.LongToDate;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Widget.JF_LinearLayoutManager;

import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.order_detail)
public class OrderDetail extends Activity {
    @ViewById
    TextView send_province, send_city,order_num;

    @ViewById
    TextView receive_province, receive_city,order_distance,pay_time,loading_time,order_detail_goods;

    @ViewById
    TextView order_type;

    @ViewById
    RecyclerView order_detail_recycle,order_detail_image;

    @ViewById
    TextView sender_name,sender_phone,sender_address;

    @ViewById
    TextView receiver_name,receiver_phone,receiver_address;

    @ViewById
    TextView pay_type;

    @ViewById
    ImageView send_call,receive_call;

    @ViewById
    TextView arrive_time,time,time_left,tvOrderPrice;


    /**
     * Both adapters are created anew on each fill, one for the cargo rows and one for the image
     * strip.
     */
    OrderDetailAdapter adapter;
    OrderDetailImageAdapter imageAdapter;
    /**
     * Set only on the no-extras path; on the network path it stays null, which is how check_order
     * tells the two paths apart.
     */
    private OrderListData.DataBean.RowsBean select;
    /**
     * Obtained only on the network path.
     */
    OkHttpHelper helper;


    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);
        // A null bundle means no extras were passed, and the order must then already be waiting in
        // AllFragment.select.
        Bundle bundle = getIntent().getExtras();
        if (bundle==null){
            // Read straight from the fragment's static field, so the screen shows that object's
            // values as they are at this moment.
            select= AllFragment.select;
            send_province.setText(select.getSender().getProvince());
            send_city.setText(select.getSender().getCity());
            order_num.setText("运单编号："+select.getId());
            receive_province.setText(select.getReceiver().getProvince());
            receive_city.setText(select.getReceiver().getCity());
            // Distance is inserted as returned, e.g. 12.5 gives "距离：12.5公里".
            order_distance.setText("距离："+select.getLine().getDistance()+"公里");
            // Payment time and loading date go through two different LongToDate helpers, so their
            // formats can differ.
            pay_time.setText("付款时间："+LongToDate.getLongToDate(select.getOrder_time()));
            loading_time.setText("装货日期："+LongToDate.longToDate(select.getLogisticsInfo().getExpect_time()));


            // The numeric status is turned into a string for lookup, and the returned name is
            // compared against four names; any other name leaves order_type with its layout text.
            // The finished name is shown with a different label.
            if (OrderInfoStatus.getNameByCode(select.getStatus()+"").equals("待付款")){
                order_type.setText("待付款");
            }else  if (OrderInfoStatus.getNameByCode(select.getStatus()+"").equals("待装货")){
                order_type.setText("待装货");
            }else  if (OrderInfoStatus.getNameByCode(select.getStatus()+"").equals("运输中")){
                order_type.setText("运输中");
            }else  if (OrderInfoStatus.getNameByCode(select.getStatus()+"").equals("完成")){
                order_type.setText("已完成");
            }
            pay_type.setText(select.getPay_type_name());
            sender_name.setText(select.getSender().getName());
            sender_phone.setText(select.getSender().getPhone());
            // Province, city and street address are concatenated with no separator between them.
            sender_address.setText(select.getSender().getProvince()+select.getSender().getCity()+select.getSender().getAddress());

            // The heading counts cargo rows, e.g. three cargos give "运单商品(3)".
            order_detail_goods.setText("运单商品("+select.getCargos().size()+")");

            receiver_name.setText(select.getReceiver().getName());
            receiver_phone.setText(select.getReceiver().getPhone());
            receiver_address.setText(select.getReceiver().getProvince()+select.getReceiver().getCity()+select.getReceiver().getAddress());

            adapter=new OrderDetailAdapter(this,select.getCargos());
            // Cargo rows list vertically, while the image list below gets its own manager turned
            // horizontal.
            order_detail_recycle.setLayoutManager(new JF_LinearLayoutManager(this));
            order_detail_recycle.setAdapter(adapter);

            imageAdapter=new OrderDetailImageAdapter(this,select.getCargo_img());
            JF_LinearLayoutManager manager=new JF_LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            order_detail_image.setLayoutManager(manager);
            order_detail_image.setAdapter(imageAdapter);

            receive_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button that dials is registered as the negative button and the one that
                    // only closes as the positive button.
                    new AlertDialog.Builder(OrderDetail.this)
                            .setTitle("提示")
                            .setMessage("你要拨打"+select.getReceiver().getPhone()+"吗？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    // ACTION_CALL places the call directly rather than opening the
                                    // dialer, and it needs the CALL_PHONE permission; the dialog
                                    // is the only confirmation the user gets.
                                    intent.setAction(Intent.ACTION_CALL);
                                    // The number is read again from select when the button is
                                    // pressed, not when the dialog was built.
                                    intent.setData(Uri.parse("tel:" + select.getReceiver().getPhone()));
                                    startActivity(intent);

                                }
                            })
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });

            // Same dialog and call flow as for the receiver, but with the sender's number.
            send_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(OrderDetail.this)
                            .setTitle("提示")
                            .setMessage("你要拨打"+select.getSender().getPhone()+"吗？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + select.getSender().getPhone()));
                                    startActivity(intent);

                                }
                            })
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });

        }else {
            // Network path: the order is looked up by the id passed in the extras.
            helper=OkHttpHelper.getInstance();
            Map<String,String> params=new HashMap<>();
            // The "id" extra is sent under the key "orderNo"; if the extra is absent, getString
            // gives null and null goes into the map.
            params.put("orderNo",bundle.getString("id"));
            // SpotsCallBack is given this activity, and onSuccess receives the reply as an
            // OrderDetailBean.
            helper.post(Contants.Get_Detail, params, new SpotsCallBack<OrderDetailBean>(OrderDetail.this) {
                @Override
                public void onSuccess(Response response, final OrderDetailBean result) {
                    // Any other status leaves every view unfilled and shows no message.
                    if (result.getStatus().equals(Contants.Request_Success)) {

                        // From here the views are filled the same way as on the no-extras path,
                        // reading from result.getData() instead of select.
                        send_province.setText(result.getData().getSender().getProvince());
                        send_city.setText(result.getData().getSender().getCity());
                        order_num.setText("运单编号："+result.getData().getId());
                        order_distance.setText("距离："+result.getData().getLine().getDistance()+"公里");
                        pay_time.setText("付款时间："+LongToDate.getLongToDate(result.getData().getOrder_time()));
                        loading_time.setText("装货日期："+LongToDate.longToDate(result.getData().getLogisticsInfo().getExpect_time()));

                        receive_province.setText(result.getData().getReceiver().getProvince());
                        receive_city.setText(result.getData().getReceiver().getCity());

                        // Same four-name status lookup as on the no-extras path, with the same
                        // relabelling of finished orders.
                        if (OrderInfoStatus.getNameByCode(result.getData().getStatus()+"").equals("待付款")){
                            order_type.setText("待付款");
                        }else  if (OrderInfoStatus.getNameByCode(result.getData().getStatus()+"").equals("待装货")){
                            order_type.setText("待装货");
                        }else  if (OrderInfoStatus.getNameByCode(result.getData().getStatus()+"").equals("运输中")){
                            order_type.setText("运输中");
                        }else  if (OrderInfoStatus.getNameByCode(result.getData().getStatus()+"").equals("完成")){
                            order_type.setText("已完成");
                        }
                        pay_type.setText(result.getData().getPay_type_name());
                        sender_name.setText(result.getData().getSender().getName());
                        sender_phone.setText(result.getData().getSender().getPhone());
                        sender_address.setText(result.getData().getSender().getProvince()+result.getData().getSender().getCity()+result.getData().getSender().getAddress());

                        receiver_name.setText(result.getData().getReceiver().getName());
                        receiver_phone.setText(result.getData().getReceiver().getPhone());
                        receiver_address.setText(result.getData().getReceiver().getProvince()+result.getData().getReceiver().getCity()+result.getData().getReceiver().getAddress());

                        // The context must be OrderDetail.this, because inside the callback this
                        // refers to the callback object.
                        adapter=new OrderDetailAdapter(OrderDetail.this,result.getData().getCargos());
                        order_detail_recycle.setLayoutManager(new JF_LinearLayoutManager(OrderDetail.this));
                        order_detail_recycle.setAdapter(adapter);

                        imageAdapter=new OrderDetailImageAdapter(OrderDetail.this,result.getData().getCargo_img());
                        JF_LinearLayoutManager manager=new JF_LinearLayoutManager(OrderDetail.this);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        order_detail_image.setLayoutManager(manager);
                        order_detail_image.setAdapter(imageAdapter);

                        // On this path the call icons get their listeners only once a successful
                        // reply has arrived.
                        receive_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(OrderDetail.this)
                                        .setTitle("提示")
                                        .setMessage("你要拨打"+result.getData().getReceiver().getPhone()+"吗？")
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_CALL);
                                                // The number is read from the captured result each
                                                // time the call is placed.
                                                intent.setData(Uri.parse("tel:" + result.getData().getReceiver().getPhone()));
                                                startActivity(intent);

                                            }
                                        })
                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });

                        send_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(OrderDetail.this)
                                        .setTitle("提示")
                                        .setMessage("你要拨打"+result.getData().getSender().getPhone()+"吗？")
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_CALL);
                                                intent.setData(Uri.parse("tel:" + result.getData().getSender().getPhone()));
                                                startActivity(intent);

                                            }
                                        })
                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });
                    }

                }

                // A network error is told with a toast; token errors are ignored, leaving the screen
                // unfilled.
                @Override
                public void onError(Response response, int code, Exception e) {
                    ToastUtils.show(OrderDetail.this, "加载失败");
                }

                @Override
                public void onTokenError(Response response, int code) {

                }
            });
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    @Click
    void bee_query_back() {
        finish();
    }

    @Click
    void check_order() {
        // The track screen gets the order number (the order's id) in the "orderNo" extra.
        Intent intent = new Intent(this, SingleTrackActivity_.class);
        // select is non-null only on the no-extras path; otherwise the id is read again from the
        // extras, which the network path always has.
        intent.putExtra("orderNo", select != null ? select.getId() : getIntent().getExtras().getString("id"));
        startActivity(intent);
    }
}
