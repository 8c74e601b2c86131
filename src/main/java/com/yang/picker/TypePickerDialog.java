/*
 * Shows a bottom-anchored dialog with one wheel listing caller-supplied strings, and reports the
 * centered string and its index when Done is tapped. The constructor copies the array into mTypes,
 * then initViews binds an adapter that reads that list, and setDefaultArea selects the first
 * entry. Cancel only dismisses the dialog.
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

import com.yang.picker.wheel.OnWheelClickedListener;
import com.yang.picker.wheel.WheelView;
import com.yang.picker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class TypePickerDialog extends Dialog {
	/**
	 * Receives the chosen string and its wheel index; the string is empty when no types were
	 * given.
	 */
	public interface onTimePickedListener {
		void onPicked(String type,int position);
	}
	private Activity mContext;

	WheelView typeWheel;
	private ArrayList<String> mTypes=new ArrayList<String>();

	AbstractWheelTextAdapter typeAdapter;
	
	private static final int DEFAULT_ITEMS=5;
	
	public TypePickerDialog(Activity context,
                            final onTimePickedListener listener, String[] types) {
		super(context);
		mContext = context;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);

        View view = getLayoutInflater().inflate(R.layout.dialog_one_picker, null);
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

		// Copying means later changes to the caller's array do not reach the wheel; a null array
		// throws here on types.length.
		for(int i=0;i<types.length;i++){
			mTypes.add(types[i]);
		}

		initViews();
		setDefaultArea();
        
		findViewById(R.id.done).setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// An empty list yields an empty string instead of an index lookup.
					String type = mTypes.size()>0?mTypes.get(typeWheel.getCurrentItem()):"";
					listener.onPicked(type, typeWheel.getCurrentItem());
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
	
	private void setDefaultArea() {
		// Always starts on the first entry, without animation.
		typeWheel.setCurrentItem(0,false);
	}
	
	private void initViews() {
		typeWheel = findViewById(R.id.wheelView);
		
		typeAdapter = new AbstractWheelTextAdapter(mContext,R.layout.wheel_text){

			@Override
			public int getItemsCount() {
				return mTypes.size();
			}
			
			@Override
			protected CharSequence getItemText(int index) {
				return mTypes.get(index);
			}
		};

		typeWheel.setViewAdapter(typeAdapter);
		typeWheel.setCyclic(false);
		typeWheel.setVisibleItems(DEFAULT_ITEMS);
		
		OnWheelClickedListener click = new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// Tapping an off-center item scrolls it to the center; Done is still needed to
				// confirm.
				if(itemIndex!=wheel.getCurrentItem()){
					wheel.setCurrentItem(itemIndex, true,500);
				}
			}
		};
		typeWheel.addClickingListener(click);
	}
	
}
