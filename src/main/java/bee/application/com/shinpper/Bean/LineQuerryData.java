/*
 * Holds the response of a single route lookup in the same status, desc and data layout as the
 * index response, but with one route record instead of a list. The record carries an id, a route
 * with start and end coordinates, the company line with its limit and line number, a list of
 * offers and an integer type. The sample in the comment below shows the expected shape: status "0"
 * with desc 操作成功, and two offers for the same route priced "800" and "600". Every class is a
 * mutable holder with no checks, so absent keys leave fields null or zero.
 */
package bee.application.com.shinpper.Bean;

import java.util.List;

public class LineQuerryData {

    /**
     * data : {"id":"c137f8a7-380f-11e7-9bd0-1860249c292a","line":{"distance":626,"end_Latitude":31.7971777635,"end_longitude":117.352997262,"id":"c12eb6a0-380f-11e7-9bd0-1860249c292a","start_Latitude":36.6192017934,"start_longitude":117.189662129},"logisticsCompanyLine":{"company_name":"物流连接测试发布","down_limit":"1","id":"d21f74ab-3820-11e7-9bd0-1860249c292a","line_no":"WL20170517999013"},"offers":[{"length":"2.5","price":"800","transport_category_name":"集装箱"},{"length":"2.5","price":"600","transport_category_name":"平板"}],"type":0}
     * desc : 操作成功
     * status : 0
     */

    data data;
    /**
     * Human-readable result text, for example 操作成功 in the sample.
     */
    String desc;
    /**
     * Result code as a string; the sample uses "0".
     */
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public data getData() {
        return data;
    }

    public void setData(data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing LineQuerryData; its nested types
     * are inner classes in the same way.
     */
    public class data {
        /**
         * id : c137f8a7-380f-11e7-9bd0-1860249c292a
         * line : {"distance":626,"end_Latitude":31.7971777635,"end_longitude":117.352997262,"id":"c12eb6a0-380f-11e7-9bd0-1860249c292a","start_Latitude":36.6192017934,"start_longitude":117.189662129}
         * logisticsCompanyLine : {"company_name":"物流连接测试发布","down_limit":"1","id":"d21f74ab-3820-11e7-9bd0-1860249c292a","line_no":"WL20170517999013"}
         * offers : [{"length":"2.5","price":"800","transport_category_name":"集装箱"},{"length":"2.5","price":"600","transport_category_name":"平板"}]
         * type : 0
         */

        String id;
        /**
         * The field name matches its nested type line, which is why the accessors spell out the
         * full type name.
         */
        line line;
        logisticsCompanyLine logisticsCompanyLine;
        /**
         * Offers use the separate LineDataOffers type rather than a nested class; the sample
         * entries carry length, price and transport_category_name.
         */
        List<LineDataOffers> offers;
        /**
         * Plain int; the sample value is 0, and an unset field also reads 0.
         */
        int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public bee.application.com.shinpper.Bean.LineQuerryData.data.line getLine() {
            return line;
        }

        public void setLine(bee.application.com.shinpper.Bean.LineQuerryData.data.line line) {
            this.line = line;
        }

        public bee.application.com.shinpper.Bean.LineQuerryData.data.logisticsCompanyLine getLogisticsCompanyLine() {
            return logisticsCompanyLine;
        }

        public void setLogisticsCompanyLine(bee.application.com.shinpper.Bean.LineQuerryData.data.logisticsCompanyLine logisticsCompanyLine) {
            this.logisticsCompanyLine = logisticsCompanyLine;
        }

        public List<LineDataOffers> getOffers() {
            return offers;
        }

        public void setOffers(List<LineDataOffers> offers) {
            this.offers = offers;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Unlike the index route, this one carries coordinates as doubles, for example a start
         * latitude of 36.6192017934 and an end latitude of 31.7971777635, with the distance as a
         * whole number such as 626.
         */
        public class line {
            /**
             * distance : 626
             * end_Latitude : 31.7971777635
             * end_longitude : 117.352997262
             * id : c12eb6a0-380f-11e7-9bd0-1860249c292a
             * start_Latitude : 36.6192017934
             * start_longitude : 117.189662129
             */

            int distance;
            /**
             * The capital L in end_Latitude and start_Latitude differs from the lowercase
             * longitude names, so these spellings must stay matched to the payload keys.
             */
            double end_Latitude;
            double end_longitude;
            String id;
            double start_Latitude;
            double start_longitude;

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public double getEnd_Latitude() {
                return end_Latitude;
            }

            public void setEnd_Latitude(double end_Latitude) {
                this.end_Latitude = end_Latitude;
            }

            public double getEnd_longitude() {
                return end_longitude;
            }

            public void setEnd_longitude(double end_longitude) {
                this.end_longitude = end_longitude;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getStart_Latitude() {
                return start_Latitude;
            }

            public void setStart_Latitude(double start_Latitude) {
                this.start_Latitude = start_Latitude;
            }

            public double getStart_longitude() {
                return start_longitude;
            }

            public void setStart_longitude(double start_longitude) {
                this.start_longitude = start_longitude;
            }
        }

        /**
         * Company side of the route: name, number, down_limit, its own id and line_no, all kept as
         * strings.
         */
        public class logisticsCompanyLine {
            /**
             * company_name : 物流连接测试发布
             * down_limit : 1
             * id : d21f74ab-3820-11e7-9bd0-1860249c292a
             * line_no : WL20170517999013
             */

            String company_name;
            /**
             * The sample payload has no company_no key, so this stays null when the value comes
             * from such a response.
             */
            String company_no;
            /**
             * A string such as "1", not a number; callers must parse it before comparing it as a
             * quantity.
             */
            String down_limit;
            String id;
            /**
             * Line number text such as WL20170517999013 in the sample.
             */
            String line_no;

            public String getCompany_no() {
                return company_no;
            }

            public void setCompany_no(String company_no) {
                this.company_no = company_no;
            }

            public String getDown_limit() {
                return down_limit;
            }

            public void setDown_limit(String down_limit) {
                this.down_limit = down_limit;
            }

            public String getLine_no() {
                return line_no;
            }

            public void setLine_no(String line_no) {
                this.line_no = line_no;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }
        }
    }
}
