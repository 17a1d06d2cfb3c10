package bee.application.com.shinpper.Bean;

/**
 * One offer of a queried line; the screens use the price of offer 0 per ton and of offer 1 per
 * cubic metre.
 */
public class LineDataOffers {

    /**
     * A JSON number or a numeric string ("800") both fill this field.
     */
    double price;

    /**
     * 0 when the JSON has no price.
     */
    public double getPrice() {
        return price;
    }
}
