/*
 * A TabHost whose tabs switch Fragments in a separate container instead of showing tab content.
 * setup stores the FragmentManager and container and registers this object as TabHost's own
 * tab-change listener. addTab records each tab's Fragment class and arguments next to an empty
 * content view. onTabChanged detaches the previous tab's Fragment and then attaches or creates the
 * new one, all in one transaction. It then passes the tab id on to the listener the app set.
 */
package bee.application.com.shinpper.Widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * 标签页切换 Fragment 的 TabHost：每个标签对应一个 Fragment，显示在 setup 给出的容器里。
 * 布局里要有 @android:id/tabs（TabWidget）和 @android:id/tabcontent。
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    /**
     * Tab whose Fragment is attached now; null before the first change.
     */
    private TabInfo mLastTab;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Created on the first visit and kept, detached, while other tabs are shown.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call before addTab: the content factory uses mContext, and tab changes use the manager and
     * container set here.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // super is needed because the override below only stores the app's listener and never
        // hands it to TabHost.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // 标签本身的内容是空 View，Fragment 显示在容器里
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View v = new View(mContext);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        });
        mTabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        // No break: if two tabs share a tag, the last one added wins.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag or the tab already shown commits nothing; the app listener is told either
        // way.
        if (newTab != null && newTab != mLastTab) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (mLastTab != null && mLastTab.fragment != null) {
                // detach keeps the Fragment in the manager and drops only its view, so a later
                // visit re-attaches it rather than building a new one.
                ft.detach(mLastTab.fragment);
            }
            if (newTab.fragment == null) {
                newTab.fragment = newFragment(newTab);
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
            ft.commit();
            mLastTab = newTab;
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * The class needs an accessible no-argument constructor; otherwise this throws
     * IllegalStateException wrapping the reflection error.
     */
    private Fragment newFragment(TabInfo tab) {
        Fragment fragment;
        try {
            fragment = (Fragment) tab.clss.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + tab.clss.getName(), e);
        }
        if (tab.args != null) {
            fragment.setArguments(tab.args);
        }
        return fragment;
    }
}
