/*
 * Shows a bottom-anchored dialog with two wheels, one of year labels such as "2024年" and one of
 * month labels "1月" to "12月", and reports the labels under both wheels when Done is tapped. The
 * constructor builds both label lists, then initViews binds adapters that read those lists, then
 * setDefaultArea selects the start year and the current month. That order matters because the
 * adapters and wheels must exist before a selection can be set. Year changes are debounced through
 * mHandler, which stores the chosen calendar year in mStartYear.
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

import com.yang.picker.wheel.OnWheelChangedListener;
import com.yang.picker.wheel.OnWheelClickedListener;
import com.yang.picker.wheel.WheelView;
import com.yang.picker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/***************************************************
 * 日期选择器
 *
 */
public class MonthPickerDialog extends Dialog {
	/**
	 * Callback for Done. Both arguments are display labels with their suffixes, or empty strings
	 * when a list is empty.
	 */
	public interface onTimePickedListener {
		void onPicked(String year,String month);
	}
	private Activity mContext; 

	WheelView yearWheel;
	WheelView monthWheel;
	private ArrayList<String> mYear=new ArrayList<String>();
	private ArrayList<String> mMonth=new ArrayList<String>();
	/**
	 * First year of the list; adding it to a year-wheel index gives the calendar year.
	 */
	private int mFirstYear;

	AbstractWheelTextAdapter yearAdapter;
	AbstractWheelTextAdapter monthAdapter;
	/**
	 * Calendar year last chosen on the year wheel, set from startYear and then by the handler.
	 */
	private int mStartYear;
	
	private static final int DEFAULT_ITEMS=5;
	/**
	 * Message code for the debounced year change.
	 */
	private static final int UPDATE_MONTH=11;
	
	public MonthPickerDialog(Activity context,
                             final onTimePickedListener listener,int firstYear,int endYear,int startYear) {
		super(context);
		mContext = context;
		mFirstYear = firstYear;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        // A fully transparent background, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View view = getLayoutInflater().inflate(R.layout.dialog_two_picker, null);
        int width = mContext.getWindowManager().getDefaultDisplay()
                .getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

		mStartYear = startYear;
		// Calendar.MONTH counts from 0, and the addition runs before the string append, so March
		// gives 2+1 and then "3月".
		String defaultMonth=Calendar.getInstance().get(Calendar.MONTH)+1+"月";
		String defaultDay=Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+"日";
		// endYear is exclusive: firstYear 2000 and endYear 2030 give 30 labels, "2000年" to
		// "2029年". If endYear is not above firstYear, the list stays empty.
		for(int i=firstYear;i<endYear;i++){
			mYear.add(i+"年");
		}
		for(int i=1;i<=12;i++){

			mMonth.add(i+"月");

		}
		
		initViews();
        // startYear minus firstYear is the year-wheel index, e.g. 2024 - 2000 = 24, so startYear
        // must fall inside the generated range.
        setDefaultArea(defaultMonth,defaultDay,startYear-firstYear);
        
		findViewById(R.id.done).setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// Empty lists yield empty strings instead of an index lookup.
					String year = mYear.size()>0?mYear.get(yearWheel.getCurrentItem()):"";
					String month = mMonth.size()>0?mMonth.get(monthWheel.getCurrentItem()):"";
					listener.onPicked(year, month);
				}
				dismiss();
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

    /**
     * True when the selected month is later than the current one. A later year always passes. The
     * same year passes only when the zero-based month index exceeds Calendar.MONTH, so the current
     * month itself returns false.
     */
    private boolean isValid(){//是否已选择之后的月份
        int year = yearWheel.getCurrentItem();
        int month = monthWheel.getCurrentItem();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH);

        if(year+mFirstYear>nowYear){//大于当前年份
            return true;
        }
        return year+mFirstYear==nowYear && month>nowMonth;//同年且大于当前月份
    }
	
	private void setDefaultArea(String month, String day,int year) {
		yearWheel.setCurrentItem(year,false);
		// The month-wheel index equals Calendar.MONTH because both count from 0.
		monthWheel.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH),false);
	}
	
	private void initViews() {
		yearWheel = findViewById(R.id.provinceWheel);
		monthWheel = findViewById(R.id.citiesWheel);

		yearAdapter = new AbstractWheelTextAdapter(mContext,R.layout.wheel_text){

			@Override
			public int getItemsCount() {
				return mYear.size();
			}
			
			@Override
			protected CharSequence getItemText(int index) {
				return mYear.get(index);
			}
		};
		monthAdapter = new AbstractWheelTextAdapter(mContext,R.layout.wheel_text){

			@Override
			public int getItemsCount() {
				return mMonth.size();
			}
			
			@Override
			protected CharSequence getItemText(int index) {
				return mMonth.get(index);
			}
		};

		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCyclic(false);
		yearWheel.setVisibleItems(DEFAULT_ITEMS);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(false);
		monthWheel.setVisibleItems(DEFAULT_ITEMS);

		OnWheelClickedListener click = new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// Tapping an off-center item scrolls it to the center with animation; tapping the
				// centered item does nothing.
				if(itemIndex!=wheel.getCurrentItem()){
					wheel.setCurrentItem(itemIndex, true,500);
				}
			}
		};
		yearWheel.addClickingListener(click);
		monthWheel.addClickingListener(click);

		yearWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Dropping any pending message and re-posting with a 50 delay means only the last
				// change of a fast scroll is handled.
				mHandler.removeMessages(UPDATE_MONTH);
				Message msg = Message.obtain();
				msg.what = UPDATE_MONTH;
				msg.arg1 = newValue;
				mHandler.sendMessageDelayed(msg,50);
				
			}
		});




	}
	private Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message message) {
			// Messages that arrive while the dialog is not showing are dropped.
			if(!isShowing()){
				return;
			}
			switch (message.what) {
				case UPDATE_MONTH:
					// Strips the "年" suffix to recover the calendar year, e.g. "2024年" becomes
					// 2024.
					mStartYear = Integer.parseInt(mYear.get(message.arg1).replace("年", ""));
					break;
				
			}
		}
	};
	
}
