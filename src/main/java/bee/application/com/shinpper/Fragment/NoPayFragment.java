/*
 * Fragment that lists unpaid orders handed to it through setAdapter and shows an empty-state text
 * when the list is empty. getInstance keeps one shared instance, created as the NoPayFragment_
 * subclass that AndroidAnnotations generates.
 */
package bee.application.com.shinpper.Fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.OrderDetail_;
import bee.application.com.shinpper.Adapter.OrderManagerAdapter;
import bee.application.com.shinpper.Adapter.RecycleViewBaseAdapter;
import bee.application.com.shinpper.Bean.OrderListData;
import bee.application.com.shinpper.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 待支付
 */

@EFragment(R.layout.no_pay_fragment)
public class NoPayFragment extends Fragment {

    /**
     * 选中的订单
     */
    public static OrderListData.DataBean.RowsBean select;

    private OrderManagerAdapter adapter;
    /**
     * Created lazily by getInstance and returned again on every later call.
     */
    private static NoPayFragment noPayFragment = null;

    public static NoPayFragment getInstance() {
        if (noPayFragment == null) {
            noPayFragment = new NoPayFragment_();
        }
        return noPayFragment;
    }

    @ViewById
    RecyclerView order_no_pay;

    @ViewById
    TextView no_data;

    @AfterViews
    void init() {

    }

    /**
     * 设置发货未完成的数据
     */
    public void setAdapter(final List<OrderListData.DataBean.RowsBean> data) {
        // The views must already be bound. An empty list hides the RecyclerView and shows no_data;
        // a non-empty one gets a fresh adapter and layout manager on each call.
        if(data.size() != 0){
            order_no_pay.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            adapter = new OrderManagerAdapter(getActivity(), data);
            order_no_pay.setLayoutManager(new LinearLayoutManager(getActivity()));
            order_no_pay.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), OrderDetail_.class);
                    // The tapped order is stored in AllFragment.select before the detail screen
                    // starts.
                    AllFragment.select = data.get(position);
                    startActivity(intent);
                }
            });
        }else {
            order_no_pay.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }

    }
}
