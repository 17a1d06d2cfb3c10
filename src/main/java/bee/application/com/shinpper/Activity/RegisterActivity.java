/*
 * Registers an account by phone number. The send-code button posts the phone number, shows the
 * server's answer as a toast, and locks itself for a 60-second countdown. The register button
 * checks the phone, code and password in that order and then posts all three. It closes the screen
 * when the answer's status equals Contants.Request_Success. Views and click handlers are bound by
 * AndroidAnnotations through matching ids and names.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.ToastUtils;

import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *
 * 注册页面
 */
@EActivity(R.layout.activity_register)
public class RegisterActivity extends Activity {
    /**
     * Injected by id from the field names, so they are null until the views are bound.
     */
    @ViewById
    EditText register_phone, register_verifyCode, register_psw;
    @ViewById
    TextView register_send_code;
    OkHttpHelper helper;

    /**
     * Runs after view injection, so the helper exists before any click handler uses it.
     */
    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.order_title);
        helper = OkHttpHelper.getInstance();
    }

    //发送注册验证码
    @Click
    void register_send_code() {
        String phone = register_phone.getText().toString().trim();
        // Input made only of spaces counts as empty because it is trimmed first.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        helper.post(Contants.Send_Register, params, new SpotsCallBack<LoginCallBack>(this) {
            @Override
            public void onSuccess(Response response, LoginCallBack callBack) {
                if (Contants.Request_Success.equals(callBack.getStatus())) {
                    ToastUtils.show(RegisterActivity.this, "验证码发送成功");
                } else {
                    ToastUtils.show(RegisterActivity.this, callBack.getDesc());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
        // The button is locked as soon as the request is sent, without waiting for the answer;
        // only the timer's onFinish unlocks it.
        register_send_code.setClickable(false);
        register_send_code.setTextColor(Color.GRAY);
        timer_button.start();
    }

    @Click
    void register_btn() {
        // Validation stops at the first failure: phone, then code, then a password of at least six
        // characters after trimming.
        if (TextUtils.isEmpty(register_phone.getText().toString().trim())) {
            ToastUtils.show(this, "请输入手机号码");
        } else if (TextUtils.isEmpty(register_verifyCode.getText().toString().trim())) {
            ToastUtils.show(this, "请输入验证码");
        } else if (register_psw.getText().toString().trim().length() < 6) {
            ToastUtils.show(this, "密码至少为六位");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("phone", register_phone.getText().toString().trim());
            params.put("verifyCode", register_verifyCode.getText().toString().trim());
            // The password is sent trimmed, so leading and trailing spaces are dropped.
            params.put("password", register_psw.getText().toString().trim());
            helper.post(Contants.Register, params, new SpotsCallBack<LoginCallBack>(this) {
                @Override
                public void onSuccess(Response response, LoginCallBack callBack) {
                    if (Contants.Request_Success.equals(callBack.getStatus())) {
                        // On success the activity closes, which returns to the screen that opened
                        // it.
                        ToastUtils.show(RegisterActivity.this, "注册成功");
                        //回到登录页面
                        finish();
                    } else {
                        ToastUtils.show(RegisterActivity.this, callBack.getDesc());
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }

                @Override
                public void onTokenError(Response response, int code) {

                }
            });
        }
    }

    //验证码倒计时
    private CountDownTimer timer_button = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks every 1000 ms over 60000 ms; 59,400 ms left shows as 59.
            register_send_code.setText("(" + millisUntilFinished / 1000 + ")秒后重发");
        }

        @Override
        public void onFinish() {
            // Restores the label, colour and clickability that register_send_code() changed.
            register_send_code.setText("再次发送");
            register_send_code.setTextColor(Color.WHITE);
            register_send_code.setClickable(true);
        }
    };
}
