/*
 * Opens the screens that make no server calls of their own and checks one text on each. About, its
 * share page, settings and the service centre are reached from the mine tab. The login index,
 * goods type and help screens are started directly.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;

import bee.application.com.shinpper.Activity.GoodsTypeActivity;
import bee.application.com.shinpper.Activity.LoginIndexActivity_;
import bee.application.com.shinpper.Activity.MainActivity;
import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Fragment.IndexFragment;
import bee.application.com.shinpper.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PagesTest extends AppTest {

    /** The pages without server calls open from where the app starts them (About shows the hotline of the settings). */
    @Test
    public void pagesOpen() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        // About shows the hotline from the loaded settings, so the test waits for
        // IndexFragment.systemConfig before opening it.
        waitFor(() -> IndexFragment.systemConfig != null);
        tab(4);
        main.findViewById(R.id.mine_about).performClick();
        Activity about = next(main);
        assertTrue(shows(about, "客服热线\n400-820-5566\n"));
        about.findViewById(R.id.rlShared).performClick();
        assertTrue(shows(next(about), "把货主分享给好友"));
        main.findViewById(R.id.mine_setting).performClick();
        assertTrue(shows(next(main), "暂无设置项"));
        main.findViewById(R.id.mine_server).performClick();
        assertTrue(shows(next(main), "客服中心"));
        Activity index = start(LoginIndexActivity_.class);
        // The hidden button group on the login index must carry an animation lasting 3000 ms.
        assertEquals(3000, index.findViewById(R.id.bee_login_buttongroup_hide).getAnimation().getDuration());
        assertTrue(shows(index, "货主"));
        assertFalse(start(GoodsTypeActivity.class).isFinishing());
        assertTrue(shows(start(MineFeedbackActivity_.class), "暂无常见问题"));
    }

    /**
     * True when text appears among the texts gathered from the whole window of page.
     */
    private static boolean shows(Activity page, String text) {
        return texts(page.getWindow().getDecorView()).contains(text);
    }
}
