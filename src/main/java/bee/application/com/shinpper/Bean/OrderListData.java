/*
 * Gson-shaped answer of the my-orders call. The outer object carries the status and desc text,
 * plus a DataBean whose rows list holds one RowsBean per order. Each row nests its route line, its
 * cargo list and the sender and receiver ContactInfo, and OrderDetailBean reuses RowsBean for a
 * single order. Only getters exist, so every value comes from the parsed JSON and nothing is set
 * here.
 */
package bee.application.com.shinpper.Bean;

import java.util.List;

import bee.application.com.shinpper.OrderInfo.ContactInfo;
import bee.application.com.shinpper.OrderInfo.LogisticsInfo;

/**
 * Answer of the my-orders call: the orders of the logged-in member, one row each.
 */
public class OrderListData {

    /**
     * Null when the answer carries no data object, so callers must check it before reading rows.
     */
    DataBean data;
    String desc;
    String status;

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    public class DataBean {

        /**
         * Rows keep the order of the JSON array; the list is null when the key is absent and empty
         * for an empty array.
         */
        List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One order as it was sent by order step 4, plus its id, line, time and status.
         */
        public class RowsBean {

            /**
             * Kept as text exactly as the server sent it; no arithmetic is done on it here.
             */
            String cargo_price;
            List<String> cargo_img;
            List<CargosBean> cargos;
            String id;
            LineBean line;
            /**
             * The same LogisticsInfo type the order input uses, so its field names must match both
             * the sent and the received JSON.
             */
            LogisticsInfo logisticsInfo;
            /**
             * Order time in milliseconds.
             */
            long order_time;
            String pay_type_name;
            ContactInfo receiver;
            ContactInfo sender;
            /**
             * An OrderInfoStatus code, e.g. 128 for 待付款.
             */
            int status;

            public String getCargo_price() {
                return cargo_price;
            }

            public List<String> getCargo_img() {
                return cargo_img;
            }

            public List<CargosBean> getCargos() {
                return cargos;
            }

            public String getId() {
                return id;
            }

            public LineBean getLine() {
                return line;
            }

            public LogisticsInfo getLogisticsInfo() {
                return logisticsInfo;
            }

            /**
             * A long is needed because millisecond times, around 1.5e12 today, overflow an int.
             */
            public long getOrder_time() {
                return order_time;
            }

            public String getPay_type_name() {
                return pay_type_name;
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

            public class LineBean {

                /**
                 * A whole number; Gson throws a JsonSyntaxException for a fractional value such as
                 * 12.5, which SpotsCallBack turns into onError.
                 */
                int distance;

                public int getDistance() {
                    return distance;
                }
            }

            public class CargosBean {

                int count;
                String format_name;
                String name;
                /**
                 * Volume and weight are doubles here while Cargos holds weight as an int, so these
                 * rows keep fractions that the request type cannot.
                 */
                double volume;
                double weight;

                public int getCount() {
                    return count;
                }

                public String getFormat_name() {
                    return format_name;
                }

                public String getName() {
                    return name;
                }

                public double getVolume() {
                    return volume;
                }

                public double getWeight() {
                    return weight;
                }
            }
        }
    }
}
