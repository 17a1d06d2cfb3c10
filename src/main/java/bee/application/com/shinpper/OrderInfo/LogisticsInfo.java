/*
 * Holds an order's logistics details: the delivery, send and receive types, each as a code plus a
 * display name, the cargo category, the expected and actual times, the arrival data, the carrier
 * company number and name, and the driver's name, code, phone and vehicle number. It has only
 * plain getters and setters, with no checks and no links between fields, so every rule about which
 * values go together is left to the code that fills it.
 */
package bee.application.com.shinpper.OrderInfo;

import java.util.Date;

public class LogisticsInfo {

    /**
     * Each *_type field has a matching *_name field, and the setters do not keep the two in step,
     * so a caller that changes one must set the other.
     */
    private String logistics_type;
    private String logistics_type_name;
    private String send_type;
    private String send_type_name;
    private String receive_type;
    private String receive_type_name;
    private String cargo_category;
    /**
     * These two are longs, while the arrival pair below uses an int and a Date. Nothing here
     * converts between them, so each must be read with its own type.
     */
    private long expect_time;
    private long actual_time;
    private int expected_arrive_time;
    /**
     * The getter returns this same Date object and the setter keeps the one it is given. Because
     * Date is mutable, a caller that changes it also changes this object.
     */
    private Date real_arrive_time;
    private String logisticsCompany_no;
    private String logisticsCompany_name;
    private String driver_name;
    private String driver_code;
    private String driver_phone;
    private String driver_cart_no;

    /**
     * None of the accessors checks its input. An unset string reads as null and an unset number
     * reads as 0.
     */
    public String getLogistics_type() {
        return logistics_type;
    }

    public void setLogistics_type(String logistics_type) {
        this.logistics_type = logistics_type;
    }

    public String getLogistics_type_name() {
        return logistics_type_name;
    }

    public void setLogistics_type_name(String logistics_type_name) {
        this.logistics_type_name = logistics_type_name;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getSend_type_name() {
        return send_type_name;
    }

    public void setSend_type_name(String send_type_name) {
        this.send_type_name = send_type_name;
    }

    public String getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(String receive_type) {
        this.receive_type = receive_type;
    }

    public String getReceive_type_name() {
        return receive_type_name;
    }

    public void setReceive_type_name(String receive_type_name) {
        this.receive_type_name = receive_type_name;
    }

    public String getCargo_category() {
        return cargo_category;
    }

    public void setCargo_category(String cargo_category) {
        this.cargo_category = cargo_category;
    }

    public long getExpect_time() {
        return expect_time;
    }

    public void setExpect_time(long expect_time) {
        this.expect_time = expect_time;
    }

    public long getActual_time() {
        return actual_time;
    }

    public void setActual_time(long actual_time) {
        this.actual_time = actual_time;
    }

    public int getExpected_arrive_time() {
        return expected_arrive_time;
    }

    public void setExpected_arrive_time(int expected_arrive_time) {
        this.expected_arrive_time = expected_arrive_time;
    }

    public Date getReal_arrive_time() {
        return real_arrive_time;
    }

    public void setReal_arrive_time(Date real_arrive_time) {
        this.real_arrive_time = real_arrive_time;
    }

    public String getLogisticsCompany_no() {
        return logisticsCompany_no;
    }

    public void setLogisticsCompany_no(String logisticsCompany_no) {
        this.logisticsCompany_no = logisticsCompany_no;
    }

    public String getLogisticsCompany_name() {
        return logisticsCompany_name;
    }

    public void setLogisticsCompany_name(String logisticsCompany_name) {
        this.logisticsCompany_name = logisticsCompany_name;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_code() {
        return driver_code;
    }

    public void setDriver_code(String driver_code) {
        this.driver_code = driver_code;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }

    public String getDriver_cart_no() {
        return driver_cart_no;
    }

    public void setDriver_cart_no(String driver_cart_no) {
        this.driver_cart_no = driver_cart_no;
    }
}
