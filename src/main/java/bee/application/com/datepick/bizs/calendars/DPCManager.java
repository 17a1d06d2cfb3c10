/*
 * Turns a year and month into a week-by-week grid of day cells for the date picker. A single
 * shared instance holds the calendar passed to initCalendar, and obtainDPInfo asks it for each
 * day's festival name and holiday flag. initCalendar must therefore be called before obtainDPInfo.
 */
package bee.application.com.datepick.bizs.calendars;

import java.util.Calendar;

import bee.application.com.datepick.entities.DPInfo;

public class DPCManager {

    private static DPCManager sManager;

    private DPCNCalendar c;

    /**
     * Creates the instance on the first call and returns that same object after, so every caller
     * shares the calendar set through initCalendar.
     */
    public static DPCManager getInstance() {
        if (sManager == null) sManager = new DPCManager();
        return sManager;
    }

    public void initCalendar(DPCNCalendar c) {
        this.c = c;
    }

    /**
     * 某月的日期表，每行一周（周日在前），不属于该月的格子为 null
     *
     * @param month 1 到 12
     */
    public DPInfo[][] obtainDPInfo(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Clearing first keeps the current time of day out of the computed date; Calendar months
        // start at 0, hence month - 1.
        cal.clear();
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so offset is the number of empty cells before day 1 in a
        // Sunday-first row.
        int offset = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        // Rounds (offset + days) up to whole weeks. For a 31-day month starting on Tuesday, offset
        // is 2 and (2 + 31 + 6) / 7 gives 5 rows.
        DPInfo[][] info = new DPInfo[(offset + days + 6) / 7][7];
        for (int day = 1; day <= days; day++) {
            int i = offset + day - 1;
            DPInfo dp = new DPInfo();
            dp.strG = String.valueOf(day);
            dp.strF = c.getFestivalG(month, day);
            dp.isFestival = !dp.strF.isEmpty();
            dp.isHoliday = c.isHoliday(month, day);
            // Column 0 is Sunday and column 6 is Saturday.
            dp.isWeekend = i % 7 == 0 || i % 7 == 6;
            dp.isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1
                    && day == today.get(Calendar.DAY_OF_MONTH);
            // Day 1 of that Tuesday month has i = 2 and lands in row 0, column 2.
            info[i / 7][i % 7] = dp;
        }
        return info;
    }
}
