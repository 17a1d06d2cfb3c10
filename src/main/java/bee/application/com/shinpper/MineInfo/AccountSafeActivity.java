/*
 * Account-safety screen that shows the logged-in phone number with its middle digits masked, opens
 * the password change screen, and logs out. The phone and the logout both work on the shared
 * static SplashActivity.loginCallBack. Logout also clears cookies on the shared OkHttpHelper and
 * returns RESULT_OK to the caller.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_account_safe)
public class AccountSafeActivity extends Activity {
    @ViewById
    TextView safe_phone;

    @Click
    void safe_change_psw() {
        Intent intent = new Intent(AccountSafeActivity.this, ChangePswActivity_.class);
        startActivity(intent);
    }

    @Click
    void exist_login() {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        // Logout clears the cookie session and replaces the shared login state with an empty
        // LoginCallBack, so later reads of loginCallBack see no logged-in user data.
        helper.ClearCookies();
        SplashActivity.loginCallBack = new LoginCallBack();
        // RESULT_OK reaches the launching screen only if it was started for a result.
        setResult(RESULT_OK);
        finish();
    }

    //返回
    @Click
    void llBack() {
        finish();
    }

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);
        String phone = SplashActivity.loginCallBack.getData().getPhone();
        // The first part equals phone.substring(0, 3); e.g. "12345678901" has length 11 minus 8,
        // giving "123" + "****" + "8901". The phone needs at least seven characters.
        String phones = phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7);
        safe_phone.setText(phones);
    }

}
