/*
 * Looks up fixed Gregorian dates by building a key "month-day" without zero padding (May 1 is
 * "5-1") and comparing it to two static tables. The festival table maps keys to names, and the
 * holiday list is a subset of those keys.
 */
package bee.application.com.datepick.bizs.calendars;

import java.util.Arrays;
import java.util.List;

/**
 * 中国日历：公历固定日期的节日与法定假日（不含农历）
 */
public class DPCNCalendar {

    /**
     * 节日，每项为 {"月-日", 名称}
     */
    private static final String[][] FESTIVALS = {
            {"1-1", "元旦"}, {"2-14", "情人节"}, {"3-8", "妇女节"}, {"3-12", "植树节"}, {"5-1", "劳动节"},
            {"5-4", "青年节"}, {"6-1", "儿童节"}, {"7-1", "建党节"}, {"8-1", "建军节"}, {"9-10", "教师节"},
            {"10-1", "国庆节"}, {"12-25", "圣诞节"}
    };

    /**
     * 法定假日
     */
    private static final List<String> HOLIDAYS = Arrays.asList("1-1", "5-1", "10-1");

    /**
     * @return 该日的节日名称，没有则为空串
     */
    public String getFestivalG(int month, int day) {
        for (String[] f : FESTIVALS) {
            // Linear scan; the first entry whose key matches wins.
            if (f[0].equals(month + "-" + day)) return f[1];
        }
        return "";
    }

    /**
     * @return 该日是否法定假日
     */
    public boolean isHoliday(int month, int day) {
        // An exact string match, so "05-01" would not match "5-1".
        return HOLIDAYS.contains(month + "-" + day);
    }
}
