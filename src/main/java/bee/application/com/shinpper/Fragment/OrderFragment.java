/*
 * Shows the user's orders in a five-page swipeable view, one page for all orders and one for each
 * of four statuses, with a row of radio tabs and indicator images kept in step with the current
 * page. Tab clicks and page swipes both go through radioImageSateChange, and onPageSelected
 * re-checks the matching tab. getData posts one order-list request, splits its rows into four
 * status lists and hands each list to its page. When the server reports failure, the login screen
 * opens, and onActivityResult reloads after a successful login.
 */
package bee.application.com.shinpper.Fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import bee.application.com.shinpper.Activity.LoginActivity_;
import bee.application.com.shinpper.Activity.SearchActivity_;
import bee.application.com.shinpper.Bean.OrderInfoStatus;
import bee.application.com.shinpper.Bean.OrderListData;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Widget.NestRadioGroup;

import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_order)
public class OrderFragment extends Fragment implements NestRadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @ViewById
    ImageView order_search, pic_all, pic_no_pay, pic_wait, pic_tran, pic_finish;

    @ViewById
    RadioButton tab_all, tab_no_pay, tab_wait, tab_tran, tab_finish;

    @ViewById
    NestRadioGroup order_tab;

    @ViewById
    ViewPager viewpager;

    /**
     * Page indices. The order of the addFragment calls in init must match them, because the pager,
     * onPageSelected and radioImageSateChange all index by these values.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_NoPay = 1;
    private static final int TAB_Wait = 2;
    private static final int TAB_Tran = 3;
    private static final int TAB_Finish = 4;
    /**
     * Request code for the login screen; onActivityResult compares against it to decide whether to
     * reload orders.
     */
    private static int Request_Login = 1001;


    ViewPageAdapter viewPageAdapter;

    /**
     * Status lists filled by getData from a single response and handed to the matching page; the
     * all-orders page gets the whole response instead.
     */
    private List<OrderListData.DataBean.RowsBean> order_no_pay = new ArrayList<>();
    private List<OrderListData.DataBean.RowsBean> order_wait = new ArrayList<>();
    private List<OrderListData.DataBean.RowsBean> order_tran = new ArrayList<>();
    private List<OrderListData.DataBean.RowsBean> order_finish = new ArrayList<>();
    AllFragment allfragment;
    NoPayFragment noPayFragment;
    WaitFragment waitFragment;
    TraningFragment traningFragment;
    FinishFragment finishFragment;
    /**
     * Request body for the order list. getData rebuilds it as an empty map each time, so the post
     * carries no fields.
     */
    Map<String, String> params;

    private OkHttpHelper helper;

    @AfterViews
    void init() {
        helper = OkHttpHelper.getInstance();
        if (viewpager != null) {
            // With five pages the farthest neighbour is four away, so a limit of 5 keeps every
            // page alive while swiping.
            viewpager.setOffscreenPageLimit(5);
            // The adapter survives a view rebuild, so a second init only hands it to the new pager
            // instead of adding the five pages again.
            if (viewPageAdapter == null) {
                viewPageAdapter = new ViewPageAdapter(getChildFragmentManager());
                // Added in tab order 0 to 4; getItem returns them by that same index.
                viewPageAdapter.addFragment(AllFragment_.getInstance());
                viewPageAdapter.addFragment(NoPayFragment_.getInstance());
                viewPageAdapter.addFragment(WaitFragment_.getInstance());
                viewPageAdapter.addFragment(TraningFragment_.getInstance());
                viewPageAdapter.addFragment(FinishFragment_.getInstance());

                viewpager.setAdapter(viewPageAdapter);

                // The first tab is checked, its indicator shown and the pager moved there before
                // the listener is added, so this initial selection does not pass through
                // onPageSelected.
                tab_all.setChecked(true);
                radioImageSateChange(TAB_ALL);

                viewpager.setCurrentItem(TAB_ALL);
                viewpager.addOnPageChangeListener(this);
            } else {
                viewpager.setAdapter(viewPageAdapter);
                viewpager.addOnPageChangeListener(this);
            }
        }
        // Opens the search screen; nothing is returned to this fragment.
        order_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity_.class);
                startActivity(intent);
            }
        });
        // Each tab click moves the indicator and the pager together. A change of page then reaches
        // onPageSelected, which checks the same button again.
        tab_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioImageSateChange(TAB_ALL);
                viewpager.setCurrentItem(TAB_ALL);
            }
        });
        tab_no_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioImageSateChange(TAB_NoPay);
                viewpager.setCurrentItem(TAB_NoPay);

            }
        });
        tab_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioImageSateChange(TAB_Wait);
                viewpager.setCurrentItem(TAB_Wait);
            }
        });
        tab_tran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioImageSateChange(TAB_Tran);
                viewpager.setCurrentItem(TAB_Tran);
            }
        });
        tab_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioImageSateChange(TAB_Finish);
                viewpager.setCurrentItem(TAB_Finish);
            }
        });
            // Runs on every view creation, so coming back to this fragment reloads the list.
            getData();
    }


    /**
     * Maps a checked button id to its page index and moves both indicator and pager; an unknown id
     * does nothing.
     */
    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_all:
                radioImageSateChange(TAB_ALL);
                viewpager.setCurrentItem(TAB_ALL);

                break;
            case R.id.tab_no_pay:
                radioImageSateChange(TAB_NoPay);
                viewpager.setCurrentItem(TAB_NoPay);
                break;
            case R.id.tab_wait:
                radioImageSateChange(TAB_Wait);
                viewpager.setCurrentItem(TAB_Wait);
                break;
            case R.id.tab_tran:
                radioImageSateChange(TAB_Tran);
                viewpager.setCurrentItem(TAB_Tran);
                break;
            case R.id.tab_finish:
                radioImageSateChange(TAB_Finish);
                viewpager.setCurrentItem(TAB_Finish);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tabs in step with swipes: the indicator moves and the radio button for the new
     * page becomes checked.
     */
    @Override
    public void onPageSelected(int position) {
        radioImageSateChange(position);
        switch (position) {
            case TAB_ALL:
                tab_all.setChecked(true);
                break;
            case TAB_NoPay:
                tab_no_pay.setChecked(true);
                break;
            case TAB_Wait:
                tab_wait.setChecked(true);
                break;
            case TAB_Tran:
                tab_tran.setChecked(true);
                break;
            case TAB_Finish:
                tab_finish.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Shows one of the five indicator images for the given position and hides the other four; a
     * position outside 0–4 leaves them all as they were.
     */
    private void radioImageSateChange(int position) {
        switch (position) {
            case TAB_ALL:
                pic_all.setVisibility(View.VISIBLE);
                pic_finish.setVisibility(View.GONE);
                pic_no_pay.setVisibility(View.GONE);
                pic_wait.setVisibility(View.GONE);
                pic_tran.setVisibility(View.GONE);
                break;
            case TAB_NoPay:
                pic_all.setVisibility(View.GONE);
                pic_finish.setVisibility(View.GONE);
                pic_no_pay.setVisibility(View.VISIBLE);
                pic_wait.setVisibility(View.GONE);
                pic_tran.setVisibility(View.GONE);
                break;
            case TAB_Wait:
                pic_all.setVisibility(View.GONE);
                pic_finish.setVisibility(View.GONE);
                pic_no_pay.setVisibility(View.GONE);
                pic_wait.setVisibility(View.VISIBLE);
                pic_tran.setVisibility(View.GONE);
                break;
            case TAB_Tran:
                pic_all.setVisibility(View.GONE);
                pic_finish.setVisibility(View.GONE);
                pic_no_pay.setVisibility(View.GONE);
                pic_wait.setVisibility(View.GONE);
                pic_tran.setVisibility(View.VISIBLE);
                break;
            case TAB_Finish:
                pic_all.setVisibility(View.GONE);
                pic_finish.setVisibility(View.VISIBLE);
                pic_no_pay.setVisibility(View.GONE);
                pic_wait.setVisibility(View.GONE);
                pic_tran.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Serves a fixed list of pre-built page fragments by position; the count is however many were
     * added, five here.
     */
    private class ViewPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList = new ArrayList<>();


        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            fragmentList.add(fragment);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the added pages would throw IndexOutOfBoundsException, but the pager
            // only asks for positions below getCount.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Fetches the whole order list, sorts its rows into the four status lists and pushes each list
     * to its page.
     */
    public void getData() {
        params=new HashMap<>();
        // Cleared first so that a reload does not append to the previous results.
        order_no_pay.clear();
        order_wait.clear();
        order_tran.clear();
        order_finish.clear();

            helper.post(Contants.Get_Order, params, new SpotsCallBack<OrderListData>(getActivity()) {
                @Override
                public void onSuccess(Response response, OrderListData orderListData) {
                    // A fail status is treated as not logged in. The toast tells the user to log
                    // in before viewing orders, and the login result comes back through
                    // onActivityResult. A status that is neither fail nor success does nothing.
                    if (orderListData.getStatus().equals(Contants.Request_Fail)) {
                        ToastUtils.show(OrderFragment.this.getActivity(), "您需要先登录再查看订单");
                        Intent intent = new Intent(OrderFragment.this.getActivity(), LoginActivity_.class);
                        OrderFragment.this.startActivityForResult(intent, Request_Login);
                    } else  if(orderListData.getStatus().equals(Contants.Request_Success)){
                        // Each row's status is turned into a string code, looked up as a name and
                        // compared with four names: awaiting payment, awaiting loading, in transit
                        // and completed. A row that matches none goes into no list, but it still
                        // shows on the all-orders page, which gets the full response.
                        for (int i = 0; i < orderListData.getData().getRows().size(); i++) {
                            if (OrderInfoStatus.getNameByCode("" + orderListData.getData().getRows().get(i).getStatus()).equals("待付款")) {
                                order_no_pay.add(orderListData.getData().getRows().get(i));
                            } else if (OrderInfoStatus.getNameByCode("" + orderListData.getData().getRows().get(i).getStatus()).equals("待装货")) {
                                order_wait.add(orderListData.getData().getRows().get(i));
                            } else if (OrderInfoStatus.getNameByCode("" + orderListData.getData().getRows().get(i).getStatus()).equals("运输中")) {
                                order_tran.add(orderListData.getData().getRows().get(i));
                            } else if (OrderInfoStatus.getNameByCode("" + orderListData.getData().getRows().get(i).getStatus()).equals("完成")) {
                                order_finish.add(orderListData.getData().getRows().get(i));
                            }
                        }
                       allfragment=AllFragment.getInstance();
                       noPayFragment=NoPayFragment.getInstance();
                       waitFragment=WaitFragment.getInstance();
                       traningFragment=TraningFragment.getInstance();
                       finishFragment=FinishFragment.getInstance();
                        // The all-orders page receives the unsplit response; each other page
                        // receives only its status list.
                        allfragment.setAdapter(orderListData);
                        noPayFragment.setAdapter(order_no_pay);
                        waitFragment.setAdapter(order_wait);
                        traningFragment.setAdapter(order_tran);
                        finishFragment.setAdapter(order_finish);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // Any request error shows an order-loading-failed toast. The lists were
                    // already cleared at the start of getData, but no page is handed new data.
                    ToastUtils.show(OrderFragment.this.getActivity(), "订单加载失败");
                }

                @Override
                public void onTokenError(Response response, int code) {

                }
            });
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the login screen returns RESULT_OK; a cancelled login leaves the list
        // as it was.
        if(requestCode==Request_Login){
            if(resultCode==getActivity().RESULT_OK){
                getData();
            }
        }
    }
}
