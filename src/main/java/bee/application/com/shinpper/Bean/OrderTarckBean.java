package bee.application.com.shinpper.Bean;

import java.util.List;

/**
 * Answer of the order track call: the track entries of one order, in the order shown.
 */
public class OrderTarckBean {

    /**
     * Kept in the server's order; nothing here sorts the entries by date.
     */
    List<data> data;
    String desc;
    String status;

    public List<bee.application.com.shinpper.Bean.OrderTarckBean.data> getData() {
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
         * Title and content are plain text. An entry missing either key leaves that field null.
         */
        String content;
        /**
         * Time of the entry in milliseconds.
         */
        long date;
        String title;

        public String getContent() {
            return content;
        }

        public long getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }
    }
}
