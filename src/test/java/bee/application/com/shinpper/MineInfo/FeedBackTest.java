/*
 * Checks the feedback form in its two hosts, FeedBackActivity_ and the feedback tab of
 * MineFeedbackActivity_. An empty form is refused with a toast. A filled form is sent and closes
 * its host. Advice made only of spaces is refused by the server instead, and the host stays open.
 * The advices the test server has received are read back to check what reached it.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.R;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedBackTest extends AppTest {

    /** FeedBackActivity refuses empty advice and sends filled-in advice with the member's account. */
    @Test
    public void feedBackScreen() {
        String phone = loggedIn();
        Activity screen = start(FeedBackActivity_.class);
        screen.findViewById(R.id.advice_input).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // send fills in the content and the contact phone 13900000000. The server must store that
        // typed phone as phone, separate from userAccount, which is the logged-in member.
        send(screen.getWindow().getDecorView(), "下单页面希望能保存常用货物");
        assertTrue(screen.isFinishing());
        JsonObject advice = last();
        assertEquals(phone, advice.get("userAccount").getAsString());
        assertEquals("13900000000", advice.get("phone").getAsString());
    }

    /** The help screen's feedback tab does the same as FeedBackActivity. */
    @Test
    public void helpFeedBackTab() {
        String phone = loggedIn();
        Activity help = start(MineFeedbackActivity_.class);
        help.findViewById(R.id.rbFeedback).performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.vFeedback).getVisibility());
        View tab = FeedBackFragment_.getInstance().getView();
        tab.findViewById(R.id.advice_input).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        send(tab, "希望增加夜间客服");
        assertTrue(help.isFinishing());
        assertEquals(phone, last().get("userAccount").getAsString());
    }

    /** A refusal from the server (blank advice) reaches the screen as its desc, and the screen stays open. */
    @Test
    public void serverRefusalShown() {
        loggedIn();
        Activity screen = start(FeedBackActivity_.class);
        // Three spaces are not refused with the local 请输入反馈意见 here; the wait is for the server's
        // own message, 请填写反馈内容.
        type(screen, R.id.advice_content, "   ");
        screen.findViewById(R.id.advice_input).performClick();
        waitForToast("请填写反馈内容");
        assertFalse(screen.isFinishing());
        Activity help = start(MineFeedbackActivity_.class);
        View tab = FeedBackFragment_.getInstance().getView();
        ((TextView) tab.findViewById(R.id.advice_content)).setText("   ");
        // The first half left a toast with the same text; clearing it stops that old toast from
        // satisfying the wait for the tab's refusal.
        ShadowToast.reset();
        tab.findViewById(R.id.advice_input).performClick();
        waitForToast("请填写反馈内容");
        assertFalse(help.isFinishing());
    }

    /**
     * Fills in and submits the form found under form, waits for the success toast, then checks
     * that the newest advice on the server carries content. It serves both hosts, so it uses only
     * ids that both layouts share.
     */
    private static void send(View form, String content) {
        ((TextView) form.findViewById(R.id.advice_content)).setText(content);
        ((TextView) form.findViewById(R.id.advice_phone)).setText("13900000000");
        form.findViewById(R.id.advice_input).performClick();
        waitForToast("提交成功！");
        assertEquals(content, last().get("content").getAsString());
    }

    /**
     * Returns the newest advice the test server received; with none sent, size() - 1 is -1 and get
     * throws IndexOutOfBoundsException.
     */
    private static JsonObject last() {
        List<JsonObject> advices = server.advices();
        return advices.get(advices.size() - 1);
    }
}
