/*
 * Shows a full-width dialog anchored to the bottom of the screen, with four wheels that pick a
 * start time and an end time as two-digit hour and minute strings. The constructor fills matching
 * start and end hour lists from the given range and minute lists from 00 to 59. It then builds the
 * wheels, puts both hour wheels at startHour and wires the buttons. Confirming compares wheel
 * indices and passes the four strings to the listener only when the end is strictly after the
 * start. Otherwise a toast appears and the dialog stays open.
 */
package com.yang.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.yang.picker.wheel.OnWheelClickedListener;
import com.yang.picker.wheel.WheelView;
import com.yang.picker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class HourPickerDialog extends Dialog {

    AbstractWheelTextAdapter startHourAdapter;
    AbstractWheelTextAdapter startMinuteAdapter;
    AbstractWheelTextAdapter endHourAdapter;
    AbstractWheelTextAdapter endMinuteAdapter;

    WheelView startHourWheel;
    WheelView startMinuteWheel;
    WheelView endHourWheel;
    WheelView endMinuteWheel;
    /**
     * 默认展示的item个数
     */
    private static final int DEFAULT_ITEMS = 5;

    /**
     * The start and end lists hold identical ascending content, so the same index means the same
     * time in both. isValid depends on this when it compares indices instead of parsing strings.
     */
    private ArrayList<String> mStartHour = new ArrayList<>();
    private ArrayList<String> mStartMinute = new ArrayList<>();
    private ArrayList<String> mEndHour = new ArrayList<>();
    private ArrayList<String> mEndMinute = new ArrayList<>();
    private Activity mContext;

    private int mBeginHour;

    /**
     * Hours run from minHour to maxHour - 1, and startHour becomes an index by subtraction. For
     * example, minHour 6 and startHour 9 select index 3, which shows "09".
     */
    public HourPickerDialog(Activity context, final onTimePickedListener listener, int minHour, int maxHour, int startHour) {
        super(context);
        mContext = context;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        // The window setup must happen before setContentView, because requestFeature is only
        // allowed before content is added.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//必须设置
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View view = getLayoutInflater().inflate(R.layout.dialog_hour_picker, null);
        //设置横向全屏
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        mBeginHour = startHour;
        // Hours below 10 are zero-padded, e.g. 7 becomes "07". Minutes get the same padding below.
        for (int i = minHour; i < maxHour; i++) {
            if (i < 10) {
                mStartHour.add("0" + i);
                mEndHour.add("0" + i);
            } else {
                mStartHour.add(i + "");
                mEndHour.add(i + "");
            }
        }
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                mStartMinute.add("0" + i);
                mEndMinute.add("0" + i);
            } else {
                mStartMinute.add(i + "");
                mEndMinute.add(i + "");
            }
        }
        //初始化view
        initViews();

        //设置默认展示的时间
        setDefaultArea(startHour-minHour);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    // An empty list yields an empty string instead of an index lookup.
                    String startHour = mStartHour.size() > 0 ? mStartHour.get(startHourWheel.getCurrentItem()) : "";
                    String startMinute = mStartMinute.size() > 0 ? mStartMinute.get(startMinuteWheel.getCurrentItem()) : "";
                    String endhour = mEndHour.size() > 0 ? mEndHour.get(endHourWheel.getCurrentItem()) : "";
                    String endminute = mEndMinute.size() > 0 ? mEndMinute.get(endMinuteWheel.getCurrentItem()) : "";
                    // On an invalid range, the return skips dismiss(), so the user can adjust the
                    // wheels and confirm again.
                    if (!isValid()) {
                        Toast.makeText(context, "请选择结束时间大于开始时间", Toast.LENGTH_LONG).show();
                        return;
                    }
                    listener.onPicked(startHour, startMinute, endhour, endminute);
                }
                // With a null listener the dialog closes without the range check.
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
     * 判断结束时间是否晚于开始时间
     */
    private boolean isValid() {
        // Comparing indices works because the lists are ascending and aligned. For example, 09:30
        // to 09:30 is rejected, while 09:30 to 10:00 passes on the hour.
        int shour = startHourWheel.getCurrentItem();
        int smin = startMinuteWheel.getCurrentItem();
        int ehour = endHourWheel.getCurrentItem();
        int emin = endMinuteWheel.getCurrentItem();
        if (ehour > shour) {
            return true;
        } else if (ehour == shour) {
            if (emin > smin) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the hour wheels are positioned here, both at the same index; the minute wheels are left
     * where initViews put them.
     */
    private void setDefaultArea(int startHour) {
        startHourWheel.setCurrentItem(startHour, false);
        endHourWheel.setCurrentItem(startHour, false);
    }

    /**
     * The layout ids starthour, startminute, endhour and endminute map one-to-one onto the four
     * wheels.
     */
    private void initViews() {
        //4个Wheel
        startHourWheel = findViewById(R.id.starthour);

        startMinuteWheel = findViewById(R.id.startminute);

        endHourWheel = findViewById(R.id.endhour);

        endMinuteWheel = findViewById(R.id.endminute);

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
        endHourAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mEndHour.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mEndHour.get(index);
            }
        };

        endMinuteAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mEndMinute.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mEndMinute.get(index);
            }
        };

        //添加adapter
        startHourWheel.setViewAdapter(startHourAdapter);
        startHourWheel.setCyclic(false);
        //设置可见条目数
        startHourWheel.setVisibleItems(DEFAULT_ITEMS);
        //开始分
        startMinuteWheel.setViewAdapter(startMinuteAdapter);
        startMinuteWheel.setCyclic(false);
        //设置可见条目数
        startMinuteWheel.setVisibleItems(DEFAULT_ITEMS);
        //结束时
        endHourWheel.setViewAdapter(endHourAdapter);
        endHourWheel.setCyclic(false);
        //设置可见条目数
        endHourWheel.setVisibleItems(DEFAULT_ITEMS);
        //结束分
        endMinuteWheel.setViewAdapter(endMinuteAdapter);
        endMinuteWheel.setCyclic(false);
        //设置可见条目数
        endMinuteWheel.setVisibleItems(DEFAULT_ITEMS);
        //设置点击监听
        OnWheelClickedListener wheelClickedListener = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                if (itemIndex != wheel.getCurrentItem()) {
                    wheel.setCurrentItem(itemIndex, true, 500);
                }
            }
        };
        startHourWheel.addClickingListener(wheelClickedListener);
        startMinuteWheel.addClickingListener(wheelClickedListener);
        endHourWheel.addClickingListener(wheelClickedListener);
        endMinuteWheel.addClickingListener(wheelClickedListener);
    }

    /**
     * The listener receives zero-padded numeric strings without unit suffixes.
     */
    public interface onTimePickedListener {
        void onPicked(String startHour, String startMinute, String endHour, String endMinute);
    }

}
