/*
 * Fetches the user's type-1 messages when the screen opens and routes on the answer. A
 * Request_Fail status is taken as not logged in, so the login screen is opened for a result. If
 * login returns RESULT_OK the same fetch runs again, and if it returns UnWantToLogin this screen
 * closes. A non-empty row list is stored in the static MessageResult and handed off to
 * MessageListActivity, which reads it from there. An empty list shows a zero-count placeholder
 * instead.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.MessageBean;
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
 * 消息中心
 */

@EActivity(R.layout.activity_message)
public class MessageActivity extends Activity {
    @ViewById
    LinearLayout log_message;
    @ViewById
    TextView message_type1_num;
    @ViewById
    TextView message_content;
    @ViewById
    TextView messgage_manager_title;
    @ViewById
    TextView message_date;
    OkHttpHelper helper;
    /**
     * Request code that pairs the login launch with its answer in onActivityResult.
     */
    private static final int Request_Login = 2001;
    private static final int UnWantToLogin = 999;
    /**
     * Written only when a fetch returns rows; MessageListActivity reads it directly, so it keeps
     * the last non-empty result across screens.
     */
    public static MessageBean MessageResult;

    @Click
    void bee_query_back() {
        finish();
    }

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);
        helper = OkHttpHelper.getInstance();
        GetData();
        // Opens the list from whatever MessageResult currently holds; the list screen handles a
        // null value by showing nothing.
        log_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MessageActivity.this, MessageListActivity_.class);
                startActivity(intent);
            }
        });
    }

    private void GetData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        helper.post(Contants.Message_My, params, new SpotsCallBack<MessageBean>(this) {
            @Override
            public void onSuccess(Response response, MessageBean result) {
                // Any status other than Request_Fail is treated as data and goes on to the row
                // check.
                if (result.getStatus().equals(Contants.Request_Fail)) {
                    ToastUtils.show(MessageActivity.this, "您需要登录才能查看消息");
                    Intent intent = new Intent(MessageActivity.this, LoginActivity_.class);
                    startActivityForResult(intent, Request_Login);
                } else {
                    // Non-empty results skip this screen: it finishes after starting the list, so
                    // pressing back in the list does not return here.
                    if(result.getData().getRows().size()!=0){
                        MessageResult=result;
                        Intent intent=new Intent(MessageActivity.this,MessageListActivity_.class);
                        startActivity(intent);
                        MessageActivity.this.finish();
                    }else {
                        message_type1_num.setVisibility(View.GONE);
                        messgage_manager_title.setText("消息中心(0)");
                        message_content.setText("暂无消息");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                System.out.println("error" + e);
                ToastUtils.show(MessageActivity.this, "加载失败");
            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the login launch are handled; any other result code, such as
        // RESULT_CANCELED, leaves the screen as it is.
        if (requestCode == Request_Login && resultCode == RESULT_OK) {
           GetData();
        } else if (requestCode == Request_Login && resultCode == UnWantToLogin) {
            finish();
        }
    }
}
