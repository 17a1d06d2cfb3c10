/*
 * Exercises the account screens reached from the main screen's fifth tab. It covers the masked
 * phone, a password change confirmed with the SMS code the test server hands out, and logging out.
 * It then covers the change-password form's local checks and the server's refusal. Direct server
 * calls confirm the effects: the old password no longer logs in, and after logout the session
 * reports an anonymous user.
 */
package bee.application.com.shinpper.MineInfo;

import bee.application.com.shinpper.Activity.MainActivity;
import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.CheckLoginCallBack;
import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Change the password with the SMS code, then log out, from the mine tab. */
public class AccountTest extends AppTest {

    @Test
    public void changePasswordThenLogOut() {
        String phone = loggedIn();
        MainActivity main = start(MainActivity.class);
        tab(4);
        main.findViewById(R.id.mine_account).performClick();
        AccountSafeActivity_ safe = next(main);
        // Keeps the first three characters and everything from index 7 on, so 13800001234 shows as
        // 138****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), safe.safe_phone.getText().toString());

        safe.findViewById(R.id.safe_change_psw).performClick();
        ChangePswActivity_ change = next(safe);
        change.send_verifyCode.performClick();
        waitForToast("验证码发送成功");
        change.psw_verifyCode.setText(server.smsCode(phone));
        change.new_psw.setText("654321");
        change.findViewById(R.id.psw_input).performClick();
        waitForToast("修改密码成功");
        assertTrue(change.isFinishing());
        // Logging in through the server with both passwords proves the change took effect there:
        // 123456 must now be refused and 654321 accepted.
        assertEquals(Contants.Request_Fail, login(phone, "123456").getStatus());
        assertEquals(Contants.Request_Success, login(phone, "654321").getStatus());

        safe.findViewById(R.id.exist_login).performClick();
        assertTrue(safe.isFinishing());
        // Logging out must clear the login cached on SplashActivity and also end the server
        // session, so the IsLogin call below reports ANONYMOUS.
        assertNull(SplashActivity.loginCallBack.getData());
        assertEquals("ANONYMOUS", call(Contants.IsLogin, Map.of(), CheckLoginCallBack.class).getData().getUserType());
        back(main, safe);
        // Going back from the account screen must leave the main screen on its first tab.
        assertEquals(0, MainActivity.mTabHost.getCurrentTab());
    }

    @Test
    public void codeAndPasswordChecksThenTheServersRefusal() {
        loggedIn();
        ChangePswActivity_ change = start(ChangePswActivity_.class);
        change.new_psw.setText("654321");
        change.findViewById(R.id.psw_input).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The checks run in order. An empty code is refused first, even with a valid password
        // filled in. Then 12345, one character short of six, is refused. Only 123456 with the
        // wrong code 1 is answered by the server, and its 验证码错误 leaves the form open.
        change.psw_verifyCode.setText("1");
        change.new_psw.setText("12345");
        change.findViewById(R.id.psw_input).performClick();
        assertEquals("密码至少为六位", ShadowToast.getTextOfLatestToast());
        change.new_psw.setText("123456");
        change.findViewById(R.id.psw_input).performClick();
        waitForToast("验证码错误");
        assertFalse(change.isFinishing());
    }

    /**
     * Logs in directly through the server API with the given password and returns the parsed
     * answer, without touching the UI.
     */
    private static LoginCallBack login(String phone, String password) {
        return call(Contants.Login, Map.of("phone", phone, "password", password), LoginCallBack.class);
    }
}
