/*
 * Builds the whole picker in code: a title bar with previous and next arrows, a row of weekday
 * names, a day grid rebuilt from DPCManager on every change, and a confirm button. setDate must be
 * called before any days appear. setMode(DPMode.SINGLE) enables tapping a day, which stores the
 * selection and redraws the grid. The confirm button then passes the stored date to the listener.
 */
package bee.application.com.datepick.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import bee.application.com.datepick.bizs.calendars.DPCManager;
import bee.application.com.datepick.bizs.languages.DPLManager;
import bee.application.com.datepick.bizs.themes.DPCNTheme;
import bee.application.com.datepick.bizs.themes.DPTheme;
import bee.application.com.datepick.cons.DPMode;
import bee.application.com.datepick.entities.DPInfo;

/**
 * 日期选择器：月标题（可前后翻月）、星期标题、当月日期网格和确定按钮。
 * 单选模式下点一天选中它，按确定后把该日期告诉监听器。
 */
public class DatePicker extends LinearLayout {

    private final DPTheme mTheme = new DPCNTheme();
    private final DPLManager mLManager = DPLManager.getInstance();

    private final TextView tvTitle;
    private final LinearLayout llDays;

    /**
     * 显示的年月，月份为 1 到 12
     */
    private int year, month;
    /**
     * 选中的日期，selDay 为 0 表示未选
     */
    private int selYear, selMonth, selDay;
    /**
     * Null until setMode is called; taps and the confirm button do nothing unless it is SINGLE.
     */
    private DPMode mode;
    private OnDatePickedListener onDatePickedListener;

    public interface OnDatePickedListener {
        /**
         * @param date       如 2016-06-08
         * @param dateString 如 2016年6月8日
         */
        void onDatePicked(String date, String dateString);
    }

    /**
     * Adds four children in a fixed order: title bar, weekday row, day grid, confirm button. The
     * grid stays empty until setDate runs.
     */
    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(mTheme.colorBG());

        // 月标题
        LinearLayout llTitle = new LinearLayout(context);
        llTitle.setBackgroundColor(mTheme.colorTitleBG());
        TextView tvPrev = text("<", mTheme.colorTitle(), 18);
        tvTitle = text("", mTheme.colorTitle(), 18);
        TextView tvNext = text(">", mTheme.colorTitle(), 18);
        llTitle.addView(tvPrev);
        // Weight 1 with zero width lets the title take all the space between the two arrows.
        llTitle.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        llTitle.addView(tvNext);
        tvPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps across years: January 2016 goes to December 2015.
                setDate(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // December 2016 goes to January 2017.
                setDate(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
            }
        });
        addView(llTitle);

        // 星期标题
        LinearLayout llWeek = new LinearLayout(context);
        String[] titleWeek = mLManager.titleWeek();
        for (int i = 0; i < titleWeek.length; i++) {
            // The first and last columns, Sunday and Saturday, get the weekend colour, matching
            // the isWeekend flag on the day cells.
            boolean weekend = i == 0 || i == titleWeek.length - 1;
            llWeek.addView(text(titleWeek[i], weekend ? mTheme.colorWeekend() : mTheme.colorG(), 14),
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(llWeek);

        llDays = new LinearLayout(context);
        llDays.setOrientation(VERTICAL);
        addView(llDays);

        // 确定
        TextView tvEnsure = text(mLManager.titleEnsure(), mTheme.colorTitle(), 16);
        tvEnsure.setBackgroundColor(mTheme.colorTitleBG());
        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires single mode, a selected day (selDay is not 0) and a listener.
                if (mode == DPMode.SINGLE && selDay != 0 && onDatePickedListener != null) {
                    // Selection 2016, 6, 8 gives "2016-06-08" and "2016年6月8日".
                    onDatePickedListener.onDatePicked(String.format("%d-%02d-%02d", selYear, selMonth, selDay),
                            selYear + "年" + selMonth + "月" + selDay + "日");
                }
            }
        });
        addView(tvEnsure);
    }

    /**
     * @param month 1 到 12
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        // month indexes titleMonth as month - 1, so a value outside 1 to 12 throws.
        tvTitle.setText(mLManager.titleBC() + year + "年 " + mLManager.titleMonth()[month - 1]);
        buildDays();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    private void buildDays() {
        // Rebuilding replaces every old row, so selection and paging redraws never stack up.
        llDays.removeAllViews();
        for (DPInfo[] week : DPCManager.getInstance().obtainDPInfo(year, month)) {
            LinearLayout llWeek = new LinearLayout(getContext());
            for (DPInfo info : week) {
                // Empty cells get a Space with the same weight, which keeps all seven columns the
                // same width.
                llWeek.addView(info == null ? new Space(getContext()) : dayView(info),
                        new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            llDays.addView(llWeek);
        }
    }

    /**
     * 一天的格子：公历日期，下面是节日
     */
    private View dayView(DPInfo info) {
        // The day number is read back from its text so the click handler can store it.
        final int day = Integer.parseInt(info.strG);
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        TextView tvG = text(info.strG, info.isWeekend ? mTheme.colorWeekend() : mTheme.colorG(), 16);
        cell.addView(tvG);
        cell.addView(text(info.strF, mTheme.colorF(), 10));
        // A selected day shows a circle ahead of the today colour, and today comes ahead of the
        // holiday colour. The selection also stores year and month, so the circle appears only in
        // its own month.
        if (year == selYear && month == selMonth && day == selDay) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(mTheme.colorBGCircle());
            cell.setBackground(circle);
        } else if (info.isToday) {
            cell.setBackgroundColor(mTheme.colorToday());
        } else if (info.isHoliday) {
            cell.setBackgroundColor(mTheme.colorHoliday());
        }
        OnClickListener pick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != DPMode.SINGLE) return;
                selYear = year;
                selMonth = month;
                selDay = day;
                // Redraws the grid so the circle moves to the new day.
                buildDays();
            }
        };
        cell.setOnClickListener(pick);
        tvG.setOnClickListener(pick);
        return cell;
    }

    private TextView text(String s, int color, int sp) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        // Converts 6 dp to pixels; at density 2 that is 12 px on each side.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
