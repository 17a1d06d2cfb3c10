package bee.application.com.shinpper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: the backend stand-in runs in this JVM and Contants.Base_Url points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final BackendStandIn server;

    static {
        try {
            server = BackendStandIn.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("shipper.base_url", server.baseUrl());
    }

    private static int phones = 1000;

    @Before
    public void loggedOut() {
        SplashActivity.loginCallBack = new LoginCallBack();
        OkHttpHelper.getInstance().ClearCookies();
    }

    /** Runs the main looper until the condition holds (the app's calls come back on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the activity that `from` asked for, with the intent it gave. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text of every TextView under the view, in order. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** A new member registered and logged in through the app's own client, as LoginActivity leaves it. */
    public static String loggedIn() {
        String phone = "139" + String.format("%08d", ++phones);
        call(Contants.Send_Register, Map.of("phone", phone), Object.class);
        call(Contants.Register, Map.of("phone", phone, "verifyCode", server.smsCode(phone), "password", "123456"), Object.class);
        LoginCallBack callBack = call(Contants.Login, Map.of("phone", phone, "password", "123456"), LoginCallBack.class);
        assertEquals(Contants.Request_Success, callBack.getStatus());
        SplashActivity.loginCallBack = callBack;
        return phone;
    }

    /** Posts a form through the app's own client and parses the answer into the given bean. */
    public static <T> T call(String url, Map<String, String> params, Class<T> type) {
        String[] body = new String[1];
        OkHttpHelper.getInstance().post(url, new HashMap<>(params), new SpotsCallBack<String>(null) {
            @Override
            public void onSuccess(Response response, String s) {
                body[0] = s;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                body[0] = "error " + code;
            }

            @Override
            public void onTokenError(Response response, int code) {
                body[0] = "error " + code;
            }
        });
        waitFor(() -> body[0] != null);
        return new Gson().fromJson(body[0], type);
    }
}
