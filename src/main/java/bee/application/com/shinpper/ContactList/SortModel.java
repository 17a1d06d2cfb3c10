/*
 * Plain holder for one contact in the list: name, phone numbers, company, address parts, type and
 * server id, plus the group letter used to sort the list and head its groups. It has only getters
 * and setters, so nothing is computed here.
 */
package bee.application.com.shinpper.ContactList;

/**
 * 联系人列表的一项；sortLetters 是分组字母（A-Z 或 #）
 */
public class SortModel {

    private String name;
    private String phone;
    private String company;
    private String tel;
    private String province;
    private String city;
    private String district;
    /**
     * The street address shown on the row; province, city and district are kept beside it in their
     * own fields.
     */
    private String address;
    private String type;
    private String id;
    /**
     * PinyinComparator calls equals on it and SortAdapter reads its first character, so it must be
     * set and non-empty before the list is sorted or shown.
     */
    private String sortLetters;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
