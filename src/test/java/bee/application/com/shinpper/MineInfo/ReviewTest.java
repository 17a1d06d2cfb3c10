package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.ReviewListBean;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.R;

import java.util.Map;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReviewTest extends AppTest {

    /**
     * RATB[i] and COMMENT[i] belong to the same rating item: the bar and the band text shown for
     * it.
     */
    private static final int[] RATB = {R.id.ratb1, R.id.ratb2, R.id.ratb3, R.id.ratb4, R.id.ratb5};
    private static final int[] COMMENT = {R.id.tvComment1, R.id.tvComment2, R.id.tvComment3, R.id.tvComment4, R.id.tvComment5};
    /** Stars 5..1 and the band each falls in: 4 and up 好评, above 1 and below 4 中评, else 差评. */
    private static final String[] BANDS = {"好评", "好评", "中评", "中评", "差评"};

    /** Opens the review list and the writing screen of the first unreviewed order. */
    private static WriteReviewActivity writeFirst() {
        Activity list = start(ReviewListActivity_.class);
        View all = AllReviewFragment_.getInstance().getView();
        // Waits for an unreviewed row, then opens the first row of the list.
        waitFor(() -> texts(all).contains("未评价"));
        item(all.findViewById(R.id.review_list)).performClick();
        return next(list);
    }

    /** An order is listed unreviewed; a review with stars, text and a photo is sent; it is listed as reviewed and opens. */
    @Test
    public void writeListAndRead() throws Exception {
        String phone = loggedIn();
        String id = order("钢管", 0);
        picture("goods.png", 8, 8);

        WriteReviewActivity write = writeFirst();
        assertEquals("订单编号：" + id, text(write, R.id.send_review_order));

        write.findViewById(R.id.review_add_pic).performClick();
        choose(write, PhotoPickerActivity.class, "goods.png", "完成(1/7)");
        // The path is added only once the upload is answered, so this waits for it.
        waitFor(() -> write.photoPaths.size() == 1);
        for (int i = 0; i < 5; i++) {
            ((RatingBar) write.findViewById(RATB[i])).setRating(5 - i);
            assertEquals(BANDS[i], text(write, COMMENT[i]));
        }
        type(write, R.id.review_content, "司机准时，货物完好");
        write.findViewById(R.id.input_review).performClick();
        waitForToast("评价成功");
        assertTrue(write.isFinishing());

        Activity again = start(ReviewListActivity_.class);
        again.findViewById(R.id.tab_is_review).performClick();
        View reviewed = IsReviewFragment_.getInstance().getView();
        waitFor(() -> texts(reviewed).contains("已评价"));
        item(reviewed.findViewById(R.id.review_list)).performClick();
        Activity review = next(again);
        assertEquals("司机准时，货物完好", text(review, R.id.review_content));
        // The reviewer is shown as 货主 plus the last four digits of the 11-digit phone.
        assertEquals("货主" + phone.substring(7), text(review, R.id.tvStartName));
        for (int i = 0; i < 5; i++) {
            assertEquals(5 - i, ((RatingBar) review.findViewById(RATB[i])).getRating(), 0);
            assertEquals(BANDS[i], text(review, COMMENT[i]));
        }
        // One photo was sent, so the parent of the first picture holds exactly one child.
        assertEquals(1, ((ViewGroup) item(review.findViewById(R.id.recycle_pic)).getParent()).getChildCount());
    }

    /** The session has lapsed while the review is written: the photo upload is answered with an error, which crashes no thread. */
    @Test
    public void photoUploadAnsweredWithAnError() throws Exception {
        loggedIn();
        order("钢管", 0);
        picture("goods.png", 8, 8);
        WriteReviewActivity write = writeFirst();
        // Ends the session so that the upload is answered with an error.
        OkHttpHelper.getInstance().ClearCookies();
        write.findViewById(R.id.review_add_pic).performClick();
        // The list of what the threads threw prints as [] when none threw.
        assertEquals("[]", thrownBy(() -> choose(write, PhotoPickerActivity.class, "goods.png", "完成(1/7)")).toString());
        assertTrue(write.photoPaths.isEmpty());
    }

    /** A refused review keeps the screen open; sent again, it carries the five rating items once. */
    @Test
    public void refusedReviewIsSentAgainWithFiveItems() {
        String phone = loggedIn();
        order("钢管", 0);
        WriteReviewActivity write = writeFirst();
        OkHttpHelper.getInstance().ClearCookies();
        write.findViewById(R.id.input_review).performClick();
        waitForToast("请先登录");
        assertFalse(write.isFinishing());
        // Logs in again directly, with the password the account was set up with.
        call(Contants.Login, Map.of("phone", phone, "password", "123456"), Object.class);
        write.findViewById(R.id.input_review).performClick();
        waitForToast("评价成功");
        assertTrue(write.isFinishing());
        ReviewListBean reviewed = call(Contants.Get_Review, Map.of("valuation", "true"), ReviewListBean.class);
        // Five, not ten: sending again must not add the items a second time.
        assertEquals(5, reviewed.getData().getRows().get(0).getValuation().getItems().size());
    }
}
