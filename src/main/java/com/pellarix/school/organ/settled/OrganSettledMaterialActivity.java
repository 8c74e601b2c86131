/*
 * Shows the preparation screen: the ready button stays disabled until the user ticks the agreement
 * row, and pressing it opens OrganSettledCategoryActivity. The link text opens a bundled HTML page
 * in PolicyH5Activity and passes its address and title as intent extras. isChecked is the only
 * state the screen keeps. The check-row listener flips it and keeps the check icon and the
 * button's selected and enabled states in step with it.
 */
package com.pellarix.school.organ.settled;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.register.PolicyH5Activity;

public class OrganSettledMaterialActivity extends BaseGainImageActivity
{
	private AppCompatTextView readyBtn;
	private View organInside;
	private View organIdentity;
	private ImageView protocolCheck;
	private AppCompatTextView tvLink;
	private View checkLayout;
	/**
	 * Starts false, which matches the unticked icon and the disabled button set up in initView;
	 * each tap on the check row flips it.
	 */
	private boolean isChecked;

	@Override
	public void initAfterConfig()
	{
		colorPrimary = getResources().getColor(R.color.colorPrimary);
		colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		setOpenWhiteStatusBar(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organ_settled_material);
		initView();
		initListener();
		initData();
	}

	private void initView()
	{
		readyBtn = findViewById(R.id.ready_btn);
		readyBtn.setSelected(false);
		readyBtn.setEnabled(false);
		checkLayout = findViewById(R.id.tv_link_layout);
		tvLink = findViewById(R.id.tv_link);
		protocolCheck = findViewById(R.id.protocol_check);
		organInside = findViewById(R.id.organ_inside);
		organIdentity = findViewById(R.id.organ_identity);
		// Both included rows contain a child with the id line, and this hides that child in each
		// row.
		View insideLine = organInside.findViewById(R.id.line);
		View identityLine = organIdentity.findViewById(R.id.line);
		insideLine.setVisibility(View.GONE);
		identityLine.setVisibility(View.GONE);
	}

	private void initListener()
	{
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				back();
			}
		});
		findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

			}
		});
		findViewById(R.id.ready_btn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				readyMaterial();
			}
		});
		tvLink.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				jumpToPolicy("机构入驻说明", "file:///android_asset/htmls/user/user_proc.html");
			}
		});
		checkLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Selected and enabled are both set from the flag, so the button's look and its
				// clickability never disagree; a second tap returns it to the disabled state.
				isChecked = !isChecked;
				protocolCheck.setImageResource(
						isChecked ? R.mipmap.ic_login_check_on : R.mipmap.ic_login_check_off);
				readyBtn.setSelected(isChecked);
				readyBtn.setEnabled(isChecked);
			}
		});
	}


	private void initData()
	{
		TextView center = findViewById(R.id.title_center);
		center.setText("准备资料");
		TextView right = findViewById(R.id.title_right);
		right.setText("开店帮助");

	}

	/**
	 * Opens the category screen on top of this one without finishing this activity.
	 */
	private void readyMaterial()
	{
		Intent intent = new Intent();
		intent.setClass(this, OrganSettledCategoryActivity.class);
		startActivity(intent);
	}

	private void jumpToPolicy(String title, String url)
	{
		Intent intent = new Intent();
		intent.setClass(this, PolicyH5Activity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		startActivity(intent);
	}


	/**
	 * Called after finish() from the back icon; it passes the call to the application instance's
	 * removeALLActivity_.
	 */
	private void back()
	{
		MineApplication.getInstance().removeALLActivity_();
	}
}
