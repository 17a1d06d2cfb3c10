/*
 * Lists only reviewed entries: it posts page 1, 30 rows and valuation=true to Contants.Get_Review
 * and fills the RecyclerView with a ReviewAdapter over the returned rows. Tapping a row writes
 * that row into AllReviewFragment.Review_Datas and opens ReviewActivity_. A single cached instance
 * is handed out by getInstance and dropped in onDestroy.
 */
package bee.application.com.shinpper.MineInfo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bee.application.com.shinpper.Adapter.RecycleViewBaseAdapter;
import bee.application.com.shinpper.Adapter.ReviewAdapter;
import bee.application.com.shinpper.Bean.ReviewListBean;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;

import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_isreview)
public class IsReviewFragment extends Fragment {
    private static IsReviewFragment isReviewFragment;

    public static IsReviewFragment getInstance() {
        if (isReviewFragment == null) {
            isReviewFragment = new IsReviewFragment_();
        }
        return isReviewFragment;
    }

    /**
     * The review screen that held this instance is gone, so the next one gets a new instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when it still holds this instance, so an older instance being
        // destroyed cannot drop a newer one.
        if (isReviewFragment == this) {
            isReviewFragment = null;
        }
    }

    ReviewAdapter adapter;
    OkHttpHelper helper;
    @ViewById
    RecyclerView review_list;

    @AfterViews
    void init() {
        //构建recycleView
        helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("rows", "30");
        // This flag is the only difference from the request in AllReviewFragment.
        params.put("valuation", "true");
        helper.post(Contants.Get_Review, params, new SpotsCallBack<ReviewListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, final ReviewListBean result) {
                // Adapter and layout manager are set only on success, so the list is empty until
                // then.
                adapter = new ReviewAdapter(getActivity(), result.getData().getRows());
                review_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                review_list.setAdapter(adapter);
                adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The selection is passed through the static field on AllReviewFragment,
                        // so both lists write the same slot.
                        AllReviewFragment.Review_Datas = result.getData().getRows().get(position);
                        Intent intent = new Intent(getActivity(), ReviewActivity_.class);
                        startActivity(intent);
                    }
                });
            }

            // Errors are ignored; the list simply stays empty.
            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onTokenError(Response response, int code) {
            }
        });
    }


}
