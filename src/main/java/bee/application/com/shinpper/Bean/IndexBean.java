/*
 * Holds the parsed home-page response as a tree of plain holder classes: a status string and
 * description at the top, then a data node carrying a list of advertisement strings and a list of
 * route entries. Each route entry joins a route (distance plus start and end city and province),
 * the company that runs it, a list of price offers and an integer type. The classes only store
 * values through getters and setters. They do no checking, so any field left unset stays null, or
 * 0 for the ints.
 */
package bee.application.com.shinpper.Bean;

import java.util.List;

public class IndexBean {

    /**
     * Payload node; the field and its type share the name data, which Java allows because types
     * and variables are looked up separately.
     */
    data data;
    String desc;
    /**
     * Kept as a string, so callers compare it as text rather than as a number.
     */
    String status;

    public bee.application.com.shinpper.Bean.IndexBean.data getData() {
        return data;
    }

    public void setData(bee.application.com.shinpper.Bean.IndexBean.data data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing IndexBean instance.
     */
    public class data {

        /**
         * Advertisement entries as raw strings; nothing here checks their format.
         */
        List<String> adList;
        /**
         * One element per route shown on the index; the order is whatever order the list was
         * filled in.
         */
        List<lineVos> lineVos;

        public List<String> getAdList() {
            return adList;
        }

        public void setAdList(List<String> adList) {
            this.adList = adList;
        }

        public List<bee.application.com.shinpper.Bean.IndexBean.data.lineVos> getLineVos() {
            return lineVos;
        }

        public void setLineVos(List<bee.application.com.shinpper.Bean.IndexBean.data.lineVos> lineVos) {
            this.lineVos = lineVos;
        }

        /**
         * A single route entry that groups the route geometry, its operating company and its
         * prices under one id.
         */
        public class lineVos {

            String id;
            line line;
            bee.application.com.shinpper.Bean.IndexBean.data.lineVos.logisticsCompanyLine logisticsCompanyLine;
            List<bee.application.com.shinpper.Bean.IndexBean.data.lineVos.offers> offers;
            /**
             * Plain int with no fixed set of values in this class; it reads 0 when never set.
             */
            int type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public bee.application.com.shinpper.Bean.IndexBean.data.lineVos.line getLine() {
                return line;
            }

            public void setLine(bee.application.com.shinpper.Bean.IndexBean.data.lineVos.line line) {
                this.line = line;
            }

            public bee.application.com.shinpper.Bean.IndexBean.data.lineVos.logisticsCompanyLine getLogisticsCompanyLine() {
                return logisticsCompanyLine;
            }

            public void setLogisticsCompanyLine(bee.application.com.shinpper.Bean.IndexBean.data.lineVos.logisticsCompanyLine logisticsCompanyLine) {
                this.logisticsCompanyLine = logisticsCompanyLine;
            }

            public List<bee.application.com.shinpper.Bean.IndexBean.data.lineVos.offers> getOffers() {
                return offers;
            }

            public void setOffers(List<bee.application.com.shinpper.Bean.IndexBean.data.lineVos.offers> offers) {
                this.offers = offers;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Route endpoints by name only, with no coordinates, plus an integer distance such as
             * 2336 in the sample above.
             */
            public class line {
                /**
                 * distance : 2336
                 * end_city : 北京市
                 * end_province : 北京市
                 * start_city : 廊坊市
                 * start_province : 河北省
                 */

                int distance;
                String end_city;
                String end_province;
                String start_city;
                String start_province;

                public int getDistance() {
                    return distance;
                }

                public void setDistance(int distance) {
                    this.distance = distance;
                }

                public String getEnd_city() {
                    return end_city;
                }

                public void setEnd_city(String end_city) {
                    this.end_city = end_city;
                }

                public String getEnd_province() {
                    return end_province;
                }

                public void setEnd_province(String end_province) {
                    this.end_province = end_province;
                }

                public String getStart_city() {
                    return start_city;
                }

                public void setStart_city(String start_city) {
                    this.start_city = start_city;
                }

                public String getStart_province() {
                    return start_province;
                }

                public void setStart_province(String start_province) {
                    this.start_province = start_province;
                }
            }

            /**
             * Company name and company number, both stored as text.
             */
            public class logisticsCompanyLine {

                String company_name;
                String company_no;

                public String getCompany_name() {
                    return company_name;
                }

                public void setCompany_name(String company_name) {
                    this.company_name = company_name;
                }

                public String getCompany_no() {
                    return company_no;
                }

                public void setCompany_no(String company_no) {
                    this.company_no = company_no;
                }

            }

            /**
             * One price quote per transport category for the enclosing route.
             */
            public class offers {
                /**
                 * price : 0.000
                 * transport_category_name : 集装箱
                 */
                String price;

                String transport_category_name;

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getTransport_category_name() {
                    return transport_category_name;
                }

                public void setTransport_category_name(String transport_category_name) {
                    this.transport_category_name = transport_category_name;
                }

            }
        }
    }
}
