package bee.application.com.shinpper.Bean;

/**
 * Answer of login (and of the other account calls that only report status and desc). A new
 * instance has no data, which the screens read as "not logged in".
 */
public class LoginCallBack {

    /**
     * Null on a new instance and whenever the answer carried no member.
     */
    data data;
    String desc;
    String status;

    /**
     * Can return null; callers must check it before reading the member.
     */
    public bee.application.com.shinpper.Bean.LoginCallBack.data getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The logged-in member.
     */
    public class data {

        String account;
        String avatar;
        String name;
        String phone;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
