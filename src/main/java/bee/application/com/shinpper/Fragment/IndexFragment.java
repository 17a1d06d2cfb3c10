/*
 * Home screen fragment that collects a send city, a receive city and a cargo type, and searches
 * for a shipping line between the two cities. One onClick switch routes every tap by view id. The
 * city and cargo pickers answer through onActivityResult, which writes the chosen province and
 * city into static fields and shows a shortened label. The query button and taps on the
 * server-supplied line list both post a line search. On success they store the result and the
 * selected city keys in static fields before calling MainActivity.Line(). After the views are
 * bound, init loads the home data (line list and ad slides) and the system config, whose hotline
 * drives the call-order button.
 */
package bee.application.com.shinpper.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.CargosList_;
import bee.application.com.shinpper.Activity.CityActivity_;
import bee.application.com.shinpper.Activity.MainActivity;
import bee.application.com.shinpper.Activity.MessageActivity_;
import bee.application.com.shinpper.Activity.SearchActivity_;
import bee.application.com.shinpper.Adapter.IndexAdapter;
import bee.application.com.shinpper.Adapter.RecycleViewBaseAdapter;
import bee.application.com.shinpper.Bean.IndexBean;
import bee.application.com.shinpper.Bean.LineQuerryData;
import bee.application.com.shinpper.Bean.SystemConfigBean;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Widget.JF_LinearLayoutManager;
import bee.application.com.shinpper.zxing.activity.CaptureActivity;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.hanks.htextview.HTextView;
import com.hanks.htextview.HTextViewType;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 首页
 */

@EFragment(R.layout.fragment_index)
public class IndexFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by every click and result path; each navigation overwrites it just before starting
     * the next screen.
     */
    private Intent intent;

    @ViewById
    SliderLayout slider;

    @ViewById
    ImageView bee_index_camera;

    @ViewById
    HTextView bee_index_send_address;

    @ViewById
    HTextView bee_index_receive_address;

    @ViewById
    TextView bee_index_phone;

    @ViewById
    ImageView index_message;

    @ViewById
    ImageView bee_index_exchange;

    @ViewById
    ImageView bee_index_message;
    @ViewById
    EditText index_search;

    @ViewById
    LinearLayout bee_index_query;

    @ViewById
    LinearLayout bee_index_call_order;

    @ViewById
    TextView cargo_name;

    @ViewById
    LinearLayout bee_index_receive_button;

    @ViewById
    LinearLayout bee_index_send_button;

    @ViewById
    LinearLayout cargo_list;
    /**
     * Request codes passed to startActivityForResult so that onActivityResult can tell whether the
     * send-city, receive-city or cargo picker answered.
     */
    private static final int REQUSET_SEND = 1;
    private static final int REQUSET_RECEIVE = 2;
    private static final int REQUSET_Cargo = 3;
    /**
     * Scratch string: it holds one side during the exchange swap and the composed province·city
     * label in onActivityResult.
     */
    private String Temp;
    /**
     * Ad image URLs; replaced by the server list only when that list is non-empty, then turned
     * into slides by initSlider.
     */
    private List<String> picInfo;

    @ViewById
    RecyclerView index_recycle;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    IndexAdapter adapter;

    /**
     * 发货地址
     */
    public static String send_city = "";
    /**
     * These fields are static and public, so they outlive any one instance of the fragment; an
     * empty string means not chosen yet, which the query button checks before sending anything.
     */
    public static String send_province = "";

    /**
     * 收货地址
     */
    public static String receive_city = "";
    public static String receive_province = "";

    /**
     * Keys of the route whose line search last succeeded, built as province followed by city with
     * no separator, e.g. 广东省 + 深圳市 gives 广东省深圳市; unlike send_city they are not touched by the
     * exchange button.
     */
    public static String select_send_city = "";
    public static String select_receive_city = "";
    /**
     * Last successful line search result; reset to an empty LineQuerryData in init and in
     * askRoute.
     */
    public static LineQuerryData Line_CallBackData = new LineQuerryData();

    /**
     * Stays null until getSysConfig succeeds; while it is null the call-order button does nothing.
     */
    public static SystemConfigBean systemConfig;

    /**
     * The route that a screen asks a line for becomes the shared one, and the old line is dropped
     * until the answer comes, so no order or price uses the line of other cities.
     */
    public static void askRoute(String sendProvince, String sendCity, String receiveProvince, String receiveCity) {
        send_city = sendCity;
        send_province = sendProvince;
        receive_city = receiveCity;
        receive_province = receiveProvince;
        // Builds the same province+city keys that the query path writes on success, here without
        // waiting for a search.
        select_send_city = sendProvince + sendCity;
        select_receive_city = receiveProvince + receiveCity;
        Line_CallBackData = new LineQuerryData();
    }

    @AfterViews
    void init() {
        ChangeUi.Changes(getActivity(), R.color.no_color);
        // One listener serves all eleven clickable views; onClick tells them apart by view id.
        bee_index_camera.setOnClickListener(this);
        bee_index_phone.setOnClickListener(this);
        bee_index_exchange.setOnClickListener(this);
        bee_index_query.setOnClickListener(this);
        bee_index_call_order.setOnClickListener(this);
        bee_index_send_button.setOnClickListener(this);
        bee_index_receive_button.setOnClickListener(this);
        bee_index_message.setOnClickListener(this);
        cargo_list.setOnClickListener(this);
        index_search.setOnClickListener(this);
        index_message.setOnClickListener(this);
        // Clears any line left by an earlier instance, since the field is static.
        Line_CallBackData = new LineQuerryData();
        picInfo = new ArrayList<>();
        // Both requests are asynchronous; their callbacks fill the list, the slides and the
        // hotline later.
        getIndexData();
        getSysConfig();
        bee_index_send_address.setAnimateType(HTextViewType.SCALE);
        bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
        // Placeholder prompts; onActivityResult replaces them once a city is picked.
        bee_index_send_address.animateText("请输入发货地址");
        bee_index_receive_address.animateText("请输入收货地址");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bee_index_send_button:
                // The picker's answer arrives in onActivityResult under REQUSET_SEND.
                intent = new Intent(getActivity(), CityActivity_.class);
                startActivityForResult(intent, REQUSET_SEND);
                break;

            case R.id.bee_index_exchange:
                bee_index_exchange.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);


                bee_index_send_address.setAnimateType(HTextViewType.SCALE);
                bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
                // Swaps the shown labels first, then the stored city and province pairs, so that
                // the display and the values used by the query stay matched; e.g. send 广东省/深圳市 and
                // receive 浙江省/杭州市 become send 浙江省/杭州市 and receive 广东省/深圳市.
                Temp = bee_index_send_address.getText().toString();
                bee_index_send_address.animateText(bee_index_receive_address.getText().toString());
                bee_index_receive_address.animateText(Temp);

                Temp = send_city;
                send_city = receive_city;
                receive_city = Temp;

                // select_send_city, select_receive_city and Line_CallBackData keep the old route
                // until the next successful query.
                Temp = receive_province;
                receive_province = send_province;
                send_province = Temp;
                break;

            case R.id.bee_index_receive_button:
                intent = new Intent(getActivity(), CityActivity_.class);
                startActivityForResult(intent, REQUSET_RECEIVE);
                break;

            case R.id.cargo_list:
                intent = new Intent(getActivity(), CargosList_.class);
                startActivityForResult(intent, REQUSET_Cargo);
                break;

            case R.id.bee_index_message:
                intent = new Intent(getActivity(), MessageActivity_.class);
                startActivity(intent);
                break;

            case R.id.index_search:
                intent = new Intent(getActivity(), SearchActivity_.class);
                startActivity(intent);
                break;

            case R.id.bee_index_camera:
                bee_index_camera.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
                break;

            case R.id.index_message:
                intent = new Intent(getActivity(), MessageActivity_.class);
                startActivity(intent);
                break;

            case R.id.bee_index_query:
                bee_index_query.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                Map<String, String> pamas = new HashMap<>();

                // All four parts must be set; otherwise only a toast is shown and no request is
                // sent.
                if (send_city != "" && send_province != "" && receive_city != "" && receive_province != "") {
                    // For 北京市 only a city key holding 北京市 is sent, with no province key; any other
                    // province sends both province and city.
                    if (send_province.equals("北京市")) {
                        pamas.put("startCity", "北京市");
                    } else {
                        pamas.put("startProvince", send_province);
                        pamas.put("startCity", send_city);
                    }

                    if (receive_province.equals("北京市")) {
                        pamas.put("endCity", "北京市");
                    } else {
                        pamas.put("endProvince", receive_province);
                        pamas.put("endCity", receive_city);
                    }

                    okHttpHelper.post(Contants.Line_Search, pamas, new SpotsCallBack<LineQuerryData>(getActivity()) {
                        @Override
                        public void onSuccess(com.squareup.okhttp.Response response, LineQuerryData result) {
                            // On a non-success status the status string itself is shown as the
                            // toast, and the stored line is left unchanged.
                            if (result.getStatus().equals(Contants.Request_Success)) {
                                Line_CallBackData = result;
                                // The keys are built from the fields as they stand when the answer
                                // arrives, so a city changed while the request is in flight is
                                // what gets stored.
                                select_send_city = send_province + send_city;
                                select_receive_city = receive_province + receive_city;
                                MainActivity.Line();
                            } else {
                                ToastUtils.show(getActivity(), result.getStatus());
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            ToastUtils.show(getActivity(), "查询失败");
                        }

                        @Override
                        public void onTokenError(Response response, int code) {

                        }
                    });
                } else {
                    ToastUtils.show(getActivity(), "请输入发货地址和收货地址");

                }
                break;

            case R.id.bee_index_call_order:

                // Needs the config from getSysConfig. While the config or its hotline is null a
                // tap does nothing, and an empty hotline shows a not-open toast instead of the
                // dialog.
                if (systemConfig != null && systemConfig.getData().getBoil_tel_hotline() != null) {
                    if (!systemConfig.getData().getBoil_tel_hotline().isEmpty()) {
                        new AlertDialog.Builder(getActivity()).setTitle("提示")
                                .setMessage("你要拨打客服热线吗？")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        intent = new Intent();
                                        intent.setAction(Intent.ACTION_CALL);
                                        // The hotline is read again at click time, so a config
                                        // reloaded after the dialog opened is the one used.
                                        intent.setData(Uri.parse("tel:" + systemConfig.getData().getBoil_tel_hotline()));
                                        startActivity(intent);
                                    }
                                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        ToastUtils.show(getActivity(), "此功能尚未开放");
                    }
                }
                break;

            case R.id.bee_index_phone:
                // This tap only gives haptic feedback; the view shows the hotline text set by
                // getSysConfig.
                bee_index_phone.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                break;
            default:
                break;
        }
    }

    /**
     * 获取首页信息
     */
    public void getIndexData() {
        okHttpHelper.get(Contants.IndexData, new SpotsCallBack<IndexBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, final IndexBean indexBean) {
                if (indexBean.getStatus().equals(Contants.Request_Success)) {

                    // The adapter and the click listener are set only on success, and so are the
                    // slides below, since a failure comes without data.
                    adapter = new IndexAdapter(getActivity(), indexBean.getData().getLineVos());
                    JF_LinearLayoutManager linearLayoutManager = new JF_LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    index_recycle.setLayoutManager(linearLayoutManager);
                    index_recycle.setAdapter(adapter);

                    // Each tap searches the line at that position, reading its four fields from
                    // the captured indexBean rather than from the adapter.
                    adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            Map<String, String> pamas = new HashMap<>();
                            pamas.put("startProvince", indexBean.getData().getLineVos().get(position).getLine().getStart_province());
                            pamas.put("startCity", indexBean.getData().getLineVos().get(position).getLine().getStart_city());
                            pamas.put("endProvince", indexBean.getData().getLineVos().get(position).getLine().getEnd_province());
                            pamas.put("endCity", indexBean.getData().getLineVos().get(position).getLine().getEnd_city());
                            okHttpHelper.post(Contants.Line_Search, pamas, new SpotsCallBack<LineQuerryData>(getActivity()) {
                                @Override
                                public void onSuccess(com.squareup.okhttp.Response response, LineQuerryData result) {
                                    if (result.getStatus().equals(Contants.Request_Success)) {
                                        Line_CallBackData = result;

                                        // When province and city are equal, e.g. 北京市 and 北京市, the
                                        // send key is the city alone, giving 北京市 rather than
                                        // 北京市北京市; the receive key below is always province plus
                                        // city.
                                        if (indexBean.getData().getLineVos().get(position).getLine().getStart_province().equals(
                                                indexBean.getData().getLineVos().get(position).getLine().getStart_city())) {
                                            select_send_city = indexBean.getData().getLineVos().get(position).getLine().getStart_city();
                                        } else {
                                            select_send_city = indexBean.getData().getLineVos().get(position).getLine().getStart_province()
                                                    + indexBean.getData().getLineVos().get(position).getLine().getStart_city();
                                        }

                                        select_receive_city = indexBean.getData().getLineVos().get(position).getLine().getEnd_province()
                                                + indexBean.getData().getLineVos().get(position).getLine().getEnd_city();
                                        MainActivity.Line();
                                    } else {
                                        ToastUtils.show(getActivity(), result.getStatus());
                                    }
                                }

                                @Override
                                public void onError(Response response, int code, Exception e) {
                                    ToastUtils.show(getActivity(), "查询失败");
                                }

                                @Override
                                public void onTokenError(Response response, int code) {

                                }
                            });

                        }
                    });
                }

                // Slides are built only for a success with at least one ad; otherwise picInfo
                // stays the empty list made in init.
                if (indexBean.getStatus().equals(Contants.Request_Success) && indexBean.getData().getAdList().size() != 0) {
                    picInfo = indexBean.getData().getAdList();
                    initSlider();
                }

            }

            // Failures are silent here, so neither the line list nor the slides appear.
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });


    }


    /**
     * 拿到数据字典里的系统配置选项
     */
    private void getSysConfig() {
        Map<String, String> key = new HashMap<>();
        // One comma-separated keys parameter asks for three config entries in a single request.
        key.put("keys", "boil_order_submit,boil_tel_hotline,boil_insure_scale");
        okHttpHelper.post(Contants.Get_System, key, new SpotsCallBack<SystemConfigBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, SystemConfigBean systemConfigBean) {
                if (systemConfigBean.getStatus().equals(Contants.Request_Success)) {
                    systemConfig = systemConfigBean;
                    // Puts the hotline number on the phone view; the same config object later
                    // gates the call-order button.
                    bee_index_phone.setText(systemConfigBean.getData().getBoil_tel_hotline());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(getActivity(), "加载配置失败");
            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
    }


    /**
     * 初始化幻灯
     */
    private void initSlider() {
        // Adds one slide per URL to whatever slides the layout already holds.
        for (String url : picInfo) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
            defaultSliderView.image(url);
            slider.addSlider(defaultSliderView);
        }

        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setPresetTransformer(SliderLayout.Transformer.Default);

        // Each slide is shown for 4000 ms, i.e. 4 seconds.
        slider.setDuration(4000);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three request codes map to send city, receive city and cargo; any result other than
        // RESULT_OK changes nothing.
        if (requestCode == REQUSET_SEND) {
            if (resultCode == getActivity().RESULT_OK) {
                bee_index_send_address.setTextColor(getResources().getColor(R.color.bee_hitcolor));
                bee_index_send_address.setAnimateType(HTextViewType.SCALE);
                // The raw extras are stored; only the label is shortened. If 'province·city' is
                // longer than 8 characters the city is shown, else if the city has fewer than 2
                // characters the province is shown, else the whole label. E.g. 广东省·深圳市 has 7
                // characters and is shown whole, while 黑龙江省·齐齐哈尔市 has 10 and shows 齐齐哈尔市.
                Temp = data.getStringExtra("province") + "·" + data.getStringExtra("city");
                send_city = data.getStringExtra("city");
                send_province = data.getStringExtra("province");
                if (Temp.length() > 8) {
                    bee_index_send_address.animateText(data.getStringExtra("city"));
                } else if (data.getStringExtra("city").length() < 2) {
                    bee_index_send_address.animateText(data.getStringExtra("province"));
                } else {
                    bee_index_send_address.animateText(Temp);
                }

            }
        }

        // Same labelling rule as the send branch, but written to the receive fields and view.
        if (requestCode == REQUSET_RECEIVE) {
            if (resultCode == getActivity().RESULT_OK) {
                bee_index_receive_address.setTextColor(getResources().getColor(R.color.bee_hitcolor));
                bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
                Temp = data.getStringExtra("province") + "·" + data.getStringExtra("city");
                receive_city = data.getStringExtra("city");
                receive_province = data.getStringExtra("province");
                if (Temp.length() > 8) {
                    bee_index_receive_address.animateText(data.getStringExtra("city"));
                } else if (data.getStringExtra("city").length() < 2) {
                    bee_index_receive_address.animateText(data.getStringExtra("province"));
                } else {
                    bee_index_receive_address.animateText(Temp);
                }
            }
        }

        if (requestCode == REQUSET_Cargo) {
            if (resultCode == getActivity().RESULT_OK) {
                cargo_name.setTextColor(getResources().getColor(R.color.bee_hitcolor));
                // With a second level the label is 'first · second', otherwise just first.
                if (data.getStringExtra("second") != null) {
                    cargo_name.setText(data.getStringExtra("first") + " · " + data.getStringExtra("second"));
                } else {
                    cargo_name.setText(data.getStringExtra("first"));
                }
            }
        }
    }
}
