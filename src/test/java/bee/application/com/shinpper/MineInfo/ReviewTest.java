package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.OrderCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.OrderInfo.ContactInfo;
import bee.application.com.shinpper.OrderInfo.OrderInfo;
import bee.application.com.shinpper.R;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReviewTest extends AppTest {

    private static final int[] RATB = {R.id.ratb1, R.id.ratb2, R.id.ratb3, R.id.ratb4, R.id.ratb5};
    private static final int[] COMMENT = {R.id.tvComment1, R.id.tvComment2, R.id.tvComment3, R.id.tvComment4, R.id.tvComment5};
    /** Stars 5..1 and the band each falls in: 4 and up 好评, above 1 and below 4 中评, else 差评. */
    private static final String[] BANDS = {"好评", "好评", "中评", "中评", "差评"};

    /** Job 18: an order is listed unreviewed; a review with stars, text and a photo is sent; it is listed as reviewed and opens. */
    @Test
    public void writeListAndRead() throws Exception {
        String phone = loggedIn();
        String id = order();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "goods.png"));

        Activity list = start(ReviewListActivity_.class);
        View all = AllReviewFragment_.getInstance().getView();
        waitFor(() -> texts(all).contains("未评价"));
        item(all.findViewById(R.id.review_list)).performClick();
        WriteReviewActivity write = (WriteReviewActivity) next(list);
        assertEquals("订单编号：" + id, text(write, R.id.send_review_order));

        write.findViewById(R.id.review_add_pic).performClick();
        Intent pick = shadowOf(write).peekNextStartedActivityForResult().intent;
        Activity picker = next(write);
        first(picker.getWindow().getDecorView(), CheckBox.class).performClick();
        first(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> write.photoPaths.size() == 1);
        for (int i = 0; i < 5; i++) {
            ((RatingBar) write.findViewById(RATB[i])).setRating(5 - i);
            assertEquals(BANDS[i], text(write, COMMENT[i]));
        }
        ((TextView) write.findViewById(R.id.review_content)).setText("司机准时，货物完好");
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
        assertEquals("货主" + phone.substring(7), text(review, R.id.tvStartName));
        for (int i = 0; i < 5; i++) {
            assertEquals(5 - i, ((RatingBar) review.findViewById(RATB[i])).getRating(), 0);
            assertEquals(BANDS[i], text(review, COMMENT[i]));
        }
        assertEquals(1, ((ViewGroup) item(review.findViewById(R.id.recycle_pic)).getParent()).getChildCount());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first item view that the list shows. */
    private static View item(View recycler) {
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) recycler).getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An order from 深圳 to 北京 sent through the app's client as order step 4 builds it; returns its id. */
    private static String order() {
        ContactInfo sender = new ContactInfo();
        sender.setName("张三");
        sender.setProvince("广东省");
        sender.setCity("深圳市");
        ContactInfo receiver = new ContactInfo();
        receiver.setName("李四");
        receiver.setProvince("北京市");
        receiver.setCity("北京市");
        Cargos cargo = new Cargos();
        cargo.setName("钢管");
        cargo.setType_name("钢材");
        cargo.setFormat_name("重货");
        cargo.setWeight(2);
        OrderInfo info = new OrderInfo();
        info.setSender(sender);
        info.setReceiver(receiver);
        info.setCargos(List.of(cargo));
        info.setTotal_weight("2.0");
        String[] id = new String[1];
        OkHttpHelper.getInstance().json(Contants.Order_Input, new Gson().toJson(info), new SpotsCallBack<OrderCallBack>(null) {
            @Override
            public void onSuccess(Response response, OrderCallBack result) {
                id[0] = result.getData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onTokenError(Response response, int code) {
            }
        });
        waitFor(() -> id[0] != null);
        return id[0];
    }
}
