package bee.application.com.shinpper.Bean;

import java.util.List;

import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.OrderInfo.ContactInfo;

/**
 * Answer of the review list call: the member's orders, each with its review or none.
 */
public class ReviewListBean {

    /**
     * Null when the answer has no data key, because Gson leaves missing fields null.
     */
    data data;
    String desc;
    String status;

    public bee.application.com.shinpper.Bean.ReviewListBean.data getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    public class data {

        List<rows> rows;

        public List<bee.application.com.shinpper.Bean.ReviewListBean.data.rows> getRows() {
            return rows;
        }

        /**
         * One order; valuation is absent while the order has no review.
         */
        public class rows {

            /**
             * Uses Cargos, so weight is an int here, unlike the doubles in OrderListData rows.
             */
            List<Cargos> cargos;
            String id;
            /**
             * Order time in milliseconds.
             */
            long order_time;
            ContactInfo receiver;
            ContactInfo sender;
            /**
             * Check for null before reading items, photos or name, since an order without a review
             * has none.
             */
            valuation valuation;

            public List<Cargos> getCargos() {
                return cargos;
            }

            public String getId() {
                return id;
            }

            public long getOrder_time() {
                return order_time;
            }

            public ContactInfo getReceiver() {
                return receiver;
            }

            public ContactInfo getSender() {
                return sender;
            }

            public bee.application.com.shinpper.Bean.ReviewListBean.data.rows.valuation getValuation() {
                return valuation;
            }

            /**
             * The review as WriteReviewActivity sent it (OrderValuation), plus the reviewer's
             * name.
             */
            public class valuation {

                String content;
                /**
                 * Five items, in the order of the five rating bars.
                 */
                List<ValuationItem> items;
                /**
                 * Only the answer carries the reviewer's name; OrderValuation sends none.
                 */
                String name;
                /**
                 * Server paths, as they were sent in OrderValuation.photos.
                 */
                List<String> photos;

                public String getContent() {
                    return content;
                }

                public List<ValuationItem> getItems() {
                    return items;
                }

                public String getName() {
                    return name;
                }

                public List<String> getPhotos() {
                    return photos;
                }
            }
        }
    }
}
