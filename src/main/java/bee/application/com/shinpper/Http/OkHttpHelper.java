/*
 * One shared HTTP client for the app. get sends a plain GET, post a form built from a map and json
 * a JSON body, and all three go through request, which enqueues the call on OkHttp's threads. A
 * CookieManager attached to this client keeps the session cookie across calls, and ClearCookies
 * drops it. request hands every result to a SpotsCallBack on the main thread: onBeforeRequest
 * first, then onFinish followed by onResponse or onError.
 */
package bee.application.com.shinpper.Http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;

/**
 * 网络请求：一个 OkHttpClient，Cookie 保存登录会话；结果经 SpotsCallBack 回到主线程
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot build two clients
     * with separate cookie stores.
     */
    private static OkHttpHelper mInstance;

    private final OkHttpClient mHttpClient;
    private final CookieManager mCookieManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        // With a null store, CookieManager uses its own in-memory store, so the session lasts only
        // as long as the process; ACCEPT_ALL keeps every cookie the server sets.
        mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        mHttpClient = new OkHttpClient();
        mHttpClient.setCookieHandler(mCookieManager);
    }

    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    /**
     * 同一个客户端（带会话 Cookie），供上传使用
     */
    public OkHttpClient getClient() {
        return mHttpClient;
    }

    public <T> void get(String url, SpotsCallBack<T> callBack) {
        request(new Request.Builder().url(url).get().build(), callBack);
    }

    public <T> void post(String url, Map<String, String> params, SpotsCallBack<T> callBack) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // 表单里没有 null，空值按空串提交
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // OkHttp 不接受没有字段的表单，空表单就发一个空的表单体
        RequestBody body = params.isEmpty() ? RequestBody.create(FORM, "") : builder.build();
        request(new Request.Builder().url(url).post(body).build(), callBack);
    }

    public <T> void json(String url, String json, SpotsCallBack<T> callBack) {
        request(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callBack);
    }

    /**
     * 退出登录：丢掉会话 Cookie
     */
    public void ClearCookies() {
        mCookieManager.getCookieStore().removeAll();
    }

    private <T> void request(final Request request, final SpotsCallBack<T> callBack) {
        // On the main thread this runs at once, before the call is enqueued. From another thread
        // it is posted, so the dialog may appear after the call has started.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onBeforeRequest();
            }
        });
        // OkHttp calls back on its worker threads, which is why each callback below is moved to
        // the main thread.
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                // 没有收到应答：给回调一个 code 为 0 的应答，原因写在 message 里
                failed(new Response.Builder().request(req).protocol(Protocol.HTTP_1_1)
                        .code(0).message(String.valueOf(e)).build(), e);
            }

            @Override
            public void onResponse(final Response response) {
                final String body;
                try {
                    // The body is read here on the worker thread because reading it can block on
                    // the network. A read error goes to onError with the real status code.
                    body = response.body().string();
                } catch (IOException e) {
                    failed(response, e);
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // onFinish comes first so the wait dialog is gone before the subclass
                        // handles the result. HTTP error statuses also arrive here, and
                        // SpotsCallBack sorts them out.
                        callBack.onFinish();
                        callBack.onResponse(response, body);
                    }
                });
            }

            private void failed(final Response response, final Exception e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFinish();
                        // The code is 0 when no response came at all, as built in onFailure above.
                        callBack.onError(response, response.code(), e);
                    }
                });
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // Code already on the main thread runs at once instead of waiting for a later turn of the
        // message loop.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
