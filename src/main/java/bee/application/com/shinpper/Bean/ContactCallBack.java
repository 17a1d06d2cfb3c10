package bee.application.com.shinpper.Bean;

import java.util.List;

/**
 * Answer of the contact list call: one entry per saved contact.
 */
public class ContactCallBack {

    /**
     * Field names match the JSON keys, so they must not be renamed.
     */
    List<data> data;
    String desc;
    String status;

    public List<bee.application.com.shinpper.Bean.ContactCallBack.data> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One contact; address is the street part only, type is "0" for a sender and "1" for a
     * receiver.
     */
    public class data {

        /**
         * Only the street part; province and city come in their own fields.
         */
        String address;
        String city;
        String company;
        String id;
        String name;
        String phone;
        String province;
        String tel;
        /**
         * A string, so compare it with "0" or "1" using equals.
         */
        String type;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCompany() {
            return company;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getTel() {
            return tel;
        }

        public String getType() {
            return type;
        }
    }
}
