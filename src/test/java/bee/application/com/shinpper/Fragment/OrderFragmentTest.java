/*
 * Checks the order list on the main screen's third tab (index 2) against orders made through the
 * test base. Each order's status must place it in exactly one status tab. The list must also load
 * again after the user leaves the tab and comes back.
 */
package bee.application.com.shinpper.Fragment;

import android.app.Activity;
import android.view.View;

import bee.application.com.shinpper.Activity.MainActivity;
import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class OrderFragmentTest extends AppTest {

    @Test
    public void ordersOfEachStatusFallInTheirTab() {
        loggedIn();
        // 待确认, 待付款, 待装货, 运输中, 完成
        String[] cargos = {"煤炭", "钢管", "水泥", "木板", "玻璃"};
        // steps[i] pairs with cargos[i] and with the status at the same place in the comment
        // above, so 玻璃 at step 6 is the finished order.
        int[] steps = {0, 1, 2, 3, 6};
        String[] ids = new String[5];
        for (int i = 0; i < 5; i++) {
            ids[i] = order(cargos[i], steps[i]);
        }
        Activity main = start(MainActivity.class);
        tab(2);
        View pager = main.findViewById(R.id.viewpager);
        // 玻璃 is the last order made, so waiting for it lets the list load; the page shown first
        // must hold all five cargos.
        waitFor(() -> texts(pager).contains("玻璃"));
        for (String cargo : cargos) {
            assertTrue(cargo, texts(pager).contains(cargo));
        }
        int[] tabs = {R.id.tab_no_pay, R.id.tab_wait, R.id.tab_tran, R.id.tab_finish};
        for (int tab = 0; tab < 4; tab++) {
            main.findViewById(tabs[tab]).performClick();
            String page = texts(pager);
            // Status tab index tab holds the order at tab + 1, because tabs has no button for 待确认.
            // For example, tab 0 (tab_no_pay) must show 钢管, which is cargos[1], and none of the
            // other cargos.
            for (int i = 0; i < 5; i++) {
                assertEquals(cargos[i] + " in " + page, i == tab + 1, page.contains(cargos[i]));
            }
        }

        tap(pager, "玻璃");
        View detail = next(main).getWindow().getDecorView();
        assertTrue(texts(detail), texts(detail).contains("运单编号：" + ids[4]));
        assertTrue(texts(detail), texts(detail).contains("已完成"));
    }

    @Test
    public void ordersShowAgainWhenTheTabIsReentered() {
        loggedIn();
        order("木板", 0);
        Activity main = start(MainActivity.class);
        tab(2);
        View first = main.findViewById(R.id.viewpager);
        waitFor(() -> texts(first).contains("木板"));
        tab(0);
        tab(2);
        View pager = main.findViewById(R.id.viewpager);
        // Re-entering the tab gives a new pager view, so the wait below checks that the recreated
        // list loads its orders again.
        assertNotSame(first, pager);
        waitFor(() -> texts(pager).contains("木板"));
    }
}
