/*
 * Lets the user pick a front and a back identity-card photo and shows each picked image in its own
 * slot. initView must run before initListener, because the click listeners are attached to the
 * image fields that initView fills. Tapping a slot records it in curImage and then calls the
 * inherited selectPic. Results that arrive in onResultCall are drawn into whichever slot curImage
 * holds at that time.
 */
package com.pellarix.school.organ.settled;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.utils.GlideUtil;

import java.util.List;

public class OrganSettledIdCardActivity extends BaseGainImageActivity
{
	private AppCompatTextView nextBtn;

	private TextView idcardTitle;
	private TextView idcardUploadText;
	private ImageView idcardImage;
	private TextView idcardBackTitle;
	private TextView idcardBackUploadText;
	private ImageView idcardBackImage;
	/**
	 * Holds the slot for the next picker result; it stays null until one of the two images is
	 * tapped.
	 */
	private ImageView curImage;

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
		setContentView(R.layout.activity_organ_settled_idcard);
		initView();
		initListener();
		initData();
	}

	private void initView()
	{
		nextBtn = findViewById(R.id.next_btn);
		nextBtn.setSelected(false);
		nextBtn.setEnabled(false);
		// Both slots come from included views that share the child ids title, upload_text and
		// image, so each lookup is scoped to its own container view rather than to the activity.
		View idcardView = findViewById(R.id.organ_idcard);
		idcardTitle = idcardView.findViewById(R.id.title);
		idcardUploadText = idcardView.findViewById(R.id.upload_text);
		idcardImage = idcardView.findViewById(R.id.image);
		idcardTitle.setText("身份证正面");
		View idcardBackView = findViewById(R.id.organ_idcard_back);
		idcardBackTitle = idcardBackView.findViewById(R.id.title);
		idcardBackUploadText = idcardBackView.findViewById(R.id.upload_text);
		idcardBackImage = idcardBackView.findViewById(R.id.image);
		idcardBackTitle.setText("身份证反面");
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
		idcardBackImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The target is stored before selectPic so that the coming result lands in the
				// back slot and not in the slot tapped earlier.
				curImage = idcardBackImage;
				selectPic();
			}
		});
		idcardImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				curImage = idcardImage;
				selectPic();
			}
		});
	}


	private void initData()
	{
		TextView center = findViewById(R.id.title_center);
		center.setText("选择身份证");

	}

	private void back()
	{
		MineApplication.getInstance().removeALLActivity_();
	}

	@Override
	protected void onResultCall(List<LocalMedia> result, boolean isCut)
	{
		// An empty result leaves the slot as it was; when there are several items, only the first
		// one's compressed path is loaded.
		super.onResultCall(result, isCut);
		if (result.size() > 0)
		{
			String path = result.get(0).getCompressPath();
			GlideUtil.glideWith(this, curImage, path, 8);
		}

	}


}
