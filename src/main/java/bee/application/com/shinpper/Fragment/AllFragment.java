/*
 * Shows the full order list in a RecyclerView, built with AndroidAnnotations, which injects the
 * views and generates the AllFragment_ subclass. getInstance keeps a single lazily created
 * instance in a static field. setAdapter, which the host calls with fetched data, swaps between
 * the list and the no_data view. A tapped row is stored in the static select field before
 * OrderDetail_ starts.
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.all_fragment)
public class AllFragment extends Fragment {

    @ViewById
    RecyclerView order_all;

    @ViewById
    TextView no_data;

    /**
     * Static handoff slot for the tapped order; it holds the last row written, and FinishFragment
     * writes it too.
     */
    public static OrderListData.DataBean.RowsBean select;

    private OrderManagerAdapter adapter;

    private static AllFragment allFragment;

    @AfterViews
    void init() {
    }

    /**
     * Creates the generated subclass on first call and returns that same object on every later
     * call.
     */
    public static AllFragment getInstance() {

        if (allFragment == null) {
            allFragment = new AllFragment_();
        }
        return allFragment;
    }

    /**
     * Needs the injected views to be present, so it must run after the views are injected;
     * getData() and getRows() must also be non-null. Each call builds a new adapter and layout
     * manager.
     */
    public void setAdapter(final OrderListData data) {
        if (data.getData().getRows().size()!=0) {
            order_all.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            adapter = new OrderManagerAdapter(getActivity(), data.getData().getRows());
            order_all.setLayoutManager(new LinearLayoutManager(getActivity()));
            order_all.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), OrderDetail_.class);
                    // The row is stored before startActivity so the detail screen can read it from
                    // select.
                    select = data.getData().getRows().get(position);
                    startActivity(intent);

                }
            });
        }else{
            order_all.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }

    }

}
