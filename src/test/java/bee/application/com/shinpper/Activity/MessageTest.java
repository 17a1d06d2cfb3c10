package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {

    /** No message gives the count 0; an order's message opens the list, and reading it opens the order. */
    @Test
    public void countListAndRead() {
        loggedIn();
        MessageActivity centre = start(MessageActivity_.class);
        // With no messages, the screen shows the placeholder.
        waitFor(() -> text(centre, R.id.message_content).equals("暂无消息"));
        assertEquals("消息中心(0)", text(centre, R.id.messgage_manager_title));
        // The type badge stays hidden at zero.
        assertEquals(View.GONE, centre.findViewById(R.id.message_type1_num).getVisibility());

        String id = order("钢管", 3);
        MessageActivity again = start(MessageActivity_.class);
        // With a message present, the centre closes itself and opens the list.
        waitFor(again::isFinishing);
        Activity list = next(again);
        View row = item(list.findViewById(R.id.recycle_list));
        // A row shows the route, the status, the goods and the order number.
        assertEquals("深圳市\n→\n北京市\n运输中\n钢管\n订单编号：" + id + "\n", texts(row));
        row.performClick();
        Activity detail = next(list);
        waitFor(() -> text(detail, R.id.sender_name).equals("张发货"));
    }

    /** An anonymous user is refused by the server: the screen tells so and asks for login; after it the count shows, a refusal closes. */
    @Test
    public void anonymousGoesToLogin() {
        MessageActivity centre = start(MessageActivity_.class);
        waitForToast("您需要登录才能查看消息");
        // Login is started for a result, so the centre can react to its answer.
        ShadowActivity.IntentForResult login = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(LoginActivity_.class.getName(), login.intent.getComponent().getClassName());
        loggedIn();
        // RESULT_OK reloads the centre, which now shows the count.
        shadowOf(centre).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> text(centre, R.id.messgage_manager_title).equals("消息中心(0)"));
        // Any other result code closes the centre. 999 is simply not RESULT_OK.
        shadowOf(centre).receiveResult(login.intent, 999, new Intent());
        assertTrue(centre.isFinishing());
    }
}
