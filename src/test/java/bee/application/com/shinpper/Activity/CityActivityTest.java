/*
 * Robolectric tests of the city picker: its quick buttons, the city found by location, the
 * province-to-city list with back-key navigation, how the screen is finished and destroyed after a
 * pick, and how CitySelectAdapter rebinds a row. The tests set the located position through the
 * system properties amap.province and amap.city. noPosition clears them after every test and at
 * the start of quickButtonAndLocatedCity. Each pick is checked with assertResult against the
 * result intent's province and city extras.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import bee.application.com.shinpper.Adapter.BaseViewHolder;
import bee.application.com.shinpper.Adapter.CitySelectAdapter;
import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.CityBean;
import bee.application.com.shinpper.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityActivityTest extends AppTest {

    @After
    public void noPosition() {
        // System properties outlive a single test, so clearing both keeps a position set in one
        // test from reaching the next.
        System.clearProperty("amap.province");
        System.clearProperty("amap.city");
    }

    /** A quick button returns its municipality; the located city comes from the location device. */
    @Test
    public void quickButtonAndLocatedCity() {
        // Called here too so the first screen starts with no position, whatever ran before, and
        // shows 定位中.
        noPosition();
        CityActivity_ city = start(CityActivity_.class);
        assertEquals("定位中", text(city, R.id.set_location));
        city.findViewById(R.id.shanghai).performClick();
        // A quick button returns its name as province and an empty string, not null, as city.
        assertResult(city, "上海市", "");

        System.setProperty("amap.province", "四川省");
        System.setProperty("amap.city", "成都市");
        CityActivity_ located = start(CityActivity_.class);
        // The located city appears only once the position arrives, so the test waits for it in
        // set_location.
        waitFor(() -> text(located, R.id.set_location).equals("成都市"));
        located.findViewById(R.id.set_location).performClick();
        assertResult(located, "四川省", "成都市");
    }

    /** The list holds the provinces without the municipalities; a province opens its cities, the back key goes up a level and closes at the top. */
    @Test
    public void levelsAndBackKey() {
        CityActivity_ city = start(CityActivity_.class);
        View list = city.findViewById(R.id.recycle_city);
        waitFor(() -> texts(list).contains("江苏省"));
        String provinces = texts(list);
        // Rows alternate name and pinyin, and the quick-button cities such as 北京市 and 上海市 are
        // absent.
        assertEquals("河北省\nhebei\n江苏省\njiangsu\n浙江省\nzhejiang\n广东省\nguangdong\n四川省\nsichuan\n", provinces);
        tap(list, "江苏省");
        // select_name shows the chosen province while its cities are listed.
        assertEquals("江苏省", text(city, R.id.select_name));
        assertEquals("南京市\nnanjing\n苏州市\nsuzhou\n无锡市\nwuxi\n", texts(list));
        // A key other than back, here volume down, must leave the level unchanged.
        city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("江苏省", text(city, R.id.select_name));
        pressBack(city);
        assertFalse(city.isFinishing());
        // At the top level the header reads 省或直辖区 again.
        assertEquals("省或直辖区", text(city, R.id.select_name));
        assertEquals(provinces, texts(list));
        tap(list, "江苏省");
        tap(list, "南京市");
        assertResult(city, "江苏省", "南京市");
        // The picker stops at the city level: no district extra is set.
        assertFalse(shadowOf(city).getResultIntent().hasExtra("district"));

        CityActivity_ closed = start(CityActivity_.class);
        pressBack(closed);
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    /** A pick only finishes the screen; the system destroys it afterwards, once. */
    @Test
    public void pickIsDestroyedOnceBySystem() {
        List<Activity> destroyed = new ArrayList<>();
        // Records every activity the application reports destroyed, so the count shows whether the
        // pick destroyed the screen itself.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) { destroyed.add(a); }
        });
        ActivityController<CityActivity_> city = Robolectric.buildActivity(CityActivity_.class).setup();
        city.get().findViewById(R.id.beijing).performClick();
        assertResult(city.get(), "北京市", "");
        // Finishing alone must not reach onDestroy; only driving the lifecycle with city.destroy
        // does, exactly once.
        assertEquals(0, destroyed.size());
        city.destroy();
        assertEquals(1, destroyed.size());
    }

    /** A row bound again for a city without pinyin drops the pinyin of the city it showed before. */
    @Test
    public void reboundRowDropsOldPinyin() {
        // The first city has a two-part pinyin and the second none, so binding both in turn to one
        // row shows whether the old pinyin is cleared.
        CityBean cities = new Gson().fromJson("{\"result\":[[{\"fullname\":\"南京市\",\"pinyin\":[\"nan\",\"jing\"]},{\"fullname\":\"新区\"}]]}", CityBean.class);
        CitySelectAdapter adapter = new CitySelectAdapter(RuntimeEnvironment.getApplication(), cities.getResult().get(0));
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // The name line 新区, then an empty pinyin line rather than the first city's pinyin.
        assertEquals("新区\n\n", texts(row.itemView));
    }

    /**
     * Checks that the pick finished the screen with RESULT_OK and the given extras; an empty town
     * means the city extra must be the empty string.
     */
    private static void assertResult(Activity city, String province, String town) {
        assertTrue(city.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals(province, shadowOf(city).getResultIntent().getStringExtra("province"));
        assertEquals(town, shadowOf(city).getResultIntent().getStringExtra("city"));
    }
}
