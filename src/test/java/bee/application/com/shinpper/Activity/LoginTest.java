/*
 * Robolectric tests of LoginActivity_. They cover the check before a login is sent, the server's
 * answer for wrong and right passwords, the remembered account, the rule that enables the button,
 * and a server that cannot be reached. Results are read from toasts, from the activity's finishing
 * and result code, and from the static SplashActivity.loginCallBack, whose data is null when no
 * member is logged in. The last test swaps the static Contants.Login URL and restores it in
 * finally, so later tests use the test server again.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Contants;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, the login button's enabling, and a login against an unreachable server. */
public class LoginTest extends AppTest {

    @Test
    public void emptyWrongThenRightPasswordAndRemembered() {
        // A member is created and logged in, then logged out, so the phone exists on the server
        // but no session does.
        String phone = loggedIn();
        loggedOut();
        LoginActivity_ login = start(LoginActivity_.class);
        // Only the password is filled, so the click is refused with the incomplete-data toast.
        login.login_psw.setText("123456");
        login.login_btn.performClick();
        assertEquals("您的登录信息尚未填写完", ShadowToast.getTextOfLatestToast());

        login.login_account.setText(phone);
        login.login_psw.setText("654321");
        login.login_btn.performClick();
        waitForToast("登录失败  密码错误");
        // After a rejection, no member data is stored in the static callback.
        assertNull(SplashActivity.loginCallBack.getData());

        login.login_psw.setText("123456");
        // Remember is ticked before the successful login, which is why a new screen later shows
        // the account, the password and the ticked box.
        login.login_remember.setChecked(true);
        login.login_btn.performClick();
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // The screen returns RESULT_OK to its caller and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, SplashActivity.loginCallBack.getData().getPhone());

        LoginActivity_ again = start(LoginActivity_.class);
        assertEquals(phone, again.login_account.getText().toString());
        assertEquals("123456", again.login_psw.getText().toString());
        assertTrue(again.login_remember.isChecked());
        // The prefilled fields already meet the enabling rule, so the button is clickable at once.
        assertTrue(again.login_btn.isClickable());

        // a rejected login keeps the remembered one
        again.login_psw.setText("654321");
        again.login_btn.performClick();
        waitForToast("登录失败  密码错误");
        assertEquals("123456", start(LoginActivity_.class).login_psw.getText().toString());
    }

    @Test
    public void buttonEnabledByPasswordOfSixWithAnAccount() {
        LoginActivity_ login = start(LoginActivity_.class);
        // The button is clickable only with a non-empty account and a password of at least six
        // characters. 12345 is too short, and 1234567 fails because the account is empty.
        assertFalse(login.login_btn.isClickable());
        login.login_account.setText("1");
        login.login_psw.setText("12345");
        assertFalse(login.login_btn.isClickable());
        login.login_psw.setText("123456");
        assertTrue(login.login_btn.isClickable());
        // The label is white while enabled and white at alpha 90 while disabled.
        assertEquals(Color.WHITE, login.login_text.getCurrentTextColor());
        login.login_account.setText("");
        login.login_psw.setText("1234567");
        assertFalse(login.login_btn.isClickable());
        assertEquals(Color.argb(90, 255, 255, 255), login.login_text.getCurrentTextColor());
    }

    @Test
    public void unreachableServerLeavesTheScreenAsItWas() throws Exception {
        // Contants.Login is read when the button is clicked: point it at a port that nothing listens on
        String login = Contants.Login;
        // Port 0 makes the system pick a free port; closing the socket leaves that port with
        // nothing listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            Contants.Login = "http://127.0.0.1:" + socket.getLocalPort() + "/shipper//member/login.do";
        }
        try {
            LoginActivity_ screen = start(LoginActivity_.class);
            screen.login_account.setText("13900000000");
            screen.login_psw.setText("123456");
            screen.login_btn.performClick();
            // A loading dialog shows while the request is out and closes when it fails.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            waitFor(() -> !loading.isShowing());
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            // The screen stays open and no member is stored.
            assertFalse(screen.isFinishing());
            assertNull(SplashActivity.loginCallBack.getData());
        } finally {
            Contants.Login = login;
        }
    }
}
