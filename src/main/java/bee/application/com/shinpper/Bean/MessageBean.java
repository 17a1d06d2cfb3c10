/*
 * Holds the my-messages answer as nested types: data holds rows, and each row holds a bizObject
 * with the order's id, cargo list, sender, receiver and status text. Every field is left unset
 * here and filled from outside, so any level can be null when the answer lacks it. Callers reach
 * an order through getData().getRows().get(i).getBizObject().
 */
package bee.application.com.shinpper.Bean;

import java.util.List;

import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.OrderInfo.ContactInfo;

/**
 * Answer of the my-messages call: one row per message, each about one order.
 */
public class MessageBean {

    data data;
    String desc;
    String status;

    public bee.application.com.shinpper.Bean.MessageBean.data getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    public class data {

        /**
         * May be null or empty when there are no messages.
         */
        List<rows> rows;

        public List<bee.application.com.shinpper.Bean.MessageBean.data.rows> getRows() {
            return rows;
        }

        public class rows {

            /**
             * The order the message is about.
             */
            bizObject bizObject;
            /**
             * The message's own id, separate from the order id in bizObject.
             */
            String id;

            public bee.application.com.shinpper.Bean.MessageBean.data.rows.bizObject getBizObject() {
                return bizObject;
            }

            public String getId() {
                return id;
            }

            public class bizObject {

                List<Cargos> cargos;
                /**
                 * The order's id.
                 */
                String id;
                ContactInfo receiver;
                ContactInfo sender;
                /**
                 * The status as text, e.g. 运输中.
                 */
                String status_name;

                public List<Cargos> getCargos() {
                    return cargos;
                }

                public String getId() {
                    return id;
                }

                public ContactInfo getReceiver() {
                    return receiver;
                }

                public ContactInfo getSender() {
                    return sender;
                }

                public String getStatus_name() {
                    return status_name;
                }
            }
        }
    }
}
