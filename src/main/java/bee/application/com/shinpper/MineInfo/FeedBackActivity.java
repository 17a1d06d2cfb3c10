/*
 * Feedback form screen: the submit button requires non-empty content. It copies phone and email
 * only when they are filled, adds the account from SplashActivity.loginCallBack and the app
 * version name, and serialises the Advise object to JSON with Gson. It sends that JSON to
 * Contants.Advise_My through helper.json. A success status shows a toast and closes the screen;
 * otherwise the server description is shown.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.widget.EditText;

import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.Bean.Advise;
import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.MyUtils;
import bee.application.com.shinpper.Utils.ToastUtils;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

//意见反馈
@EActivity(R.layout.activity_feedback)
public class FeedBackActivity extends Activity {
    Gson gson;
    @ViewById
    EditText advice_content, advice_phone, advice_email;
    OkHttpHelper helper;
    /**
     * Created once in init and reused on every submit, so a phone or email set on an earlier tap
     * stays when a later tap leaves that field empty.
     */
    Advise advise;

    //返回
    @Click
    void llBack() {
        finish();
    }

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);
        gson = new Gson();
        helper = OkHttpHelper.getInstance();
        advise = new Advise();
    }

    @Click
    void advice_input() {
        if (!advice_content.getText().toString().isEmpty()) {
            advise.setContent(advice_content.getText().toString());
            if (!advice_phone.getText().toString().isEmpty()) {
                advise.setPhone(advice_phone.getText().toString());
            }
            if (!advice_email.getText().toString().isEmpty()) {
                advise.setEmail(advice_email.getText().toString());
            }
            advise.setUserAccount(SplashActivity.loginCallBack.getData().getAccount());
            // If the version lookup throws, the error is printed and the request is still sent.
            try {
                advise.setVersion(MyUtils.getVersionName(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String json = gson.toJson(advise);
            // helper.json posts the serialised body rather than form parameters, unlike the review
            // and password requests.
            helper.json(Contants.Advise_My, json, new SpotsCallBack<LoginCallBack>(FeedBackActivity.this) {
                @Override
                public void onSuccess(Response response, LoginCallBack callBack) {
                    if (callBack.getStatus().equals(Contants.Request_Success)) {
                        ToastUtils.show(FeedBackActivity.this, "提交成功！");
                        finish();
                    } else {
                        ToastUtils.show(FeedBackActivity.this, callBack.getDesc());
                    }
                }

                // Network failures show nothing to the user; the form stays as typed.
                @Override
                public void onError(Response response, int code, Exception e) {
                }

                @Override
                public void onTokenError(Response response, int code) {
                }
            });
        } else {
            // Without content nothing is sent and no field is changed.
            ToastUtils.show(FeedBackActivity.this, "请输入反馈意见");
        }
    }

}
