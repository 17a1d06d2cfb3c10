/*
 * Drives sign-up from the login screen through RegisterActivity_ against the in-JVM server that
 * AppTest starts, then logs in with the new account on the same LoginActivity_ instance. A second
 * case sends a refused code and checks that the screen stays open.
 */
package bee.application.com.shinpper.Activity;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register with the SMS code from the login screen, then log in with the new account. */
public class RegisterTest extends AppTest {
    /**
     * Static, so it counts across both tests; it is bumped before each use, so no two tests share
     * a phone, and the 13712 prefix keeps these apart from AppTest's 139 numbers.
     */
    private static int phones;

    @Test
    public void smsCodeRegisterThenLogin() {
        // For example, the first use gives 13712 plus "000001", which makes 13712000001 (11
        // digits).
        String phone = "13712" + String.format("%06d", ++phones);
        LoginActivity_ login = start(LoginActivity_.class);
        login.login_register.performClick();
        // Starts whichever activity the register click asked for, with the intent it gave.
        RegisterActivity_ register = next(login);
        register.register_phone.setText(phone);
        register.register_send_code.performClick();
        waitForToast("验证码发送成功");
        // Once the code is sent, the send button is expected to stop taking clicks.
        assertFalse(register.register_send_code.isClickable());
        // Reads the code that the server issued for this phone, so the form carries the right one.
        register.register_verifyCode.setText(server.smsCode(phone));
        register.register_psw.setText("abc123");
        register.findViewById(R.id.register_btn).performClick();
        waitForToast("注册成功");
        // Success closes the register screen, and `login` is still live, so the second half types
        // into it.
        assertTrue(register.isFinishing());

        login.login_account.setText(phone);
        login.login_psw.setText("abc123");
        login.login_btn.performClick();
        waitForToast("登录成功");
        // AppTest's @Before resets this static before every test, so a matching phone proves that
        // this login filled it.
        assertEquals(phone, SplashActivity.loginCallBack.getData().getPhone());
    }

    @Test
    public void refusedCodeShowsTheServersDesc() {
        String phone = "13712" + String.format("%06d", ++phones);
        // Opened directly and no code is ever sent, so "1" must be refused; the toast text is
        // expected to be the server's own message.
        RegisterActivity_ register = start(RegisterActivity_.class);
        register.register_phone.setText(phone);
        register.register_verifyCode.setText("1");
        register.register_psw.setText("abc123");
        register.findViewById(R.id.register_btn).performClick();
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
    }
}
