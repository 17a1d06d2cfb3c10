/*
 * Fetches all cargo types, splits them by level into first and second tiers, and lets the user
 * drill down in a single RecyclerView. Picking a first-tier item with no children returns it at
 * once. Picking one that has children swaps the list to those children, and picking a child
 * returns both names through setResult. Level records which tier is showing, and the back key
 * steps from tier two back to tier one.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import bee.application.com.shinpper.Adapter.CargosListAdapter;
import bee.application.com.shinpper.Adapter.RecycleViewBaseAdapter;
import bee.application.com.shinpper.Bean.CargoListBean;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.ToastUtils;

import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.cargos_select_activity)
public class CargosList extends Activity {
    OkHttpHelper helper;
    CargosListAdapter adapter;
    Intent intent;
    @ViewById
    RecyclerView recycle_province;
    /**
     * all_data keeps the raw response, first_data and second_data hold the level 1 and level 2
     * items, and temp_data holds the children of the tapped parent.
     */
    List<CargoListBean.data> all_data = new ArrayList<>();
    List<CargoListBean.data> first_data = new ArrayList<>();
    List<CargoListBean.data> second_data = new ArrayList<>();
    List<CargoListBean.data> temp_data = new ArrayList<>();
    /**
     * Set to 1 while top-level types are listed and 2 after drilling into a parent; onItemClick
     * and onKeyDown both branch on it.
     */
    int Level = 1;
    String first_name;

    @Click
    void bee_query_back() {
        finish();
    }

    @Click
    void bee_close() {
        finish();
    }

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.order_title);
        helper = OkHttpHelper.getInstance();
        getData();
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Level == 1) {
                    // Cleared first so a new drill-down does not append to the children of an
                    // earlier parent.
                    temp_data.clear();
                    first_name = first_data.get(position).getName();
                    for (int i = 0; i < second_data.size(); i++) {
                        // A child belongs to the tapped parent when its parent name equals
                        // first_name.
                        if (second_data.get(i).getParent_name().equals(first_name)) {
                            temp_data.add(second_data.get(i));
                        }
                    }
                    // With zero matching children, the first-tier name alone is returned under
                    // "first" and the activity finishes.
                    if (temp_data.size() == 0) {
                        intent = new Intent();
                        intent.putExtra("first", first_data.get(position).getName());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        adapter = new CargosListAdapter(CargosList.this, temp_data);
                        recycle_province.setLayoutManager(new LinearLayoutManager(CargosList.this));
                        recycle_province.setAdapter(adapter);
                        // A fresh adapter has no click listener, so initEvent must run again after
                        // every adapter swap, or taps stop responding.
                        initEvent();
                        Level = 2;
                    }
                } else if (Level == 2) {
                    intent = new Intent();
                    intent.putExtra("first", first_name);
                    // Here position indexes temp_data, because that is the list the adapter now
                    // shows.
                    intent.putExtra("second", temp_data.get(position).getName());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void getData() {
        helper.get(Contants.CargoType, new SpotsCallBack<CargoListBean>(CargosList.this) {
            @Override
            public void onSuccess(Response response, CargoListBean result) {
                if (result.getStatus().equals(Contants.Request_Success)) {
                    all_data.addAll(result.getData());
                    // Category must fill first_data before the adapter is built, since the list is
                    // empty until then.
                    Category(all_data);
                    adapter = new CargosListAdapter(CargosList.this, first_data);
                    recycle_province.setLayoutManager(new LinearLayoutManager(CargosList.this));
                    recycle_province.setAdapter(adapter);
                    initEvent();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(CargosList.this, "加载失败");
            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
    }

    private void Category(List<CargoListBean.data> all_data) {
        for (int i = 0; i < all_data.size(); i++) {
            // Items whose level is neither 1 nor 2 are dropped.
            if (all_data.get(i).getLevel() == 1) {
                first_data.add(all_data.get(i));
            } else if (all_data.get(i).getLevel() == 2) {
                second_data.add(all_data.get(i));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Level == 1) {
                finish();
            } else if (Level == 2) {
                // Back at tier two rebuilds the tier-one list instead of leaving, and it rewires
                // the listener for the new adapter.
                adapter = new CargosListAdapter(CargosList.this, first_data);
                recycle_province.setLayoutManager(new LinearLayoutManager(CargosList.this));
                recycle_province.setAdapter(adapter);
                initEvent();
                Level = 1;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }
}
