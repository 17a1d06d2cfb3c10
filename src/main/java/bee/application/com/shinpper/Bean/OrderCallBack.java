package bee.application.com.shinpper.Bean;

/**
 * Answer of the order save and review save calls; after an order is saved, data is its id.
 */
public class OrderCallBack {

    /**
     * The new order's id as text; no getter parses it into a number.
     */
    String data;
    String desc;
    String status;

    public String getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }
}
