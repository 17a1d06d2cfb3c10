package bee.application.com.datepick.bizs.themes;

/**
 * Every method returns a packed ARGB color int, and a subclass must implement all nine.
 */
public abstract class DPTheme {
    /**
     * @return 背景颜色
     */
    public abstract int colorBG();

    /**
     * @return 选中的圆圈背景色
     */
    public abstract int colorBGCircle();

    /**
     * @return 标题背景色
     */
    public abstract int colorTitleBG();

    /**
     * @return 标题文字颜色
     */
    public abstract int colorTitle();

    /**
     * @return 当天的日期底色
     */
    public abstract int colorToday();

    /**
     * @return 公历日期的颜色
     */
    public abstract int colorG();

    /**
     * @return 农历日期的颜色
     */
    public abstract int colorF();

    /**
     * @return 周六周日的日期颜色
     */
    public abstract int colorWeekend();

    /**
     * @return 节假日颜色
     */
    public abstract int colorHoliday();
}
