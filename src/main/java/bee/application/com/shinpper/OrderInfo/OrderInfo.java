/*
 * The order built up over the four input steps and written by Gson as JSON in step 4, so each
 * field name is a key the server reads, and renaming a field changes the request. Only setters
 * exist. Under Gson's defaults, unset object fields are left out of the JSON, while unset numbers
 * go out as 0.
 */
package bee.application.com.shinpper.OrderInfo;

import java.util.List;

/**
 * The order that the four input steps fill in; step 4 sends it as JSON, so the field names are
 * the keys the server reads.
 */
public class OrderInfo {

    /**
     * Held as text, so it goes out as a JSON string, not a number.
     */
    private String cargo_price;
    /**
     * Server paths of the uploaded cargo photos.
     */
    private List<String> cargo_img;
    private List<Cargos> cargos;
    /**
     * A double goes out as a JSON number, for example 0.0 when it was never set.
     */
    private double insure;
    private LogisticsInfo logisticsInfo;
    private String packaging;
    private PayInfo payInfo;
    /**
     * 0 for cash, 1 for monthly payment.
     */
    private int pay_type;
    private ContactInfo receiver;
    private ContactInfo sender;
    /**
     * The three totals are strings, so the server receives them as JSON strings such as "12.5".
     */
    private String total;
    private String total_volume;
    private String total_weight;
    private String weight;

    public void setCargo_price(String cargo_price) {
        this.cargo_price = cargo_price;
    }

    public void setCargo_img(List<String> cargo_img) {
        this.cargo_img = cargo_img;
    }

    public void setCargos(List<Cargos> cargos) {
        this.cargos = cargos;
    }

    public void setInsure(double insure) {
        this.insure = insure;
    }

    public void setLogisticsInfo(LogisticsInfo logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setReceiver(ContactInfo receiver) {
        this.receiver = receiver;
    }

    public void setSender(ContactInfo sender) {
        this.sender = sender;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotal_volume(String total_volume) {
        this.total_volume = total_volume;
    }

    public void setTotal_weight(String total_weight) {
        this.total_weight = total_weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
