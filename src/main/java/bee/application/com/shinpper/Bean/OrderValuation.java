package bee.application.com.shinpper.Bean;

import java.util.List;

/**
 * A review of one order, sent as JSON by WriteReviewActivity.
 */
public class OrderValuation {

    String content;
    /**
     * One item per rating bar, in bar order; ReviewListBean reads them back in that order.
     */
    List<ValuationItem> items;
    /**
     * Setters only: this object is built and sent as JSON, and never read back.
     */
    String orderNo;
    /**
     * Server paths of the uploaded photos.
     */
    List<String> photos;

    public void setContent(String content) {
        this.content = content;
    }

    public void setItems(List<ValuationItem> items) {
        this.items = items;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
