/*
 * Hosts a four-step order entry as tabs in a FragmentTabHost, one fragment per step. The host and
 * the order being built are static so the step fragments can reach them. The steps fill orderInfo
 * and call the switchPage methods to move forward, and each of these makes its target tab
 * clickable. At start only the first tab can be tapped, so later tabs open only as steps are
 * passed. Both close controls just finish the activity.
 */
package bee.application.com.shinpper.Activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import bee.application.com.shinpper.Fragment.OrderInputFragemntStep1_;
import bee.application.com.shinpper.Fragment.OrderInputFragemntStep2_;
import bee.application.com.shinpper.Fragment.OrderInputFragemntStep3_;
import bee.application.com.shinpper.Fragment.OrderInputFragemntStep4_;
import bee.application.com.shinpper.OrderInfo.OrderInfo;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Widget.FragmentTabHost;
import bee.application.com.shinpper.Widget.OrderTab;
import bee.application.com.shinpper.Widget.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class OrderInputActivity extends AppCompatActivity {
    private LayoutInflater mInflater;
    /**
     * Static so the step fragments can switch pages; it points at the latest instance's host and
     * is cleared when that instance is destroyed.
     */
    public static FragmentTabHost mTabHost;

    /**
     * The order tabs are added in initTab sets the indexes 0 to 3 that the switchPage methods and
     * setClickAbleAll rely on.
     */
    private List<OrderTab> mTabs = new ArrayList<>(4);
    private ImageView btn_close;
    private LinearLayout bee_query_back;
    public FragmentManager fragmentManager;
    public FragmentTransaction mFragmentTransaction;
    public String curFragmentTag = "货物信息";
    /**
     * Shared across all steps; each new opening of the order screen starts it anew, so a new
     * order carries nothing from an earlier entry.
     */
    public static OrderInfo orderInfo=new OrderInfo();
    public static final int REQUEST_CODE=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity is being recreated, e.g. after rotation, so the
        // order in progress is kept.
        if (savedInstanceState == null) {
            orderInfo = new OrderInfo();
        }
        // On KitKat and later the status bar is made translucent and tinted with the order title
        // colour; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.order_title);
        }
        // setContentView must run before the findViewById calls and initTab, or those lookups find
        // nothing.
        setContentView(R.layout.order_input_main_activity);
        bee_query_back=(LinearLayout)findViewById(R.id.bee_query_back);
        btn_close = (ImageView) findViewById(R.id.btn_close);
        bee_query_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initTab();
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit, leaving the window's other flags as they
        // are.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initTab() {
        OrderTab tab_contact = new OrderTab(R.string.contact_info, R.mipmap.order_flow_icon_01,
                R.drawable.selector_order_tab_background, OrderInputFragemntStep1_.class);
        OrderTab tab_goods = new OrderTab(R.string.goods_info, R.mipmap.order_flow_icon_02,
                R.drawable.selector_order_tab_background, OrderInputFragemntStep2_.class);
        OrderTab tab_pay = new OrderTab(R.string.pay, R.mipmap.order_flow_icon_03,
                R.drawable.selector_order_tab_background, OrderInputFragemntStep3_.class);
        OrderTab tab_safe = new OrderTab(R.string.safe, R.mipmap.order_flow_icon_04,
                R.drawable.selector_order_tab_background, OrderInputFragemntStep4_.class);

        mTabs.add(tab_contact);
        mTabs.add(tab_goods);
        mTabs.add(tab_pay);
        mTabs.add(tab_safe);
        mInflater = LayoutInflater.from(this);
        // The host must carry the framework id android.R.id.tabhost, and setup must run before any
        // tab is added, with realtabcontent as the container for the step fragments.
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (OrderTab tab : mTabs) {
            // Each tab's tag is its title string, so tags follow the current language.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(buildIndicator(tab));
            mTabHost.addTab(tabSpec, tab.getFragment(), null);
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

            }
        });
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Runs after all four tabs are added, because it reads children 1 to 3 of the tab widget,
        // which exist only then.
        setClickAbleAll();
        mTabHost.setCurrentTab(0);
    }

    private View buildIndicator(OrderTab tab) {
        // Inflated with no parent; the tab host attaches it as the indicator.
        View view = mInflater.inflate(R.layout.order_tab_indicator, null);
        ImageView img = (ImageView) view.findViewById(R.id.icon_tab);
        TextView text = (TextView) view.findViewById(R.id.txt_indicator);
        ImageView bag= (ImageView) view.findViewById(R.id.icon_tab_background);
        View view1=view.findViewById(R.id.order_view1);
        View view2=view.findViewById(R.id.order_view2);
        img.setBackgroundResource(tab.getIcon());
        bag.setBackgroundResource(tab.getIcon_background());
        text.setText(tab.getTitle());

        // the first and last tabs hide their outer connector line
        if (text.getText().toString().equals(getString(R.string.contact_info))){
            view1.setVisibility(View.INVISIBLE);
        }
        if (text.getText().toString().equals(getString(R.string.safe))){
            view2.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still holds this activity's host; a newer instance that has
        // already set its own host keeps it.
        if (mTabHost == findViewById(android.R.id.tabhost)) {
            mTabHost = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing to super lets the support fragment manager route results to fragments that
        // started activities.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Like the other switchPage methods, this needs mTabHost set, i.e. an OrderInputActivity that
     * is alive and past initTab.
     */
    public static void switchPage2(){
        mTabHost.setCurrentTab(1);
        mTabHost.getTabWidget().getChildAt(1).setClickable(true);
    }

    public static void switchPage3(){
        mTabHost.getTabWidget().getChildAt(2).setClickable(true);
        mTabHost.setCurrentTab(2);
    }

    public static void switchPage4(){
        mTabHost.getTabWidget().getChildAt(3).setClickable(true);
        mTabHost.setCurrentTab(3);
    }

    /**
     * Makes tabs 1 to 3 unclickable, leaving only the first tab tappable; the switchPage methods
     * re-enable them one at a time.
     */
    public static void setClickAbleAll(){
        mTabHost.getTabWidget().getChildAt(1).setClickable(false);
        mTabHost.getTabWidget().getChildAt(2).setClickable(false);
        mTabHost.getTabWidget().getChildAt(3).setClickable(false);
    }
}
