/*
 * Formats the date that lies day days from today; format 0 gives the 年月日 text, and any other value
 * gives yyyy-MM-dd.
 */
package bee.application.com.shinpper.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 今天起第 day 天的日期：format 为 0 时是显示用的文字，为 1 时是提交用的值
 */
public class GetDate {

    public static String StringData(int day, int format) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries into the next month or year, and a negative day goes
        // back.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        String pattern = format == 0 ? "yyyy年MM月dd日" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
