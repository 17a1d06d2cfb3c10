/*
 * Robolectric tests of the four-step order input screen. Step 1 picks sender and receiver from the
 * contact book, step 2 adds goods through NewGoods and photos, step 3 is passed through, and step
 * 4 takes the value, the insurance and the terms before submitting. The helpers build on each
 * other: orderScreen logs in, saves two contacts and sets the static route and settings on
 * IndexFragment that step 4 checks against; pick, goods and step drive single steps; goodsFilled
 * and toSubmit chain them up to the submit. Results are checked in toasts, in the detail screen
 * that opens next, and in the order fetched back through Get_Detail.
 */
package bee.application.com.shinpper.Activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.SystemConfigBean;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Fragment.IndexFragment;
import bee.application.com.shinpper.Fragment.OrderInputFragemntStep2;
import bee.application.com.shinpper.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderInputTest extends AppTest {

    /** How many views with this id are under the view. */
    private static int count(View view, int id) {
        // The view counts itself when it has the id, then each child is counted recursively; a
        // view that is not a group has no children.
        int n = view.getId() == id ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    /** A member with two contacts, and the route and settings that the home screen leaves behind. */
    private static OrderInputActivity orderScreen() {
        loggedIn();
        saveContact("钱七", "13800000011", "浙江省", "杭州市");
        saveContact("孙八", "13800000012", "广东省", "广州市");
        // The route matches the two contacts' cities, Hangzhou and Guangzhou; step 4 refuses a
        // submit when they differ, as the address test shows.
        IndexFragment.select_send_city = "浙江省杭州市";
        IndexFragment.select_receive_city = "广东省广州市";
        // The settings include boil_order_submit, the switch that submitWaitsForTheSetting sets to
        // false to block submitting.
        IndexFragment.systemConfig = call(Contants.Get_System,
                Map.of("keys", "boil_order_submit,boil_tel_hotline,boil_insure_scale"), SystemConfigBean.class);
        return start(OrderInputActivity.class);
    }

    /** Opens the contact book from step 1, finds the contact by the search box and takes it with the popup's button. */
    private static void pick(OrderInputActivity order, int button, String name, String as) {
        order.findViewById(button).performClick();
        ContactActivity book = next(order);
        // The title ends with ) once the count has arrived, so the list is loaded before the
        // search is typed.
        waitFor(() -> text(book, R.id.bee_contact_title).endsWith(")"));
        type(book, R.id.mSearchEditText, name);
        View list = book.findViewById(R.id.list_view_user_list);
        // The list is laid out so the filtered row exists; the first contact_menu found is then
        // the searched contact's.
        layOut(list);
        list.findViewById(R.id.contact_menu).performClick();
        // The popup's text, 设为发货人 or 设为收货人, chooses the contact's role, and going back hands the
        // contact to the order screen.
        tap(shadowOf(book.getApplication()).getLatestPopupWindow().getContentView(), as);
        back(order, book);
    }

    /** Adds a goods line in step 2 through NewGoods, with a cargo category when one is given. */
    private static void goods(OrderInputActivity order, String amount, boolean heavy, String... category) {
        // good_new is used when visible, otherwise bee_add_new_goods, so the helper works on an
        // empty goods list and on a filled one.
        View add = order.findViewById(R.id.good_new);
        (add.getVisibility() == View.VISIBLE ? add : order.findViewById(R.id.bee_add_new_goods)).performClick();
        NewGoods goods = next(order);
        // Heavy goods are 钢板 and are counted in tons; light goods are 棉被 with the bubble switch,
        // and their amount counts as volume.
        type(goods, R.id.goods_name, heavy ? "钢板" : "棉被");
        type(goods, R.id.goods_weight, amount);
        type(goods, R.id.goods_num, "2");
        if (!heavy) {
            goods.findViewById(R.id.new_bubble).performClick();
        }
        if (category.length > 0) {
            goods.findViewById(R.id.cargo_list).performClick();
            // Category names are chosen one level after another, such as 建材 then 钢材.
            choose(goods, CargosList_.class, category);
        }
        goods.findViewById(R.id.btn_new_goods).performClick();
        back(order, goods);
    }

    /** The current step's button at the bottom; the tab host shows the next step on the main looper. */
    private static void step(OrderInputActivity order) {
        // The same bottom button advances each step and, on step 4, submits.
        order.findViewById(R.id.bee_orange_pic_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Steps 2 and 3 after step 1's checks passed, then step 4 for goods worth 2000 submitted, insured at the premium when one is given. */
    private static Dialog toSubmit(OrderInputActivity order, String premium) {
        // Leaving step 2 fills OrderInputFragemntStep2.photoPaths, and the count taken here lets
        // the wait match it, zero when no photo was chosen.
        int photos = count(order.getWindow().getDecorView(), R.id.iv_photo);
        step(order);
        waitFor(() -> OrderInputFragemntStep2.photoPaths.size() == photos);
        step(order);
        // With insure chosen, the typed premium is the value the order is sent with.
        order.findViewById(premium == null ? R.id.order_no_insure : R.id.order_insure).performClick();
        order.findViewById(R.id.jf_law).performClick();
        type(order, R.id.cargo_price, "2000");
        if (premium != null) {
            type(order, R.id.insure, premium);
        }
        order.findViewById(R.id.bee_orange_pic_button).performClick();
        // Without insurance a confirmation dialog appears and its safe_sure submits; an insured
        // order is sent at once, so the caller then ignores the dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void placeOrder() throws Exception {
        // A small 8 × 8 picture named goods.png is made for the photo picker to offer.
        picture("goods.png", 8, 8);
        OrderInputActivity order = orderScreen();
        View screen = order.getWindow().getDecorView();

        pick(order, R.id.bee_add_new_send, "钱七", "设为发货人");
        pick(order, R.id.bee_add_new_receive, "孙八", "设为收货人");
        assertTrue(texts(screen), texts(screen).contains("钱七\n13800000011\n货运公司\n浙江省杭州市文一路1号\n"));
        assertTrue(texts(screen), texts(screen).contains("孙八\n13800000012\n货运公司\n广东省广州市文一路1号\n"));
        order.findViewById(R.id.show_date).performClick();
        View calendar = ShadowDialog.getLatestDialog().findViewById(R.id.my_date);
        // Day 15 of the month the calendar opens on, then confirm, gives the date 2016-06-15.
        tap(calendar, "15");
        tap(calendar, "确定");
        assertEquals("2016-06-15", text(order, R.id.order_get_date));
        step(order);

        goods(order, "3", true, "建材", "钢材");
        // The goods row shows the count (1件), the index, the name, the category pair joined by ·,
        // then 3吨 and 2件.
        assertTrue(texts(screen), texts(screen).contains("(1件)\n1\n钢板\n建材 · 钢材\n3吨\n2件\n"));
        order.findViewById(R.id.order_pic1).performClick();
        // One photo is chosen; the picker's done button reads 1 of 7.
        choose(order, PhotoPickerActivity.class, "goods.png", "完成(1/7)");
        assertEquals(1, count(screen, R.id.iv_photo));

        toSubmit(order, null).findViewById(R.id.safe_sure).performClick();
        waitFor(order::isFinishing);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // After the success toast, the detail screen opens with the new order's id in its intent.
        OrderDetail detail = next(order);
        View shown = detail.getWindow().getDecorView();
        waitFor(() -> texts(shown).contains("钱七"));
        String id = detail.getIntent().getStringExtra("id");
        assertTrue(texts(shown), texts(shown).contains("运单编号：" + id + "\n"));
        assertTrue(texts(shown), texts(shown).contains("装货日期：2016-06-15\n"));
        assertTrue(texts(shown), texts(shown).contains("钱七\n13800000011\n") && texts(shown).contains("孙八\n13800000012\n"));
        // The detail shows the goods type as 重货 and the weight as 3.0吨.
        assertTrue(texts(shown), texts(shown).contains("钢板\n重货\n3.0吨\n2件\n"));
        assertEquals(1, count(shown, R.id.photo_select));
    }

    @Test
    public void step4ChecksTheAddressesAndSumsWeightAndVolume() {
        OrderInputActivity order = goodsFilled();
        // Together with the 3 heavy from goodsFilled, this makes 5 light and 3 + 4 heavy.
        goods(order, "5", false);
        goods(order, "4", true);
        Dialog dialog = toSubmit(order, null);
        View sure = dialog.findViewById(R.id.safe_sure);

        // An empty goods value is refused first.
        type(order, R.id.cargo_price, "");
        sure.performClick();
        assertEquals("请输入货物价值", ShadowToast.getTextOfLatestToast());
        type(order, R.id.cargo_price, "2000");
        // the route was changed on the home screen after step 1
        IndexFragment.select_send_city = "江苏省南京市";
        sure.performClick();
        assertEquals("发货人地址和发货线路不一致", ShadowToast.getTextOfLatestToast());
        IndexFragment.select_send_city = "浙江省杭州市";
        IndexFragment.select_receive_city = "上海市上海市";
        sure.performClick();
        assertEquals("收货人地址和收货线路不一致", ShadowToast.getTextOfLatestToast());
        IndexFragment.select_receive_city = "广东省广州市";
        sure.performClick();
        waitFor(order::isFinishing);

        String id = started(order).getStringExtra("id");
        JsonObject sent = call(Contants.Get_Detail, Map.of("orderNo", id), JsonObject.class).getAsJsonObject("data");
        // Heavy lines add up as weight, 3 + 4 = 7.0, and the light line's 5 becomes the total
        // volume 5.0.
        assertEquals("7.0|5.0", sent.get("total_weight").getAsString() + "|" + sent.get("total_volume").getAsString());
    }

    /** The order screen with both contacts picked and 3 of the goods entered, up to step 4. */
    private static OrderInputActivity goodsFilled() {
        OrderInputActivity order = orderScreen();
        pick(order, R.id.bee_add_new_send, "钱七", "设为发货人");
        pick(order, R.id.bee_add_new_receive, "孙八", "设为收货人");
        step(order);
        goods(order, "3", true);
        return order;
    }

    @Test
    public void insuredOrderIsSubmittedAtOnceWithThePremiumTyped() {
        OrderInputActivity order = goodsFilled();
        // No confirmation is needed with insurance: the screen finishes after the one click, and
        // the server keeps 20.00 as insure.
        toSubmit(order, "20.00");
        waitFor(order::isFinishing);

        String id = started(order).getStringExtra("id");
        JsonObject sent = call(Contants.Get_Detail, Map.of("orderNo", id), JsonObject.class).getAsJsonObject("data");
        assertEquals(20.0, sent.get("insure").getAsDouble(), 0);
    }

    @Test
    public void premiumIsTheFormattedShareOfTheValue() {
        OrderInputActivity order = orderScreen();
        // switchPage4 jumps straight to step 4 without the checks of the earlier steps.
        OrderInputActivity.switchPage4();
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.order_insure).performClick();
        type(order, R.id.cargo_price, "3000");
        // The premium is derived from the value and the configured scale and shown with two
        // decimals.
        assertEquals("1.50", text(order, R.id.insure));
    }

    @Test
    public void submitWaitsForTheSetting() {
        OrderInputActivity order = orderScreen();
        SystemConfigBean loaded = IndexFragment.systemConfig;
        // With boil_order_submit false, the switch blocks the submit; the loaded config is put
        // back right after the click.
        IndexFragment.systemConfig = new Gson().fromJson("{\"data\":{\"boil_order_submit\":\"false\"}}", SystemConfigBean.class);
        OrderInputActivity.switchPage4();
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.order_no_insure).performClick();
        order.findViewById(R.id.bee_orange_pic_button).performClick();
        IndexFragment.systemConfig = loaded;
        // The switch is checked before the value: the value is empty, yet this toast comes instead
        // of 请输入货物价值.
        assertEquals("订单提交功能暂时尚未开放", ShadowToast.getTextOfLatestToast());
    }

    /** A finger's press and lift on the view: unlike performClick, it clicks only a view that takes clicks. */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitTakesTapsOnlyOnceTheTermsAreTicked() {
        OrderInputActivity order = orderScreen();
        OrderInputActivity.switchPage4();
        shadowOf(Looper.getMainLooper()).idle();
        // Before the terms are ticked the button takes no clicks, so a real touch gives no toast.
        touch(order.findViewById(R.id.bee_orange_pic_button));
        assertNull(ShadowToast.getLatestToast());
        order.findViewById(R.id.jf_law).performClick();
        touch(order.findViewById(R.id.bee_orange_pic_button));
        // Once the terms are ticked, a touch reaches the checks, and the first one is the goods
        // value.
        assertEquals("请输入货物价值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPremiumIsAskedFor() {
        OrderInputActivity order = goodsFilled();
        // The insured branch with an empty premium stops at this toast.
        toSubmit(order, "");
        assertEquals("请输入保费", ShadowToast.getTextOfLatestToast());
        // the focus leaves the empty premium field
        order.findViewById(R.id.insure).requestFocus();
        order.findViewById(R.id.cargo_price).requestFocus();
        // The empty field stays empty after the focus moves, and the screen stays open.
        assertEquals("", text(order, R.id.insure));
        assertFalse(order.isFinishing());
    }
}
