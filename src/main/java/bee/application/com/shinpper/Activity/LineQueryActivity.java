/*
 * Shows a freight quote for a route between a sending city and a receiving city, and lets the user
 * place an order or call a hotline. onCreate styles the status bar, then initView reads the route,
 * the two labels and the last quote from static fields of IndexFragment, and initEvent wires up
 * clicks and live pricing. Picking a city through CityActivity_ or swapping the two sides updates
 * the route fields and calls getLine, which posts the route and, on success, replaces the shared
 * quote and the two rates. Typing an amount multiplies it by the rate of the checked cargo type
 * and animates the total. Ordering first checks login, and goes through LoginActivity_ and
 * onActivityResult when the user is anonymous.
 */
package bee.application.com.shinpper.Activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.CheckLoginCallBack;
import bee.application.com.shinpper.Bean.LineQuerryData;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Fragment.IndexFragment;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Widget.RiseNumberTextView;
import bee.application.com.shinpper.Widget.SystemBarTintManager;

import com.hanks.htextview.HTextView;
import com.hanks.htextview.HTextViewType;
import com.squareup.okhttp.Response;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener: onClick switches on the view id of the back, swap, order,
 * call-price and both city buttons that initEvent registers.
 */
public class LineQueryActivity extends AppCompatActivity implements View.OnClickListener{
    private DecimalFormat df=new DecimalFormat("######0.00");
    /**
     * Taken from the OkHttpHelper singleton in initView, and used by the login check in onClick
     * and the route search in getLine, so initView must run before either of them.
     */
    private OkHttpHelper okHttpHelper;
    /**
     * One field serves every launch: the city pickers, login, order input and the dial action each
     * overwrite it before starting.
     */
    private Intent intent;
    private LinearLayout bee_query_back;    //返回按钮
    private RadioButton line_query_weight,line_query_bubble; //重量 泡货
    private ImageView icon_die;
    private LinearLayout bee_index_send_button,bee_index_receive_button;    //发货城市,收货城市按钮
    private ImageView bee_index_exchange;   //交换发货城市&收货城市
    private HTextView bee_index_send_address,bee_index_receive_address; //发货城市地址,收货城市地址
    private RiseNumberTextView mCountAnimationTextView;
    private TextView no_line_name,no_line_tel;//供两头客服联系
    private LinearLayout have_call_back; //如果有结果,则包含元/吨
    /**
     * Also serves as scratch space for the three swaps in onClick; its value only means something
     * right after it is set.
     */
    private String Temp;    //计算城市文本组合
    /**
     * These start as copies of IndexFragment's values and change only through a city pick or a
     * swap; getLine sends a request only when all four are non-null.
     */
    private String send_city,send_province,receive_city,receive_province; //发货,收货,省,市
    private LinearLayout line_send; //下单按钮
    private ScrollView line_scroll;
    private TextView unit;
    /**
     * Kept as a field so the weight button's listener can call afterTextChanged directly; it is
     * assigned in the same statement that attaches it in initEvent.
     */
    private TextWatcher weight_watcher; // prices the amount when it is typed, and again when weight/volume is switched
    private TextView tv_die;
    /**
     * Set from offer 0 of the quote in initView and in getLine's success path; it stays 0.0 until
     * a quote with data arrives, and keeps its last value when a later answer has none.
     */
    private double weight_price_temp;//重货价格(元/吨)
    /**
     * Same as weight_price_temp, but taken from offer 1 and used whenever the weight button is not
     * checked.
     */
    private double pop_price_temp;  //泡货价格
    private TextView weight_price,pop_price;//重货价格,泡货价格
    /**
     * Request codes for startActivityForResult; both city buttons launch the same CityActivity_,
     * so onActivityResult tells the two results apart only by these codes.
     */
    private static final int REQUSET_SEND = 101;    //发货城市返回值
    private static final int REQUSET_RECEIVE = 102;    //收货城市返回值
    private static final int REQUSET_NoLogin = 4;    //点击下单按钮，判断用户是否登陆
    private static final int OrderFinish = 110;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent flag and the tint manager are applied only from KitKat up; older
        // versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.order_title);
        }
        // The layout must be set before initView, which looks up every view by id.
        setContentView(R.layout.bee_line_query_activity);
        initView();
        initEvent();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //加载控件
    private EditText edit_weight;
    private LinearLayout call_price;    //呼叫价
    /**
     * Binds the views, copies the route and labels from IndexFragment's static fields, then picks
     * the quote layout or the no-line layout by whether IndexFragment.Line_CallBackData has data;
     * Line_CallBackData itself must be non-null here.
     */
    private void initView() {
        bee_query_back= (LinearLayout) findViewById(R.id.bee_query_back);    //返回
        mCountAnimationTextView= (RiseNumberTextView) findViewById(R.id.count_animation_textView);
        bee_index_send_address= (HTextView) findViewById(R.id.bee_index_send_address);   //发货城市地址
        bee_index_receive_address= (HTextView) findViewById(R.id.bee_index_receive_address); //收货城市地址
        bee_index_exchange= (ImageView) findViewById(R.id.bee_index_exchange);   //切换城市按钮
        line_query_weight= (RadioButton) findViewById(R.id.line_query_weight);   //重量
        line_send= (LinearLayout) findViewById(R.id.line_send);  //下单按钮
        line_scroll= (ScrollView) findViewById(R.id.line_scroll);
        weight_price= (TextView) findViewById(R.id.weight_price);
        have_call_back= (LinearLayout) findViewById(R.id.have_call_back);
        unit= (TextView) findViewById(R.id.unit);
        call_price= (LinearLayout) findViewById(R.id.call_price);
        icon_die= (ImageView) findViewById(R.id.icon_die);
        tv_die= (TextView) findViewById(R.id.tv_die);
        no_line_name= (TextView) findViewById(R.id.no_line_name);
        no_line_tel= (TextView) findViewById(R.id.no_line_tel);
        edit_weight= (EditText) findViewById(R.id.edit_weight);
        line_query_bubble= (RadioButton) findViewById(R.id.line_query_bubble);   //泡货

        bee_index_send_button= (LinearLayout) findViewById(R.id.bee_index_send_button); //发货城市按钮
        bee_index_receive_button= (LinearLayout) findViewById(R.id.bee_index_receive_button);   //收获城市按钮
        pop_price= (TextView) findViewById(R.id.pop_price);
        // SCALE is set before the first animateText so the initial labels animate the same way as
        // later changes.
        bee_index_send_address.setAnimateType(HTextViewType.SCALE);
        bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
        //上一个界面传递数据
        bee_index_send_address.animateText(IndexFragment.select_send_city);
        bee_index_receive_address.animateText(IndexFragment.select_receive_city);
        okHttpHelper=OkHttpHelper.getInstance();
        send_city=IndexFragment.send_city;
        send_province=IndexFragment.send_province;
        receive_city=IndexFragment.receive_city;
        receive_province=IndexFragment.receive_province;

        //判断是否有报价数据
        if (IndexFragment.Line_CallBackData.getData()!=null){
            // Offer 0 is taken as the heavy rate per ton and offer 1 as the bulky rate per cubic
            // metre, so the quote must hold at least two offers.
            weight_price_temp=IndexFragment.Line_CallBackData.getData().getOffers().get(0).getPrice();
            pop_price_temp=IndexFragment.Line_CallBackData.getData().getOffers().get(1).getPrice();
            // The weight price is per ton, as the unit field states, here and in getLine.
            weight_price.setText(weight_price_temp+"元/吨");
            pop_price.setText(pop_price_temp+"元/立方");

        }else {
            // Without a quote, the total and its decorations are hidden and the two contact texts
            // are shown; tapping the name asks for confirmation before dialling.
            tv_die.setVisibility(View.GONE);
            icon_die.setVisibility(View.GONE);
            mCountAnimationTextView.setVisibility(View.GONE);
            no_line_name.setVisibility(View.VISIBLE);
            no_line_tel.setVisibility(View.VISIBLE);
            have_call_back.setVisibility(View.GONE);
            no_line_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dial action hangs on the negative button labelled 确定 and the dismiss on
                    // the positive button labelled 取消; each button has its own listener, so only
                    // the labels tell the user which is which.
                    new AlertDialog.Builder(LineQueryActivity.this)
                            .setTitle("提示")
                            .setMessage("你要拨打客服热线吗？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    intent=new Intent();
                                    // ACTION_CALL places the call directly instead of opening the
                                    // dialer with the number filled in.
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:"+"4000-000-000"));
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
    //注册事件监听
    private void initEvent() {
        // Animates to whatever number the view holds from the layout, so that text must parse as a
        // float or this throws at startup.
        mCountAnimationTextView.withNumber(Float.parseFloat(mCountAnimationTextView.getText().toString())).start();
        // This runs before the listener below is attached, so it does not call weight_watcher
        // while that is still null, and the unit label keeps its layout text.
        line_query_weight.setChecked(true);
        bee_query_back.setOnClickListener(this);
        bee_index_exchange.setOnClickListener(this);    //上方倒换按钮
        line_send.setOnClickListener(this); //下单按钮
        call_price.setOnClickListener(this);    //呼叫价
        bee_index_send_button.setOnClickListener(this);   //发货城市按钮
        bee_index_receive_button.setOnClickListener(this);    //收获城市按钮
        // On toggle the unit label changes and the total is priced again with the other rate.
        line_query_weight.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    unit.setText("吨");
                }else {
                    unit.setText("立方");

                }
                // Feeding the current text to the watcher recomputes the total at the other rate
                // without the user typing; weight_watcher is assigned later in initEvent, before
                // any toggle can happen.
                weight_watcher.afterTextChanged(edit_weight.getText());
            }
        });
        edit_weight.addTextChangedListener(weight_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // A field with no digit (empty, or only "." or "-") is skipped, so clearing the input
                // leaves the last total on screen.
                if (edit_weight.getText().toString().matches(".*\\d.*")){
                    if (line_query_weight.isChecked()){
                        System.out.println(edit_weight.getText().toString());
                        // Example: text "2.5" with weight_price_temp 120.0 gives 300.0, which is
                        // narrowed to float and animated over 300 ms.
                        float temp = (float) (Double.parseDouble(edit_weight.getText().toString()) * weight_price_temp);
                        mCountAnimationTextView.setDuration(300);
                        mCountAnimationTextView.withNumber(temp).start();
                    }else {
                        // Same with the bulky rate: "4" at 35.5 per cubic metre gives 142.0.
                        float temp = (float) (Double.parseDouble(edit_weight.getText().toString()) * pop_price_temp);
                        mCountAnimationTextView.setDuration(300);
                        mCountAnimationTextView.withNumber(temp).start();
                    }
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //注册点击事件
    @Override
    public void onClick(View v) {
        // Ids not listed in the switch fall through with no action.
        switch (v.getId()){
            case R.id.bee_query_back://返回按钮
                finish();
                break;
            case R.id.bee_index_send_button: //发货城市按钮
                // Both city buttons open CityActivity_, and only the request code separates their
                // results in onActivityResult.
                intent=new Intent(LineQueryActivity.this, CityActivity_.class);
                startActivityForResult(intent,REQUSET_SEND);
                break;
            case R.id.bee_index_exchange:   //交换发货城市&收货城市
                // FLAG_IGNORE_GLOBAL_SETTING makes the vibration happen even when haptic feedback
                // is turned off in the system settings.
                bee_index_exchange.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                bee_index_send_address.setAnimateType(HTextViewType.SCALE);
                bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
                // The displayed texts, the cities and the provinces are swapped, and the quote is
                // requested again for the new direction.
                Temp=bee_index_send_address.getText().toString();
                bee_index_send_address.animateText(bee_index_receive_address.getText().toString());
                bee_index_receive_address.animateText(Temp);
                // Temp is reused for each pair in turn, so every swap must finish before Temp is
                // overwritten for the next one.
                Temp=send_city;
                send_city=receive_city;
                receive_city=Temp;
                Temp=send_province;
                send_province=receive_province;
                receive_province=Temp;
                // getLine queries the swapped route; IndexFragment's select_send_city and
                // select_receive_city are written only after a city pick in onActivityResult, not
                // here.
                getLine();
                break;
            case R.id.bee_index_receive_button: //收获城市按钮
                intent=new Intent(LineQueryActivity.this, CityActivity_.class);
                startActivityForResult(intent,REQUSET_RECEIVE);
                break;
            case R.id.line_send:    //下单
                // The login state is fetched anew on each tap; onError and onTokenError are empty,
                // so a failed check leaves the screen as it was.
                okHttpHelper.get(Contants.IsLogin, new SpotsCallBack<CheckLoginCallBack>(LineQueryActivity.this) {
                    @Override
                    public void onSuccess(Response response, CheckLoginCallBack checkLoginCallBack) {
                        // A userType of "ANONYMOUS" means not logged in; login is started for a
                        // result so that onActivityResult can go straight on to ordering.
                        if (checkLoginCallBack.getData().getUserType().equals("ANONYMOUS")){//用户未登陆
                            //未登陆.去登陆
                            intent=new Intent(LineQueryActivity.this,LoginActivity_.class);
                            startActivityForResult(intent,REQUSET_NoLogin);
                        }else {//已登陆
                            // Once logged in, the shared quote decides the branch: with data,
                            // OrderInputActivity opens; without, the hotline dialog appears.
                            if (IndexFragment.Line_CallBackData.getData()!=null){   //已登录,有报价,去下单
                                intent=new Intent(LineQueryActivity.this, OrderInputActivity.class);
                                startActivity(intent);
                            }else { //已登陆,无报价,拨打电话
                                new AlertDialog.Builder(LineQueryActivity.this)
                                        .setTitle("提示")
                                        .setMessage("你要拨打客服热线吗？")
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                intent=new Intent();
                                                intent.setAction(Intent.ACTION_CALL);
                                                intent.setData(Uri.parse("tel:"+"4000-000-000"));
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
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onTokenError(Response response, int code) {

                    }
                });
                break;
            case R.id.call_price:
                // This button only shows a toast.
                ToastUtils.show(LineQueryActivity.this,"尚未开放此功能");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When login returns RESULT_OK, ordering continues only if a quote exists, and this screen
        // then closes; without a quote nothing happens and the screen stays.
        if (requestCode==REQUSET_NoLogin&&resultCode==RESULT_OK){   //判断用户登陆成功、信息补充完整,直接进行下单操作
            if (IndexFragment.Line_CallBackData.getData()!=null){   //已登陆,有报价,去下单
                intent=new Intent(LineQueryActivity.this, OrderInputActivity.class);
                startActivity(intent);
                finish();
            }
        }
        /***
         * 发货城市返回
         * */
        if (requestCode==REQUSET_SEND&&resultCode==RESULT_OK){  //发货返回结果
            bee_index_send_address.setAnimateType(HTextViewType.SCALE);
            // Label rule, for example: a 3-character province and a 3-character city give the
            // 7-character "province·city", shown in full; more than 8 characters shows the city
            // alone; a city shorter than 2 characters shows the province alone. The length test
            // comes first, so a long province with a 1-character city still shows only the city.
            Temp=data.getStringExtra("province")+"·"+data.getStringExtra("city");
            // The route fields take the raw extras whichever label was chosen.
            send_city=data.getStringExtra("city");
            send_province=data.getStringExtra("province");
            if (Temp.length()>8){   //判断城市文字长度
                bee_index_send_address.animateText(data.getStringExtra("city"));
            }else if(data.getStringExtra("city").length()<2){ //判断其他城市,比如比利时
                bee_index_send_address.animateText(data.getStringExtra("province"));
            }else {
                bee_index_send_address.animateText(Temp);
            }
            // The shared display text is province and city joined without the dot, as the order
            // screens compare it; getLine stores the bare city and province.
            IndexFragment.select_send_city=send_province+send_city;
            getLine();
        }else if (requestCode==REQUSET_RECEIVE&&resultCode==RESULT_OK){    //收货返回结果
            bee_index_receive_address.setAnimateType(HTextViewType.SCALE);
            // Same label rule and field updates as on the sending side.
            Temp=data.getStringExtra("province")+"·"+data.getStringExtra("city");
            receive_city=data.getStringExtra("city");
            receive_province=data.getStringExtra("province");
            if (Temp.length()>8){   //判断城市文字长度
                bee_index_receive_address.animateText(data.getStringExtra("city"));
            }else if(data.getStringExtra("city").length()<2){ //判断其他城市,比如比利时
                bee_index_receive_address.animateText(data.getStringExtra("province"));
            }else {
                bee_index_receive_address.animateText(Temp);
            }
            // As with the sending side.
            IndexFragment.select_receive_city=receive_province+receive_city;
            getLine();
        }
    }
    //获取报价信息
    private void getLine() {
        // Does nothing at all when any of the four route parts is null, and the current view stays
        // as it is.
        Map<String,String> params=new HashMap<>();
        if (send_city!=null&&send_province!=null&&receive_city!=null&&receive_province!=null){
            // The route asked for becomes the shared one, and the old quote is dropped until the
            // answer comes.
            IndexFragment.askRoute(send_province,send_city,receive_province,receive_city);
            // The quote rows stay hidden until a success with data shows them again; after an
            // error or a non-success status they remain hidden.
            have_call_back.setVisibility(View.GONE);
            mCountAnimationTextView.setVisibility(View.GONE);
            /***
             * 判断发货和到货城市是否是北京市
             * */

            /***
             * 北京市,直接传北京市
             * */
            if(send_province.equals("北京市")){
                params.put("startCity","北京市");
            }else {    /***
             * 非北京市,省市都传递
             * */
                params.put("startProvince",send_province);
                params.put("startCity",send_city);
            }

            // The receiving side follows the same 北京市 rule with the end keys.
            if(receive_province.equals("北京市")){
                params.put("endCity","北京市");
            }else {
                params.put("endProvince",receive_province);
                params.put("endCity",receive_city);
            }
            okHttpHelper.post(Contants.Line_Search, params, new SpotsCallBack<LineQuerryData>(LineQueryActivity.this) {
                @Override
                public void onSuccess(Response response, LineQuerryData result) {
                    // Only a success status sets the shared quote. Any other status is shown to
                    // the user as a toast and leaves no quote.
                    if (result.getStatus().equals(Contants.Request_Success)){
                        // The whole result replaces the shared quote, so a success without data
                        // also clears the quote that onClick and onActivityResult check before
                        // ordering.
                        IndexFragment.Line_CallBackData=result;
                        if (IndexFragment.Line_CallBackData.getData()!=null){
                            //有数据,展示报价信息
                            tv_die.setVisibility(View.VISIBLE);
                            icon_die.setVisibility(View.VISIBLE);
                            mCountAnimationTextView.setVisibility(View.VISIBLE);
                            no_line_name.setVisibility(View.GONE);
                            no_line_tel.setVisibility(View.GONE);
                            have_call_back.setVisibility(View.VISIBLE);
                            // The rates are refreshed, but the total on screen is not recomputed
                            // until the amount is edited or the cargo type is toggled.
                            weight_price_temp=IndexFragment.Line_CallBackData.getData().getOffers().get(0).getPrice();
                            pop_price_temp=IndexFragment.Line_CallBackData.getData().getOffers().get(1).getPrice();
                            weight_price.setText(weight_price_temp+"元/吨");
                            pop_price.setText(pop_price_temp+"元/立方");
                        }else {
                            //没有数据,隐藏报价信息
                            tv_die.setVisibility(View.GONE);
                            icon_die.setVisibility(View.GONE);
                            mCountAnimationTextView.setVisibility(View.GONE);
                            no_line_name.setVisibility(View.VISIBLE);
                            no_line_tel.setVisibility(View.VISIBLE);
                            have_call_back.setVisibility(View.GONE);
                            // The listener is set again on each no-data answer and replaces the
                            // earlier one, so each tap opens a single dialog.
                            no_line_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new AlertDialog.Builder(LineQueryActivity.this)
                                            .setTitle("提示")
                                            .setMessage("你要拨打客服热线吗？")
                                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    intent=new Intent();
                                                    intent.setAction(Intent.ACTION_CALL);
                                                    intent.setData(Uri.parse("tel:"+"4000-000-000"));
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
                    }else {
                        // The status string itself becomes the toast text.
                        ToastUtils.show(LineQueryActivity.this,result.getStatus());
                    }
                }
                @Override
                public void onError(Response response, int code, Exception e) {
                    // A failed request only shows a toast; the shared quote keeps its previous
                    // value while the quote rows stay hidden.
                    ToastUtils.show(LineQueryActivity.this,"查询失败");
                }

                @Override
                public void onTokenError(Response response, int code) {

                }
            });
        }
    }


}
