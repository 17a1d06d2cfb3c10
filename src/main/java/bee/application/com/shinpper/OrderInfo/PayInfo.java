/*
 * The payment part, nested as payInfo inside the order JSON. It has only setters, so Gson writes
 * these exact field names.
 */
package bee.application.com.shinpper.OrderInfo;

/**
 * The payment part of an order, sent inside the order JSON.
 */
public class PayInfo {

    private double amount;
    private String bank_cart_no;
    private String bank_no;
    /**
     * A string here, while OrderInfo.pay_type is an int, so one goes out as a JSON string and the
     * other as a number.
     */
    private String pay_type;
    private String pay_type_name;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBank_cart_no(String bank_cart_no) {
        this.bank_cart_no = bank_cart_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }
}
