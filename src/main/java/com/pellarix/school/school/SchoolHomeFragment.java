/*
 * Builds a month calendar for a home list whose rows run Sunday to Saturday, followed by a
 * punch-card item. initDay works out how many cells of the previous and next months pad the first
 * and last rows, which row and column to select, and fills the parallel lists mDays and times.
 * initDate then cuts those lists into week rows for the adapter, so it must run after initDay. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy. Pull-to-refresh
 * finishes at once without reloading anything.
 */
package com.pellarix.school.school;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.SchoolHomeAdapter;
import com.pellarix.school.base.BasePageFragmenet;
import com.pellarix.school.entity.HomeDateBannerBean;
import com.pellarix.school.entity.HomeDateMenuBanner;
import com.pellarix.school.entity.HomeSchoolToPunchBean;
import com.pellarix.school.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolHomeFragment extends BasePageFragmenet {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SchoolHomeAdapter adapter;

    /**
     * Parallel to times: index i in both lists is the same grid cell, and row r holds indices r*7
     * to r*7+6.
     */
    final private ArrayList<String> mDays = new ArrayList<>();
    /**
     * Each cell's date as zero-padded year-month-day, such as 2024-03-05.
     */
    private ArrayList<String> times = new ArrayList<>();
    int currentDay;//当前的天
    /**
     * Zero-based selected week row: today's row for the current month, otherwise 0.
     */
    int postionItem;
    /**
     * Zero-based selected column within that row.
     */
    int posItem;
    /**
     * Zero-based row that holds today.
     */
    int curIndex;
    int curMonth;
    int curYear;
    /**
     * Cells taken from the previous month before day 1; dayRight counts the cells after the last
     * day.
     */
    int dayLeft;
    int  dayRight;
    /**
     * Set to the first of the month, then replaced by today's date when the current month is
     * shown.
     */
    String curDate;
    /**
     * Number of week rows, which is the padded cell count divided by 7.
     */
    int allWeeks;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering an object with no @Subscribe method, which onCheckSuccess
        // provides; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_school_home_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more is off, so the empty load-more listener below is never triggered.
        refreshLayout.setEnableLoadMore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setPrimaryColor(getContext().getResources().getColor(R.color.white));
        classicsHeader.setAccentColor(getContext().getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(classicsHeader);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new SchoolHomeAdapter(getActivity());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reports success at once; no data is reloaded.
                SchoolHomeFragment.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        // Must come after the adapter is created, because initDate passes the finished items to
        // it.
        initAdapter();
    }

    private void initAdapter(){

        // initDate reads allWeeks, postionItem, posItem, mDays and times, which only initDay sets.
        initDay();
        initDate();

    }
    /**
     * Puts all week rows into a single menu banner and adds it as the first adapter item, then the
     * punch-card item, replacing the adapter's data. The header date is not padded, for example
     * 2024.3.
     */
    private void initDate() {
        List<Object> objectList = new ArrayList<>();
        HomeDateMenuBanner bean = new HomeDateMenuBanner();
        bean.banner = new ArrayList<>();
        bean.date = curYear + "." + curMonth;
        bean.week = postionItem;
        bean.isInit = true;
            for (int i = 0; i < allWeeks; i++) {
                HomeDateBannerBean abean = new HomeDateBannerBean();
                // subList needs allWeeks*7 entries; with 5 rows the last slice is 28 to 35, and
                // shorter lists would throw IndexOutOfBoundsException.
                abean.mDays.addAll(mDays.subList(i * 7, i * 7 + 7));
                abean.times.addAll(times.subList(i * 7, i * 7 + 7));
                // Only the selected row receives a column in selectid; the other rows keep the
                // bean's default.
                if (i == postionItem) {
                    abean.selectid = posItem;
                }
                bean.banner.add(abean);
            }
        objectList.add(bean);

        HomeSchoolToPunchBean schoolToPunchBean = new HomeSchoolToPunchBean();
        objectList.add(schoolToPunchBean);
        adapter.setData(objectList);
    }

    /**
     * Calendar rows run Sunday to Saturday. Returns how many cells of the previous month precede
     * day 1. A Sunday start gives none, and an unmatched string gives 0.
     */
    public static int getWeekLeft(String s) {
        if ("星期一".equals(s)) {
            return 1;
        } else if ("星期二".equals(s)) {
            return 2;
        } else if ("星期三".equals(s)) {
            return 3;
        } else if ("星期四".equals(s)) {
            return 4;
        } else if ("星期五".equals(s)) {
            return 5;
        } else if ("星期六".equals(s)) {
            return 6;
        } else if ("星期日".equals(s)) {
            return 0;
        }
        return 0;
    }

    /**
     * Counts the next month's cells after the last day: a Saturday end needs none and a Sunday end
     * needs 6. Any unmatched string gives 0.
     */
    public static int getWeekright(String s) {
        if ("星期一".equals(s)) {
            return 5;
        } else if ("星期二".equals(s)) {
            return 4;
        } else if ("星期三".equals(s)) {
            return 3;
        } else if ("星期四".equals(s)) {
            return 2;
        } else if ("星期五".equals(s)) {
            return 1;
        } else if ("星期六".equals(s)) {
            return 0;
        } else if ("星期日".equals(s)) {
            return 6;
        }
        return 0;
    }
    private void initDay() {
        // Calendar.MONTH is zero-based, hence the +1 on the next line.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Passing true makes the grid select today instead of day 1.
        initDay(year + "", month + "",true);
    }

    /**
     * Non-numeric year or month strings throw NumberFormatException from parseInt. The month
     * string is kept unpadded, because getDayByMonth only matches keys such as "3月"; "03月" would
     * match neither list and would be treated as February.
     */
    private void initDay(String year, String month, boolean isCurrent){

        curYear = Integer.parseInt(year);
        curMonth = Integer.parseInt(month);
        //判断1号是星期几
        String dateStr = getUploadDate(curYear + "", month, "1", "-");
        String week = StringUtils.dateToWeek(dateStr);
        curDate = dateStr;
        //获取当月天数
        int dayNumOfMonth = getDayByMonth(month + "月", curYear);
        //判断所在月最后一天是星期几
        String rightDateStr = getUploadDate(curYear + "", month, dayNumOfMonth + "", "-");
        String rightWeek = StringUtils.dateToWeek(rightDateStr);
        //日历首行前、末行后需补齐的天数
        dayLeft = getWeekLeft(week);
        dayRight = getWeekright(rightWeek);

        // The padding always completes whole rows: a 31-day month starting on Wednesday has
        // dayLeft 3 and ends on Friday, so dayRight is 1, giving 35 cells and 5 rows.
        allWeeks = (dayLeft + dayNumOfMonth + dayRight) / 7;

        if(isCurrent){
            curDate = getUploadDate(curYear + "", curMonth + "", currentDay + "", "-");
            //判断当前在日历第几行
            curIndex = (dayLeft + currentDay) / 7;
            //当天位于一行末尾时，行号减一
            if ((dayLeft + currentDay) % 7  == 0 && curIndex > 0) {
                // For example, dayLeft 3 and day 4 give 7 / 7 = 1 with remainder 0, so today sits
                // at list index 6 in row 0, not row 1.
                curIndex -= 1;
            }
            postionItem = curIndex;
            // Zero-based column of today. Example: dayLeft 3 and day 10 give row 13 / 7 = 1, and
            // 13 % 7 = 6, which becomes column 5, matching list index 3 + 10 - 1 = 12. A remainder
            // of 0 (today closes its row) is column 6.
            posItem = (dayLeft + currentDay) % 7;
            posItem = (posItem - 1) < 0 ? 6 : (posItem - 1);
        }else{
            // Outside the current month, the first row is selected at column dayLeft, which is the
            // cell of day 1.
            postionItem = 0;
            posItem = dayLeft;
        }
        // Must run last, because setDays reads curYear and curMonth, which were set above.
        setDays(dayLeft, dayRight, dayNumOfMonth);
    }

    /**
     * Uses the Gregorian leap rule, so 1900 gives 28 and 2000 gives 29. Any string found in
     * neither list is treated as February.
     */
    private int getDayByMonth(String month, int year) {
        boolean isLeapYear = false;
        if (year % 4 == 0 && year % 100 != 0) {
            isLeapYear = true;
        }
        if (year % 400 == 0) {
            isLeapYear = true;
        }

        // 大月、小月
        List<String> bigMonths = new ArrayList<>();
        bigMonths.add("1月");
        bigMonths.add("3月");
        bigMonths.add("5月");
        bigMonths.add("7月");
        bigMonths.add("8月");
        bigMonths.add("10月");
        bigMonths.add("12月");
        List<String> smallMonths = new ArrayList<>();
        smallMonths.add("4月");
        smallMonths.add("6月");
        smallMonths.add("9月");
        smallMonths.add("11月");

        if (bigMonths.contains(month)) {
            return 31;
        }
        if (smallMonths.contains(month)) {
            return 30;
        }
        if (isLeapYear) {
            return 29;
        }
        return 28;
    }
    /**
     * Zero-pads a one-character month or day and appends longer parts as they are; the year is
     * never padded. For example, ("2024", "3", "1", "-") gives "2024-03-01".
     */
    private String getUploadDate(String year, String month, String day, String split) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        stringBuilder.append(split);
        if (month.length() < 2) {
            stringBuilder.append("0");
            stringBuilder.append(month);

        } else {
            stringBuilder.append(month);

        }
        stringBuilder.append(split);
        if (day.length() < 2) {
            stringBuilder.append("0");
            stringBuilder.append(day);

        } else {
            stringBuilder.append(day);
        }
        return stringBuilder.toString();
    }

    /**
     * Fills both lists with the last left days of the previous month, every day of this month,
     * then the first right days of the next month. For example, left 3 after a 30-day month yields
     * 28, 29, 30 first.
     */
    private void setDays(int left, int right, int number) {
        int preMonthNum;
        int preYear ;
        int preMonth = curMonth - 1;
        preYear = curYear;
        // January's previous month is December of the year before.
        if(preMonth <=0){
            preYear = curYear -1;
            preMonth = 12;
        }
        preMonthNum= getDayByMonth(preMonth + "月",  preYear);

        mDays.clear();
        times.clear();
        for (int i = preMonthNum - left + 1; i <= preMonthNum; i++) {
            String dateStr = getUploadDate(preYear + "", preMonth + "", i + "", "-");
            times.add(dateStr);
            mDays.add(i + "");

        }
        for (int j = 1; j <= number; j++) {
            String dateStr = getUploadDate(curYear + "", curMonth + "", j + "", "-");
            times.add(dateStr);
            mDays.add(j + "");
        }
        //超过对应月份的添加下月的号
        int nextMon = curMonth + 1;
        int nextYear = curYear;
        // December's next month is January of the year after.
        if(nextMon > 12){
            nextYear = curYear + 1;
            nextMon =1;
        }
        for (int k = 1; k <= right; k++) {
            String dateStr = getUploadDate(nextYear + "", nextMon + "", k + "", "-");
            times.add(dateStr);
            mDays.add(k + "");
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted to the default bus, on the main thread; the body does nothing
     * with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSuccess(String success) {
    }
}
