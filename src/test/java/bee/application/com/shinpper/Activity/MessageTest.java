package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.OrderCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.OrderInfo.ContactInfo;
import bee.application.com.shinpper.OrderInfo.OrderInfo;
import bee.application.com.shinpper.R;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {

    /** Job 14: no message gives the count 0; an order's message opens the list, and reading it opens the order. */
    @Test
    public void countListAndRead() {
        loggedIn();
        MessageActivity centre = start(MessageActivity_.class);
        waitFor(() -> text(centre, R.id.message_content).equals("暂无消息"));
        assertEquals("消息中心(0)", text(centre, R.id.messgage_manager_title));
        assertEquals(View.GONE, centre.findViewById(R.id.message_type1_num).getVisibility());

        String id = order();
        for (int i = 0; i < 3; i++) {
            server.advanceOrder(id);
        }
        MessageActivity again = start(MessageActivity_.class);
        waitFor(again::isFinishing);
        Activity list = next(again);
        View row = ((ViewGroup) ((ViewGroup) ((ViewGroup) list.findViewById(R.id.recycle_list)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("深圳市\n→\n北京市\n运输中\n钢管\n订单编号：" + id + "\n", texts(row));
        row.performClick();
        Activity detail = next(list);
        waitFor(() -> text(detail, R.id.sender_name).equals("张三"));
    }

    /** An anonymous user is refused by the server: the screen tells so and asks for login; after it the count shows, a refusal closes. */
    @Test
    public void anonymousGoesToLogin() {
        MessageActivity centre = start(MessageActivity_.class);
        waitForToast("您需要登录才能查看消息");
        ShadowActivity.IntentForResult login = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(LoginActivity_.class.getName(), login.intent.getComponent().getClassName());
        loggedIn();
        shadowOf(centre).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> text(centre, R.id.messgage_manager_title).equals("消息中心(0)"));
        shadowOf(centre).receiveResult(login.intent, 999, new Intent());
        assertTrue(centre.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** An order from 深圳 to 北京, sent through the app's client as order step 4 builds it; returns its id. */
    private static String order() {
        ContactInfo sender = contact("张三", "广东省", "深圳市");
        ContactInfo receiver = contact("李四", "北京市", "北京市");
        Cargos cargo = new Cargos();
        cargo.setName("钢管");
        cargo.setType_name("钢材");
        cargo.setFormat_name("重货");
        cargo.setFormat_no("0");
        cargo.setWeight(2);
        cargo.setCount(1);
        OrderInfo info = new OrderInfo();
        info.setSender(sender);
        info.setReceiver(receiver);
        info.setCargos(List.of(cargo));
        info.setCargo_price("1000");
        info.setTotal_weight("2.0");
        info.setTotal_volume("0.0");
        String[] id = new String[1];
        OkHttpHelper.getInstance().json(Contants.Order_Input, new Gson().toJson(info), new SpotsCallBack<OrderCallBack>(null) {
            @Override
            public void onSuccess(Response response, OrderCallBack result) {
                id[0] = result.getData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onTokenError(Response response, int code) {
            }
        });
        waitFor(() -> id[0] != null);
        return id[0];
    }

    private static ContactInfo contact(String name, String province, String city) {
        ContactInfo contact = new ContactInfo();
        contact.setName(name);
        contact.setPhone("13800001111");
        contact.setProvince(province);
        contact.setCity(city);
        contact.setAddress(province + city + "人民路1号");
        return contact;
    }
}
