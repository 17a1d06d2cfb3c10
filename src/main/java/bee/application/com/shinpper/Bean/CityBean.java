package bee.application.com.shinpper.Bean;

import java.util.List;

/**
 * The district list of assets/city.txt: result holds three levels, provinces, cities and
 * districts, in that order.
 */
public class CityBean {

    /**
     * Index 0 holds provinces, 1 cities, 2 districts.
     */
    List<List<result>> result;

    public List<List<bee.application.com.shinpper.Bean.CityBean.result>> getResult() {
        return result;
    }

    public class result {

        /**
         * Inclusive start and end index of this entry's children in the next level; absent when
         * it has none.
         */
        List<Integer> cidx;
        String fullname;
        List<String> pinyin;

        /**
         * Null for entries without children.
         */
        public List<Integer> getCidx() {
            return cidx;
        }

        public String getFullname() {
            return fullname;
        }

        public List<String> getPinyin() {
            return pinyin;
        }
    }
}
