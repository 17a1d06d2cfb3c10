package bee.application.com.shinpper.Bean;

/**
 * One goods row of order step 2 as the user entered it; shown by GoodsInfoAdapter and not sent.
 */
public class OrderInfo {

    /**
     * All four fields keep the text the user typed; none is parsed, so empty or non-numeric values
     * pass through.
     */
    String name;
    String num;
    String type;
    String weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
