/*
 * Runs the screen for rating one order. init fills the header from the order held in the static
 * AllReviewFragment.Review_Datas, so that must be set before this screen opens, and init also
 * creates helper and Review, which input_review needs. Each of the five rating bars drives its own
 * label through a low, medium or high rule. Photos picked through review_add_pic come back in
 * onActivityResult, go into selectedPhotos for the list, and start a background upload in file()
 * that fills photoPaths. input_review then gathers the ratings, the text and photoPaths into an
 * OrderValuation and posts it as JSON.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import bee.application.com.shinpper.Adapter.PhotoAdapter;
import bee.application.com.shinpper.Bean.InputResult;
import bee.application.com.shinpper.Bean.OrderCallBack;
import bee.application.com.shinpper.Bean.OrderValuation;
import bee.application.com.shinpper.Bean.ValuationItem;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Utils.UploadUtil;
import bee.application.com.shinpper.Widget.JF_LinearLayoutManager;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_write_review)
public class WriteReviewActivity extends Activity {

    /**
     * Request code for the photo picker; a result with it adds the returned photos to the current
     * selection.
     */
    public static final int REQUEST_CODE = 201;
    /**
     * A result with this code replaces the whole selection with the returned list instead of
     * adding to it.
     */
    public static final int CLEAN_CODE = 202;
    @ViewById
    TextView send_review_send;
    @ViewById
    TextView send_review_revice;
    @ViewById
    TextView send_review_name;
    @ViewById
    TextView send_review_order;
    @ViewById
    ImageView send_review_pic;
    @ViewById
    RatingBar ratb1;
    @ViewById
    RatingBar ratb2;
    @ViewById
    RatingBar ratb3;
    @ViewById
    RatingBar ratb4;
    @ViewById
    RatingBar ratb5;
    @ViewById
    TextView tvComment1;
    @ViewById
    TextView tvComment2;
    @ViewById
    TextView tvComment3;
    @ViewById
    TextView tvComment4;
    @ViewById
    TextView tvComment5;
    @ViewById
    EditText review_content;
    @ViewById
    RecyclerView review_pic;
    OkHttpHelper helper;
    OrderValuation Review;
    Gson gson;
    /**
     * Emptied and refilled with five items on each submit, so it never grows across submits.
     */
    List<ValuationItem> item_stars = new ArrayList<ValuationItem>();
    /**
     * Scratch item; input_review gives it a new instance before each bar so the five list entries
     * stay distinct.
     */
    ValuationItem items = new ValuationItem();
    /**
     * Local paths of the chosen photos, shown by photoAdapter; each change here is followed by
     * notifyDataSetChanged.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    PhotoAdapter photoAdapter;
    /**
     * Server-side paths of uploaded photos, sent as the review's photos. file() replaces this list
     * with a new one on each call and fills it from a background thread, so it holds only uploads
     * of the latest call that have finished and were answered with data; a copy-on-write list,
     * since the submit may read it while the thread adds to it.
     */
    List<String> photoPaths;

    @Click
    void review_add_pic() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // Caps one pick at 7 photos; the cap is per pick, and picks add to each other under
        // REQUEST_CODE.
        intent.setPhotoCount(7);
        intent.setShowCamera(true);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Click
    void llBack() {
        finish();
    }

    /**
     * Builds one ValuationItem per rating bar, in bar order 1 to 5, each with a fixed label, then
     * posts the review as JSON. item_stars is emptied first, so a submit sent again after a failed
     * one carries these five items only.
     */
    @Click
    void input_review() {
        gson = new Gson();
        item_stars.clear();
        items = new ValuationItem();
        items.setItem("装货服务");
        // The cast drops any fraction, so a bar at 3.5 sends 3 stars.
        items.setStars((int) ratb1.getRating());
        item_stars.add(items);
        items = new ValuationItem();
        items.setItem("运输时效");
        items.setStars((int) ratb2.getRating());
        item_stars.add(items);
        items = new ValuationItem();
        items.setItem("服务态度");
        items.setStars((int) ratb3.getRating());
        item_stars.add(items);
        items = new ValuationItem();
        items.setItem("运单反馈");
        items.setStars((int) ratb4.getRating());
        item_stars.add(items);
        items = new ValuationItem();
        items.setItem("卸货服务");
        items.setStars((int) ratb5.getRating());
        item_stars.add(items);
        Review.setItems(item_stars);
        // Same static order that init shows, so the review goes to the order on screen.
        Review.setOrderNo(AllReviewFragment.Review_Datas.getId());
        Review.setContent(review_content.getText().toString());
        // photoPaths stays null until a photo result arrives, and Gson by default leaves null
        // fields out of the JSON. A submit made while uploads are still running sends only the
        // paths finished so far.
        Review.setPhotos(photoPaths);
        String Input_json = gson.toJson(Review);
        helper.json(Contants.Send_Review, Input_json, new SpotsCallBack<OrderCallBack>(this) {
            @Override
            public void onSuccess(Response response, OrderCallBack result) {
                ToastUtils.show(WriteReviewActivity.this, result.getDesc());
                // The screen closes only on success; a refusal, an error or a token error leaves
                // it open.
                if (result.getStatus().equals(Contants.Request_Success)) {
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
    }

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);
        send_review_send.setText(AllReviewFragment.Review_Datas.getSender().getCity());
        send_review_revice.setText(AllReviewFragment.Review_Datas.getReceiver().getCity());
        // Shows only the first cargo; an order whose cargo list is empty throws here.
        send_review_name.setText(AllReviewFragment.Review_Datas.getCargos().get(0).getName());
        send_review_order.setText("订单编号：" + AllReviewFragment.Review_Datas.getId());
        helper = OkHttpHelper.getInstance();
        // Created here rather than at declaration, so input_review must not run before init.
        Review = new OrderValuation();
        item_stars = new ArrayList<ValuationItem>();
        photoAdapter = new PhotoAdapter(WriteReviewActivity.this, selectedPhotos, WriteReviewActivity.this);
        JF_LinearLayoutManager layoutManager = new JF_LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        review_pic.setLayoutManager(layoutManager);
        review_pic.setAdapter(photoAdapter);
        ratb1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Worked thresholds: 1.5, 2 and 3.5 give medium, 4 and 5 give high, and 0 or 1
                // give low. The rule runs only when the rating changes, so until then the label
                // keeps its layout text.
                if (rating > 1 && rating < 4) {
                    tvComment1.setBackgroundResource(R.drawable.bg_comment_medium);
                    tvComment1.setText("中评");
                } else {
                    if (rating > 3) {
                        tvComment1.setBackgroundResource(R.drawable.bg_comment_high);
                        tvComment1.setText("好评");
                    } else {
                        tvComment1.setBackgroundResource(R.drawable.bg_comment_low);
                        tvComment1.setText("差评");
                    }
                }
            }
        });
        // Same rule as bar 1, driving tvComment2.
        ratb2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 1 && rating < 4) {
                    tvComment2.setBackgroundResource(R.drawable.bg_comment_medium);
                    tvComment2.setText("中评");
                } else {
                    if (rating > 3) {
                        tvComment2.setBackgroundResource(R.drawable.bg_comment_high);
                        tvComment2.setText("好评");
                    } else {
                        tvComment2.setBackgroundResource(R.drawable.bg_comment_low);
                        tvComment2.setText("差评");
                    }
                }
            }
        });
        // Same rule as bar 1, driving tvComment3.
        ratb3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 1 && rating < 4) {
                    tvComment3.setBackgroundResource(R.drawable.bg_comment_medium);
                    tvComment3.setText("中评");
                } else {
                    if (rating > 3) {
                        tvComment3.setBackgroundResource(R.drawable.bg_comment_high);
                        tvComment3.setText("好评");
                    } else {
                        tvComment3.setBackgroundResource(R.drawable.bg_comment_low);
                        tvComment3.setText("差评");
                    }
                }
            }
        });
        // Same rule as bar 1, driving tvComment4.
        ratb4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 1 && rating < 4) {
                    tvComment4.setBackgroundResource(R.drawable.bg_comment_medium);
                    tvComment4.setText("中评");
                } else {
                    if (rating > 3) {
                        tvComment4.setBackgroundResource(R.drawable.bg_comment_high);
                        tvComment4.setText("好评");
                    } else {
                        tvComment4.setBackgroundResource(R.drawable.bg_comment_low);
                        tvComment4.setText("差评");
                    }
                }
            }
        });
        // Same rule as bar 1, driving tvComment5.
        ratb5.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 1 && rating < 4) {
                    tvComment5.setBackgroundResource(R.drawable.bg_comment_medium);
                    tvComment5.setText("中评");
                } else {
                    if (rating > 3) {
                        tvComment5.setBackgroundResource(R.drawable.bg_comment_high);
                        tvComment5.setText("好评");
                    } else {
                        tvComment5.setBackgroundResource(R.drawable.bg_comment_low);
                        tvComment5.setText("差评");
                    }
                }
            }
        });
    }

    private void file(final List<String> photopath) {
        // The new list goes both to the field and to a local. Each thread therefore keeps adding
        // to the list of its own call, and a thread from an earlier call that is still running
        // fills a list the field no longer points to.
        final List<String> paths = photoPaths = new CopyOnWriteArrayList<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Uploads the whole selection, one blocking call per file, so photos uploaded by
                // an earlier call are uploaded again.
                for (int i = 0; i < photopath.size(); i++) {

                    File file = new File(photopath.get(i));
                    if (file != null) {
                        // Parses the upload's reply text with Gson into InputResult, whose data
                        // holds the stored source path.
                        String request = UploadUtil.uploadFile(file, Contants.Save_File);
                        InputResult result = new Gson().fromJson(request, InputResult.class);
                        // A response that does not parse, or an error answer without data, is
                        // skipped, so photoPaths can be shorter than the selection.
                        if (result != null && result.getData() != null) {
                            paths.add(result.getData().getSource_path());
                        }
                    }
                }
            }
        });
        thread.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                // Reads the list the picker returns under the "SELECTED_PHOTOS" extra.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                // addAll does not drop duplicates, so picking the same photo twice lists and
                // uploads it twice.
                selectedPhotos.addAll(photos);
            }
            // Runs even when no list came back, which restarts the uploads for the current
            // selection and resets photoPaths.
            file(selectedPhotos);
            photoAdapter.notifyDataSetChanged();
        } else {
            if (resultCode == RESULT_OK && requestCode == CLEAN_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Cleared before the add, so a missing or empty result leaves no photos, and
                // file() then sets photoPaths to an empty list.
                selectedPhotos.clear();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                file(selectedPhotos);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }
}
