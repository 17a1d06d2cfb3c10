/*
 * Robolectric test of the order detail screen opened by an order id, and of the track screen it
 * opens. An order is placed, a carrier point is added on the test server, and both screens are
 * read back as text.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class OrderDetailTest extends AppTest {

    @Test
    public void detailByIdThenItsTrack() {
        loggedIn();
        String id = order("煤炭", 3);
        // The track point is added before the detail opens, so the track screen's first load
        // already includes it.
        server.addTrack(id, "途经武汉", "货物到达武汉中转站");
        Activity detail = start(OrderDetail_.class, new Intent().putExtra("id", id));
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("运单编号：" + id));
        String shown = texts(screen);
        for (String text : new String[]{"深圳市", "北京市", "运输中", "张发货", "13800000001", "广东省深圳市科技路1号",
                "李收货", "北京市北京市科技路1号", "距离：2160公里", "装货日期：2023-11-15", "煤炭"}) {
            // The message holds the sought text and the whole screen, so a failure shows what was
            // missing and what was there.
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        detail.findViewById(R.id.check_order).performClick();
        Activity track = next(detail);
        View list = track.findViewById(R.id.order_expand_list);
        waitFor(() -> texts(list).contains("途经武汉"));
        // newest first: the carrier's point, then the status steps back towards the order's placing
        String points = texts(list);
        assertTrue(points, points.matches("(?s)途经武汉\n.*\n货物到达武汉中转站\n运输中\n.*\n待装货\n.*"));
    }
}
