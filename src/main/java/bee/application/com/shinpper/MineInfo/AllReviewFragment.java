/*
 * Lists the user's reviews: when the views are bound it posts page 1 with 30 rows to
 * Contants.Get_Review and fills the RecyclerView with a ReviewAdapter over the returned rows.
 * Tapping a row stores that row in the static Review_Datas. It then opens WriteReviewActivity_
 * when the row has no valuation, or ReviewActivity_ when it has one. A single cached instance is
 * handed out by getInstance and dropped in onDestroy.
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

@EFragment(R.layout.fragment_allreview)
public class AllReviewFragment extends Fragment {

    /**
     * One cached instance is shared; getInstance returns this same object until the screen that
     * holds it is destroyed.
     */
    private static AllReviewFragment allReviewFragment;
    /**
     * Last row tapped in a review list, written here and by IsReviewFragment just before a review
     * screen is started; being static, it outlives this fragment.
     */
    public static ReviewListBean.data.rows Review_Datas;

    public static AllReviewFragment getInstance() {
        if (allReviewFragment == null) {
            allReviewFragment = new AllReviewFragment_();
        }
        return allReviewFragment;
    }

    /**
     * The review screen that held this instance is gone, so the next one gets a new instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only if it still points at this instance, so destroying an older
        // instance cannot drop a newer cached one.
        if (allReviewFragment == this) {
            allReviewFragment = null;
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
        // The list is built only inside onSuccess, so until the response arrives the RecyclerView
        // has no adapter or layout manager.
        helper.post(Contants.Get_Review, params, new SpotsCallBack<ReviewListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, final ReviewListBean result) {
                adapter = new ReviewAdapter(getActivity(), result.getData().getRows());
                review_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                review_list.setAdapter(adapter);
                adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position indexes the same rows list given to the adapter, which the
                        // final result keeps in reach of the listener.
                        Review_Datas = result.getData().getRows().get(position);
                        // A null valuation marks a row that has not been reviewed yet, so the
                        // write screen opens; any other value opens the read-only review screen.
                        if (result.getData().getRows().get(position).getValuation() == null) {
                            //未评论
                            Intent intent = new Intent(getActivity(), WriteReviewActivity_.class);
                            startActivity(intent);
                        } else {
                            //已评论
                            Intent intent = new Intent(getActivity(), ReviewActivity_.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures are only printed to standard output; the user sees no message and the
                // list stays empty.
                System.out.println("error:" + e);
            }

            // Token errors are ignored here.
            @Override
            public void onTokenError(Response response, int code) {
            }
        });
    }


}
