/*
 * Takes an order number from the launching intent, asks the server for that order's payment
 * string, and passes it to the Alipay SDK on a worker thread. The SDK's result then shows up as a
 * toast. init posts the request, and on success pay runs PayTask.pay off the main thread. pay
 * sends the raw result string to mHandler, which parses it with PayResult and branches on the
 * status code.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import bee.application.com.shinpper.Bean.OrderCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.PayResult;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_alipay)
public class AlipayActivity extends Activity {
    // 支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    OkHttpHelper helper;
    PayTask alipay;

    @AfterViews void init() {
        Map<String, String> params = new HashMap<>();
        // Requires the launching intent to carry extras: a missing bundle throws
        // NullPointerException here, and a missing "id" puts null into the params.
        params.put("orderNo", getIntent().getExtras().getString("id"));
        helper = OkHttpHelper.getInstance();
        // 向服务端取该订单的支付串，再交给支付宝
        helper.post(Contants.Alipay, params, new SpotsCallBack<OrderCallBack>(this) {
            @Override
            public void onSuccess(Response response, OrderCallBack result) {
                // Calling equals on the constant means a null status goes to the else branch
                // instead of throwing.
                if (Contants.Request_Success.equals(result.getStatus())) {
                    pay(result.getData());
                } else {
                    Toast.makeText(AlipayActivity.this, result.getDesc(), Toast.LENGTH_SHORT).show();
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

    // 支付是耗时操作，放在子线程里，结果交给 mHandler
    private void pay(final String payInfo) {
        alipay = new PayTask(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // PayTask.pay blocks until the SDK returns, which is why it runs on this thread
                // instead of the UI thread.
                msg.obj = alipay.pay(payInfo, true);
                // Hands the result string back to mHandler so the toasts are shown from the main
                // thread.
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * A Handler built without a Looper binds to the thread constructing the activity, the main
     * thread, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(AlipayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 如果金额较大请手动查询
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(AlipayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {// 其他值就可以判断为支付失败
                            Toast.makeText(AlipayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }

        }

    };
}
