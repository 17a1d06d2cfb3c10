/*
 * Lets the user pick a province, a city and optionally a district, and returns the choice to the
 * caller as "province", "city" and "district" string extras through setResult. The region list
 * comes from the city.txt asset, or from the server when that asset is empty, and is parsed into
 * CityBean. Its result list holds the top-level rows at index 0, their children at 1 and the
 * grandchildren at 2. Level tracks which of the three lists is on screen, and each row's cidx pair
 * gives the inclusive index range of its children in the next list. Four click handlers return a
 * municipality directly, and a one-shot location fix offers the located province and city as a
 * shortcut.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import bee.application.com.shinpper.Adapter.CitySelectAdapter;
import bee.application.com.shinpper.Adapter.RecycleViewBaseAdapter;
import bee.application.com.shinpper.Bean.CityBean;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.ReadCity;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Widget.JF_LinearLayoutManager;
import bee.application.com.shinpper.Widget.JF_Scrollview;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_city)
public class CityActivity extends Activity implements AMapLocationListener {
    Gson gson;
    CityBean result;
    @ViewById
    RecyclerView recycle_city;
    @ViewById
    TextView select_name,set_location;
    CitySelectAdapter adapter;
    @ViewById
    JF_Scrollview bee_province_scroll;
    /**
     * Holds the extras the caller passed in; when it is null, tapping a city returns at once
     * without offering districts.
     */
    Bundle myBundle;
    Intent intent;
    OkHttpHelper helper = OkHttpHelper.getInstance();
    //判断当前选取等级；
    private int Level=1;
    /**
     * Holds the children of the chosen province, copied out of result list 1. It is kept after
     * drilling into districts, so going back from level 3 can show it again without recomputing.
     */
    List<CityBean.result> Temp_city = new ArrayList<>();
    /**
     * Holds the districts of the chosen city, copied from result list 2 and read by position when
     * a district row is tapped.
     */
    List<CityBean.result> Temp_discript = new ArrayList<>();
    /**
     * Names picked so far; they are written into the result intent, so Save_Province must be set
     * before the city level can return anything.
     */
    private String Save_Province,Save_City,Save_Discript;
    @Click
    void beijing(){
        intent = new Intent();
        intent.putExtra("province","北京市");
        intent.putExtra("city","");
        setResult(RESULT_OK,intent);
        finish();
    }
    @Click
    void shanghai(){
        intent = new Intent();
        intent.putExtra("province","上海市");
        intent.putExtra("city","");
        setResult(RESULT_OK,intent);
        finish();
    }
    @Click
    void tianjing(){
        intent = new Intent();
        intent.putExtra("province","天津市");
        intent.putExtra("city","");
        setResult(RESULT_OK,intent);
        finish();
    }
    @Click
    void chongqing(){
        intent = new Intent();
        intent.putExtra("province","重庆市");
        intent.putExtra("city","");
        setResult(RESULT_OK,intent);
        finish();
    }
    @Click
    void re_set_local(){
        // Starts the one-shot location request again so set_location can be refreshed.
        setLocation();
    }
    @Click
    void bee_query_back(){
        // Steps back one level instead of closing, the same as onKeyDown does for the back key;
        // only level 1 closes the screen.
        if(Level==1)
            finish();
        else if(Level==2) {
            select_name.setText("省或直辖区");
            // A fresh adapter has no click listener from this class until initEvent attaches one,
            // so initEvent follows every adapter swap.
            adapter = new CitySelectAdapter(CityActivity.this, result.getResult().get(0));
            recycle_city.setLayoutManager(new JF_LinearLayoutManager(CityActivity.this));
            recycle_city.setAdapter(adapter);
            // Moves the enclosing scroll view back near its top so the new list starts in view.
            bee_province_scroll.scrollTo(10,10);
            initEvent();
            Level = 1;
        }
        else if(Level==3) {
            select_name.setText(Save_Province);
            // Temp_city still holds the cities from the last province tap, so the city level comes
            // back as it was.
            adapter= new CitySelectAdapter(CityActivity.this, Temp_city);
            recycle_city.setLayoutManager(new JF_LinearLayoutManager(CityActivity.this));
            recycle_city.setAdapter(adapter);
            bee_province_scroll.scrollTo(10,10);
            initEvent();
            Level =2;
        }
    }
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    /**
     * Message code the parsing thread sends to handler once result has been filled.
     */
    static final int HANDLER_Finish = 7;
    Thread thread;
    @AfterViews
    void init(){
        ChangeUi.Changes(CityActivity.this,R.color.order_title);
        gson = new Gson();
        result = new CityBean();
        myBundle = getIntent().getExtras();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        // Location is requested at once so the shortcut can appear while the region list is still
        // loading.
        setLocation();
        // The asset is read here only to test it for content; the worker thread reads it again and
        // does the parsing off the main thread.
        if(!TextUtils.isEmpty(ReadCity.readFromAsset("city.txt",CityActivity.this))){
            thread=new Thread(new Runnable() {
                @Override
                public void run() {
                    final String citylist=ReadCity.readFromAsset("city.txt",CityActivity.this);
                    if(!TextUtils.isEmpty(citylist)){
                        result=gson.fromJson(citylist,CityBean.class);
                        // Index 1 is removed before index 0 so the second removal still hits the
                        // first entry; for [A, B, C, ...] removing 1 then 0 leaves [C, ...].
                        result.getResult().get(0).remove(1);
                        result.getResult().get(0).remove(0);
                        // Removes entries named 上海市 or 重庆市, which have their own click handlers
                        // above.
                        for(int i=0;i<result.getResult().get(0).size();i++)
                            if(result.getResult().get(0).get(i).getFullname().equals("上海市") || result.getResult().get(0).get(i).getFullname().equals("重庆市"))
                                result.getResult().get(0).remove(i);
                        // Views cannot be touched from this thread, so completion is signalled to
                        // handler, which builds the adapter on the main thread.
                        Message msg = new Message();
                        msg.what = HANDLER_Finish;
                        handler.sendMessage(msg);
                    }
                }
            });
            thread.start();
        }
        else
            helper.get(Contants.Get_CityList, new SpotsCallBack<CityBean>(this) {
                @Override
                public void onSuccess(Response response, CityBean cityBean) {
                    result = cityBean;
                    result.getResult().get(0).remove(1);
                    result.getResult().get(0).remove(0);
                    for(int i=0;i<result.getResult().get(0).size();i++)
                        if(result.getResult().get(0).get(i).getFullname().equals("上海市") || result.getResult().get(0).get(i).getFullname().equals("重庆市"))
                            result.getResult().get(0).remove(i);
                    adapter = new CitySelectAdapter(CityActivity.this, result.getResult().get(0));
                    recycle_city.setLayoutManager(new JF_LinearLayoutManager(CityActivity.this));
                    recycle_city.setAdapter(adapter);
                    initEvent();
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    System.out.println(response.toString());
                    // On failure the list stays empty and only a toast appears; back still closes
                    // the screen because Level is still 1.
                    ToastUtils.show(CityActivity.this, "加载失败");
                }

                @Override
                public void onTokenError(Response response, int code) {

                }
            });
    }
    private void setLocation(){
        // Requests a single fix in battery-saving mode with address lookup enabled, so the fix
        // carries the province and city names read in onLocationChanged.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        // The fix is delivered to this activity through onLocationChanged.
        mLocationClient.setLocationListener(CityActivity.this);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Attaches the row-tap handler to the current adapter. What a tap does depends on Level at the
     * moment of the tap, and each branch that swaps adapters calls initEvent again.
     */
    private void initEvent() {
        adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(Level==1){
                    Temp_city.clear();
                    Save_Province = result.getResult().get(0).get(position).getFullname();
                    select_name.setText(Save_Province);
                    // A province without cidx has no city range, so the tap only updates the title
                    // and the screen stays at level 1.
                    if(result.getResult().get(0).get(position).getCidx()!=null) {
                        // cidx holds an inclusive start and end index into list 1; for cidx [3,5],
                        // the cities at indices 3, 4 and 5 are added.
                        for (int i = result.getResult().get(0).get(position).getCidx().get(0); i <= result.getResult().get(0).get(position).getCidx().get(1); i++)
                            Temp_city.add(result.getResult().get(1).get(i));
                        adapter = new CitySelectAdapter(CityActivity.this, Temp_city);
                        recycle_city.setLayoutManager(new JF_LinearLayoutManager(CityActivity.this));
                        recycle_city.setAdapter(adapter);
                        bee_province_scroll.scrollTo(10,10);
                        Level = 2;
                        initEvent();
                    }
                }
                else if(Level==2){
                    Temp_discript.clear();
                    Save_City = Temp_city.get(position).getFullname();
                    // Districts are offered only when the city has a cidx range and the caller
                    // passed extras; otherwise the tap ends the selection with province and city.
                    if(Temp_city.get(position).getCidx()!=null&& myBundle!=null){
                        for (int i = Temp_city.get(position).getCidx().get(0); i <= Temp_city.get(position).getCidx().get(1); i++)
                            Temp_discript.add(result.getResult().get(2).get(i));
                        select_name.setText(Save_Province+" "+Save_City);
                        adapter = new CitySelectAdapter(CityActivity.this, Temp_discript);
                        recycle_city.setLayoutManager(new JF_LinearLayoutManager(CityActivity.this));
                        recycle_city.setAdapter(adapter);
                        Level = 3;
                        initEvent();
                    }else {
                        intent = new Intent();
                        intent.putExtra("province", Save_Province);
                        intent.putExtra("city", Save_City);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                else if(Level==3){
                    // Only this level adds the "district" extra; results returned from earlier
                    // levels carry province and city alone.
                    Save_Discript = Temp_discript.get(position).getFullname();
                    intent = new Intent();
                    intent.putExtra("province",Save_Province);
                    intent.putExtra("city",Save_City);
                    intent.putExtra("district",Save_Discript);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
    //监听返回键；
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep their default handling; back moves up a level, the same as
        // bee_query_back.
        if(keyCode!=KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);
        if(Level==1)
            finish();
        else if(Level==2) {
            select_name.setText("省或直辖区");
            adapter = new CitySelectAdapter(CityActivity.this, result.getResult().get(0));
            recycle_city.setLayoutManager(new JF_LinearLayoutManager(CityActivity.this));
            recycle_city.setAdapter(adapter);
            bee_province_scroll.scrollTo(10,10);
            initEvent();
            Level = 1;
        }
        else if(Level==3) {
            select_name.setText(Save_Province);
            adapter= new CitySelectAdapter(CityActivity.this, Temp_city);
            recycle_city.setLayoutManager(new JF_LinearLayoutManager(CityActivity.this));
            recycle_city.setAdapter(adapter);
            bee_province_scroll.scrollTo(10,10);
            initEvent();
            Level =2;
        }
        // Returning true consumes the back key, so the framework does not also close the screen.
        return true;
    }

    /**
     * The field is created on the main thread, so this Handler uses the main looper and
     * handleMessage may touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_Finish:
                    // Shows the top-level list once the worker thread has filled result.
                    adapter = new CitySelectAdapter(CityActivity.this, result.getResult().get(0));
                    recycle_city.setLayoutManager(new JF_LinearLayoutManager(CityActivity.this));
                    recycle_city.setAdapter(adapter);
                    initEvent();
                    handler.removeCallbacks(thread);
                    break;
            }
        }
    };
    /**
     * Every exit path calls finish(); the system then calls this once, and it releases the
     * location client before the normal teardown.
     */
    @Override
    protected void onDestroy() {
        finish();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(final AMapLocation amapLocation) {
        // A null fix is ignored, and a non-zero error code is only logged, leaving set_location
        // unchanged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();
                amapLocation.getCountry();
                amapLocation.getProvince();
                amapLocation.getCity();
                amapLocation.getDistrict();
                amapLocation.getStreet();
                amapLocation.getStreetNum();
                amapLocation.getCityCode();
                amapLocation.getAdCode();
                // set_location shows the located city, and tapping it returns the located province
                // and city.
                set_location.setText(amapLocation.getCity());
                set_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both names must be present before anything is returned; otherwise the
                        // tap does nothing.
                        if(amapLocation.getProvince()!=null && amapLocation.getCity()!=null){
                            intent = new Intent();
                            intent.putExtra("province",amapLocation.getProvince());
                            intent.putExtra("city",amapLocation.getCity());
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                    }
                });

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
