/*
 * Builds a month grid of whole weeks that start on Sunday, padding the month with the last days of
 * the previous month and the first days of the next. The public initDay starts at today's month,
 * and preMonth and nextMonth step from curYear and curMonth. The private initDay updates those two
 * fields, so either step call must follow a call to initDay. The private initDay works out the
 * padding, the week count, the week row to show and the highlighted column. setDays then fills
 * mDays (day numbers) and times (zero-padded year-month-day strings) in the same cell order.
 * Weekdays come from StringUtils.dateToWeek as Chinese names.
 */
package com.pellarix.school.utils.date;

import com.pellarix.school.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LessonDate {


    /**
     * Values for anctor, recording which way the shown month was reached.
     */
    private static int CUR_MONTH = 0;
    private static int PRE_MONTH = 1;
    private static int NEXT_MONTH = 2;
    public String curDate;
    public int currentDay;
    public int anctor=CUR_MONTH;//0当前,1上个月,2下个月
    public int curYear;
    public int curMonth;
    public int dayLeft;
    public int dayRight;
    public int allWeeks;

    public int curWeekPageIndex;

    public boolean isCurenMoth; //是否是当前月

    public int weekPageItem; // 当前周所在的页码  滚动到具体项目--tab(下标)

    public int posDayItem;// 当前 日期在banner 这页的对应pos 0-6 用于改变当前pos的背景和字体颜色


    public ArrayList<String> mDays = new ArrayList<>();


    public ArrayList<String> times = new ArrayList<>();

    //wsl
    public static int getWeekLeft(String weekName) {
        // Counts the cells before the 1st in a Sunday-first week: Sunday gives 0 and Saturday 6,
        // and any unmatched name also gives 0.
        int ret = 0;
        if ("星期一".equals(weekName)) {
            ret = 1;
        } else if ("星期二".equals(weekName)) {
            ret = 2;
        } else if ("星期三".equals(weekName)) {
            ret = 3;
        } else if ("星期四".equals(weekName)) {
            ret = 4;
        } else if ("星期五".equals(weekName)) {
            ret = 5;
        } else if ("星期六".equals(weekName)) {
            ret = 6;
        } else if ("星期日".equals(weekName)) {
            ret = 0;
        }

        return ret;


    }

    //wsr
    public static int getWeekright(String weekName) {
        // Counts the cells after the last day: Saturday gives 0 and Sunday 6, so for any listed
        // day this plus getWeekLeft of the same day is 6.
        int ret = 0;
        if ("星期一".equals(weekName)) {
            ret = 5;
        } else if ("星期二".equals(weekName)) {
            ret = 4;
        } else if ("星期三".equals(weekName)) {
            ret = 3;
        } else if ("星期四".equals(weekName)) {
            ret = 2;
        } else if ("星期五".equals(weekName)) {
            ret = 1;
        } else if ("星期六".equals(weekName)) {
            ret = 0;
        } else if ("星期日".equals(weekName)) {
            ret = 6;
        }

        return ret;
    }

    //日期初始化，拿到当前的年，月，日，星期，换算出当前月份总共的天数返回
    public void initDay() {
        // Only this method sets currentDay to today's day of month, which the private initDay uses
        // to place today.
        anctor = CUR_MONTH;

        curYear = Calendar.getInstance().get(Calendar.YEAR);
        curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        initDay(curYear + "", curMonth + "");
    }

    // 上个月
    public void preMonth() {

        // Steps back from the month last shown, wrapping January to December of the year before.
        int preYear = curYear;

        int preMonth = curMonth - 1;
        if (preMonth == 0) {
            preYear = preYear - 1;
            preMonth = 12;
        }

        anctor = PRE_MONTH;
        initDay(preYear + "", preMonth + "");
    }

    // 下个月
    public void nextMonth() {
        int nextYear = curYear;

        int nextMonth = curMonth + 1;
        if (nextMonth > 12) {
            nextYear = nextYear + 1;
            nextMonth = 1;
        }

        anctor = NEXT_MONTH;
        initDay(nextYear + "", nextMonth + "");
    }

    // 初始化 促发动作
    private void initDay(String sSelectYear, String sSelectMonth) {

        int selYear = Integer.parseInt(sSelectYear);
        int selMonth = Integer.parseInt(sSelectMonth);


        String dateStr = getUploadDate(selYear + "", sSelectMonth, "1", "-");
        String strWeekLeft = StringUtils.dateToWeek(dateStr);


        curDate = dateStr;
        // The 月 suffix matches the keys getDayByMonth looks up, and because the month comes from
        // an int it has no leading zero.
        int dayCount = getDayByMonth(sSelectMonth + "月", selYear);

        String rightDateStr = getUploadDate(selYear + "", sSelectMonth, dayCount + "", "-");
        String strWeekRight = StringUtils.dateToWeek(rightDateStr);

        dayLeft = getWeekLeft(strWeekLeft);
        dayRight = getWeekright(strWeekRight);

        // Example: a 31-day month that starts on Wednesday (dayLeft 3) and ends on Friday
        // (dayRight 1) needs (31 + 3 + 1) / 7 = 5 weeks.
        allWeeks = ((dayCount + dayLeft + dayRight) / 7);


        // Today's month, whatever month was shown before, is the current one.
        if (Calendar.getInstance().get(Calendar.YEAR) == selYear && Calendar.getInstance().get(Calendar.MONTH) + 1 == selMonth)
        {
                        // For today's month, curDate points at today instead of the 1st.
                        curDate = getUploadDate(selYear+"", selMonth + "", currentDay + "", "-");

            // Today sits in cell dayLeft + currentDay - 1. Example: dayLeft 3 and day 11 give 14 /
            // 7 = 2, and since 14 % 7 is 0 the row drops to 1 and the column wraps from -1 to 6,
            // the last cell of the second row.
            curWeekPageIndex = (dayLeft + currentDay) / 7;

            if ((dayLeft + currentDay) % 7 == 0) {
                if (curWeekPageIndex>0)
                {
                    curWeekPageIndex = curWeekPageIndex - 1;
                }
            }

            weekPageItem = curWeekPageIndex;  //第几行
            posDayItem = (dayLeft + currentDay) % 7;

            posDayItem = (posDayItem - 1) < 0 ? 6 : (posDayItem -1);//存在或成左对右错位


            isCurenMoth = true;

        } else {

            // Other months open on their last week when reached backward and on their first week
            // when reached forward; with CUR_MONTH, weekPageItem keeps its old value.
            if (anctor == PRE_MONTH) {
                weekPageItem = allWeeks - 1;

            } else if (anctor == NEXT_MONTH) {

                weekPageItem = 0;
            }
            // Column of the 1st in its week row.
            posDayItem = dayLeft;
            isCurenMoth = false;
        }

        // Stored last, so the padding lookups in setDays and the next preMonth or nextMonth start
        // from this month.
        curYear = selYear;
        curMonth = selMonth;

        setDays(dayLeft, dayRight, dayCount);

    }

    /**
     * Any string not in the two lists, including a malformed one, falls through to February, which
     * uses the Gregorian leap-year rule.
     */
    private int getDayByMonth(String month, int curYear) {
        List<String> bigMa = new ArrayList<String>();
        bigMa.add("1月");
        bigMa.add("3月");
        bigMa.add("5月");
        bigMa.add("7月");
        bigMa.add("8月");
        bigMa.add("10月");
        bigMa.add("12月");

        List<String> smlMa = new ArrayList<String>();
        smlMa.add("4月");
        smlMa.add("6月");
        smlMa.add("9月");
        smlMa.add("11月");

        if (bigMa.contains(month)) {
            return 31;
        } else if (smlMa.contains(month)) {
            return 30;
        } else {
            if (((curYear % 4) == 0 && (curYear % 100) != 0) || (curYear % 400) == 0) {
                return 29;
            } else {
                return 28;
            }
        }
    }

    /**
     * Pads one-digit parts with a zero, so month "3" and day "5" come out as 03 and 05.
     */
    private String getUploadDate(String year, String month, String day, String split) {
        StringBuilder sBuffer = new StringBuilder();
        sBuffer.append(year);
        sBuffer.append(split);
        if (month.length() < 2) {
            sBuffer.append("0");
            sBuffer.append(month);
        } else {
            sBuffer.append(month);
        }
        sBuffer.append(split);
        if (day.length() < 2) {
            sBuffer.append("0");
            sBuffer.append(day);
        } else {
            sBuffer.append(day);
        }
        return sBuffer.toString();
    }

    //wsl wsr 当前月份1号左面和右面的空缺值
    private void setDays(int wsl, int wsr, int month_day) {
        int preYear = curYear;

        int preMonth = curMonth - 1;
        if (preMonth <= 0) {
            preYear = preYear - 1;
            preMonth = 12;
        }
        int preYearDayNum = getDayByMonth(preMonth + "月", preYear);

        mDays.clear();
        times.clear();


        // Takes the last wsl days of the previous month; for example, wsl 3 after a 30-day month
        // gives 28, 29 and 30.
        for (int i = preYearDayNum - wsl + 1; i <= preYearDayNum; i++) {
            String dateStr = getUploadDate(preYear + "", preMonth + "", i + "", "-");
            times.add(dateStr);
            mDays.add(i + "");

        }


        for (int i = 1; i <= month_day; i++) {
            String dateStr = getUploadDate(curYear + "", curMonth + "", i + "", "-");
            times.add(dateStr);
            mDays.add(i + "");

        }

        int nextYear = curYear;

        int nextMonth = curMonth + 1;
        if (nextMonth > 12) {
            nextYear = nextYear + 1;
            nextMonth = 1;
        }
        // Ends with wsr days of the next month, keeping mDays and times aligned cell for cell.
        for (int i = 1; i <= wsr; i++) {
            String dateStr = getUploadDate(nextYear + "", nextMonth + "", i + "", "-");
            times.add(dateStr);
            mDays.add(i + "");
        }
    }


}
