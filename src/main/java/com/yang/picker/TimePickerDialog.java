/*
 * Shows a bottom-anchored date dialog with year, month and day wheels whose labels carry the
 * suffixes 年, 月 and 日, and reports those three labels on Done. The day list is rebuilt whenever
 * the year or month wheel changes. Each change posts a 50-delayed message to mHandler, which
 * recomputes the days with getDayByMonth, using mStartYear for February, and resets the day wheel
 * to the first day. The constructor fills the lists and calls initViews before setDefaultArea; the
 * six-argument constructors then set mFirstYear and, in one case, the today-or-later check applied
 * on Done.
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
import android.widget.Toast;

import com.yang.picker.wheel.OnWheelChangedListener;
import com.yang.picker.wheel.OnWheelClickedListener;
import com.yang.picker.wheel.WheelView;
import com.yang.picker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/***************************************************
 * 日期选择器
 *
 */
public class TimePickerDialog extends Dialog {
	public interface onTimePickedListener {
		void onPicked(String year,String month,String day);
	}
	private Activity mContext; 

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	private ArrayList<String> mYear=new ArrayList<String>();
	private ArrayList<String> mMonth=new ArrayList<String>();
	private ArrayList<String> mDay=new ArrayList<String>();
	private int mFirstYear;

	AbstractWheelTextAdapter yearAdapter;
	AbstractWheelTextAdapter monthAdapter;
	AbstractWheelTextAdapter dayAdapter;
	/**
	 * When true, Done refuses dates before today and shows a toast instead of closing.
	 */
	private boolean selectAfterToady;//限制只能选择今天或之后的日期
	private int mStartYear;//用于计算二月天数的年份
	
	private static final int DEFAULT_ITEMS=5;
	/**
	 * UPDATE_MONTH follows a year change and UPDATE_DAY follows a month change; both rebuild the
	 * day list.
	 */
	private static final int UPDATE_MONTH=11;
	private static final int UPDATE_DAY=12;
	
	public TimePickerDialog(Activity context,
                            final onTimePickedListener listener, int firstYear, int endYear, int startYear) {
		super(context);
		mContext = context;
        
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);

        View view = getLayoutInflater().inflate(R.layout.dialog_city_picker, null);
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));


		mStartYear = startYear;
		String defaultMonth=Calendar.getInstance().get(Calendar.MONTH)+1+"月";
		String defaultDay=Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+"日";
		// endYear is exclusive: firstYear 2000 and endYear 2030 give "2000年" to "2029年".
		for(int i=firstYear;i<endYear;i++){
			mYear.add(i+"年");
		}
		for(int i=1;i<=12;i++){

			mMonth.add(i+"月");

		}
		
		initViews();
        // startYear minus firstYear is the year-wheel index, e.g. 2024 - 2000 = 24.
        setDefaultArea(defaultMonth,defaultDay,startYear-firstYear);
        
		findViewById(R.id.done).setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					String year = mYear.size()>0?mYear.get(yearWheel.getCurrentItem()):"";
					String month = mMonth.size()>0?mMonth.get(monthWheel.getCurrentItem()):"";
					String day = mDay.size()>0?mDay.get(dayWheel.getCurrentItem()):"";
					// The check runs only inside the listener branch, so with a null listener Done
					// always closes.
					if(selectAfterToady && !isValid()){
						Toast.makeText(context, "请选择今日或往后的日期", Toast.LENGTH_LONG).show();
						return;
					}
					listener.onPicked(year, month,day);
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

	public TimePickerDialog(Activity context,
							final onTimePickedListener listener,int firstYear,int endYear,int startYear,boolean selectAfterToady) {
		// Delegates to the five-argument constructor, so the wheels are already built when these
		// fields are set.
		this(context, listener,firstYear,endYear,startYear);
		mFirstYear = firstYear;
		this.selectAfterToady = selectAfterToady;
	}

	public TimePickerDialog(Activity context, final onTimePickedListener listener, int firstYear, int endYear, int startYear, int type) {
		// Sets mFirstYear without enabling the today-or-later check.
		this(context, listener, firstYear, endYear, startYear);
		mFirstYear = firstYear;
	}

    /**
     * Compares zero-based wheel indexes with today. nowDay subtracts 1 from DAY_OF_MONTH to match
     * the day index, so on the 15th, index 14 (15日) passes and index 13 fails. A later year passes
     * at once; the same year passes on a later month, or on the same month from today onward.
     */
    private boolean isValid(){//是否已选择之后的日期
        int year = yearWheel.getCurrentItem();
        int month = monthWheel.getCurrentItem();
        int day = dayWheel.getCurrentItem();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH);
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)-1;

        if(year+mFirstYear>nowYear){//大于当前年份
            return true;
        }
        if(year+mFirstYear==nowYear){//跟当前年份相等
            if(month>nowMonth){//大于当前月份
                return true;
            }
            if(month==nowMonth){//等于当前月份
                if(day >= nowDay){//大于或等于当前日期
                    return true;
                }
            }
        }
        return false;
    }
	
	/**
	 * The day list must be filled before the wheel selects a day. year is the year wheel's index;
	 * mStartYear, the calendar year, decides whether February has 28 or 29 days.
	 */
	private void setDefaultArea(String month,String day,int year) {
		mDay.clear();
		mDay.addAll(getDayByMonth(month,mStartYear));
		yearWheel.setCurrentItem(year,false);
		monthWheel.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH),false);
		// Posts the day selection 100 later, after any 50-delayed rebuild queued by the year or
		// month change, because such a rebuild resets the day wheel to item 0.
		yearWheel.postDelayed(new Runnable() {
			@Override
			public void run() {
				int index = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)-1;
				// If today's index falls past the list length, the first day is chosen instead.
				dayWheel.setCurrentItem(index >= mDay.size()?0:index,false);
			}
		},100);
	}
	
	private void initViews() {
		yearWheel = findViewById(R.id.provinceWheel);
		monthWheel = findViewById(R.id.citiesWheel);
		dayWheel = findViewById(R.id.countiesWheel);

		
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
		dayAdapter = new AbstractWheelTextAdapter(mContext,R.layout.wheel_text){

			@Override
			public int getItemsCount() {
				return mDay.size();
			}
			
			@Override
			protected CharSequence getItemText(int index) {
				return mDay.get(index);
			}
		};

		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCyclic(false);
		yearWheel.setVisibleItems(DEFAULT_ITEMS);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(false);
		monthWheel.setVisibleItems(DEFAULT_ITEMS);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCyclic(false);
		dayWheel.setVisibleItems(DEFAULT_ITEMS);
		
		OnWheelClickedListener click = new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				if(itemIndex!=wheel.getCurrentItem()){
					wheel.setCurrentItem(itemIndex, true,500);
				}
			}
		};
		yearWheel.addClickingListener(click);
		monthWheel.addClickingListener(click);
		dayWheel.addClickingListener(click);
		
		yearWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Removing the pending message before re-posting means only the last change of a
				// fast scroll rebuilds the days.
				mHandler.removeMessages(UPDATE_MONTH);
				Message msg = Message.obtain();
				msg.what = UPDATE_MONTH;
				msg.arg1 = newValue;
				mHandler.sendMessageDelayed(msg,50);
				
			}
		});
		monthWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				mHandler.removeMessages(UPDATE_DAY);
				Message msg = Message.obtain();
				msg.what = UPDATE_DAY;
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
			case UPDATE_DAY:
				mDay.clear();
				// arg1 is the new month index, so index 1 becomes "2月". The year is the last one
				// stored in mStartYear.
				mDay.addAll(getDayByMonth(message.arg1 + 1 + "月",mStartYear));
				// The wheel is redrawn and reset to the first day because the old index may exceed
				// the new list, e.g. 31日 after switching to a 30-day month.
				dayWheel.invalidateWheel(true);
				dayWheel.setCurrentItem(0,false);
				break;
			case UPDATE_MONTH:
				// A year change can alter February's length, so mStartYear is parsed from the
				// label and the days for the current month are recomputed.
				mStartYear = Integer.parseInt(mYear.get(message.arg1).replace("年", ""));
				mDay.clear();
				mDay.addAll(getDayByMonth(monthWheel.getCurrentItem() + 1 + "月",mStartYear));
				dayWheel.invalidateWheel(true);
				dayWheel.setCurrentItem(0,false);
				break;
				
			}
		}
	};
	/**
	 * Builds labels from "1日" to the month's length. The seven 31-day and four 30-day months are
	 * matched by label, and any other string, including "2月", is treated as February. February
	 * gets 29 days in leap years: 2024 and 2000 give 29, while 1900 gives 28 because it is
	 * divisible by 100 but not by 400.
	 */
	private List<String> getDayByMonth(String month,int year) {
		List<String> result=new ArrayList<String>();
		List<String> month31=new ArrayList<String>();//31天的月份
		month31.add("1月");
		month31.add("3月");
		month31.add("5月");
		month31.add("7月");
		month31.add("8月");
		month31.add("10月");
		month31.add("12月");
		List<String> month30=new ArrayList<String>();//30天的月份
		month30.add("4月");
		month30.add("6月");
		month30.add("9月");
		month30.add("11月");
		int count=0;
		if(month31.contains(month)){
			count =31;
		}else if(month30.contains(month)){
			count=30;
		}else {
			if((year%4==0&&year%100!=0)||year%400==0){
				count=29;
			}else{
				count=28;
			}

		}
		for(int i=1;i<=count;i++){
			result.add(i+"日");

		}
		return result;
	}
	
}
