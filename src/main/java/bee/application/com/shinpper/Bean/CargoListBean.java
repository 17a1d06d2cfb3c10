package bee.application.com.shinpper.Bean;

import java.util.List;

/**
 * Answer of the cargo type call: a flat list of level 1 types and level 2 types that name their
 * parent.
 */
public class CargoListBean {

    /**
     * Field names match the JSON keys, so they must not be renamed.
     */
    List<data> data;
    String desc;
    String status;

    public List<bee.application.com.shinpper.Bean.CargoListBean.data> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Level 1 and level 2 entries arrive in one list; use level to tell them apart.
     */
    public class data {

        int level;
        String name;
        /**
         * The name of the level 1 type this one belongs to; empty for level 1.
         */
        String parent_name;

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getParent_name() {
            return parent_name;
        }
    }
}
