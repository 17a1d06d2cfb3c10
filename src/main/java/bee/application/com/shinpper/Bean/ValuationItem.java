package bee.application.com.shinpper.Bean;

/**
 * One rated item of a review, e.g. 装货服务 with 4 stars.
 */
public class ValuationItem {

    String item;
    /**
     * Whole stars only, so a half-star rating cannot be carried.
     */
    int stars;

    public void setItem(String item) {
        this.item = item;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
