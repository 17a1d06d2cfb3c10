package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.R;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityActivityTest extends AppTest {

    @After
    public void noPosition() {
        System.clearProperty("amap.province");
        System.clearProperty("amap.city");
    }

    /** Job 4: a quick button returns its municipality; the located city comes from the location device. */
    @Test
    public void quickButtonAndLocatedCity() {
        noPosition();
        CityActivity_ city = start(CityActivity_.class);
        assertEquals("定位中", text(city, R.id.set_location));
        city.findViewById(R.id.shanghai).performClick();
        assertResult(city, "上海市", "");

        System.setProperty("amap.province", "四川省");
        System.setProperty("amap.city", "成都市");
        CityActivity_ located = start(CityActivity_.class);
        waitFor(() -> text(located, R.id.set_location).equals("成都市"));
        located.findViewById(R.id.set_location).performClick();
        assertResult(located, "四川省", "成都市");
    }

    /** Rule: the list holds the provinces without the municipalities; a province opens its cities, the back key goes up a level and closes at the top. */
    @Test
    public void levelsAndBackKey() {
        CityActivity_ city = start(CityActivity_.class);
        View list = city.findViewById(R.id.recycle_city);
        waitFor(() -> texts(list).contains("江苏省"));
        String provinces = texts(list);
        assertEquals("河北省\nhebei\n江苏省\njiangsu\n浙江省\nzhejiang\n广东省\nguangdong\n四川省\nsichuan\n", provinces);
        click(list, "江苏省");
        assertEquals("江苏省", text(city, R.id.select_name));
        assertEquals("南京市\nnanjing\n苏州市\nsuzhou\n无锡市\nwuxi\n", texts(list));
        back(city);
        assertFalse(city.isFinishing());
        assertEquals("省或直辖区", text(city, R.id.select_name));
        assertEquals(provinces, texts(list));
        click(list, "江苏省");
        click(list, "南京市");
        assertResult(city, "江苏省", "南京市");
        assertFalse(shadowOf(city).getResultIntent().hasExtra("district"));

        CityActivity_ closed = start(CityActivity_.class);
        back(closed);
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    private static void assertResult(Activity city, String province, String town) {
        assertTrue(city.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals(province, shadowOf(city).getResultIntent().getStringExtra("province"));
        assertEquals(town, shadowOf(city).getResultIntent().getStringExtra("city"));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Clicks the row (or button) that shows the text. */
    static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the CityActivity that `caller` asked for, picks the names (a quick button, or a province and a city) and hands the result back. */
    static void pickCity(Activity caller, String... names) {
        Intent request = shadowOf(caller).getNextStartedActivity();
        assertEquals(CityActivity_.class.getName(), request.getComponent().getClassName());
        Activity city = start(CityActivity_.class, request);
        View screen = city.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("四川省"));
        for (String name : names) {
            click(screen, name);
        }
        shadowOf(caller).receiveResult(request, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
    }
}
