package bee.application.com.shinpper;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.MainActivity;
import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Bean.OrderCallBack;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.OrderInfo.ContactInfo;
import bee.application.com.shinpper.OrderInfo.LogisticsInfo;
import bee.application.com.shinpper.OrderInfo.OrderInfo;

import com.google.gson.Gson;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.Response;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
        // Set before any test starts an activity or a call.
        System.setProperty("shipper.base_url", server.baseUrl());
    }

    /**
     * Starts at 1000, so the first member is 13900001001.
     */
    private static int phones = 1000;

    @Before
    public void loggedOut() {
        // Static login state and cookies outlive a test; both are reset so no session leaks into
        // the next one.
        SplashActivity.loginCallBack = new LoginCallBack();
        OkHttpHelper.getInstance().ClearCookies();
    }

    /**
     * Answers still on their way when a test ends would run in the next test's main looper, on screens that are
     * gone: wait until they are posted, so that the looper's reset after the test drops them.
     */
    @After
    public void noCallInFlight() {
        long end = System.currentTimeMillis() + 10000;
        while (inFlight() > 0) {
            if (System.currentTimeMillis() > end) {
                fail("a call of the app is still in flight");
            }
            pause();
        }
    }

    private static int inFlight() {
        Dispatcher calls = OkHttpHelper.getInstance().getClient().getDispatcher();
        // Queued calls count too, since they are still to run.
        return calls.getRunningCallCount() + calls.getQueuedCallCount();
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (the app's calls come back on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs whatever the app's threads have posted, then gives them time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        // One more pass, for what was posted just as the condition came true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's client has no call in flight and their answers have run. */
    public static void settle() {
        // The last pass of waitFor may run an answer that starts a new call, so the count is
        // checked again.
        do {
            waitFor(() -> inFlight() == 0);
        } while (inFlight() > 0);
    }

    /** Waits until the image view shows a picture (Picasso completes only as the main looper's clock advances). */
    public static void waitForImage(ImageView image) {
        waitFor(() -> {
            // Advances the main looper's clock by 100 ms on every round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Waits until `from` has asked for an activity; the intent that it gave, taken off the list. */
    public static Intent started(Activity from) {
        // peek leaves the intent on the list; get takes it off, so each started activity is handed
        // out once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that `from` asked for last, with the intent it gave. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = started(from);
        try {
            // The class comes from the intent; a wrong T fails only where the caller uses the
            // result.
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result of the finished `done` back to `caller`, which started it for a result, as the system does. */
    public static void back(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        // The done screen's own intent is the request that the caller made, which is how its
        // request code is found.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Starts the activity of that type that `caller` asked for, taps the texts in turn once the first shows, and hands its result back. */
    public static void choose(Activity caller, Class<? extends Activity> type, String... texts) {
        Activity chooser = next(caller);
        assertEquals(type, chooser.getClass());
        View screen = chooser.getWindow().getDecorView();
        // The chooser fills its screen later, so the first text is waited for before any tap.
        waitFor(() -> find(screen, texts[0]) != null);
        for (String text : texts) {
            tap(screen, text);
        }
        back(caller, chooser);
    }

    /** Taps a tab of the main screen, once the answers that the shown tab waits for have come (a tab left loses its views). */
    public static void tab(int index) {
        settle();
        MainActivity.mTabHost.getTabWidget().getChildTabViewAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses and releases the back key. */
    public static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view that shows the text, or the nearest one around it that takes clicks. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // A text inside a row clicks the row that holds it.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first shown view under the root whose text is the text, or null. */
    public static View find(View root, String text) {
        // contentEquals compares the characters, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            // Hidden children are skipped with all they hold.
            View found = child.getVisibility() == View.VISIBLE ? find(child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first item view that the list shows. */
    public static View item(View list) {
        // Reaches three levels down, so it fits only lists laid out in that shape.
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    /** Measures and lays the list out on a 720×2000 px screen, so that it makes its rows. */
    public static void layOut(View list) {
        // EXACTLY gives the list that size whatever its layout params ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
    }

    /** A picture in the device's Pictures folder, where the photo picker stand-in lists them. */
    public static File picture(String name, int width, int height) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        // The Pictures folder may not exist yet on a fresh device.
        file.getParentFile().mkdirs();
        // Written as a PNG file, so tests can compare the uploaded bytes with it.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Runs the step, waits for the plain threads that the app starts in it (as its uploads), and gives what they threw. */
    public static List<Throwable> thrownBy(Runnable step) throws InterruptedException {
        // The threads alive before the step are not waited for.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Catches what any thread without a handler of its own throws.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            step.run();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // "Thread-" is the default name of a plain new Thread, so the client's pool
                // threads are not joined.
                if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                    // Each thread gets at most 10 s.
                    thread.join(10000);
                }
            }
        } finally {
            // Restored even when the step fails, so later tests keep the usual handler.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        return thrown;
    }

    /** Text of every TextView under the view, in order. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            // Every text ends with a newline, e.g. two rows give "甲地\n乙地\n".
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Hidden children and what they hold are left out.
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
        // Map.of maps cannot be changed, so the client gets a HashMap copy.
        return answer(callBack -> OkHttpHelper.getInstance().post(url, new HashMap<>(params), callBack), type);
    }

    /** Sends a request through the app's own client with a callback that keeps the answer, and parses it into the given bean. */
    private static <T> T answer(Consumer<SpotsCallBack<String>> send, Class<T> type) {
        // A one-element array, because the callback cannot assign a local variable.
        String[] body = new String[1];
        send.accept(new SpotsCallBack<String>(null) {
            @Override
            public void onSuccess(Response response, String s) {
                body[0] = s;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures fill the box too, so the wait ends on them instead of timing out.
                body[0] = "error " + code;
            }

            @Override
            public void onTokenError(Response response, int code) {
                body[0] = "error " + code;
            }
        });
        // waitFor runs the main looper, which lets the callback run.
        waitFor(() -> body[0] != null);
        return new Gson().fromJson(body[0], type);
    }

    /** Saves a contact of the logged-in member, at 文一路1号 in the city. */
    public static void saveContact(String name, String phone, String province, String city) {
        call(Contants.Save_Contact, Map.of("name", name, "phone", phone, "tel", "0571-86000000", "company", "货运公司",
                "province", province, "city", city, "address", "文一路1号", "type", "0"), LoginCallBack.class);
    }

    /** Places an order from 深圳 to 北京 as step 4 sends it, through the app's client; the carrier then moves it on `steps` times. */
    public static String order(String cargo, int steps) {
        Cargos goods = new Cargos();
        goods.setName(cargo);
        goods.setCount(2);
        goods.setWeight(3);
        goods.setType_name("钢材");
        goods.setFormat_name("重货");
        goods.setFormat_no("0");
        LogisticsInfo logistics = new LogisticsInfo();
        logistics.setExpect_time(1700049600000L);
        OrderInfo info = new OrderInfo();
        info.setSender(contact("张发货", "13800000001", "广东省", "深圳市"));
        info.setReceiver(contact("李收货", "13800000002", "北京市", "北京市"));
        info.setCargos(List.of(goods));
        info.setCargo_price("1000");
        info.setTotal_weight("3.0");
        info.setTotal_volume("0.0");
        // An empty list, not null: the order has no pictures.
        info.setCargo_img(new ArrayList<>());
        info.setLogisticsInfo(logistics);
        // The answer's data is the new order's id.
        String id = answer(callBack -> OkHttpHelper.getInstance().json(Contants.Order_Input, new Gson().toJson(info), callBack),
                OrderCallBack.class).getData();
        for (int i = 0; i < steps; i++) {
            // Each call moves the order on by one step.
            server.advanceOrder(id);
        }
        return id;
    }

    private static ContactInfo contact(String name, String phone, String province, String city) {
        ContactInfo contact = new ContactInfo();
        contact.setName(name);
        contact.setPhone(phone);
        contact.setProvince(province);
        contact.setCity(city);
        contact.setAddress("科技路1号");
        return contact;
    }
}
