/*
 * Shows a list of order rows in a RecyclerView, or a no-data text when the list is empty, and
 * opens the order detail screen for a tapped row. getInstance keeps one lazily built instance of
 * the generated TraningFragment_ subclass. setAdapter touches order_tran and no_data, so it needs
 * the views to be bound first.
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

@EFragment(R.layout.tran_fragment)
public class TraningFragment extends Fragment {
    @ViewById
    RecyclerView order_tran;
    @ViewById
    TextView no_data;
    private OrderManagerAdapter adapter;
    private static TraningFragment traningFragment;
    public static OrderListData.DataBean.RowsBean select;

    /**
     * Builds the generated subclass on the first call and returns that same instance afterwards.
     */
    public static TraningFragment getInstance() {
        if (traningFragment == null) {
            traningFragment = new TraningFragment_();
        }
        return traningFragment;
    }

    @AfterViews
    void init() {

    }

    /**
     * Builds a new adapter and layout manager on each call, replacing any earlier list.
     */
    public void setAdapter(final List<OrderListData.DataBean.RowsBean> data) {
        if (data.size() != 0) {
            order_tran.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            adapter = new OrderManagerAdapter(getActivity(), data);
            order_tran.setLayoutManager(new LinearLayoutManager(getActivity()));
            order_tran.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), OrderDetail_.class);
                    // The tapped row is passed through the static AllFragment.select, since the
                    // intent carries no extras.
                    AllFragment.select = data.get(position);
                    startActivity(intent);
                }
            });
        } else {
            // An empty list hides the RecyclerView and shows the no-data text instead.
            order_tran.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }

    }
}
