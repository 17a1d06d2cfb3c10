package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Bean.OrderCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.OrderInfo.ContactInfo;
import bee.application.com.shinpper.OrderInfo.LogisticsInfo;
import bee.application.com.shinpper.OrderInfo.OrderInfo;
import bee.application.com.shinpper.R;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class OrderDetailTest extends AppTest {

    /** Places an order as step 4 sends it, through the app's client; the carrier then moves it on `steps` times. */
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
        info.setCargo_img(new ArrayList<>());
        info.setLogisticsInfo(logistics);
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
        for (int i = 0; i < steps; i++) {
            server.advanceOrder(id[0]);
        }
        return id[0];
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    public static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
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

    @Test
    public void detailByIdThenItsTrack() {
        loggedIn();
        String id = order("煤炭", 3);
        server.addTrack(id, "途经武汉", "货物到达武汉中转站");
        Intent intent = new Intent().putExtra("id", id);
        Activity detail = start(OrderDetail_.class, intent);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("运单编号：" + id));
        String shown = texts(screen);
        for (String text : new String[]{"深圳市", "北京市", "运输中", "张发货", "13800000001", "广东省深圳市科技路1号",
                "李收货", "北京市北京市科技路1号", "距离：2160公里", "装货日期：2023-11-15", "煤炭"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        detail.findViewById(R.id.check_order).performClick();
        Activity track = next(detail);
        View list = track.findViewById(R.id.order_expand_list);
        waitFor(() -> texts(list).contains("途经武汉"));
        // newest first: the carrier's point, then the status steps back towards the order's placing
        String points = texts(list);
        assertTrue(points, points.matches("(?s)途经武汉\n.*\n货物到达武汉中转站\n运输中\n.*\n待装货\n.*"));
    }
}
