/*
 * Read-only display of the review held in AllReviewFragment.Review_Datas: name, text, an optional
 * horizontal photo strip and five star ratings, each with a low, medium or high label.
 * Review_Datas must be set before this activity starts, and its valuation must have at least five
 * items, read by index 0 to 4.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import bee.application.com.shinpper.Adapter.ReviewListAdapter;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_review)
public class ReviewActivity extends Activity {

    @ViewById
    TextView review_content, tvStartName, tvStartTime, tvComment1, tvComment2, tvComment3, tvComment4, tvComment5;
    @ViewById
    RatingBar ratb1, ratb2, ratb3, ratb4, ratb5;
    @ViewById
    RecyclerView recycle_pic;

    ReviewListAdapter adapter;

    @Click
    void llBack() {

        finish();

    }


    @AfterViews
    void init() {

        // The bars only display stored ratings, so touch input is turned off.
        ratb1.setEnabled(false);
        ratb2.setEnabled(false);
        ratb3.setEnabled(false);
        ratb4.setEnabled(false);
        ratb5.setEnabled(false);

        ChangeUi.Changes(this,R.color.no_color);


        //有图片时才显示横向图片列表
        if (AllReviewFragment.Review_Datas.getValuation().getPhotos() != null &&
                AllReviewFragment.Review_Datas.getValuation().getPhotos().size() != 0) {
            // With no photos the picture list gets no adapter and stays empty.
            adapter = new ReviewListAdapter(this, AllReviewFragment.Review_Datas.getValuation().getPhotos());
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle_pic.setLayoutManager(manager);
            recycle_pic.setAdapter(adapter);
        }

        tvStartName.setText(AllReviewFragment.Review_Datas.getValuation().getName());
        review_content.setText(AllReviewFragment.Review_Datas.getValuation().getContent());
        // The label is chosen from the value read back from the bar, which RatingBar may round to
        // its step size.
        ratb1.setRating(AllReviewFragment.Review_Datas.getValuation().getItems().get(0).getStars());
        // Above 1 and below 4 is medium, above 3 is high, anything else is low: 2 or 3 gives
        // medium, 4 or 5 high, 1 or 0 low, and 3.5 medium because this branch is tested first.
        if (ratb1.getRating() > 1 && ratb1.getRating() < 4) {
            //中评  backgroud  medium
            tvComment1.setText("中评");
            tvComment1.setBackgroundResource(R.drawable.bg_comment_medium);
        } else if (ratb1.getRating() > 3) {
            //好评  backgroud  high
            tvComment1.setText("好评");
            tvComment1.setBackgroundResource(R.drawable.bg_comment_high);
        } else {
            tvComment1.setText("差评");
            tvComment1.setBackgroundResource(R.drawable.bg_comment_low);
        }


        // Second item, labelled with the same thresholds as the first.
        ratb2.setRating(AllReviewFragment.Review_Datas.getValuation().getItems().get(1).getStars());
        if (ratb2.getRating() > 1 && ratb2.getRating() < 4) {
            //中评  backgroud  medium
            tvComment2.setText("中评");
            tvComment2.setBackgroundResource(R.drawable.bg_comment_medium);
        } else if (ratb2.getRating() > 3) {
            //好评  backgroud  high
            tvComment2.setText("好评");
            tvComment2.setBackgroundResource(R.drawable.bg_comment_high);
        } else {
            tvComment2.setText("差评");
            tvComment2.setBackgroundResource(R.drawable.bg_comment_low);
        }


        // Third item, same thresholds.
        ratb3.setRating(AllReviewFragment.Review_Datas.getValuation().getItems().get(2).getStars());
        if (ratb3.getRating() > 1 && ratb3.getRating() < 4) {
            //中评  backgroud  medium
            tvComment3.setText("中评");
            tvComment3.setBackgroundResource(R.drawable.bg_comment_medium);
        } else if (ratb3.getRating() > 3) {
            //好评  backgroud  high
            tvComment3.setText("好评");
            tvComment3.setBackgroundResource(R.drawable.bg_comment_high);
        } else {
            tvComment3.setText("差评");
            tvComment3.setBackgroundResource(R.drawable.bg_comment_low);
        }


        // Fourth item, same thresholds.
        ratb4.setRating(AllReviewFragment.Review_Datas.getValuation().getItems().get(3).getStars());
        if (ratb4.getRating() > 1 && ratb4.getRating() < 4) {
            //中评  backgroud  medium
            tvComment4.setText("中评");
            tvComment4.setBackgroundResource(R.drawable.bg_comment_medium);
        } else if (ratb4.getRating() > 3) {
            //好评  backgroud  high
            tvComment4.setText("好评");
            tvComment4.setBackgroundResource(R.drawable.bg_comment_high);
        } else {
            tvComment4.setText("差评");
            tvComment4.setBackgroundResource(R.drawable.bg_comment_low);
        }


        // Fifth item, same thresholds.
        ratb5.setRating(AllReviewFragment.Review_Datas.getValuation().getItems().get(4).getStars());
        if (ratb5.getRating() > 1 && ratb5.getRating() < 4) {
            //中评  backgroud  medium
            tvComment5.setText("中评");
            tvComment5.setBackgroundResource(R.drawable.bg_comment_medium);
        } else if (ratb5.getRating() > 3) {
            //好评  backgroud  high
            tvComment5.setText("好评");
            tvComment5.setBackgroundResource(R.drawable.bg_comment_high);
        } else {
            tvComment5.setText("差评");
            tvComment5.setBackgroundResource(R.drawable.bg_comment_low);
        }
    }
}
