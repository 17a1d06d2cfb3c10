/*
 * Robolectric tests of the standalone line-query screen. They cover picking origin and destination
 * through CityActivity_, the heavy and light prices the line search returns, the estimate for a
 * typed amount, and the order button. Each test first sets the static
 * IndexFragment.Line_CallBackData to an empty LineQuerryData, so no quote from an earlier test is
 * present. The second test then shows that cities picked on one screen carry over to the next
 * screen started.
 */
package bee.application.com.shinpper.Activity;

import android.os.Looper;
import android.view.View;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.LineQuerryData;
import bee.application.com.shinpper.Fragment.IndexFragment;
import bee.application.com.shinpper.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LineQueryActivityTest extends AppTest {

    /** Opened by intent with no quote, it queries the two cities picked, shows both prices and the estimate, and asks for login to order. */
    @Test
    public void quotesThePickedRoute() {
        IndexFragment.Line_CallBackData = new LineQuerryData();
        LineQueryActivity line = start(LineQueryActivity.class);
        // With no quote yet, the block with the prices and the order button is hidden.
        assertEquals(View.GONE, line.findViewById(R.id.have_call_back).getVisibility());
        line.findViewById(R.id.bee_index_send_button).performClick();
        choose(line, CityActivity_.class, "北京");
        // A dialog shows while the query runs; waiting for it to close keeps the second pick from
        // overlapping the first.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        line.findViewById(R.id.bee_index_receive_button).performClick();
        choose(line, CityActivity_.class, "河北省", "石家庄市");
        // A city picked by one name shows as 北京市, while a province and a city are joined with a
        // middle dot.
        assertEquals("北京市", text(line, R.id.bee_index_send_address));
        assertEquals("河北省·石家庄市", text(line, R.id.bee_index_receive_address));
        waitFor(() -> text(line, R.id.weight_price).equals("180.0元/吨"));
        assertEquals("50.0元/立方", text(line, R.id.pop_price));
        assertEquals(View.VISIBLE, line.findViewById(R.id.have_call_back).getVisibility());

        // The bubble switch selects light goods, so the unit becomes 立方 and the estimate uses 50.0
        // per cubic metre.
        line.findViewById(R.id.line_query_bubble).performClick();
        assertEquals("立方", text(line, R.id.unit));
        // A lone . is typed first and is not taken as an amount; then 3 gives 3 × 50 = 150.00.
        type(line, R.id.edit_weight, ".");
        type(line, R.id.edit_weight, "3");
        // The estimate counts up in an animation, and 400 ms of main-looper time lets it reach its
        // final value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("150.00", text(line, R.id.count_animation_textView));

        line.findViewById(R.id.line_send).performClick();
        // Without a login, ordering starts LoginActivity_ instead.
        assertEquals(LoginActivity_.class.getName(), started(line).getComponent().getClassName());
    }

    /** The swap quotes the other direction; a screen opened again goes on from the cities picked last. */
    @Test
    public void swapAndReopenKeepTheRoute() {
        IndexFragment.Line_CallBackData = new LineQuerryData();
        LineQueryActivity line = start(LineQueryActivity.class);
        line.findViewById(R.id.bee_index_send_button).performClick();
        choose(line, CityActivity_.class, "广东省", "广州市");
        line.findViewById(R.id.bee_index_receive_button).performClick();
        choose(line, CityActivity_.class, "浙江省", "杭州市");
        settle();
        // Guangzhou to Hangzhou has no line, so the quote block stays hidden.
        assertEquals(View.GONE, line.findViewById(R.id.have_call_back).getVisibility());
        // The swap queries Hangzhou to Guangzhou, which has a line at 450.0 per ton.
        line.findViewById(R.id.bee_index_exchange).performClick();
        settle();
        assertEquals("450.0元/吨", text(line, R.id.weight_price));
        assertEquals(View.VISIBLE, line.findViewById(R.id.have_call_back).getVisibility());
        line.finish();

        LineQueryActivity again = start(LineQueryActivity.class);
        // A new screen starts from the cities last picked, with the swapped Hangzhou as sender.
        assertEquals("浙江省杭州市", text(again, R.id.bee_index_send_address));
        again.findViewById(R.id.bee_index_send_button).performClick();
        // Hangzhou is picked as sender again, the receiver Guangzhou is carried over, and the line
        // is found.
        choose(again, CityActivity_.class, "浙江省", "杭州市");
        settle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.have_call_back).getVisibility());
        again.finish();

        LineQueryActivity third = start(LineQueryActivity.class);
        third.findViewById(R.id.bee_index_receive_button).performClick();
        // Only the receiver is picked here; Hangzhou as sender comes from the screen before, so
        // the line is found.
        choose(third, CityActivity_.class, "广东省", "广州市");
        settle();
        assertEquals(View.VISIBLE, third.findViewById(R.id.have_call_back).getVisibility());
    }
}
