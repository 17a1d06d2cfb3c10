/*
 * Plain mutable holder for one day cell: its Gregorian and lunar text plus boolean flags for
 * weekend, today, holiday, festival, solar term, deferred and decorations.
 */
package bee.application.com.datepick.entities;

public class DPInfo {
    /**
     * 公历日期
     */
    public String strG;
    /**
     * 农历日期
     */
    public String strF;
    /**
     * 周六周日
     */
    public boolean isWeekend;
    /**
     * 是否显示边框
     */
    public boolean isDecorBG;

    /**
     * These edge decoration flags start false, as Java defaults boolean fields, until a caller
     * sets them.
     */
    public boolean isDecorL;
    public boolean isDecorTL;
    public boolean isDecorTR;

    public boolean isDecorR;
    public boolean isDecorT;

    /**
     * 今天
     */
    public boolean isToday;

    /**
     * 节假日
     */
    public boolean isHoliday;

    /**
     * 是否节日
     */
    public boolean isFestival;

    /**
     * 是否是节气
     */
    public boolean isSolarTerms;

    /**
     * 标记不可选日期
     */
    public boolean isDeferred;

}
