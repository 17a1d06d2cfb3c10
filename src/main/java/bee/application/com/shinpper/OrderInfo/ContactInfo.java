package bee.application.com.shinpper.OrderInfo;

/**
 * The sender or the receiver of an order, as picked from the contact book in step 1.
 */
public class ContactInfo {

    /**
     * The whole address: province, city and street joined, as the contact book hands it on.
     */
    private String address;
    private String city;
    private String company;
    private String name;
    private String phone;
    /**
     * province and city are also inside address; change all three together so they do not
     * disagree.
     */
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Setter only: company is sent with the order but not read back here.
     */
    public void setCompany(String company) {
        this.company = company;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
