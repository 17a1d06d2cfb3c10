/*
 * Shows finished orders in a RecyclerView, built with AndroidAnnotations, which injects the views
 * and generates FinishFragment_. A single instance is created lazily and kept in a static field by
 * getInstance. setAdapter takes the row list directly and switches between the list and the
 * no_data view. Tapping a row hands it to the order detail screen through AllFragment's static
 * field.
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

@EFragment(R.layout.finish_fragment)
public class FinishFragment extends Fragment {


    public static OrderListData.DataBean.RowsBean select;
    @ViewById
    RecyclerView order_finish;
    @ViewById
    TextView no_data;
    private OrderManagerAdapter adapter;

    private static FinishFragment finishFragment;

    /**
     * Returns the same generated instance on every call after the first.
     */
    public static FinishFragment getInstance() {

        if (finishFragment == null) {
            finishFragment = new FinishFragment_();
        }
        return finishFragment;
    }

    @AfterViews
    void init() {
    }

    /**
     * Runs only after view injection, since both views are dereferenced, and data must be
     * non-null; an empty list shows no_data and installs no adapter.
     */
    public void setAdapter(final List<OrderListData.DataBean.RowsBean> data) {
        if (data.size() != 0) {
            order_finish.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            adapter = new OrderManagerAdapter(getActivity(), data);
            order_finish.setLayoutManager(new LinearLayoutManager(getActivity()));
            order_finish.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), OrderDetail_.class);
                    // Writing into AllFragment.select means both fragments share one selection
                    // slot, so the detail screen sees whichever row was tapped last.
                    AllFragment.select = data.get(position);
                    startActivity(intent);

                }
            });
        }else{
            order_finish.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }

    }


}
