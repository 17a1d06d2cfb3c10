/*
 * Turns epoch milliseconds into text in the device's default time zone, with or without the hour
 * and minute.
 */
package bee.application.com.shinpper.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 毫秒时间转成文字
 */
public class LongToDate {

    // 日期和时间，如 2016-06-01 14:30
    public static String getLongToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    // 只有日期，如 2016-06-01
    public static String longToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
