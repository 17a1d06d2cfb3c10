// Stand-in for the shipper platform's backend at Contants.Base_Url (api.shipper.example), which can't be had.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * 后台替身：在本机空闲端口上运行，数据都在内存里。调用方在加载 Contants 之前
 * System.setProperty("shipper.base_url", server.baseUrl())。
 * 应答是 {"status":"JF00000","desc":...,"data":...}，失败时 status 为 "JF99999"，desc 写原因。
 * 会话是登录时下发的 Cookie；短信验证码打印在控制台，也可用 smsCode(phone) 读取；
 * 承运方那一边（推进订单状态、添加轨迹）没有界面，由 advanceOrder / addTrack 完成。
 */
public class BackendStandIn {

    private static final String OK = "JF00000", FAIL = "JF99999", SESSION = "JSESSIONID";
    private static final String NEED_LOGIN = "请先登录";
    /** 地址带一段上下文路径：JDK 的 HttpServer 不收以 "//" 开头的请求路径，而 Contants 的地址是 Base_Url + "/..." */
    private static final String CONTEXT = "/shipper/";

    /** 订单的状态（码同 Bean.OrderInfoStatus），承运方按这个顺序推进；名称也用作轨迹标题和消息里的 status_name */
    private record Step(int code, String name, String note) {}

    private static final List<Step> FLOW = List.of(
            new Step(0, "待确认", "订单已提交，等待承运商确认"),
            new Step(128, "待付款", "承运商已确认订单，请支付运费"),
            new Step(512, "待装货", "运费已支付，等待司机上门装货"),
            new Step(4096, "运输中", "货物已装车，正在运输途中"),
            new Step(32768, "已到达", "货物已到达目的城市"),
            new Step(262144, "已收货", "收货人已签收"),
            new Step(268435456, "已完成", "订单已完成，欢迎评价"));

    /** 线路表：每条线路两个报价，按重量（元/吨）和按体积（元/立方） */
    private record Route(String id, String fromProvince, String fromCity, double fromLat, double fromLng,
                         String toProvince, String toCity, double toLat, double toLng,
                         int distance, String company, String weightPrice, String volumePrice) {}

    private static final List<Route> ROUTES = List.of(
            new Route("L1", "广东省", "深圳市", 22.543, 114.058, "北京市", "北京市", 39.904, 116.407, 2160, "南北快运", "680", "180"),
            new Route("L2", "江苏省", "南京市", 32.060, 118.797, "上海市", "上海市", 31.230, 121.474, 300, "沪宁物流", "220", "60"),
            new Route("L3", "浙江省", "杭州市", 30.274, 120.155, "广东省", "广州市", 23.129, 113.264, 1250, "之江货运", "450", "120"),
            new Route("L4", "四川省", "成都市", 30.573, 104.066, "重庆市", "重庆市", 29.563, 106.551, 310, "川渝通达", "200", "55"),
            new Route("L5", "北京市", "北京市", 39.904, 116.407, "河北省", "石家庄市", 38.042, 114.515, 290, "京冀物流", "180", "50"));

    /** 货物类型：一级类型和它的二级类型（没有二级的一级类型直接选中） */
    private static final Map<String, List<String>> CARGO_TYPES = new LinkedHashMap<>();

    static {
        CARGO_TYPES.put("建材", List.of("钢材", "水泥", "木材"));
        CARGO_TYPES.put("日用百货", List.of("服装鞋帽", "食品饮料", "家居用品"));
        CARGO_TYPES.put("机械设备", List.of("机床", "零配件"));
        CARGO_TYPES.put("电子产品", List.of("家电", "数码产品"));
        CARGO_TYPES.put("其他", List.of());
    }

    /** 数据字典里的系统配置 */
    private static final Map<String, String> SETTINGS = Map.of(
            "boil_order_submit", "true",
            "boil_tel_hotline", "400-820-5566",
            "boil_insure_scale", "0.003");

    private record Req(Map<String, String> form, JsonObject json, String member, HttpExchange ex, byte[] body) {
        String p(String name) {
            return form.getOrDefault(name, "");
        }
    }

    private record Reply(int code, String type, byte[] bytes) {}

    private interface Handler {
        Object handle(Req r) throws IOException;
    }

    private static final class Order {
        final String member;
        final JsonObject json;
        final List<JsonObject> tracks = new ArrayList<>();

        Order(String member, JsonObject json) {
            this.member = member;
            this.json = json;
        }
    }

    private final HttpServer http;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();           // 手机号 -> 验证码
    private final Map<String, JsonObject> users = new HashMap<>();          // 手机号 -> 会员
    private final Map<String, String> passwords = new HashMap<>();          // 手机号 -> 密码
    private final Map<String, String> sessions = new HashMap<>();           // Cookie -> 手机号
    private final Map<String, Map<String, JsonObject>> contacts = new HashMap<>(); // 手机号 -> (id -> 联系人)
    private final Map<String, Order> orders = new LinkedHashMap<>();        // 订单号 -> 订单
    private final Map<String, Boolean> messages = new LinkedHashMap<>();    // 每个订单一条订单消息：订单号 -> 已读，最新的在后
    private final List<JsonObject> advices = new ArrayList<>();
    private final Map<String, Reply> files = new HashMap<>();               // 文件名 -> 内容
    private int seq;

    public static BackendStandIn start() throws IOException {
        return new BackendStandIn();
    }

    private BackendStandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
        routes.put("/index/home.do", this::home);
        routes.put("/cargoType/queryAllCargoType.do", r -> ok(cargoTypes()));
        routes.put("/line/search.do", this::lineSearch);
        routes.put("/conf/multiGet.do", this::settings);
        routes.put("/member/currentUser.do", this::currentUser);
        routes.put("/member/login.do", this::login);
        routes.put("/msgCode/send4Register.do", this::sendCode);
        routes.put("/member/register.do", this::register);
        routes.put("/member/editPassword.do", this::editPassword);
        routes.put("/member/saveAvatar.do", loggedIn(this::saveAvatar));
        routes.put("/contactInfo/query.do", loggedIn(r -> ok(new ArrayList<>(contactsOf(r.member()).values()))));
        routes.put("/contactInfo/save.do", loggedIn(this::saveContact));
        routes.put("/upload.do", this::upload);
        routes.put("/order/save.do", loggedIn(this::saveOrder));
        routes.put("/order/my.do", loggedIn(r -> ok(Map.of("rows", ordersOf(r.member())))));
        routes.put("/order/get.do", loggedIn(this::getOrder));
        routes.put("/order/search.do", loggedIn(this::searchOrders));
        routes.put("/orderTrack/list.do", this::trackList);
        routes.put("/alipay/pay.do", loggedIn(r -> pay(r, "alipay")));
        routes.put("/wxpay/pay.do", loggedIn(r -> pay(r, "wxpay")));
        routes.put("/unionpay/pay.do", loggedIn(r -> pay(r, "unionpay")));
        routes.put("/valuation/save.do", loggedIn(this::saveValuation));
        routes.put("/valuation/list.do", loggedIn(this::valuationList));
        routes.put("/message/my.do", loggedIn(this::myMessages));
        routes.put("/message/stat.do", loggedIn(this::messageStat));
        routes.put("/message/read.do", loggedIn(this::readMessage));
        routes.put("/advise/save.do", this::saveAdvice);
        files.put("slide1.png", png(new Color(0xF5, 0x8A, 0x1F)));
        files.put("slide2.png", png(new Color(0x2E, 0x7D, 0xD1)));
        http.createContext(CONTEXT, this::exchange);
        http.start();
        System.out.println("[backend] 后台替身已启动: " + baseUrl);
    }

    /** 形如 http://127.0.0.1:端口/shipper/ */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** 最近发给这个手机号、还没用掉的验证码，没有时为 null */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 承运方：把订单推进到下一个状态，记一条轨迹，并通知货主；返回新的状态码 */
    public synchronized int advanceOrder(String orderId) {
        Order order = orders.get(orderId);
        int at = 0;
        while (FLOW.get(at).code() != order.json.get("status").getAsInt()) {
            at++;
        }
        if (at + 1 < FLOW.size()) {
            setStatus(order, FLOW.get(at + 1));
        }
        return order.json.get("status").getAsInt();
    }

    /** 承运方：给订单加一条轨迹（如途经某地） */
    public synchronized void addTrack(String orderId, String title, String content) {
        track(orders.get(orderId), title, content);
    }

    /** 收到的意见反馈，按收到的顺序 */
    public synchronized List<JsonObject> advices() {
        return new ArrayList<>(advices);
    }

    // ---------------- 首页、线路、配置 ----------------

    private Object home(Req r) {
        List<Object> lines = new ArrayList<>();
        for (Route route : ROUTES) {
            lines.add(Map.of("id", route.id(), "type", 0,
                    "line", Map.of("distance", route.distance(),
                            "start_province", route.fromProvince(), "start_city", route.fromCity(),
                            "end_province", route.toProvince(), "end_city", route.toCity()),
                    "logisticsCompanyLine", Map.of("company_name", route.company(), "company_no", "WL00" + route.id()),
                    "offers", offers(route)));
        }
        return ok(Map.of("adList", List.of(baseUrl + "files/slide1.png", baseUrl + "files/slide2.png"),
                "lineVos", lines));
    }

    private List<Object> cargoTypes() {
        List<Object> types = new ArrayList<>();
        CARGO_TYPES.forEach((first, seconds) -> {
            types.add(Map.of("name", first, "parent_name", "", "level", 1));
            for (String second : seconds) {
                types.add(Map.of("name", second, "parent_name", first, "level", 2));
            }
        });
        return types;
    }

    private Object lineSearch(Req r) {
        Route route = route(r.p("startProvince"), r.p("startCity"), r.p("endProvince"), r.p("endCity"));
        if (route == null) {
            return answer(OK, "暂无该线路报价", null);
        }
        return ok(Map.of("id", route.id(), "type", 0,
                "line", Map.of("id", route.id(), "distance", route.distance(),
                        "start_Latitude", route.fromLat(), "start_longitude", route.fromLng(),
                        "end_Latitude", route.toLat(), "end_longitude", route.toLng()),
                "logisticsCompanyLine", Map.of("id", route.id(), "company_name", route.company(),
                        "company_no", "WL00" + route.id(), "down_limit", "1", "line_no", "XL00" + route.id()),
                "offers", offers(route)));
    }

    private static List<Object> offers(Route route) {
        return List.of(Map.of("price", route.weightPrice(), "transport_category_name", "重货"),
                Map.of("price", route.volumePrice(), "transport_category_name", "泡货"));
    }

    /** 北京市只按城市查（不带省）；直辖市的区县也算在该市 */
    private static Route route(String fromProvince, String fromCity, String toProvince, String toCity) {
        for (Route route : ROUTES) {
            if (at(fromProvince, fromCity, route.fromProvince(), route.fromCity())
                    && at(toProvince, toCity, route.toProvince(), route.toCity())) {
                return route;
            }
        }
        return null;
    }

    private static boolean at(String province, String city, String routeProvince, String routeCity) {
        if (province.isEmpty() && city.isEmpty()) {
            return false;
        }
        boolean municipality = routeProvince.equals(routeCity) && province.equals(routeProvince);
        return (province.isEmpty() || province.equals(routeProvince))
                && (city.isEmpty() || city.equals(routeCity) || municipality);
    }

    private Object settings(Req r) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String key : r.p("keys").split(",")) {
            if (SETTINGS.containsKey(key.trim())) {
                values.put(key.trim(), SETTINGS.get(key.trim()));
            }
        }
        return ok(values);
    }

    // ---------------- 会员 ----------------

    private Object currentUser(Req r) {
        return ok(Map.of("userType", r.member() == null ? "ANONYMOUS" : "MEMBER"));
    }

    private Object login(Req r) {
        String phone = r.p("phone");
        if (!users.containsKey(phone)) {
            return fail("该手机号未注册");
        }
        if (!passwords.get(phone).equals(r.p("password"))) {
            return fail("密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, phone);
        r.ex().getResponseHeaders().add("Set-Cookie", SESSION + "=" + token + "; Path=/; HttpOnly");
        return ok("登录成功", users.get(phone));
    }

    private Object sendCode(Req r) {
        String phone = r.p("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[backend] 短信验证码 " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    /** 验证码对上就用掉 */
    private boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private Object register(Req r) {
        String phone = r.p("phone");
        if (users.containsKey(phone)) {
            return fail("手机号已注册");
        }
        if (!useCode(phone, r.p("verifyCode"))) {
            return fail("验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("account", phone);
        user.addProperty("name", "货主" + phone.substring(phone.length() - 4));
        user.addProperty("phone", phone);
        users.put(phone, user);
        passwords.put(phone, r.p("password"));
        return ok("注册成功", null);
    }

    private Object editPassword(Req r) {
        String phone = r.p("phone");
        if (!users.containsKey(phone)) {
            return fail("该手机号未注册");
        }
        if (!useCode(phone, r.p("verifyCode"))) {
            return fail("验证码错误");
        }
        passwords.put(phone, r.p("password"));
        return ok("密码修改成功", null);
    }

    private Object saveAvatar(Req r) {
        users.get(r.member()).addProperty("avatar", r.p("avatar"));
        return ok("头像保存成功", null);
    }

    // ---------------- 联系人 ----------------

    private Map<String, JsonObject> contactsOf(String member) {
        return contacts.computeIfAbsent(member, m -> new LinkedHashMap<>());
    }

    private Object saveContact(Req r) {
        Map<String, JsonObject> mine = contactsOf(r.member());
        String id = r.p("id");
        if (!id.isEmpty() && !mine.containsKey(id)) {
            return fail("联系人不存在");
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("id", id.isEmpty() ? "C" + (++seq) : id);
        for (String key : List.of("name", "phone", "tel", "company", "province", "city", "address", "type")) {
            contact.addProperty(key, r.p(key));
        }
        mine.put(contact.get("id").getAsString(), contact);
        return ok("保存成功", null);
    }

    // ---------------- 上传的文件 ----------------

    /** multipart 表单里名为 file 的部分存起来，返回可以 GET 回来的地址；没登录时回失败的应答（同其他要登录的接口），没有文件时回非 2xx */
    private Object upload(Req r) {
        if (r.member() == null) {
            return fail(NEED_LOGIN);
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.ex().getRequestHeaders().getFirst("Content-Type")));
        byte[] delimiter = boundary.find() ? ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1) : null;
        byte[] body = r.body();
        for (int at = delimiter == null ? -1 : indexOf(body, delimiter, 0); at >= 0; ) {
            int next = indexOf(body, delimiter, at + delimiter.length);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (head.contains("name=\"file\"") && name.find()) {
                Matcher ext = Pattern.compile("(\\.[A-Za-z0-9]+)$").matcher(name.group(1));
                String stored = "F" + (++seq) + (ext.find() ? ext.group(1).toLowerCase(Locale.ROOT) : "");
                String type = URLConnection.guessContentTypeFromName(stored);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);  // 去掉部分末尾的 \r\n
                files.put(stored, new Reply(200, type == null ? "application/octet-stream" : type, content));
                return ok("上传成功", Map.of("source_path", baseUrl + "files/" + stored));
            }
            at = next;
        }
        return new Reply(400, "text/plain; charset=utf-8", "没有文件".getBytes(StandardCharsets.UTF_8));
    }

    private Object file(String name) {
        Reply file = files.get(name);
        return file != null ? file : new Reply(404, "text/plain", new byte[0]);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Reply png(Color color) {
        BufferedImage image = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---------------- 订单 ----------------

    private Object saveOrder(Req r) {
        JsonObject json = r.json();
        if (json == null || !json.has("sender") || !json.has("receiver")
                || !json.has("cargos") || json.getAsJsonArray("cargos").isEmpty()) {
            return fail("订单信息不完整");
        }
        JsonObject sender = json.getAsJsonObject("sender"), receiver = json.getAsJsonObject("receiver");
        Route route = route(text(sender, "province"), text(sender, "city"), text(receiver, "province"), text(receiver, "city"));
        String id = "WB" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format("%04d", orders.size() + 1);
        json.addProperty("id", id);
        json.addProperty("order_time", System.currentTimeMillis());
        json.addProperty("pay_type_name", json.has("pay_type") && json.get("pay_type").getAsInt() == 1 ? "月结" : "现付");
        JsonObject line = new JsonObject();
        line.addProperty("distance", route == null ? 0 : route.distance());
        json.add("line", line);
        // 运费按线路报价：重货按总重量，其余按总体积
        double freight = route == null ? 0 : number(json, "total_weight") * Double.parseDouble(route.weightPrice())
                + number(json, "total_volume") * Double.parseDouble(route.volumePrice());
        json.addProperty("freight", String.format(Locale.ROOT, "%.2f", freight));
        if (!json.has("cargo_img")) {
            json.add("cargo_img", new JsonArray());
        }
        if (!json.has("logisticsInfo")) {
            json.add("logisticsInfo", new JsonObject());
        }
        Order order = new Order(r.member(), json);
        orders.put(id, order);
        setStatus(order, FLOW.get(0));
        return ok("下单成功", id);
    }

    private void setStatus(Order order, Step step) {
        order.json.addProperty("status", step.code());
        order.json.addProperty("status_name", step.name());
        track(order, step.name(), step.note());
        // 状态变了，订单的消息移到最新，重新算未读
        messages.remove(text(order.json, "id"));
        messages.put(text(order.json, "id"), false);
    }

    private void track(Order order, String title, String content) {
        JsonObject point = new JsonObject();
        point.addProperty("title", title);
        point.addProperty("date", System.currentTimeMillis());
        point.addProperty("content", content);
        order.tracks.add(point);
    }

    /** 会员的订单，新的在前 */
    private List<JsonObject> ordersOf(String member) {
        List<JsonObject> mine = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.member.equals(member)) {
                mine.add(0, order.json);
            }
        }
        return mine;
    }

    private Order orderOf(Req r, String id) {
        Order order = orders.get(id);
        return order != null && order.member.equals(r.member()) ? order : null;
    }

    private Object getOrder(Req r) {
        Order order = orderOf(r, r.p("orderNo"));
        return order == null ? fail("订单不存在") : ok(order.json);
    }

    /** 关键字对上订单号、货物名称或类型、收发货人的姓名、电话、省市 */
    private Object searchOrders(Req r) {
        String keyword = r.p("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : ordersOf(r.member())) {
            List<String> fields = new ArrayList<>(List.of(text(order, "id")));
            for (String who : List.of("sender", "receiver")) {
                for (String key : List.of("name", "phone", "province", "city")) {
                    fields.add(text(order.getAsJsonObject(who), key));
                }
            }
            for (JsonElement cargo : order.getAsJsonArray("cargos")) {
                fields.add(text(cargo.getAsJsonObject(), "name"));
                fields.add(text(cargo.getAsJsonObject(), "type_name"));
            }
            if (fields.stream().anyMatch(field -> !field.isEmpty() && field.contains(keyword))) {
                found.add(order);
            }
        }
        return ok(found);
    }

    /** 运单轨迹，凭运单号查询，最新的在前 */
    private Object trackList(Req r) {
        Order order = orders.get(r.p("orderNo"));
        if (order == null) {
            return fail("订单不存在");
        }
        List<JsonObject> points = new ArrayList<>(order.tracks);
        Collections.reverse(points);
        return ok(points);
    }

    /** 给支付 SDK 的订单串 */
    private Object pay(Req r, String channel) {
        Order order = orderOf(r, r.p("orderNo"));
        if (order == null) {
            return fail("订单不存在");
        }
        return ok(String.format("channel=\"%s\"&out_trade_no=\"%s\"&subject=\"运费\"&total_fee=\"%s\"",
                channel, text(order.json, "id"), text(order.json, "freight")));
    }

    // ---------------- 评价 ----------------

    private Object saveValuation(Req r) {
        JsonObject valuation = r.json();
        Order order = orderOf(r, text(valuation, "orderNo"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.json.has("valuation")) {
            return fail("该订单已评价");
        }
        valuation.addProperty("name", text(users.get(r.member()), "name"));
        order.json.add("valuation", valuation);
        return ok("评价成功", null);
    }

    /** valuation=true 只要已评价的，false 只要未评价的，不传都要；page 从 1 起，每页 rows 条 */
    private Object valuationList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ordersOf(r.member())) {
            if (r.p("valuation").isEmpty() || Boolean.parseBoolean(r.p("valuation")) == order.has("valuation")) {
                rows.add(order);
            }
        }
        int size = r.p("rows").isEmpty() ? rows.size() : Integer.parseInt(r.p("rows"));
        int from = Math.min(rows.size(), (r.p("page").isEmpty() ? 0 : Integer.parseInt(r.p("page")) - 1) * size);
        return ok(Map.of("total", rows.size(), "rows", rows.subList(from, Math.min(rows.size(), from + size))));
    }

    // ---------------- 消息 ----------------

    /** 会员的订单消息（type "1"，只有这一类），新的在前；每条消息关于一个订单，id 即订单号 */
    private List<Order> messagesOf(String member) {
        List<Order> mine = new ArrayList<>();
        for (String id : messages.keySet()) {
            if (orders.get(id).member.equals(member)) {
                mine.add(0, orders.get(id));
            }
        }
        return mine;
    }

    private Object myMessages(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Order order : r.p("type").isEmpty() || r.p("type").equals("1") ? messagesOf(r.member()) : List.<Order>of()) {
            String id = text(order.json, "id");
            rows.add(Map.of("id", id, "type", "1", "read", messages.get(id), "bizObject", order.json));
        }
        return ok(Map.of("rows", rows));
    }

    private Object messageStat(Req r) {
        List<Order> mine = messagesOf(r.member());
        long unread = mine.stream().filter(order -> !messages.get(text(order.json, "id"))).count();
        return ok(List.of(Map.of("type", "1", "total", mine.size(), "unread", unread)));
    }

    private Object readMessage(Req r) {
        if (!messages.containsKey(r.p("id")) || !orders.get(r.p("id")).member.equals(r.member())) {
            return fail("消息不存在");
        }
        messages.put(r.p("id"), true);
        return ok("操作成功", null);
    }

    // ---------------- 意见反馈 ----------------

    private Object saveAdvice(Req r) {
        JsonObject advice = r.json();
        if (advice == null || text(advice, "content").trim().isEmpty()) {
            return fail("请填写反馈内容");
        }
        advice.addProperty("time", System.currentTimeMillis());
        advices.add(advice);
        return ok("感谢您的反馈", null);
    }

    // ---------------- HTTP ----------------

    private Handler loggedIn(Handler handler) {
        return r -> r.member() == null ? fail(NEED_LOGIN) : handler.handle(r);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            // 去掉上下文路径，"//" 按 "/" 读
            String uri = ex.getRequestURI().toString();
            int q = uri.indexOf('?');
            String path = (q < 0 ? uri : uri.substring(0, q)).substring(CONTEXT.length() - 1).replaceAll("/{2,}", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            Object answer;
            synchronized (this) {
                try {
                    Map<String, String> form = new HashMap<>();
                    parseForm(q < 0 ? "" : uri.substring(q + 1), form);
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    JsonObject json = null;
                    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                        parseForm(new String(body, StandardCharsets.UTF_8), form);
                    } else if (type != null && type.startsWith("application/json")) {
                        json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    }
                    Handler handler = routes.get(path);
                    answer = path.startsWith("/files/") ? file(path.substring("/files/".length()))
                            : handler != null ? handler.handle(new Req(form, json, member(ex), ex, body))
                            : new Reply(404, "text/plain", new byte[0]);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
            Reply reply = answer instanceof Reply r ? r
                    : new Reply(200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.code(), reply.bytes().length == 0 ? -1 : reply.bytes().length);
            ex.getResponseBody().write(reply.bytes());
        }
    }

    private static void parseForm(String encoded, Map<String, String> into) {
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** 会话 Cookie 对应的会员手机号，没有登录时为 null */
    private String member(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION) && sessions.containsKey(pair[1].replace("\"", ""))) {
                    return sessions.get(pair[1].replace("\"", ""));
                }
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static double number(JsonObject object, String key) {
        return text(object, key).isEmpty() ? 0 : Double.parseDouble(text(object, key));
    }

    private static Map<String, Object> answer(String status, String desc, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("desc", desc);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static Map<String, Object> ok(Object data) {
        return answer(OK, "操作成功", data);
    }

    private static Map<String, Object> ok(String desc, Object data) {
        return answer(OK, desc, data);
    }

    private static Map<String, Object> fail(String desc) {
        return answer(FAIL, desc, null);
    }
}
