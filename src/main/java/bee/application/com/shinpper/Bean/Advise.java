/*
 * Holds one feedback entry as five string fields filled only through setters. No getters are
 * shown, and no value is checked.
 */
package bee.application.com.shinpper.Bean;

/**
 * A feedback message, sent as JSON by FeedBackActivity and FeedBackFragment.
 */
public class Advise {

    String content;
    String email;
    String phone;
    String userAccount;
    String version;

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
