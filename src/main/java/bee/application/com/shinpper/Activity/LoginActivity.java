/*
 * Collects a phone number and password, posts them to the login endpoint and, on a success status,
 * stores the session for other screens and closes with RESULT_OK. init fills the fields from the
 * SaveInfo store and installs a TextWatcher that keeps the login button enabled only while the
 * inputs look complete. login_btn then sends the request through OkHttpHelper. Its callback either
 * saves or clears the remembered credentials, registers the phone with XG push and starts that
 * push service. Pressing back returns the UnWantToLogin code instead, which callers such as
 * MessageActivity use to give up.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.SaveInfo;
import bee.application.com.shinpper.Utils.ToastUtils;

import com.baoyz.treasure.Treasure;
import com.squareup.okhttp.Response;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *
 * 登录页面
 */

@EActivity(R.layout.login_activity)
public class LoginActivity extends Activity {
    @ViewById
    EditText login_account;
    @ViewById
    EditText login_psw;
    @ViewById
    RelativeLayout login_btn;
    @ViewById
    TextView login_text;
    @ViewById
    TextView login_register;
    @ViewById
    CheckBox login_remember;
    /**
     * Request body for the latest login attempt, rebuilt on each click and keyed by phone and
     * password.
     */
    Map<String, String> params;
    private OkHttpHelper helper;
    /**
     * Result code sent back when the user leaves with the back key; MessageActivity checks for the
     * same value and closes itself.
     */
    private static final int UnWantToLogin = 999;
    private SaveInfo saveInfo;
    /**
     * Set only after a successful login, from the trimmed inputs, so other classes can read the
     * active account and password.
     */
    public static String account;
    public static String password;
    @Click
    void login_btn() {
        login_btn.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        // Checks the trimmed text, while the watcher measures raw length: a password of six spaces
        // enables the button but still ends in the incomplete-info toast here.
        if (!TextUtils.isEmpty(login_account.getText().toString().trim()) &&
                !TextUtils.isEmpty(login_psw.getText().toString().trim())) {
            params = new HashMap<String, String>();
            params.put("phone", login_account.getText().toString().trim());
            params.put("password", login_psw.getText().toString().trim());
            // helper is assigned in init, which AndroidAnnotations runs once the views are bound,
            // so it is set before the button can be pressed.
            helper.post(Contants.Login, params, new SpotsCallBack<LoginCallBack>(this) {
                @Override
                public void onError(Response response, int code, Exception e) {
                    ToastUtils.show(LoginActivity.this, "登录失败");
                }

                @Override
                public void onTokenError(Response response, int code) {

                }

                @Override
                public void onSuccess(Response response, LoginCallBack callBack) {
                    // Any status other than Request_Success is shown with the server's desc, and
                    // the screen stays open.
                    if (callBack.getStatus().equals(Contants.Request_Success)) {
                        saveInfo = Treasure.get(LoginActivity.this, SaveInfo.class);
                        //记录已登录账户
                        account = login_account.getText().toString().trim();
                        password = login_psw.getText().toString().trim();
                        //判断是否保存
                        if (login_remember.isChecked()) {
                            saveInfo.setUserAccount(login_account.getText().toString().trim());  //账户
                            saveInfo.setUserPsw(login_psw.getText().toString().trim());//密码
                            saveInfo.setCheck(true);//是否勾选
                        } else {
                            // Remembered credentials are dropped and the flag is written
                            // afterwards, so the next init finds empty fields and an unchecked
                            // box.
                            saveInfo.clear();
                            saveInfo.setCheck(false);
                        }
                        // Shares the full response, including the user data whose phone becomes
                        // the push account below.
                        SplashActivity.loginCallBack = callBack;
                        ToastUtils.show(LoginActivity.this, "登录成功");
                        XGPushManager.registerPush(getApplicationContext(), callBack.getData().getPhone());
                        Context context = getApplicationContext();
                        //这里做一下启动服务的操作
                        Intent service = new Intent(context, XGPushService.class);
                        context.startService(service);
                        // RESULT_OK tells the caller to retry what needed a login; MessageActivity
                        // refetches when it gets this code.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(LoginActivity.this, "登录失败  " + callBack.getDesc());
                    }
                }
            });
        } else {
            ToastUtils.show(LoginActivity.this, "您的登录信息尚未填写完");
        }
    }

    @Click
    void login_register() {
        login_register.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        Intent intent = new Intent(LoginActivity.this, RegisterActivity_.class);
        startActivity(intent);
    }

    @AfterViews
    void init() {
      ChangeUi.Changes(this, R.color.order_title);
        helper = OkHttpHelper.getInstance();
        saveInfo = Treasure.get(this, SaveInfo.class);
        // Both saved values must be present to fill the form, and in that case the button is
        // enabled directly, without the six-character check the watcher applies.
        if (!TextUtils.isEmpty(saveInfo.getUserAccount()) && !TextUtils.isEmpty(saveInfo.getUserPsw())) {
            login_account.setText(saveInfo.getUserAccount());
            login_psw.setText(saveInfo.getUserPsw());
            login_btn.setBackgroundResource(R.drawable.shape_index_button);
            login_text.setTextColor(Color.WHITE);
            login_btn.setClickable(true);
        } else {
            login_btn.setBackgroundResource(R.drawable.shape_login_button);
            login_text.setTextColor(Color.argb(90, 255, 255, 255));
            login_btn.setClickable(false);
        }
        login_remember.setChecked(saveInfo.getCheck());
        //这里写的不够好，应该是找出限制值，进行判断，而不是直接6位数。请考虑
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enabled when the password has at least 6 characters and the account at least 1:
                // account "a" with password "12345" stays grey, while "123456" enables it.
                if (login_psw.length() > 5 && login_account.length() > 0) {
                    login_btn.setBackgroundResource(R.drawable.shape_index_button);
                    login_text.setTextColor(Color.WHITE);
                    login_btn.setClickable(true);
                } else {
                    login_btn.setBackgroundResource(R.drawable.shape_login_button);
                    login_text.setTextColor(Color.argb(90, 255, 255, 255));
                    login_btn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        login_psw.addTextChangedListener(watcher);
        login_account.addTextChangedListener(watcher);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys fall through, and returning false marks them as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(UnWantToLogin);
            finish();
        }
        return false;
    }
}
