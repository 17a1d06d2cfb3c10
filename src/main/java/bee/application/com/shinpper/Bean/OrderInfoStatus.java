/*
 * Lists the stages of an order, each with an integer code and a Chinese display name, and converts
 * between the two. From ALLOCATION onward every code is a distinct power of two (16 = 2^4 up to
 * 1073741824 = 2^30), and CONFIRMING and BIDDING use 0 and 1. nameOf maps a code to a name and
 * throws on unknown codes. The two static lookups scan values() instead, and fall back to a
 * default when nothing matches.
 */
package bee.application.com.shinpper.Bean;

import bee.application.com.shinpper.Utils.JFIllegalParamException;
import bee.application.com.shinpper.Utils.StringUtils;

public enum OrderInfoStatus {
    /**
     * 待确认 0
     */
    CONFIRMING(0, "待确认"),
    /**
     * 报价中 1
     */
    BIDDING(1, "报价中"),
    /**
     * 待分配 16
     */
    ALLOCATION(16, "待分配"),
    WAITING_PAY(128, "待付款"),
    ASSIGNING(256, "待指派司机"),
    WAITING_LOAD(512, "待装货"),
    INTRANSIT(4096, "运输中"),
    ARRIVED(32768, "已到达"),
    RECEIVED(262144, "已收货"),
    FINISHED(268435456, "完成"),
    APPROVING_CANCEL(536870912, "取消审核中"),
    CANCEL(1073741824, "已取消");

    /**
     * Both fields are mutable through setters, and enum constants are shared across the whole
     * process, so a setter call changes the value for every caller.
     */
    private int code;
    private String codeName;

    // 构造方法
    private OrderInfoStatus(int code, String codeName) {
        this.code = code;
        this.codeName = codeName;
    }

    public int getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }


    /**
     * 根据订单类型和状态码，获取状态名称
     */
    public String nameOf(int status, int order_type) {
        String name;
        switch (status) {
            case 0:
                name = CONFIRMING.getCodeName();
                break;
            case 1:
                name = BIDDING.getCodeName();
                break;
            case 4:
                name = ALLOCATION.getCodeName();
                break;
            case 16:
                name = ALLOCATION.getCodeName();
                break;

            case 128:
                name = WAITING_PAY.getCodeName();
                break;
            case 256:
                name = ASSIGNING.getCodeName();
                break;
            case 512:
                name = WAITING_LOAD.getCodeName();
                break;
            case 4096:
                name = INTRANSIT.getCodeName();
                break;
            case 32768:
                name = ARRIVED.getCodeName();
                break;
            case 262144:
                name = RECEIVED.getCodeName();
                break;
            case 268435456:
                name = FINISHED.getCodeName();
                break;
            case 536870912:
                name = APPROVING_CANCEL.getCodeName();
                break;
            case 1073741824:
                name = CANCEL.getCodeName();
                break;
            default:
                // Any code not listed, such as 2, ends here instead of returning a default name.
                throw new JFIllegalParamException("订单状态码不匹配.");
        }
        return name;
    }

    /**
     * Returns the code of the first constant whose name equals the given one. An empty name or no
     * match returns 0, which is also CONFIRMING's code, so the two cases look the same to the
     * caller.
     */
    public static int getCodeByName(String name) {
        int code = 0;
        if (StringUtils.isNotEmpty(name)) {
            OrderInfoStatus[] stat = OrderInfoStatus.values();
            for (OrderInfoStatus s : stat) {
                if (StringUtils.isEquals(s.getCodeName(), name)) {
                    code = s.getCode();
                    break;
                }
            }
        }
        return code;
    }
    /**
     * Starts from CONFIRMING's name, so an empty or unknown code yields 待确认. A non-numeric code
     * makes Integer.parseInt throw NumberFormatException; the parse runs on each pass of the loop,
     * so the error comes on the first pass.
     */
    public static String getNameByCode(String code){
        String name = CONFIRMING.getCodeName();

        if (StringUtils.isNotEmpty(code)) {
            OrderInfoStatus[] stat = OrderInfoStatus.values();
            for (OrderInfoStatus s : stat) {
                if (s.getCode()==Integer.parseInt(code)){
                    name = s.getCodeName();
                    break;
                }
            }
        }
        return name;
    }

}
