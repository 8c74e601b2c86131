/*
 * Collects a business licence photo and a permit photo, each picked through the inherited
 * selectPic and shown in its own slot. initView also looks up three text inputs: inputOrganName,
 * inputContactNum and inputContacts. The two slots share the child ids title, upload_text and
 * image, so each one is found inside its own container view. Clicking a slot stores it in curImage
 * before the picker opens, and onResultCall loads the first returned image's compressed path into
 * the stored slot.
 */
package com.pellarix.school.organ.settled;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.utils.GlideUtil;

import java.util.List;

public class OrganSettledLicenceActivity extends BaseGainImageActivity
{
	private AppCompatTextView nextBtn;

	private TextView licenceTitle;
	private TextView licenceUploadText;
	private ImageView licenceImage;
	private TextView permitTitle;
	private TextView permitUploadText;
	private ImageView permitImage;
	/**
	 * Shared by the two click listeners and onResultCall: it holds whichever slot was tapped last
	 * and stays null until the first tap.
	 */
	private ImageView curImage;
	private EditText inputOrganName;
	private EditText inputContactNum;
	private EditText inputContacts;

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
		setContentView(R.layout.activity_organ_settled_licences);
		// initView must come before initListener, because the listeners are attached to
		// permitImage and licenceImage, which stay null until initView assigns them.
		initView();
		initListener();
		initData();
	}

	private void initView()
	{
		nextBtn = findViewById(R.id.next_btn);
		nextBtn.setSelected(false);
		nextBtn.setEnabled(false);
		View licenceView = findViewById(R.id.organ_licence);
		licenceTitle = licenceView.findViewById(R.id.title);
		licenceUploadText = licenceView.findViewById(R.id.upload_text);
		licenceImage = licenceView.findViewById(R.id.image);
		licenceTitle.setText("营业执照");
		View permitView = findViewById(R.id.organ_permit);
		permitTitle = permitView.findViewById(R.id.title);
		permitUploadText = permitView.findViewById(R.id.upload_text);
		permitImage = permitView.findViewById(R.id.image);
		permitTitle.setText("许可证");
		inputContacts = findViewById(R.id.input_contacts);
		inputContactNum = findViewById(R.id.input_contact_num);
		inputOrganName = findViewById(R.id.input_organ_name);
	}

	private void initListener()
	{
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// finish() runs before the application-wide removeALLActivity_ call made through
				// back().
				finish();
				back();
			}
		});

		permitImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				curImage = permitImage;
				selectPic();
			}
		});
		licenceImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				curImage = licenceImage;
				selectPic();
			}
		});
	}


	private void initData()
	{
		TextView center = findViewById(R.id.title_center);
		center.setText("选择许可证");

	}

	private void back()
	{
		MineApplication.getInstance().removeALLActivity_();
	}

	@Override
	protected void onResultCall(List<LocalMedia> result, boolean isCut)
	{
		// Only a non-empty result is used, and only its first item; the compressed path is loaded,
		// not the original one.
		super.onResultCall(result, isCut);
		if (result.size() > 0) {
			String path = result.get(0).getCompressPath();
			GlideUtil.glideWith(this, curImage, path, 8);
		}

	}


}
