package bee.application.com.shinpper.Bean;

/**
 * Answer of the order detail call: one order, in the same shape as a row of OrderListData.
 */
public class OrderDetailBean {

    /**
     * Shares RowsBean, so a change to that row shape changes this answer too.
     */
    OrderListData.DataBean.RowsBean data;
    String desc;
    String status;

    public OrderListData.DataBean.RowsBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }
}
