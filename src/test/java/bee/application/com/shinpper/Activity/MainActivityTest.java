/*
 * Robolectric tests of the main screen: the launcher path through SplashActivity, the five tabs in
 * the static MainActivity.mTabHost, the home tab's lines, slides and hotline, and the line tab's
 * quote and estimate. The home and line tabs share the picked cities and the quoted line through
 * static fields on IndexFragment. Tests that change a Contants URL restore it in finally, and the
 * test that remakes the screen carries Line_CallBackData over by hand. Tab switches need the main
 * looper idled before the current tab or its views are read.
 */
package bee.application.com.shinpper.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.LineQuerryData;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Fragment.IndexFragment;
import bee.application.com.shinpper.R;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /** The launcher opens the main screen with its five tabs; Line() and Index() switch them. */
    @Test
    public void launcherOpensTheTabs() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launch intent names SplashActivity, so that is the screen the test starts.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = start(SplashActivity.class, launch);
        // Splash goes on to MainActivity and finishes itself.
        MainActivity main = next(splash);
        assertTrue(splash.isFinishing());
        assertEquals("首页\n专线\n订单\n服务\n我的\n", texts(MainActivity.mTabHost.getTabWidget()));
        assertNotNull(main.findViewById(R.id.bee_index_query));
        // Settling lets the home tab's loads finish before the test switches away.
        settle();
        MainActivity.Line();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.mTabHost.getCurrentTab());
        assertNotNull(main.findViewById(R.id.line_send));
        // Only the current tab's content is in the view tree, so after Line() the home query
        // button is gone.
        assertNull(main.findViewById(R.id.bee_index_query));
        MainActivity.Index();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MainActivity.mTabHost.getCurrentTab());
        assertNotNull(main.findViewById(R.id.bee_index_query));
    }

    /** The home shows the lines and slides of index/home and the hotline of conf/multiGet; a line opens its quote. */
    @Test
    public void homeShowsLinesSlidesAndHotline() {
        MainActivity main = start(MainActivity.class);
        View lines = main.findViewById(R.id.index_recycle);
        waitFor(() -> texts(lines).contains("杭州市 - 广州市"));
        // Each line row shows the route, the heavy price 450 and the light price 120.
        assertTrue(texts(lines).contains("杭州市 - 广州市\n重货 \n450\n泡货 \n120\n"));
        waitFor(() -> text(main, R.id.bee_index_phone).equals("400-820-5566"));
        ViewGroup slider = main.findViewById(R.id.slider);
        // index/home gives two slides, and the first one's image is loaded.
        assertEquals(2, slider.getChildCount());
        waitForImage((ImageView) slider.getChildAt(0));

        // Tapping a line switches to the line tab with that route's cities in full province form
        // and its quote filled in.
        tap(lines, "杭州市 - 广州市");
        waitFor(() -> MainActivity.mTabHost.getCurrentTab() == 1);
        assertEquals("浙江省杭州市", text(main, R.id.bee_index_send_address));
        assertEquals("广东省广州市", text(main, R.id.bee_index_receive_address));
        assertEquals("450.0元/吨", text(main, R.id.weight_price));
    }

    /** Two cities picked on the home, line/search answers, the line tab shows both prices and the estimate; ordering asks for login. */
    @Test
    public void routeQueryFromHome() {
        MainActivity main = start(MainActivity.class);
        // The hotline shows that the home data has loaded before cities are picked.
        waitFor(() -> text(main, R.id.bee_index_phone).equals("400-820-5566"));
        main.findViewById(R.id.bee_index_send_button).performClick();
        choose(main, CityActivity_.class, "浙江省", "杭州市");
        main.findViewById(R.id.bee_index_receive_button).performClick();
        choose(main, CityActivity_.class, "广东省", "广州市");
        assertEquals("浙江省·杭州市", text(main, R.id.bee_index_send_address));
        assertEquals("广东省·广州市", text(main, R.id.bee_index_receive_address));

        // The query button switches to the line tab, where the search for the picked pair has
        // filled both prices.
        main.findViewById(R.id.bee_index_query).performClick();
        waitFor(() -> MainActivity.mTabHost.getCurrentTab() == 1);
        assertEquals("450.0元/吨", text(main, R.id.weight_price));
        assertEquals("120.0元/立方", text(main, R.id.pop_price));
        type(main, R.id.edit_weight, "2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Heavy goods are the default: 2 tons × 450 = 900.00, read after 400 ms so the count
        // animation has ended.
        assertEquals("900.00", text(main, R.id.count_animation_textView));

        main.findViewById(R.id.line_send).performClick();
        assertEquals(LoginActivity_.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void homeStaysWhenIndexHomeAnswersAFailure() {
        // a failure without data: index/home pointed at a call that refuses a visitor
        String index = Contants.IndexData;
        // The URL is swapped before the screen starts, so the first home load already uses it.
        Contants.IndexData = Contants.Get_Order;
        try {
            MainActivity main = start(MainActivity.class);
            waitFor(() -> text(main, R.id.bee_index_phone).equals("400-820-5566"));
            settle();
            // No rows are shown: the failure gives no lines, while the hotline from conf/multiGet
            // still arrives.
            assertEquals("", texts(main.findViewById(R.id.index_recycle)));
        } finally {
            Contants.IndexData = index;
        }
    }

    /** The line tab: the swap asks for the line the other way, "." is no amount yet, and the tab made again goes on from the cities picked there. */
    @Test
    public void lineTabSwapsAndKeepsItsCities() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.bee_index_send_button).performClick();
        // Nanjing is picked on the home tab first; the line tab then picks its own sender and
        // receiver.
        choose(main, CityActivity_.class, "江苏省", "南京市");
        tab(1);
        main.findViewById(R.id.bee_index_send_button).performClick();
        choose(main, CityActivity_.class, "广东省", "广州市");
        main.findViewById(R.id.bee_index_receive_button).performClick();
        choose(main, CityActivity_.class, "浙江省", "杭州市");
        settle();
        // Guangzhou to Hangzhou has no line, so the quote block stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.have_call_back).getVisibility());
        // The swap queries Hangzhou to Guangzhou, which has a line at 450 per ton.
        main.findViewById(R.id.bee_index_exchange).performClick();
        settle();
        assertEquals("450.0元/吨", text(main, R.id.weight_price));
        // The lone . gives no amount; after 2 is typed, the estimate is 2 × 450 = 900.00.
        type(main, R.id.edit_weight, ".");
        type(main, R.id.edit_weight, "2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("900.00", text(main, R.id.count_animation_textView));

        // The line is kept here so it can be put back once the new screen is up.
        LineQuerryData line = IndexFragment.Line_CallBackData;
        MainActivity again = start(MainActivity.class);
        IndexFragment.Line_CallBackData = line; // as when the system makes the tab again, with the line it had
        tab(1);
        // The remade tab starts from Hangzhou as sender, the direction after the swap.
        assertEquals("浙江省杭州市", text(again, R.id.bee_index_send_address));
        again.findViewById(R.id.bee_index_receive_button).performClick();
        // Picking only the receiver Guangzhou finds the line again.
        choose(again, CityActivity_.class, "广东省", "广州市");
        settle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.have_call_back).getVisibility());
    }

    /** A line query that fails after a city change leaves no line to order on the line tab. */
    @Test
    public void failedLineQueryLeavesNoLine() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The cities are picked on the line tab itself, so each change runs a line search.
        tab(1);
        main.findViewById(R.id.bee_index_send_button).performClick();
        choose(main, CityActivity_.class, "浙江省", "杭州市");
        main.findViewById(R.id.bee_index_receive_button).performClick();
        choose(main, CityActivity_.class, "广东省", "广州市");
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.have_call_back).getVisibility());
        String search = Contants.Line_Search;
        // A free port with nothing listening makes the next line search fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            Contants.Line_Search = "http://127.0.0.1:" + socket.getLocalPort() + "/shipper//line/search.do";
        }
        try {
            main.findViewById(R.id.bee_index_receive_button).performClick();
            // Changing the receiver runs a new search, and that search fails.
            choose(main, CityActivity_.class, "四川省", "成都市");
            waitForToast("查询失败");
            // The earlier line is dropped: the quote block hides and the order button takes no
            // clicks.
            assertEquals(View.GONE, main.findViewById(R.id.have_call_back).getVisibility());
            assertFalse(main.findViewById(R.id.line_send).isClickable());
        } finally {
            Contants.Line_Search = search;
        }
    }
}
