/*
 * Robolectric tests of the contact book and the new-contact form, driven through their views
 * against the test server. Each test logs in or stays anonymous, saves or types contacts, then
 * reads the list back as one newline-joined string from the list helper and compares it with the
 * expected text. The order of calls matters: a test starts the book, then waits until the title's
 * count or the member's own phone has arrived, and only then types, clicks or reads rows, since
 * the list comes from the server after the screen opens.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactTest extends AppTest {

    /** The contact list as shown: title, then each row's texts. */
    private static String list(Activity contacts) {
        View list = contacts.findViewById(R.id.list_view_user_list);
        // Rows are read only after layOut, so the string holds the children a laid-out list has
        // built from its adapter.
        layOut(list);
        // The result starts with the title, such as 联系人列表(4), then has one line per text in row
        // order, so a test can match headers and rows with one regex or equals.
        return text(contacts, R.id.bee_contact_title) + "\n" + texts(list);
    }

    @Test
    public void listIsSortedByPinyinAndFilteredBySearch() {
        loggedIn();
        saveContact("张三", "13800000001", "浙江省", "杭州市");
        saveContact("8号仓", "13800000002", "浙江省", "杭州市");
        saveContact("李四", "13800000003", "浙江省", "杭州市");
        saveContact("王五", "13800000004", "浙江省", "杭州市");
        ContactActivity contacts = start(ContactActivity_.class);
        // The count suffix (4) shows that all four saved contacts have come back; reading earlier
        // could compare a partial list.
        waitFor(() -> text(contacts, R.id.bee_contact_title).endsWith("(4)"));
        String all = list(contacts);
        // Rows are grouped under letter headers by the pinyin of the name's first character: 李
        // under L, 王 under W, 张 under Z. A name starting with a digit, such as 8号仓, goes under #
        // after all letters. (?s) lets .* cross each row's phone and address lines.
        assertTrue(all, all.matches("(?s)联系人列表\\(4\\)\nL\n李四\n.*W\n王五\n.*Z\n张三\n.*#\n8号仓\n.*"));

        // zh matches by pinyin and keeps only 张三, yet the title still reads (4), so the count is
        // of the whole book and not of the filtered rows.
        type(contacts, R.id.mSearchEditText, "zh");
        // The address joins province, city and the detail 文一路1号, which comes from saveContact
        // because the test passes only a province and a city.
        assertEquals("联系人列表(4)\nZ\n张三\n13800000001\n浙江省杭州市文一路1号\n", list(contacts));
        // Chinese text matches the name's characters: 四 keeps 李四 and drops 张三.
        type(contacts, R.id.mSearchEditText, "四");
        assertTrue(list(contacts).contains("李四") && !list(contacts).contains("张三"));
        // Clearing the box restores exactly the unfiltered text captured as all, headers and order
        // included.
        type(contacts, R.id.mSearchEditText, "");
        assertEquals(all, list(contacts));
    }

    @Test
    public void addThenEditContact() {
        String me = loggedIn();
        // 我的 → 常用地址 opens the book with an empty bundle
        ContactActivity contacts = start(ContactActivity_.class, new Intent().putExtras(new Bundle()));
        // The member's own phone in my_phone shows that the book opened with a bundle has loaded
        // before the add button is used.
        waitFor(() -> me.equals(text(contacts, R.id.my_phone)));

        contacts.findViewById(R.id.bee_new_contact).performClick();
        NewContactActivity form = next(contacts);
        type(form, R.id.new_contact_phone, "13912345678");
        type(form, R.id.new_contact_tel, "0571-86000000");
        type(form, R.id.new_contact_company_name, "货运公司");
        type(form, R.id.new_contact_address_detail, "文一路1号");
        form.findViewById(R.id.new_contact_city_select).performClick();
        // The city picker started for result is answered directly with province and city extras,
        // so the picker screen itself is not driven.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("province", "浙江省").putExtra("city", "杭州市"));
        form.findViewById(R.id.btn_new_contact).performClick();
        // With every other field filled, the empty name alone stops the save with this toast.
        assertEquals("姓名没填写完整", ShadowToast.getTextOfLatestToast());
        type(form, R.id.new_contact_name, "赵六");
        form.findViewById(R.id.btn_new_contact).performClick();
        // The form finishes only after the save is accepted, so waiting for isFinishing puts the
        // success toast check after the round trip.
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Going back to the book makes it show the new contact, a single row 赵六 under Z.
        back(contacts, form);
        waitFor(() -> list(contacts).equals("联系人列表(1)\nZ\n赵六\n13912345678\n浙江省杭州市文一路1号\n"));

        contacts.findViewById(R.id.contact_menu).performClick();
        // The row's menu opens a popup window; the latest one recorded by the application shadow
        // is the one just shown.
        View popup = shadowOf(contacts.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.pop_edit).performClick();
        NewContactActivity edit = next(contacts);
        // The edit form is filled from the chosen contact, and the return-city field shows only
        // the city, 杭州市, not the province.
        assertEquals("赵六|13912345678|杭州市|文一路1号", text(edit, R.id.new_contact_name) + "|" + text(edit, R.id.new_contact_phone)
                + "|" + text(edit, R.id.new_contact_return_city) + "|" + text(edit, R.id.new_contact_address_detail));
        type(edit, R.id.new_contact_phone, "13887654321");
        edit.findViewById(R.id.btn_new_contact).performClick();
        waitFor(edit::isFinishing);
        back(contacts, edit);
        // The changed phone updates the same contact rather than adding one, because the count
        // stays at (1).
        waitFor(() -> list(contacts).equals("联系人列表(1)\nZ\n赵六\n13887654321\n浙江省杭州市文一路1号\n"));

        // 更多 → 编辑 with no contact chosen opens an empty form
        contacts.findViewById(R.id.bee_show_pop_window).performClick();
        shadowOf(contacts.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_edit).performClick();
        assertEquals("", text(next(contacts), R.id.new_contact_name));
    }

    @Test
    public void emptyBookTakesSearchAndSideBar() {
        String me = loggedIn();
        ContactActivity contacts = start(ContactActivity_.class);
        for (int i = 0; i < 2; i++) {
            // before the list has come, then with no contact in it
            type(contacts, R.id.mSearchEditText, "zh");
            View bar = contacts.findViewById(R.id.sild_bar);
            // A press and lift at the side bar's vertical middle picks a letter by touch position,
            // even though there are no rows to scroll to.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, bar.getHeight() / 2f, 0));
            waitFor(() -> me.equals(text(contacts, R.id.my_phone)));
        }
        // The typed search survives both passes, the one while loading and the one on an empty
        // book.
        assertEquals("zh", text(contacts, R.id.mSearchEditText));
    }

    @Test
    public void phoneMustBeAMobileNumber() {
        NewContactActivity form = start(NewContactActivity_.class);
        type(form, R.id.new_contact_name, "赵六");
        form.findViewById(R.id.btn_new_contact).performClick();
        // With only the name filled, the form reports the missing phone.
        assertEquals("手机号码没填写完整", ShadowToast.getTextOfLatestToast());
        // The rejected numbers are: a 12 prefix, a 154 prefix, a comma inside, 10 digits and 12
        // digits. Each one gives the format toast, with its leading space.
        for (String phone : new String[]{"12345678901", "15412345678", "18,12345678", "1381234567", "138123456789"}) {
            type(form, R.id.new_contact_phone, phone);
            form.findViewById(R.id.btn_new_contact).performClick();
            // The phone is the assert message, so a failure names the number that slipped through.
            assertEquals(phone, " 请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        }
        // a number that passes goes on to the next check, the tel field
        for (String phone : new String[]{"13012345678", "14712345678", "15912345678", "16612345678", "17712345678", "18012345678",
                "18112345678", "18412345678", "18512345678", "19912345678"}) {
            // Each accepted number passes the format check and is stopped at the next field, the
            // empty tel.
            type(form, R.id.new_contact_phone, phone);
            form.findViewById(R.id.btn_new_contact).performClick();
            assertEquals(phone, "电话号码没填写完整", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void refusedSaveKeepsTheForm() {
        // not logged in: the server refuses the save
        NewContactActivity form = start(NewContactActivity_.class);
        type(form, R.id.new_contact_name, "赵六");
        type(form, R.id.new_contact_phone, "13912345678");
        type(form, R.id.new_contact_tel, "0571-86000000");
        type(form, R.id.new_contact_company_name, "货运公司");
        type(form, R.id.new_contact_address_detail, "文一路1号");
        type(form, R.id.new_contact_return_city, "杭州市");
        form.findViewById(R.id.btn_new_contact).performClick();
        // The save request is sent and the server's refusal comes back as this toast; the form
        // stays open with the typed data.
        waitForToast("请先登录");
        assertFalse(form.isFinishing());
    }
}
