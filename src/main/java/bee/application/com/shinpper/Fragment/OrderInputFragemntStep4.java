/*
 * Last step of order entry: it takes the cargo value and an insurance premium, and it submits the
 * order. The jf_law check box decides whether the submit button can be tapped. On submit, the form
 * is checked against the routes chosen in IndexFragment. The shared OrderInputActivity.orderInfo
 * is then filled from static fields of the earlier steps, turned into JSON by Gson and posted
 * through OkHttpHelper. On success it opens OrderDetail_ with the returned id and finishes the
 * activity. init must run before any submit, because it creates the Gson used there.
 */
package bee.application.com.shinpper.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.OrderDetail_;
import bee.application.com.shinpper.Activity.OrderInputActivity;
import bee.application.com.shinpper.Bean.OrderCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.OrderInfo.PayInfo;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ToastUtils;

import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Response;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.order_input_fragemnt_step4)
public class OrderInputFragemntStep4 extends Fragment {

    /**
     * JSON of the order last built by a submit, rebuilt on every attempt.
     */
    String orderInfo;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    @ViewById
    LinearLayout bee_orange_pic_button;
    @ViewById
    RadioButton order_insure, order_no_insure;
    @ViewById
    EditText insure;
    @ViewById
    EditText cargo_price;
    private Gson gson;
    private AlertDialog dialog;
    @ViewById
    TextView title_receive_address;
    @ViewById
    TextView title_send_address;
    /**
     * Running totals that each submit resets and then sums from the cargo list.
     */
    Double weight = 0.00, pop = 0.00;
    /**
     * One PayInfo instance reused by every submit, which overwrites its fields and attaches it to
     * the order again.
     */
    PayInfo info = new PayInfo();
    /**
     * Two decimals with no forced leading zero, so 1000 × 0.0005 = 0.5 is written as ".50";
     * Double.parseDouble still reads that back as 0.5.
     */
    DecimalFormat df = new DecimalFormat("#.00");

    OkHttpHelper helper = OkHttpHelper.getInstance();

    @CheckedChange
    void jf_law(boolean isCheck) {
        // setClickable(false) stops taps on bee_orange_pic_button, so no submit can start while
        // jf_law is unchecked.
        if (!isCheck) {
            bee_orange_pic_button.setClickable(false);
        } else {
            bee_orange_pic_button.setClickable(true);
        }
    }

    @CheckedChange
    void order_insure(boolean isCheck) {
        if (isCheck) {
            // Clearing the field leaves room for the user's own premium or for the next automatic
            // fill from cargo_price.
            insure.setEnabled(true);
            insure.setText("");
        } else {
            insure.setEnabled(false);
            // This label is not a number, so the insure focus handler leaves it alone, and submit
            // sends 0.00 because order_insure is unchecked.
            insure.setText("不购买保险");
        }
    }

    // The insurance premium defaults to 0.05% of the cargo value.
    @TextChange
    void cargo_price() {
        // Recomputing only while insurance is chosen keeps the decline label from being
        // overwritten.
        if (order_insure.isChecked()) {
            if (!TextUtils.isEmpty(cargo_price.getText().toString())) {
                // For example, cargo value 2000 gives 2000 × 0.0005 = 1.00. A lone "." is not a
                // number yet and leaves the premium as it is.
                try {
                    insure.setText(df.format(Double.parseDouble(cargo_price.getText().toString()) * 0.0005));
                } catch (NumberFormatException e) {
                }
            }
        }
    }


    /**
     * On focus change, a premium below 0.05% of the cargo value is raised to that minimum;
     * otherwise it is re-parsed and written back. A field that is not a number, such as an empty
     * premium or the decline label, is left as it is.
     */
    @FocusChange
    void insure() {
        // With no cargo value there is no minimum to check, so the premium stays exactly as typed.
        if (!TextUtils.isEmpty(cargo_price.getText().toString())) {
            try {
                // For example, with cargo value 2000 the minimum is 1.00: a typed 0.5 becomes
                // "1.00", and a typed 3 passes.
                if (Double.parseDouble(insure.getText().toString()) < Double.parseDouble(cargo_price.getText().toString()) * 0.0005) {
                    insure.setText(df.format(Double.parseDouble(cargo_price.getText().toString()) * 0.0005));
                } else {
                    // A premium at or above the minimum is written back through Double's string
                    // form, so "3" becomes "3.0".
                    insure.setText("" + Double.parseDouble(insure.getText().toString()));
                }
            } catch (NumberFormatException e) {
            }
        }
    }


    @AfterViews
    void init() {
        // Checking this box fires order_insure, which enables and clears the premium field.
        order_insure.setChecked(true);
        // setOnClickListener made the submit button clickable; it stays off until the terms box
        // is ticked.
        bee_orange_pic_button.setClickable(false);
        gson = new Gson();
        // These route strings are shown in the titles and are also what submit compares the sender
        // and receiver addresses against.
        title_receive_address.setText(IndexFragment.select_receive_city);
        title_send_address.setText(IndexFragment.select_send_city);
    }

    @Click
    void bee_orange_pic_button() {
        // The flag is compared as the exact string "true"; any other value only shows the
        // not-yet-open toast.
        if (IndexFragment.systemConfig.getData().getBoil_order_submit().equals("true")) {
            // The 您未购买保险 confirmation is shown only when no insurance is chosen; with
            // insurance its confirm handler submits the order at once.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // A new dialog view and a new dialog are built on every tap, so no listener carries
            // over from an earlier one.
            View view = View.inflate(getActivity(), R.layout.dialog_safe, null);
            Button safe_sure = (Button) view.findViewById(R.id.safe_sure);
            Button safe_dismiss = (Button) view.findViewById(R.id.safe_dismiss);
            safe_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in this order: cargo value, sender route, receiver route,
                    // then premium; the first one to fail shows its toast and stops the submit.
                    if (TextUtils.isEmpty(cargo_price.getText().toString())) {
                        ToastUtils.show(getActivity(), "请输入货物价值");
                    } else if (!(OrderInputFragemntStep1.sender.getProvince() + OrderInputFragemntStep1.sender.getCity()).equals(IndexFragment.select_send_city)) {
                        ToastUtils.show(getActivity(), "发货人地址和发货线路不一致");
                    } else if (!(OrderInputFragemntStep1.receiver.getProvince() + OrderInputFragemntStep1.receiver.getCity()).equals(IndexFragment.select_receive_city)) {
                        ToastUtils.show(getActivity(), "收货人地址和收货线路不一致");
                    } else {
                        if (order_insure.isChecked()) {
                            // A premium field that is empty or not a number stops the submit.
                            try {
                                // Trimming first means a premium with stray spaces still parses,
                                // and ".50" parses to 0.5.
                                OrderInputActivity.orderInfo.setInsure(Double.parseDouble(insure.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                ToastUtils.show(getActivity(), "请输入保费");
                                return;
                            }
                        } else {
                            OrderInputActivity.orderInfo.setInsure(0.00);
                        }
                        // Without this reset, a second tap after a failed or refused submit would
                        // add the cargo amounts to the old totals a second time.
                        weight = 0.00;
                        pop = 0.00;
                        // Cargo named "重货" counts toward total weight; every other cargo type
                        // counts toward total volume (its amount, kept as weight, is in 立方).
                        for (int i = 0; i < OrderInputFragemntStep2.cargoses.size(); i++) {
                            if (OrderInputFragemntStep2.cargoses.get(i).getFormat_name().equals("重货")) {
                                weight += OrderInputFragemntStep2.cargoses.get(i).getWeight();
                            } else {
                                pop += OrderInputFragemntStep2.cargoses.get(i).getWeight();
                            }
                        }
                        // The cargo value is sent as the trimmed text, without being parsed.
                        OrderInputActivity.orderInfo.setCargo_price(cargo_price.getText().toString().trim());

                        OrderInputActivity.orderInfo.setCargos(OrderInputFragemntStep2.cargoses);
                        OrderInputActivity.orderInfo.setSender(OrderInputFragemntStep1.sender);
                        OrderInputActivity.orderInfo.setReceiver(OrderInputFragemntStep1.receiver);
                        OrderInputActivity.orderInfo.setWeight("140");
                        // Totals are stored through Double's string form, so a sum of 2.5 gives
                        // "2.5" and an empty cargo list gives "0.0".
                        OrderInputActivity.orderInfo.setTotal_weight("" + weight);
                        OrderInputActivity.orderInfo.setTotal("10");
                        OrderInputActivity.orderInfo.setTotal_volume("" + pop);
                        OrderInputActivity.orderInfo.setPackaging("10");
                        info.setPay_type("2");
                        info.setPay_type_name("111");
                        info.setAmount(12.0);
                        info.setBank_no("1");
                        info.setBank_cart_no("11");
                        OrderInputActivity.orderInfo.setPayInfo(info);
                        OrderInputActivity.orderInfo.setCargo_img(OrderInputFragemntStep2.photoPaths);
                        OrderInputActivity.orderInfo.setLogisticsInfo(OrderInputFragemntStep3.logisticsInfo);

                        // The whole shared order object is serialized, so everything set above,
                        // including payInfo and the photo paths, goes into one JSON body.
                        orderInfo = gson.toJson(OrderInputActivity.orderInfo);
                        helper.json(Contants.Order_Input, orderInfo, new SpotsCallBack<OrderCallBack>(getActivity()) {
                            @Override
                            public void onSuccess(Response response, OrderCallBack orderCallBack) {
                                // The server's description is shown for accepted and refused
                                // orders alike.
                                ToastUtils.show(getActivity(), orderCallBack.getDesc());
                                // A refused order keeps the form open, with the server's reason shown.
                                if (!orderCallBack.getStatus().equals(Contants.Request_Success)) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), OrderDetail_.class);
                                Bundle bundle = new Bundle();
                                // The server's data field is passed to OrderDetail_ under the key
                                // "id".
                                bundle.putString("id", orderCallBack.getData());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Finishing the input activity leaves only the order detail
                                // screen, so back cannot reach the submitted form. The confirm
                                // dialog is closed first, so that its window does not outlive it.
                                dialog.dismiss();
                                getActivity().finish();
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                // A failed request prints the HTTP code and shows a general
                                // failure toast, and the form stays open so the user can try
                                // again.
                                System.out.println("" + response.code());
                                ToastUtils.show(getActivity(), "下单失败");
                            }

                            @Override
                            public void onTokenError(Response response, int code) {

                            }

                        });
                    }
                }
            });
            safe_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling only closes the dialog, and the form keeps everything entered so
                    // far.
                    dialog.dismiss();
                }
            });
            // The dialog field is set before any submit can run, so dialog.dismiss in onSuccess
            // closes the dialog built on this tap.
            dialog = builder.create();
            dialog.setView(view, 0, 0, 0, 0);
            if (order_no_insure.isChecked()) {
                dialog.show();
            } else {
                // With insurance chosen, performClick runs the confirm handler directly, so the
                // same checks and request run without the dialog ever being shown.
                safe_sure.performClick();
            }
        } else {
            ToastUtils.show(getActivity(), "订单提交功能暂时尚未开放");
        }
    }
}
