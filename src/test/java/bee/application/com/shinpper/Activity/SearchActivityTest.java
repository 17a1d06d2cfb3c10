/*
 * Drives SearchActivity_ end to end with orders placed through AppTest's helpers. The private
 * `search` types a term and fires Enter, and `backArrow` clicks the screen's back arrow. The cases
 * cover the result list, the detail intent, and search history across new instances, which is kept
 * once per term, newest first, and can be cleared. Two more cases cover SearchAdapter rebinding a
 * row without pictures and the pay button of a result.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import bee.application.com.shinpper.Adapter.BaseViewHolder;
import bee.application.com.shinpper.Adapter.SearchAdapter;
import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.SearchResultBean;
import bee.application.com.shinpper.R;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTest {

    /** Types the term and presses Enter, then waits for the result list or the no-result panel. */
    private static void search(Activity search, String term) {
        EditText box = search.findViewById(R.id.search_edit);
        box.setText(term);
        // A down and an up event are both sent, as a real key press makes them, so a listener on
        // either one fires.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Returns once either panel shows, so a search that finds nothing does not time out.
        waitFor(() -> search.findViewById(R.id.search_list).getVisibility() == View.VISIBLE
                || search.findViewById(R.id.no_search).getVisibility() == View.VISIBLE);
    }

    /** The screen's back arrow: closes the results first, then the screen. */
    private static void backArrow(Activity search) {
        search.findViewById(R.id.search_back).performClick();
    }

    @Test
    public void searchFindsTheOrderAndKeepsHistory() {
        loggedIn();
        // Zero carrier steps leave the order in its first status.
        String id = order("花岗岩", 0);
        Activity search = start(SearchActivity_.class);
        search(search, "花岗岩");
        View list = search.findViewById(R.id.search_list);
        // The list's text doubles as the failure message, so a miss shows what was listed.
        assertTrue(texts(list), texts(list).contains("花岗岩"));
        tap(list, "花岗岩");
        Intent detail = started(search);
        assertEquals(OrderDetail_.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        // The first press only closes the results, so the screen must still be open; the second
        // press finishes it.
        backArrow(search);
        assertFalse(search.isFinishing());
        backArrow(search);
        assertTrue(search.isFinishing());

        // A new instance still lists the term, so history outlives the screen.
        Activity again = start(SearchActivity_.class);
        View history = again.findViewById(R.id.history_list);
        // `texts` ends each visible TextView with a newline, so this means exactly one history
        // entry.
        assertEquals("花岗岩\n", texts(history));
        tap(history, "花岗岩");
        // Tapping an entry refills the box and runs the search again.
        assertEquals("花岗岩", text(again, R.id.search_edit));
        waitFor(() -> texts(again.findViewById(R.id.search_list)).contains("花岗岩"));
        backArrow(again);
        again.findViewById(R.id.clean_history).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
        backArrow(again);

        Activity cleared = start(SearchActivity_.class);
        // Clearing lasts: a fresh screen hides the history panel.
        assertEquals(View.GONE, cleared.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void historyKeepsEachTermOnceNewestFirst() {
        loggedIn();
        SearchActivity search = start(SearchActivity_.class);
        // The repeated term checks de-duplication, since it must end up listed once and first.
        for (String term : new String[]{"甲地", "乙地", "甲地"}) {
            search(search, term);
            backArrow(search);
        }
        // Waits on the activity's own list, since the history may update after the screen has
        // already returned.
        waitFor(() -> "甲地".equals(search.history.get(0)));
        backArrow(search);
        // Newest first, each term once: 甲地 moves ahead of 乙地 and is not added twice.
        assertEquals("甲地\n乙地\n", texts(start(SearchActivity_.class).findViewById(R.id.history_list)));
    }

    /** A row bound again for an order without pictures shows the default picture and no more-pictures mark. */
    @Test
    public void reboundRowDropsOldPicture() {
        // Each row ends at "cargo_img": so that the array appended after it completes the object;
        // row 0 gets two pictures and row 1 none.
        String row = "{\"cargos\":[{\"name\":\"钢板\",\"count\":2,\"format_name\":\"重货\"}],\"sender\":{\"city\":\"杭州市\"},\"receiver\":{\"city\":\"广州市\"},\"cargo_img\":";
        SearchResultBean found = new Gson().fromJson("{\"data\":[" + row + "[\"a.png\",\"b.png\"]}," + row + "[]}]}", SearchResultBean.class);
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), found.getData());
        // Makes one holder and binds both rows into it, as a recycled row would be.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.getView(R.id.order_more_pic).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.getView(R.id.order_more_pic).getVisibility());
        // The picture must be the default resource again, not the one left from row 0.
        assertEquals(R.mipmap.goods_thumb_default, shadowOf(holder.getImageView(R.id.order_pic).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void payButtonOfAResultTellsPayFailed() {
        loggedIn();
        String id = order("大理石", 0);
        Activity search = start(SearchActivity_.class);
        search(search, "大理石");
        // a 待确认 order offers its pay button
        View pay = search.findViewById(R.id.search_list).findViewById(R.id.order_btn_sure);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        // The pay click is expected to open AlipayActivity_ with the order's id.
        Activity alipay = next(search);
        assertEquals(AlipayActivity_.class, alipay.getClass());
        assertEquals(id, alipay.getIntent().getStringExtra("id"));
        waitForToast("支付失败");
    }
}
