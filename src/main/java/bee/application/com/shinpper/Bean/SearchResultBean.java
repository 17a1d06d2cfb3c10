/*
 * Gson-shaped answer of the order search. Here data is the list of matches itself, with no rows
 * wrapper as in OrderListData. Each entry reuses the Cargos and ContactInfo types of the order
 * input. Only getters exist, so all values come from the parsed JSON.
 */
package bee.application.com.shinpper.Bean;

import java.util.List;

import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.OrderInfo.ContactInfo;

/**
 * Answer of the order search: the matching orders of the logged-in member.
 */
public class SearchResultBean {

    /**
     * Null when the answer has no data key; an empty JSON array gives an empty list, so check both
     * before showing no results.
     */
    List<data> data;
    String desc;
    String status;

    public List<bee.application.com.shinpper.Bean.SearchResultBean.data> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One order as it was sent by order step 4, plus its id and status.
     */
    public class data {

        List<String> cargo_img;
        List<Cargos> cargos;
        String id;
        ContactInfo receiver;
        ContactInfo sender;
        /**
         * An OrderInfoStatus code.
         */
        int status;
        /**
         * Both totals arrive as text, unlike the numeric volume and weight of the OrderListData
         * cargo rows.
         */
        String total_volume;
        String total_weight;

        public List<String> getCargo_img() {
            return cargo_img;
        }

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

        public int getStatus() {
            return status;
        }

        public String getTotal_volume() {
            return total_volume;
        }

        public String getTotal_weight() {
            return total_weight;
        }
    }
}
