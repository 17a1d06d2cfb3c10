/*
 * Feedback form shown as the second page of MineFeedbackActivity, doing the same validation and
 * JSON submit to Contants.Advise_My as FeedBackActivity but without a version field. On a success
 * status it finishes the hosting activity rather than only this fragment. getInstance hands out
 * one cached instance.
 */
package bee.application.com.shinpper.MineInfo;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.Bean.Advise;
import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ToastUtils;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_feedback)
public class FeedBackFragment extends Fragment {
    private static FeedBackFragment feedBackFragment;
    Gson gson;
    @ViewById
    EditText advice_content, advice_phone, advice_email;
    OkHttpHelper helper;
    Advise advise;

    /**
     * This class never clears the cache, so every call in the process returns the first instance
     * created.
     */
    public static FeedBackFragment getInstance() {
        if (feedBackFragment == null) {
            feedBackFragment = new FeedBackFragment_();
        }
        return feedBackFragment;
    }


    @AfterViews
    void init() {
        // The Advise object is made once per view creation and reused across submits, keeping
        // earlier phone or email values when a later submit leaves them empty.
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
            // The account comes from the shared login state and is read at submit time, not when
            // the form opens.
            advise.setUserAccount(SplashActivity.loginCallBack.getData().getAccount());
            String json = gson.toJson(advise);
            helper.json(Contants.Advise_My, json, new SpotsCallBack<LoginCallBack>(getActivity()) {
                @Override
                public void onSuccess(Response response, LoginCallBack callBack) {
                    if (callBack.getStatus().equals(Contants.Request_Success)) {
                        ToastUtils.show(getActivity(), "提交成功！");
                        // Closing the host activity removes both pages, not just this form.
                        getActivity().finish();
                    } else {
                        ToastUtils.show(getActivity(), callBack.getDesc());
                    }
                }

                // Network and token errors show nothing; the form keeps its contents.
                @Override
                public void onError(Response response, int code, Exception e) {
                }

                @Override
                public void onTokenError(Response response, int code) {
                }
            });
        } else {
            ToastUtils.show(getActivity(), "请输入反馈意见");
        }
    }

}
