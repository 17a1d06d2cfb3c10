/*
 * Holds the app's server endpoints and response codes as static strings, and most endpoints are
 * built by appending a path to Base_Url when the class initializes. Base_Url comes from the system
 * property shipper.base_url, with a built-in fallback. Changing Base_Url later does not rebuild
 * the URLs already derived from it. Request_Success is the status string that callers compare
 * against a response's status.
 */
package bee.application.com.shinpper;

/**
 * Fields are public static and not final, so any class can reassign them at run time.
 * Get_OrderTrack ends in orderNo= for callers to append an order number. Get_CityList is an
 * absolute map-service URL that ignores Base_Url.
 */
public class Contants {
    // 基础路径
    public static String Base_Url = System.getProperty("shipper.base_url", "http://api.shipper.example/");
    // 首页数据
    public static String IndexData = Base_Url + "/index/home.do";
    // 获取货物类型
    public static String CargoType = Base_Url + "/cargoType/queryAllCargoType.do";
    // 线路查询
    public static String Line_Search = Base_Url + "/line/search.do";
    // 获取当前用户
    public static String IsLogin = Base_Url + "/member/currentUser.do";
    //登录
    public static String Login = Base_Url + "/member/login.do";
    // 下单
    public static String Order_Input = Base_Url + "/order/save.do";
    // 注册
    public static String Register = Base_Url + "/member/register.do";
    // 发送注册验证码
    public static String Send_Register = Base_Url + "/msgCode/send4Register.do";
    // 获取历史联系人
    public static String Get_Contact = Base_Url + "/contactInfo/query.do";
    // 历史联系人输入
    public static String Save_Contact = Base_Url + "/contactInfo/save.do";
    // 获取城市列表
    public static String Get_CityList = "http://apis.map.qq.com/ws/district/v1/list?key=YOUR_MAP_KEY";
    // 上传文件
    public static String Save_File = Base_Url + "/upload.do";
    // 获取我的物品
    public static String Get_Order = Base_Url + "/order/my.do";
    // 获取我的物品详情
    public static String Get_Detail = Base_Url + "/order/get.do";
    // 获取物品追踪
    public static String Get_OrderTrack = Base_Url + "/orderTrack/list.do?orderNo=";
    // 支付宝支付
    public static String Alipay = Base_Url + "/alipay/pay.do";
    // 微信支付
    public static String Wxpay = Base_Url + "/wxpay/pay.do";
    // 银联支付
    public static String Unionpay = Base_Url + "/unionpay/pay.do";
    // 订单查询
    public static String Order_Search = Base_Url + "/order/search.do";
    // 获取系统信息
    public static String Get_System = Base_Url + "/conf/multiGet.do";
    // 保存我的头像
    public static String Get_Mine_Pic = Base_Url + "/member/saveAvatar.do";
    // 评论
    public static String Send_Review = Base_Url + "/valuation/save.do";
    // 获取评论
    public static String Get_Review = Base_Url + "/valuation/list.do";
    // 修改密码
    public static String Change_psw = Base_Url + "/member/editPassword.do";
    // 查询消息分类统计
    public static String Message_Stat = Base_Url + "/message/stat.do";
    // 设置指定消息已读
    public static String Message_Read = Base_Url + "/message/read.do";
    // 根据条件查询消息
    public static String Message_My = Base_Url + "/message/my.do";
    // 保存建议
    public static String Advise_My = Base_Url + "/advise/save.do";

    // 返回码
    public static String Request_Success = "JF00000";
    /**
     * AlipayActivity and CargosList test only for Request_Success, so any other status, this one
     * included, takes their non-success path.
     */
    public static String Request_Fail = "JF99999";

}
