package bee.application.com.shinpper.OrderInfo;

/**
 * One cargo of an order, as step 2 builds it and as the order answers carry it back.
 */
public class Cargos {

    private int count;
    /**
     * 重货 (heavy goods, counted by weight) or another format, counted by volume.
     */
    private String format_name;
    /**
     * "0" for 重货, "1" otherwise.
     */
    private String format_no;
    private String name;
    private String type_name;
    /**
     * An int here, while the same cargo reads back as a double in OrderListData rows.
     */
    private int weight;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFormat_name() {
        return format_name;
    }

    public void setFormat_name(String format_name) {
        this.format_name = format_name;
    }

    /**
     * Setter only: format_no is sent but never read back. Keep it consistent with format_name.
     */
    public void setFormat_no(String format_no) {
        this.format_no = format_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
