/*
 * Abstract source of the date picker's strings for week and month titles, the era label and the
 * confirm text.
 */
package bee.application.com.datepick.bizs.languages;

public abstract class DPLManager {

    private static DPLManager sLanguage;

    public static DPLManager getInstance(){

        // Each call builds a new CN object; sLanguage is never consulted.
        return new CN();
    }

    /**
     * 星期标题
     *
     * @return
     */
    public abstract String[] titleWeek();

    /**
     * 月标题
     *
     * @return
     */
    public abstract String[] titleMonth();

    /**
     * 公元纪年
     *
     * @return
     */
    public abstract String titleBC();

    /**
     * 确定
     *
     * @return
     */
    public abstract String titleEnsure();
}
