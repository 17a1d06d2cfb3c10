/*
 * Changes the password through an SMS code for the logged-in phone taken from
 * SplashActivity.loginCallBack. When the views are bound, the send button is wired to post the
 * phone to Contants.Send_Register, disable itself, and start a 60-second countdown that re-enables
 * it. The submit button checks the code and password locally, then posts phone, password and
 * verifyCode to Contants.Change_psw. The screen closes only when the returned status equals
 * Contants.Request_Success. The countdown is a field shared by init and onDestroy, and onDestroy
 * cancels it.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.SplashActivity;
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

@EActivity(R.layout.activity_change_psw)
public class ChangePswActivity extends Activity {
    @ViewById
    EditText psw_verifyCode, new_psw;
    @ViewById
    TextView send_verifyCode, psw_phone;
    /**
     * Unmasked phone number, set in init and sent with both the code request and the change
     * request.
     */
    String phone;
    OkHttpHelper helper;

    @Click
    void psw_input() {
        // Checks run in order: an empty code is reported first, then a password shorter than six
        // characters, e.g. "12345" is rejected.
        if (psw_verifyCode.getText().toString().isEmpty()) {
            ToastUtils.show(ChangePswActivity.this, "请输入验证码");
        } else if (new_psw.getText().toString().length() < 6) {
            ToastUtils.show(ChangePswActivity.this, "密码至少为六位");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("password", new_psw.getText().toString());
            params.put("verifyCode", psw_verifyCode.getText().toString());
            helper.post(Contants.Change_psw, params, new SpotsCallBack<LoginCallBack>(ChangePswActivity.this) {
                @Override
                public void onSuccess(Response response, LoginCallBack callBack) {
                    // Any other status shows the server's own description and keeps the screen
                    // open so the user can retry.
                    if (Contants.Request_Success.equals(callBack.getStatus())) {
                        ToastUtils.show(ChangePswActivity.this, "修改密码成功");
                        ChangePswActivity.this.finish();
                    } else {
                        ToastUtils.show(ChangePswActivity.this, callBack.getDesc());
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    ToastUtils.show(ChangePswActivity.this, "修改密码失败");
                }

                @Override
                public void onTokenError(Response response, int code) {
                }
            });

        }
    }

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);
        helper = OkHttpHelper.getInstance();
        phone = SplashActivity.loginCallBack.getData().getPhone();
        // Same masking as the account screen: "12345678901" shows as "123****8901"; it needs at
        // least seven characters.
        String phones = phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7);
        psw_phone.setText(phones);
        send_verifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled and the countdown starts right after the request is
                // posted, without waiting for its outcome.
                RequestVerifyCode(phone);
                send_verifyCode.setClickable(false);
                send_verifyCode.setTextColor(Color.GRAY);
                timer_button.start();
            }
        });
    }

    private void RequestVerifyCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Uses the Send_Register endpoint for this code; any parsed response shows the sent toast,
        // and a failure shows the failed toast.
        helper.post(Contants.Send_Register, params, new SpotsCallBack<LoginCallBack>(this) {
            @Override
            public void onSuccess(Response response, LoginCallBack loginCallBack) {
                ToastUtils.show(ChangePswActivity.this, "验证码发送成功");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(ChangePswActivity.this, "验证码发送失败");
            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from writing to the button after
        // the screen is gone.
        timer_button.cancel();
        super.onDestroy();
    }

    //验证码倒计时
    private CountDownTimer timer_button = new CountDownTimer(60000, 1000) {
        // Ticks every 1000 ms from 60000 ms; integer division floors the seconds, e.g. 58700 ms
        // shows "(58)秒后重发".
        @Override
        public void onTick(long millisUntilFinished) {
            send_verifyCode.setText("(" + millisUntilFinished / 1000 + ")秒后重发");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets new text, white colour and its clickability
            // back, allowing another request.
            send_verifyCode.setText("再次发送");
            send_verifyCode.setTextColor(Color.WHITE);
            send_verifyCode.setClickable(true);
        }
    };
}
