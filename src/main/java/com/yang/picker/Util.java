/*
 * Builds, without showing it, a loading dialog from the loading_dialog layout: an optional custom
 * image, an optional rotating animation on that image, and a message line that is hidden when the
 * text is null or empty. The returned dialog uses the loading_dialog style and cannot be cancelled
 * with the back key, so the caller must dismiss it.
 */
package com.yang.picker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Util {
	
	/**
	 * 创建加载对话框
	 */
	public static Dialog createLoadingDialog(Context context, String msg,boolean isRotate,int imageRes) {
		 
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
		final ImageView img = v.findViewById(R.id.img);
		TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
		// Zero keeps the image defined in the layout.
		if (imageRes != 0) {
			img.setImageResource(imageRes);
		}
		// 加载动画
		if (isRotate) {
			Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
			// 使用ImageView显示动画
			img.startAnimation(hyperspaceJumpAnimation);
		}
		// 提示文字
		if(TextUtils.isEmpty(msg)){
			tipTextView.setVisibility(View.GONE);
		}else{
			tipTextView.setVisibility(View.VISIBLE);
			tipTextView.setText(msg);
		}

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;

	}
}
