/*
 * Base of every request callback. OkHttpHelper calls onBeforeRequest, onFinish and then onResponse
 * or onError on the main thread, and subclasses implement onSuccess, onError and onTokenError. The
 * target type T is read from the generic superclass, so callers create an anonymous subclass such
 * as new SpotsCallBack<OrderListData>(this){...}. A subclass without a type argument receives the
 * raw body as a String.
 */
package bee.application.com.shinpper.Http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调：请求期间在界面上显示等待框，应答用 Gson 解析成 T（取自匿名子类的泛型参数），在主线程回调
 */
public abstract class SpotsCallBack<T> {

    private static final Gson gson = new Gson();

    private final Context mContext;
    private final Type mType;
    private ProgressDialog mDialog;

    public SpotsCallBack(Context context) {
        mContext = context;
        Type superclass = getClass().getGenericSuperclass();
        // For a subclass of SpotsCallBack<OrderListData>, mType is OrderListData; a raw subclass
        // falls back to String.class.
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);

    public abstract void onTokenError(Response response, int code);

    void onBeforeRequest() {
        // Only an Activity that is not finishing gets a dialog; any other context runs without
        // one.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.show();
        }
    }

    void onFinish() {
        if (mDialog != null && mDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    @SuppressWarnings("unchecked")
    void onResponse(Response response, String body) {
        int code = response.code();
        // 401 and 403 are checked before success, so a lost session reaches onTokenError, never
        // onError.
        if (code == 401 || code == 403) {
            onTokenError(response, code);
        } else if (!response.isSuccessful()) {
            onError(response, code, null);
        } else if (mType == String.class) {
            onSuccess(response, (T) body);
        } else {
            T t;
            try {
                // Gson returns null for an empty body, and that null is passed on to onSuccess.
                t = gson.fromJson(body, mType);
            } catch (JsonParseException e) {
                onError(response, code, e);
                return;
            }
            onSuccess(response, t);
        }
    }
}
