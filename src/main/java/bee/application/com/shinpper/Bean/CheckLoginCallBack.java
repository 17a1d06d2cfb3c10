package bee.application.com.shinpper.Bean;

/**
 * Answer of the current-user call; userType "ANONYMOUS" means nobody is logged in.
 */
public class CheckLoginCallBack {

    /**
     * Field names match the JSON keys.
     */
    data data;
    String desc;
    String status;

    public bee.application.com.shinpper.Bean.CheckLoginCallBack.data getData() {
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
         * Compare with "ANONYMOUS" to check whether nobody is logged in.
         */
        String userType;

        public String getUserType() {
            return userType;
        }
    }
}
