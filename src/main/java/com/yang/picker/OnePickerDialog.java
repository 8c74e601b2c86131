/*
 * Shows a bottom-anchored dialog with a single wheel driven by an adapter the caller supplies, and
 * reports the chosen index through onSelectListener. A selection can be confirmed in two ways:
 * Done reports the centered item when the adapter has items, and tapping the already-centered item
 * reports it directly. Both paths then dismiss the dialog.
 */
package com.yang.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.yang.picker.wheel.OnWheelClickedListener;
import com.yang.picker.wheel.WheelView;
import com.yang.picker.wheel.adapter.AbstractWheelTextAdapter;

public class OnePickerDialog extends Dialog {

	private Activity mContext;
	
	private static final int DEFAULT_ITEMS = 5;

	public OnePickerDialog(Activity context, AbstractWheelTextAdapter adapter,
			final onSelectListener listener) {
		super(context);
		mContext = context;
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.BOTTOM);
		// Replaces the window's default background with an empty drawable so only the layout is
		// drawn.
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		getWindow().setWindowAnimations(R.style.AnimBottom);
		View view = getLayoutInflater().inflate(
				R.layout.dialog_one_picker, null);
		int width = mContext.getWindowManager().getDefaultDisplay()
				.getWidth();
		super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));//用这个方法设置宽度占满，没有空白

		final WheelView wheelView = view.findViewById(R.id.wheelView);
		wheelView.setViewAdapter(adapter);
		wheelView.setCyclic(false);
		wheelView.setVisibleItems(DEFAULT_ITEMS);

		findViewById(R.id.cancel).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		
		wheelView.addClickingListener(new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// A first tap on another item only scrolls it to the center; a second tap on the
				// centered item confirms it.
				if(itemIndex!=wheel.getCurrentItem()){
					wheel.setCurrentItem(itemIndex, true,500);
				}else{
					if(listener!=null){
						listener.onSelect(adapter,itemIndex);
					}
					dismiss();
				}
			}
		});
		
		findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = wheelView.getCurrentItem();
				// An empty adapter skips the callback, but the dialog still closes.
				if(listener!=null&&adapter.getItemsCount()>0){
					listener.onSelect(adapter,index);
				}
				dismiss();
			}
		});
	}
	

	/**
	 * Receives the adapter back along with the position, so the caller can look the item up in its
	 * own data.
	 */
	public interface onSelectListener {
		public void onSelect(AbstractWheelTextAdapter adapter, int position);
	}
}
