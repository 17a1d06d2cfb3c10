/*
 * Requests the first page of 30 reviews with valuation set to false and shows them in a list;
 * tapping a row stores that row in AllReviewFragment.Review_Datas and opens WriteReviewActivity_.
 * getInstance keeps one shared instance, created as the generated NoReviewFragment_ subclass,
 * until onDestroy clears it.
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

@EFragment(R.layout.fragment_noreview)
public class NoReviewFragment extends Fragment {

    /**
     * Shared instance returned by getInstance; null until first use and again after the stored
     * instance is destroyed.
     */
    private static NoReviewFragment noReviewFragment;
    @ViewById
    RecyclerView review_list;
    OkHttpHelper helper;
    ReviewAdapter adapter;


    public static NoReviewFragment getInstance() {
        if (noReviewFragment == null) {
            noReviewFragment = new NoReviewFragment_();
        }
        return noReviewFragment;
    }

    /**
     * The review screen that held this instance is gone, so the next one gets a new instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the stored instance clears the field, so destroying some other instance cannot wipe
        // out a newer shared one.
        if (noReviewFragment == this) {
            noReviewFragment = null;
        }
    }

    @AfterViews
    void init() {
        helper = OkHttpHelper.getInstance();

        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("rows", "30");
        params.put("valuation", "false");
        // The list stays without an adapter until this request succeeds; on error nothing is
        // shown.
        helper.post(Contants.Get_Review, params, new SpotsCallBack<ReviewListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, final ReviewListBean result) {


                adapter = new ReviewAdapter(getActivity(), result.getData().getRows());
                review_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                review_list.setAdapter(adapter);

                adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // The tapped row is handed to the next screen through this static field
                        // rather than the Intent, so it is set before startActivity.
                        AllReviewFragment.Review_Datas = result.getData().getRows().get(position);
                        Intent intent = new Intent(getActivity(), WriteReviewActivity_.class);
                        startActivity(intent);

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
