/*
 * Lets the user pick a send and a receive city, asks the server for a line between them, shows
 * that line's per-ton and per-cubic-metre prices, and animates a cost estimate from the typed
 * amount. State is shared with IndexFragment through static fields: the chosen city labels, the
 * split city and province values, and Line_CallBackData, which initUI reads and getLine
 * overwrites. City picks return through onActivityResult, which stores them and calls getLine. The
 * order button checks a config switch, then the login state, and opens order input only while a
 * line is loaded. init sets up okHttpHelper and the weight option before initUI wires the
 * listeners in Event.
 */
package bee.application.com.shinpper.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.CargosList_;
import bee.application.com.shinpper.Activity.CityActivity_;
import bee.application.com.shinpper.Activity.LoginActivity_;
import bee.application.com.shinpper.Activity.OrderInputActivity;
import bee.application.com.shinpper.Bean.CheckLoginCallBack;
import bee.application.com.shinpper.Bean.LineQuerryData;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Widget.RiseNumberTextView;

import com.hanks.htextview.HTextView;
import com.hanks.htextview.HTextViewType;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shipment)
public class ShipmentFragment extends Fragment {
    @ViewById
    HTextView bee_index_send_address;
    @ViewById
    LinearLayout line_send;
    @ViewById
    RadioButton line_query_weight;
    @ViewById
    RadioButton line_query_bubble;
    @ViewById
    RiseNumberTextView count_animation_textView;
    @ViewById
    TextView unit;
    @ViewById
    HTextView bee_index_receive_address;
    @ViewById
    TextView no_line_tel;
    @ViewById
    TextView no_line_name;
    @ViewById
    ScrollView line_scroll;
    @ViewById
    EditText edit_weight;
    /**
     * Scratch string reused by bee_index_exchange for the swaps and by onActivityResult to hold
     * province plus city.
     */
    private String Temp;
    /**
     * Shared by every handler that starts another screen; each one overwrites it before use.
     */
    private Intent intent;
    @ViewById
    LinearLayout bee_query_back;
    private OkHttpHelper okHttpHelper;
    /**
     * Request codes that onActivityResult uses to tell which started screen has returned.
     */
    private static final int REQUEST_SEND = 101, REQUEST_RECEIVE = 102, REQUSET_Cargo = 103, REQUSET_NoLogin = 104;
    @ViewById
    TextView weight_price;
    @ViewById
    TextView pop_price;
    /**
     * Per-ton and per-cubic-metre prices taken from offers 0 and 1 of the loaded line; they stay 0
     * until a line has been loaded.
     */
    private double weight_price_temp, pop_price_temp;
    private TextWatcher weight_watcher; // prices the amount when it is typed, and again when weight/volume is switched
    /**
     * The current route. getLine and line_send act only when all four are non-null; initUI copies
     * them from IndexFragment, onActivityResult sets one end, and bee_index_exchange swaps the
     * ends.
     */
    private String receive_city, receive_province, send_city, send_province;
    @ViewById
    LinearLayout call_price;
    @ViewById
    LinearLayout have_call_back;
    @ViewById
    TextView tv_die;
    @ViewById
    ImageView icon_die;
    @ViewById
    TextView bee_big_type;

    /**
     * Asks before calling the hotline from the system config. An empty number shows a "not yet
     * open" toast, and a null number does nothing at all.
     */
    @Click
    void call_price() {
        if (IndexFragment.systemConfig.getData().getBoil_tel_hotline() != null) {
            if (!IndexFragment.systemConfig.getData().getBoil_tel_hotline().isEmpty()) {
                // The negative button, labelled confirm, places the call with ACTION_CALL; the
                // positive button, labelled cancel, only closes the dialog.
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("你要拨打客服热线吗？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + IndexFragment.systemConfig.getData().getBoil_tel_hotline()));
                        startActivity(intent);
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            } else {
                ToastUtils.show(getActivity(), "此功能尚未开放");
            }
        }
    }

    /**
     * Starts an order. The server-side switch, the route check, the login check and the loaded
     * line must all pass, in that order, before order input opens.
     */
    @Click
    void line_send() {
        // The config value is compared as the string "false"; any other value lets the order go
        // on.
        if (IndexFragment.systemConfig.getData().getBoil_order_submit().equals("false")) {
            ToastUtils.show(getActivity(), "该功能尚未开放");
        } else {
            if (send_city == null || send_province == null || receive_city == null || receive_province == null) {
                ToastUtils.show(getActivity(), "请完善收货地址和发货地址");
            } else {
                // Login is checked on the server on every tap. An anonymous user is sent to login
                // for a result, and onActivityResult picks the flow up again.
                okHttpHelper.get(Contants.IsLogin, new SpotsCallBack<CheckLoginCallBack>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CheckLoginCallBack checkLoginCallBack) {
                        if (checkLoginCallBack.getData().getUserType().equals("ANONYMOUS")) {
                            intent = new Intent(getActivity(), LoginActivity_.class);
                            startActivityForResult(intent, REQUSET_NoLogin);
                        } else {
                            // A line must be loaded for the route; without one, the user is
                            // offered a call to the fixed hotline number instead.
                            if (IndexFragment.Line_CallBackData.getData() != null) {
                                intent = new Intent(getActivity(), OrderInputActivity.class);
                                startActivity(intent);
                            } else {
                                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("你要拨打客服热线吗？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        intent = new Intent();
                                        intent.setAction(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:4000-000-000"));
                                        startActivity(intent);
                                    }
                                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onTokenError(Response response, int code) {

                    }
                });
            }
        }

    }

    /**
     * Swaps the two displayed texts, send_city with receive_city and the provinces, and looks the
     * line up again for the new direction.
     */
    @Click
    void bee_index_exchange() {
        bee_index_send_address.setAnimateType(HTextViewType.SCALE);
        bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
        // The send label's text is saved before it is overwritten by the receive label's text.
        Temp = bee_index_send_address.getText().toString();
        bee_index_send_address.animateText(bee_index_receive_address.getText().toString());
        bee_index_receive_address.animateText(Temp);
        Temp = send_city;
        send_city = receive_city;
        receive_city = Temp;
        Temp = send_province;
        send_province = receive_province;
        receive_province = Temp;
        // Re-queries for the reversed route; getLine does nothing while either end is still unset.
        getLine();
    }

    @Click
    void bee_index_send_button() {
        // Both address buttons open the same city screen, and only the request code tells
        // onActivityResult which end to fill.
        intent = new Intent(getActivity(), CityActivity_.class);
        startActivityForResult(intent, REQUEST_SEND);
    }

    @Click
    void bee_index_receive_button() {
        intent = new Intent(getActivity(), CityActivity_.class);
        startActivityForResult(intent, REQUEST_RECEIVE);
    }

    /**
     * The cargo type screen's choice comes back under REQUSET_Cargo and is shown in bee_big_type.
     */
    @Click
    void cargo_list() {
        intent = new Intent(getActivity(), CargosList_.class);
        startActivityForResult(intent, REQUSET_Cargo);
    }

    @AfterViews
    void init() {
        // okHttpHelper.getInstance() returns the helper that both line_send and getLine use.
        okHttpHelper = OkHttpHelper.getInstance();
        // Checked before Event registers its listener, so no listener runs here; that listener
        // calls weight_watcher, which does not exist yet.
        line_query_weight.setChecked(true);
        // The estimate starts at 0 until an amount is typed.
        count_animation_textView.withNumber(0).start();
        bee_query_back.setVisibility(View.GONE);
        initUI();
    }

    /**
     * Restores the screen from IndexFragment's shared state, so that picks made earlier reappear.
     * It then registers the input listeners through Event.
     */
    public void initUI() {
        // If either stored label is empty, placeholder prompts are shown and the order button is
        // disabled.
        if (IndexFragment.select_send_city.isEmpty() || IndexFragment.select_receive_city.isEmpty()) {
            bee_index_send_address.setAnimateType(HTextViewType.SCALE);
            bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
            bee_index_send_address.animateText("请输入发货地址");
            bee_index_receive_address.animateText("请输入收货地址");
            line_send.setClickable(false);
            line_send.setBackgroundResource(R.drawable.shape_index_button_disable);
        } else {
            // Both stored labels are shown in the highlight colour. The order button's state is
            // left as it is in this branch.
            bee_index_receive_address.setTextColor(getResources().getColor(R.color.bee_hitcolor));
            bee_index_send_address.setTextColor(getResources().getColor(R.color.bee_hitcolor));
            bee_index_send_address.setAnimateType(HTextViewType.SCALE);
            bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
            bee_index_send_address.animateText(IndexFragment.select_send_city);
            bee_index_receive_address.animateText(IndexFragment.select_receive_city);
        }
        // When a line is already loaded, its prices and the split route values are taken from
        // IndexFragment, so the estimate and getLine work without a new query.
        if (IndexFragment.Line_CallBackData.getData() != null) {
            // Offer 0 is the weight rate and offer 1 the volume rate, the same order that getLine
            // reads.
            weight_price_temp = IndexFragment.Line_CallBackData.getData().getOffers().get(0).getPrice();
            pop_price_temp = IndexFragment.Line_CallBackData.getData().getOffers().get(1).getPrice();
            send_city = IndexFragment.send_city;
            send_province = IndexFragment.send_province;
            receive_city = IndexFragment.receive_city;
            receive_province = IndexFragment.receive_province;
            weight_price.setText(weight_price_temp + "元/吨");
            pop_price.setText(pop_price_temp + "元/立方");
            tv_die.setVisibility(View.VISIBLE);
            icon_die.setVisibility(View.VISIBLE);
            count_animation_textView.setVisibility(View.VISIBLE);
            have_call_back.setVisibility(View.VISIBLE);
            no_line_name.setVisibility(View.GONE);
            no_line_tel.setVisibility(View.GONE);
        } else {
            // With no line, the price views are hidden and the no-line texts are shown; tapping
            // the name offers a call to the fixed hotline number.
            tv_die.setVisibility(View.GONE);
            icon_die.setVisibility(View.GONE);
            count_animation_textView.setVisibility(View.GONE);
            no_line_name.setVisibility(View.VISIBLE);
            no_line_tel.setVisibility(View.VISIBLE);
            have_call_back.setVisibility(View.GONE);
            no_line_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("你要拨打客服热线吗？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:4000-000-000"));
                            startActivity(intent);
                        }
                    }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            });
        }
        Event();
    }

    /**
     * Registers the weight/volume switch and the amount watcher; both produce the estimate by
     * calling weight_watcher.afterTextChanged.
     */
    private void Event() {
        // Only the weight button is listened to. Choosing volume unchecks it and fires this
        // listener with b false.
        line_query_weight.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    unit.setText("吨");
                } else {
                    unit.setText("立方");
                }
                // The estimate is priced again with the rate of the option now chosen.
                weight_watcher.afterTextChanged(edit_weight.getText());
            }
        });
        // The watcher is kept in a field so that the radio listener can run the same pricing on
        // the current text.
        edit_weight.addTextChangedListener(weight_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips the estimate when the weight price label shows the "no heavy-cargo rate"
                // text or the field holds no digit (empty, or only "." or "-").
                if (!weight_price.getText().toString().equals("暂无重货运价") && edit_weight.getText().toString().matches(".*\\d.*")) {
                    if (line_query_weight.isChecked()) {
                        System.out.println(edit_weight.getText().toString());
                        // Amount times the chosen rate. For example, "2.5" at 200.0 per ton gives
                        // 500.0, which the counter animates over 300 ms.
                        float temp = (float) (Double.parseDouble(edit_weight.getText().toString()) * weight_price_temp);
                        count_animation_textView.setDuration(300);
                        count_animation_textView.withNumber(temp).start();
                    } else {
                        float temp = (float) (Double.parseDouble(edit_weight.getText().toString()) * pop_price_temp);
                        count_animation_textView.setDuration(300);
                        count_animation_textView.withNumber(temp).start();
                    }

                }
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Each of the four request codes is checked on its own, and nothing is done unless the result
     * is RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues line_send after a successful login, but only if a line is still loaded for the
        // route.
        if (requestCode == REQUSET_NoLogin) {
            if (resultCode == getActivity().RESULT_OK && IndexFragment.Line_CallBackData.getData() != null) {
                intent = new Intent(getActivity(), OrderInputActivity.class);
                startActivity(intent);
            }
        }
        if (requestCode == REQUEST_SEND) {
            if (resultCode == getActivity().RESULT_OK) {
                bee_index_send_address.setTextColor(getResources().getColor(R.color.bee_hitcolor));
                bee_index_send_address.setAnimateType(HTextViewType.SCALE);
                // Province and city are joined into a single label, which is then shortened for
                // display.
                Temp = data.getStringExtra("province") + data.getStringExtra("city");
                send_city = data.getStringExtra("city");
                send_province = data.getStringExtra("province");
                // For example, a 3-character province and a 6-character city give 9 > 8, so only
                // the city is shown. A city shorter than 2 characters, such as an empty one, shows
                // the province alone; otherwise the full 6-character label is shown.
                if (Temp.length() > 8) {
                    bee_index_send_address.animateText(data.getStringExtra("city"));
                } else {
                    if (data.getStringExtra("city").length() < 2) {
                        bee_index_send_address.animateText(data.getStringExtra("province"));
                    } else {
                        bee_index_send_address.animateText(Temp);

                    }
                }
                // The full joined string is stored even when only part of it is displayed, and
                // initUI later shows it whole.
                IndexFragment.select_send_city = Temp;
                // Each new pick re-queries the line as soon as the other end is set too.
                getLine();
            }
        }
        if (requestCode == REQUEST_RECEIVE) {
            if (resultCode == getActivity().RESULT_OK) {
                bee_index_receive_address.setTextColor(getResources().getColor(R.color.bee_hitcolor));
                bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
                // The receive end follows the same joining and shortening rules as the send end.
                Temp = data.getStringExtra("province") + data.getStringExtra("city");
                receive_city = data.getStringExtra("city");
                receive_province = data.getStringExtra("province");
                if (Temp.length() > 8) {
                    bee_index_receive_address.animateText(data.getStringExtra("city"));
                } else {
                    if (data.getStringExtra("city").length() < 2) {
                        bee_index_receive_address.animateText(data.getStringExtra("province"));
                    } else {
                        bee_index_receive_address.animateText(Temp);
                    }
                }
                // Kept in IndexFragment so that initUI can restore the receive label later.
                IndexFragment.select_receive_city = Temp;
                getLine();

            }
        }
        // The cargo label is the first choice, with the second joined by " · " when present.
        if (requestCode == REQUSET_Cargo) {
            if (resultCode == getActivity().RESULT_OK) {
                bee_big_type.setTextColor(getResources().getColor(R.color.bee_hitcolor));
                if (data.getStringExtra("second") != null) {
                    bee_big_type.setText(data.getStringExtra("first") + " · " + data.getStringExtra("second"));
                } else {
                    bee_big_type.setText(data.getStringExtra("first"));
                }

            }
        }
    }

    /**
     * Queries the line for the current route and updates the prices, the estimate views and the
     * order button from the answer, also storing the answer in IndexFragment.
     */
    private void getLine() {
        Map<String, String> params = new HashMap<String, String>();
        // If any of the four route parts is missing, no query is sent and nothing changes.
        if (send_city == null || send_province == null || receive_city == null || receive_province == null) {

        } else {
            // The route asked for becomes the shared one, and the old line is dropped until the
            // answer comes.
            IndexFragment.askRoute(send_province, send_city, receive_province, receive_city);
            // The price views are hidden and ordering is disabled until the answer arrives, so no
            // stale line can be ordered from.
            have_call_back.setVisibility(View.GONE);
            count_animation_textView.setVisibility(View.GONE);
            line_send.setClickable(false);
            line_send.setBackgroundResource(R.drawable.shape_index_button_disable);
            // Beijing is queried by city name only
            if (send_province.equals("北京市")) {
                params.put("startCity", "北京市");
            } else {
                params.put("startProvince", send_province);
                params.put("startCity", send_city);
            }
            // The same city-only rule is applied to the end of the route.
            if (receive_province.equals("北京市")) {
                params.put("endCity", "北京市");

            } else {
                params.put("endProvince", receive_province);
                params.put("endCity", receive_city);
            }
            okHttpHelper.post(Contants.Line_Search, params, new SpotsCallBack<LineQuerryData>(getActivity()) {
                @Override
                public void onSuccess(Response response, LineQuerryData result) {
                    // Only a status equal to Contants.Request_Success replaces the shared line
                    // data.
                    if (result.getStatus().equals(Contants.Request_Success)) {
                        IndexFragment.Line_CallBackData = result;
                        // A success with null data means there is no line for this route, so the
                        // no-line views are shown and ordering stays disabled.
                        if (IndexFragment.Line_CallBackData.getData() != null) {
                            tv_die.setVisibility(View.VISIBLE);
                            icon_die.setVisibility(View.VISIBLE);
                            count_animation_textView.setVisibility(View.VISIBLE);
                            no_line_name.setVisibility(View.GONE);
                            no_line_tel.setVisibility(View.GONE);
                            have_call_back.setVisibility(View.VISIBLE);
                            line_send.setClickable(true);
                            line_send.setBackgroundResource(R.drawable.selector_index_orange_button);
                            // The rates are refreshed here; the estimate shown is not recomputed
                            // until the amount or the unit changes.
                            weight_price_temp = IndexFragment.Line_CallBackData.getData().getOffers().get(0).getPrice();
                            pop_price_temp = IndexFragment.Line_CallBackData.getData().getOffers().get(1).getPrice();
                            weight_price.setText(weight_price_temp + "元/吨");
                            pop_price.setText(pop_price_temp + "元/立方");
                        } else {
                            line_send.setClickable(false);
                            line_send.setBackgroundResource(R.drawable.shape_index_button_disable);
                            tv_die.setVisibility(View.GONE);
                            icon_die.setVisibility(View.GONE);
                            count_animation_textView.setVisibility(View.GONE);
                            no_line_name.setVisibility(View.VISIBLE);
                            no_line_tel.setVisibility(View.VISIBLE);
                            have_call_back.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-success status is shown to the user as is, with no line data.
                        ToastUtils.show(getActivity(), result.getStatus());
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // On a request failure, ordering stays disabled and the prices stay hidden.
                    ToastUtils.show(getActivity(), "查询失败");
                }

                @Override
                public void onTokenError(Response response, int code) {

                }
            });
        }

    }
}
