package bee.application.com.shinpper.Bean;

import java.util.List;

/**
 * The search history kept in the preferences as JSON, newest term first.
 */
public class HistorySearch {

    /**
     * Index 0 is the newest term.
     */
    List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
