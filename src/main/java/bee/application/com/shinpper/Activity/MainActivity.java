/*
 * Hosts the app's five main screens in a tab host with a custom icon-and-title indicator per tab.
 * The order in which mTabs is filled sets each tab's index, and Index() and Line() switch to the
 * tabs at 0 and 1. The tab host is kept in a static field so code elsewhere can switch tabs
 * through these static methods after onCreate has run.
 */
package bee.application.com.shinpper.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import bee.application.com.shinpper.Fragment.IndexFragment_;
import bee.application.com.shinpper.Fragment.MineFragment_;
import bee.application.com.shinpper.Fragment.OrderFragment_;
import bee.application.com.shinpper.Fragment.ServiceFragment_;
import bee.application.com.shinpper.Fragment.ShipmentFragment_;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Widget.FragmentTabHost;
import bee.application.com.shinpper.Widget.OrderTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：首页、专线、订单、服务、我的 五个标签
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static so the fragments can switch tabs through Index() and Line().
     */
    public static FragmentTabHost mTabHost;

    /**
     * Index 0 is the home tab and index 1 the shipment tab; the static switch methods depend on
     * this order.
     */
    private List<OrderTab> mTabs = new ArrayList<>(5);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabs.add(new OrderTab(R.string.tab_index, R.mipmap.tab_index,
                R.drawable.selector_order_tab_background, IndexFragment_.class));
        mTabs.add(new OrderTab(R.string.tab_shipment, R.mipmap.tab_shipment,
                R.drawable.selector_order_tab_background, ShipmentFragment_.class));
        mTabs.add(new OrderTab(R.string.tab_order, R.mipmap.tab_order,
                R.drawable.selector_order_tab_background, OrderFragment_.class));
        mTabs.add(new OrderTab(R.string.tab_service, R.mipmap.tab_service,
                R.drawable.selector_order_tab_background, ServiceFragment_.class));
        mTabs.add(new OrderTab(R.string.tab_mine, R.mipmap.tab_mine,
                R.drawable.selector_order_tab_background, MineFragment_.class));
        // The static reference is only set here, so Index() and Line() work only after this
        // activity has been created.
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before addTab; the tab fragments are shown in the container
        // realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (OrderTab tab : mTabs) {
            // The tab's title string also serves as its tag.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(buildIndicator(tab));
            mTabHost.addTab(tabSpec, tab.getFragment(), null);
        }
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        mTabHost.setCurrentTab(0);
    }

    private View buildIndicator(OrderTab tab) {
        // Inflated without a parent; the tab widget attaches it when the tab is added.
        View view = LayoutInflater.from(this).inflate(R.layout.main_tab_indicator, null);
        ((ImageView) view.findViewById(R.id.icon_tab)).setImageResource(tab.getIcon());
        ((TextView) view.findViewById(R.id.txt_indicator)).setText(tab.getTitle());
        // The background selector gives the indicator its selected and unselected look.
        view.setBackgroundResource(tab.getIcon_background());
        return view;
    }

    /**
     * 切换到首页
     */
    public static void Index() {
        // Tab 0 is the home tab.
        mTabHost.setCurrentTab(0);
    }

    /**
     * 切换到专线页，显示 IndexFragment 查到的线路
     */
    public static void Line() {
        // Tab 1 is the shipment tab.
        mTabHost.setCurrentTab(1);
    }
}
