/*
 * Shows a full-width dialog anchored to the bottom of the screen, with two switchable panels:
 * three wheels for year, month and day, and two wheels for hour and minute. Each wheel is backed
 * by a string list that an anonymous adapter reads live. The constructor fills the lists, builds
 * both panels, selects defaults from today's date and the given start year and hour, and wires the
 * tab labels and buttons. Changing the year or month posts a debounced message to mHandler, which
 * rebuilds the day list and resets the day wheel. Confirming rejects dates before today; otherwise
 * the five selected labels, units included, go to the listener.
 */
package com.yang.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yang.picker.wheel.OnWheelChangedListener;
import com.yang.picker.wheel.OnWheelClickedListener;
import com.yang.picker.wheel.WheelView;
import com.yang.picker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The constructor builds and wires everything but does not call show(); the caller does that.
 */
public class DateTimePickerDialog extends Dialog {

    /**
     * The adapters read the lists by reference, so the day wheel is changed by refilling mDay in
     * place and invalidating the wheel, not by swapping adapters.
     */
    AbstractWheelTextAdapter yearAdapter;
    AbstractWheelTextAdapter monthAdapter;
    AbstractWheelTextAdapter dayAdapter;
    AbstractWheelTextAdapter startHourAdapter;
    AbstractWheelTextAdapter startMinuteAdapter;
    /**
     * UPDATE_MONTH is posted when the year wheel changes and rebuilds the days for the current
     * month. UPDATE_DAY is posted when the month wheel changes.
     */
    private static final int UPDATE_MONTH = 11;
    private static final int UPDATE_DAY = 12;
    /**
     * wl_branch shows minutes and wl_time shows hours; the done handler indexes mStartMinute and
     * mStartHour with them.
     */
    WheelView wl_branch;
    WheelView wl_time;
    /**
     * 默认展示的item个数
     */
    private static final int DEFAULT_ITEMS = 5;

    /**
     * Each year, month and day entry is a number followed by a one-character unit suffix.
     * isBeforeToday and mHandler drop the last character and parse the rest, so entries must keep
     * that shape.
     */
    private ArrayList<String> mYear = new ArrayList<>();
    private ArrayList<String> mMonth = new ArrayList<>();
    /**
     * setDefaultArea and mHandler both clear and refill mDay, which dayAdapter reads directly.
     */
    private ArrayList<String> mDay = new ArrayList<>();
    private ArrayList<String> mStartHour = new ArrayList<>();
    private ArrayList<String> mStartMinute = new ArrayList<>();
    private Activity mContext;

    /**
     * 开始年份
     */
    private int mStartYear;

    private boolean selectAfterToady;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    LinearLayout ll_date;
    LinearLayout ll_time;
    TextView time;
    TextView date;
    View v_date;
    View v_time;
    /**
     * Years run from minYear to maxYear - 1 and hours from minHour to maxHour - 1. startYear and
     * selectedHour become wheel indices by subtraction, so they must lie inside those ranges.
     * Example: minYear 2000, maxYear 2030 and startYear 2024 give 30 year entries with index 24
     * selected.
     */
    public DateTimePickerDialog(Activity context, final onTimePickedListener listener, int minYear,
                                int maxYear, int startYear, int minHour, int maxHour, int selectedHour) {
        super(context);
        mContext = context;
        // Android requires requestFeature before content is set, so this must stay ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//必须设置
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View view = getLayoutInflater().inflate(R.layout.dialog_datetime_picker, null);

        //设置横向全屏
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        // The content width is the display width in pixels, which makes the dialog span the screen
        // horizontally.
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        // mStartYear must be set before setDefaultArea runs, because it decides February's length
        // there. initViews must also come first, because setDefaultArea positions the wheels it
        // binds.
        mStartYear = startYear;

        // Today's month and day are built in the same label format as the lists, so getDayByMonth
        // can match the month string.
        String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        String day = (Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) + "日";

        //初始化年份数据
        for (int i = minYear; i < maxYear; i++) {
            mYear.add(i + "年");
        }
        //初始化月份数据
        for (int i = 1; i <= 12; i++) {
            mMonth.add(i + "月");
        }

        //初始化view
        initViews();

        //设置默认展示的时间
        setDefaultArea(month, day, startYear - minYear);
        //获取ll_date
        ll_date = findViewById(R.id.ll_date);
        ll_time = findViewById(R.id.ll_time);

        time = findViewById(R.id.time);
        date = findViewById(R.id.date);
         v_date= findViewById(R.id.v_date);
        v_time =findViewById(R.id.v_time);

        // The date tab shows the date panel and its indicator and hides the time panel with GONE.
        // The time indicator only becomes INVISIBLE, so it keeps its space.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_date.setVisibility(View.VISIBLE);
                v_date.setVisibility(View.VISIBLE);

                date.setTextColor(Color.parseColor("#323233"));
                time.setTextColor(Color.parseColor("#969799"));

                ll_time.setVisibility(View.GONE);

                v_time.setVisibility(View.INVISIBLE);
            }
        });

        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_date.setVisibility(View.GONE);
                ll_time.setVisibility(View.VISIBLE);

                v_date.setVisibility(View.INVISIBLE);
                v_time.setVisibility(View.VISIBLE);
                time.setTextColor(Color.parseColor("#323233"));
                date.setTextColor(Color.parseColor("#969799"));
            }
        });


        // Hours are zero-padded to two digits before the unit character is added, e.g. 9 becomes
        // "09".
        for (int i = minHour; i < maxHour; i++) {
            if (i < 10) {
                mStartHour.add("0" + i + "时");
            } else {
                mStartHour.add(i + "时");
            }
        }
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                mStartMinute.add("0" + i + "分");
            } else {
                mStartMinute.add(i + "分");
            }
        }
        // initViewTime binds wl_time, so it must run before setDefaultAreaTime, which positions
        // it.
        initViewTime();

        setDefaultAreaTime(selectedHour - minHour);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    // An empty list yields an empty string instead of an index lookup.
                    String year = mYear.size() > 0 ? mYear.get(yearWheel.getCurrentItem()) : "";
                    String month = mMonth.size() > 0 ? mMonth.get(monthWheel.getCurrentItem()) : "";
                    String day = mDay.size() > 0 ? mDay.get(dayWheel.getCurrentItem()) : "";
                    String hour = mStartHour.size() > 0 ? mStartHour.get(wl_time.getCurrentItem()) : "";
                    String minute = mStartMinute.size() > 0 ? mStartMinute.get(wl_branch.getCurrentItem()) : "";
                    // isBeforeToday() returns true when the chosen date is earlier than today; the
                    // dialog then stays open because the return skips dismiss().
                    if (isBeforeToday()) {
                        Toast.makeText(context,"请选择今日或往后的日期",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The listener receives the labels with their unit suffixes, e.g. a year such
                    // as "2024" plus its suffix character.
                    listener.onPicked(year, month, day, hour, minute);
                }
                // With a null listener the dialog closes without the date check.
                dismiss();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 判断所选日期是否早于今天
     */
    private boolean isBeforeToday() {
        // Each label loses its last character before parsing. For example, a year label for 2024
        // parses to 2024 and a month label for March to 3.
        String year = mYear.get(yearWheel.getCurrentItem());
        String month = mMonth.get(monthWheel.getCurrentItem());
        String day = mDay.get(dayWheel.getCurrentItem());
        int selectYear = Integer.parseInt(year.substring(0, year.length() - 1));
        int selectMonth = Integer.parseInt(month.substring(0, month.length() - 1));
        int selectDay = Integer.parseInt(day.substring(0, day.length() - 1));
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        int curMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1);
        int curDay = (Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The comparison is year first, then month, then day. A date equal to today returns false,
        // so today is accepted.
        if (selectYear < curYear) {
            return true;
        } else if (selectYear == curYear) {
            if (selectMonth < curMonth) {
                return true;
            } else if (selectMonth == curMonth && selectDay < curDay) {
                return true;
            }
        }
        return false;
    }



    /**
     * The layout ids provinceWheel, citiesWheel and countiesWheel hold the year, month and day
     * wheels respectively.
     */
    private void initViews() {
        //3个Wheel
        yearWheel = findViewById(R.id.provinceWheel);
        monthWheel = findViewById(R.id.citiesWheel);
        dayWheel = findViewById(R.id.countiesWheel);
        //开始年
        yearAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mYear.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mYear.get(index);
            }
        };
        monthAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mMonth.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mMonth.get(index);
            }
        };
        dayAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mDay.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mDay.get(index);
            }
        };
        //添加adapter
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCyclic(false);
        //设置可见条目数
        yearWheel.setVisibleItems(DEFAULT_ITEMS);
        //开始月
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(false);
        //设置可见条目数
        monthWheel.setVisibleItems(DEFAULT_ITEMS);
        //开始日
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCyclic(false);
        //设置可见条目数
        dayWheel.setVisibleItems(DEFAULT_ITEMS);
        //设置点击监听
        OnWheelClickedListener wheelClickedListener = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // Tapping an off-centre item scrolls it to the centre with a 500 ms animation.
                // Tapping the current item does nothing.
                if (itemIndex != wheel.getCurrentItem()) {
                    wheel.setCurrentItem(itemIndex, true, 500);
                }
            }
        };
        yearWheel.addClickingListener(wheelClickedListener);
        monthWheel.addClickingListener(wheelClickedListener);
        dayWheel.addClickingListener(wheelClickedListener);
        //设置滚轮滚动监听
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Removing any pending UPDATE_MONTH before posting collapses a fast scroll into
                // one rebuild, 50 ms after the last change. arg1 carries the new year index.
                mHandler.removeMessages(UPDATE_MONTH);
                Message msg = Message.obtain();
                msg.what = UPDATE_MONTH;
                msg.arg1 = newValue;
                mHandler.sendMessageDelayed(msg, 50);
            }
        });
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The same debounce applies to month changes. arg1 is the new month index, 0 to
                // 11.
                mHandler.removeMessages(UPDATE_DAY);
                Message msg = Message.obtain();
                msg.what = UPDATE_DAY;
                msg.arg1 = newValue;
                mHandler.sendMessageDelayed(msg, 50);
            }
        });

    }
    /**
     * 默认显示的时间
     */
    private void setDefaultAreaTime(int startHour) {
        // startHour is an index into mStartHour, already offset by minHour. For example,
        // selectedHour 8 with minHour 0 selects index 8.
        wl_time.setCurrentItem(startHour, false);
    }

    /**
     * 默认显示的时间
     *
     * @param month      10月
     * @param day        10日
     * @param startIndex 年份滚轮的默认位置
     */
    private void setDefaultArea(String month, String day, int startIndex) {
        // The day list for today's month in mStartYear is filled before the wheels are positioned.
        mDay.clear();
        List<String> dayList = getDayByMonth(month, mStartYear);
        mDay.addAll(dayList);
        yearWheel.setCurrentItem(startIndex, false);
        // Calendar.MONTH is zero-based, matching mMonth, whose index 0 holds month 1.
        monthWheel.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH), false);
        // The day is selected 100 ms later through the year wheel's message queue. The index is
        // day-of-month minus one and falls back to 0 if it is out of range. For example, on
        // February 29 with a non-leap mStartYear, index 28 exceeds the 28 entries and becomes 0.
        yearWheel.postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentItem = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
                if (currentItem >= mDay.size()) {
                    currentItem = 0;
                }
                dayWheel.setCurrentItem(currentItem, false);
            }
        }, 100);
    }

    /**
     * 根据月份，判断一个月有多少天
     */
    private List<String> getDayByMonth(String month, int startYear) {
        // The month label is matched against the 31-day and 30-day lists; any other string takes
        // the February rule.
        List<String> dayList = new ArrayList<>();
        List<String> monthMax = new ArrayList<>();
        monthMax.add("1月");
        monthMax.add("3月");
        monthMax.add("5月");
        monthMax.add("7月");
        monthMax.add("8月");
        monthMax.add("10月");
        monthMax.add("12月");

        List<String> monthMin = new ArrayList<>();
        monthMin.add("4月");
        monthMin.add("6月");
        monthMin.add("9月");
        monthMin.add("11月");
        int maxDay;
        if (monthMax.contains(month)) {
            maxDay = 31;
        } else if (monthMin.contains(month)) {
            maxDay = 30;
        } else if ((startYear % 4 == 0 && startYear % 100 != 0) || startYear % 400 == 0) {
            maxDay = 29;
        } else {
            maxDay = 28;
        }
        for (int i = 1; i <= maxDay; i++) {
            dayList.add(i + "日");
        }
        return dayList;
    }

    /**
     * A no-argument Handler is bound to the Looper of the thread that constructs the dialog.
     * Messages arriving while the dialog is not showing are dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isShowing()) return;
            switch (msg.what) {
                case UPDATE_MONTH:
                    // arg1 is the year index. The parsed year is kept in mStartYear, so later
                    // month changes size February for this year.
                    String year = mYear.get(msg.arg1);
                    mStartYear = Integer.parseInt(year.substring(0, year.length() - 1));
                    mDay.clear();
                    // The month comes from the month wheel's current position, and the day wheel
                    // restarts at its first entry.
                    List<String> dayList = getDayByMonth(mMonth.get(monthWheel.getCurrentItem()), mStartYear);
                    mDay.addAll(dayList);
                    // The wheel is invalidated after refilling so it redraws from the new list
                    // before being repositioned.
                    dayWheel.invalidateWheel(true);
                    dayWheel.setCurrentItem(0, false);
                    break;
                case UPDATE_DAY:
                    mDay.clear();
                    // arg1 + 1 rebuilds the month label, e.g. index 1 becomes month 2. That label
                    // is sized using whichever year mStartYear last held.
                    List<String> dayListMonth = getDayByMonth((msg.arg1 + 1) + "月", mStartYear);
                    mDay.addAll(dayListMonth);
                    dayWheel.invalidateWheel(true);
                    dayWheel.setCurrentItem(0, false);
                    break;
                default:
                    break;
            }
        }
    };

    private void initViewTime() {
        // The hour and minute wheels get no change listeners, because their lists never change
        // after construction.
        wl_time = findViewById(R.id.wl_time);
        wl_branch = findViewById(R.id.wl_branch);

        startHourAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mStartHour.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mStartHour.get(index);
            }
        };

        startMinuteAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mStartMinute.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mStartMinute.get(index);
            }
        };
        wl_time.setViewAdapter(startHourAdapter);
        wl_time.setCyclic(false);
        wl_time.setVisibleItems(DEFAULT_ITEMS);

        wl_branch.setViewAdapter(startMinuteAdapter);
        wl_branch.setCyclic(false);
        wl_branch.setVisibleItems(DEFAULT_ITEMS);

        OnWheelClickedListener wheelClickedListener = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                if (itemIndex != wheel.getCurrentItem()) {
                    wheel.setCurrentItem(itemIndex, true, 500);
                }
            }
        };
        wl_time.addClickingListener(wheelClickedListener);
        wl_branch.addClickingListener(wheelClickedListener);
    }



    /**
     * The five arguments are the selected labels, each with its unit character.
     */
    public interface onTimePickedListener {
        void onPicked(String selectedYear, String selectedMonth, String selectedDay, String selectedHour, String selectMin);

    }

}
