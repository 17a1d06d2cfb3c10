package bee.application.com.shinpper.Bean;

/**
 * Answer of the save-avatar call.
 */
public class UpdateIconBean {

    /**
     * There is no data field; the outcome is in status and desc only.
     */
    String desc;
    String status;

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }
}
