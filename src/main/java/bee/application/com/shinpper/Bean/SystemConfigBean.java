package bee.application.com.shinpper.Bean;

/**
 * Answer of the system configuration call: the values of the keys asked for.
 */
public class SystemConfigBean {

    data data;
    String desc;
    String status;

    public bee.application.com.shinpper.Bean.SystemConfigBean.data getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only the keys declared here are read; Gson ignores any other key in the answer.
     */
    public class data {

        /**
         * "true" lets orders be submitted; "false" turns the order buttons off.
         */
        String boil_order_submit;
        /**
         * Kept as text so that leading zeros and separators in the number survive.
         */
        String boil_tel_hotline;

        public String getBoil_order_submit() {
            return boil_order_submit;
        }

        public String getBoil_tel_hotline() {
            return boil_tel_hotline;
        }
    }
}
