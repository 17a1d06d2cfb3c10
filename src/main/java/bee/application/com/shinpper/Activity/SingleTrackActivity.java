/*
 * Loads the tracking entries of one order and shows each entry as a group of an expandable list.
 * The order number comes from the "orderNo" extra and is appended to the Get_OrderTrack path. The
 * list is built only inside the request's success callback, so it stays empty until the response
 * arrives.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import bee.application.com.shinpper.Adapter.WaybillTrailAdapter;
import bee.application.com.shinpper.Bean.OrderTarckBean;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.MyUtils;

import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *
 * 查看物流信息
 */
@EActivity(R.layout.acyivity_singletrack)
public class SingleTrackActivity extends Activity {

    @ViewById
    ExpandableListView order_expand_list;


    /**
     * One group item per tracking entry, filled in onSuccess and handed to WaybillTrailAdapter.
     */
    List<WaybillTrailAdapter.DataItem> parentItem;
    WaybillTrailAdapter adapter;
    List<WaybillTrailAdapter.ChildItem> childItemList;

    OkHttpHelper helper;

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);
        helper = OkHttpHelper.getInstance();
        parentItem = new ArrayList<>();
        childItemList = new ArrayList<>();
        helper.get(Contants.Get_OrderTrack + getIntent().getStringExtra("orderNo"), new SpotsCallBack<OrderTarckBean>(this) {
            @Override
            public void onSuccess(Response response, OrderTarckBean orderTarckBean) {
                // The first loop only creates the items, each numbered by its position; the second
                // fills each with the title, the date formatted by MyUtils.DateTime and the
                // content of the entry at the same index, so for three entries groups 0 to 2 match
                // entries 0 to 2.
                for (int i = 0; i < orderTarckBean.getData().size(); i++) {
                    WaybillTrailAdapter.DataItem dataItem = new WaybillTrailAdapter.DataItem(i);
                    parentItem.add(dataItem);
                }
                for (int i = 0; i < orderTarckBean.getData().size(); i++) {
                    parentItem.get(i).setTitle(orderTarckBean.getData().get(i).getTitle());
                    parentItem.get(i).setTran_time(MyUtils.DateTime(orderTarckBean.getData().get(i).getDate()));
                    parentItem.get(i).setContant(orderTarckBean.getData().get(i).getContent());
                }
                adapter = new WaybillTrailAdapter(SingleTrackActivity.this, parentItem);
                // A null divider and group indicator remove the default separators and expand
                // arrows.
                order_expand_list.setDivider(null);
                order_expand_list.setGroupIndicator(null);
                order_expand_list.setAdapter(adapter);
                // Only groups whose child item is set are expanded; the others stay collapsed.
                for (int i = 0; i < parentItem.size(); i++) {
                    if ((parentItem.get(i).getChildItem() != null)) {
                        order_expand_list.expandGroup(i);
                    }
                }

                // Returning true consumes every group click, so tapping cannot collapse or expand
                // a group and the expansion set above stays.
                order_expand_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onTokenError(Response response, int code) {

            }

        });
        }
    }
