/*
 * Runs the daily punch screen, which has a morning (class start) block and an afternoon (class
 * end) block, each with a punch button, a live clock, a photo slot and an address line. onCreate
 * wires the views, requests permissions, starts AMap locating and starts a one-second clock. A
 * punch tap stores that block's ImageView in curImage and asks the base class for a picture.
 * onResultCall shows the first returned photo in that view and calls topuch, which swaps the
 * button and live clock for the recorded punch time. The morning punch reveals the afternoon
 * block, and the afternoon punch stops the clock.
 */
package com.pellarix.school.puch;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.utils.GlideUtil;
import com.yanzhenjie.permission.Action;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TodayPuchActivity extends BaseGainImageActivity {
	public static final int RESULT_LOCATION = 102;
	/**
	 * Shared by the tap handlers, onResultCall and topuch. The tap sets it before takePicture, the
	 * photo is loaded into it, and topuch compares it with am_puch_image to pick which block to
	 * update.
	 */
	private ImageView curImage;
	private ImageView headicon;
	private TextView headName;
	/**
	 * Kept as a field so topuch and onDestroy can cancel the clock.
	 */
	private CountDownTimer mCountDownTimer;
	private View am_layout;
	private TextView am_puch_time;
	private TextView am_lesson_time;
	private TextView am_puch_big_time;
	private TextView am_lesson_puch;
	private TextView am_address;
	private ImageView am_puch_image;

	private View pm_layout;
	private TextView pm_puch_time;
	private TextView pm_lesson_time;
	private TextView pm_puch_big_time;
	private TextView pm_lesson_puch;
	private TextView pm_address;
	private ImageView pm_puch_image;

	@Override
	public void initAfterConfig() {
		colorPrimary = getResources().getColor(R.color.colorPrimary);
		colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setOpenWhiteStatusBar(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today_punch);
		initView();
		initData();
		initListener();
		// Locating and the clock start right after initData; the permission request made there
		// does not gate these calls.
		initLocation();
		startCurTime();
	}

	private void initView() {
		headicon = findViewById(R.id.headicon);
		headName = findViewById(R.id.headName);

		initAmPuch();

		initPmPuch();
	}

	private void initListener() {
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TodayPuchActivity.this.finish();
				back();
			}
		});
	}

	private void initData() {
		TextView title = findViewById(R.id.title_center);
		title.setText("今日打卡");

		createOrgPermisson();
	}

	private void initAmPuch() {
		am_layout = findViewById(R.id.am_layout);
		am_lesson_time = findViewById(R.id.am_lesson_time);
		am_puch_big_time = findViewById(R.id.am_puch_big_time);
		am_puch_time = findViewById(R.id.am_puch_time);
		am_lesson_puch = findViewById(R.id.am_lesson_puch);
		am_address = findViewById(R.id.am_address);
		am_puch_image = findViewById(R.id.am_puch_image);
		am_lesson_puch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				curImage = am_puch_image;
				takePicture();
			}
		});
	}

	private void initPmPuch() {
		pm_layout = findViewById(R.id.pm_layout);
		pm_lesson_time = findViewById(R.id.pm_lesson_time);
		pm_puch_big_time = findViewById(R.id.pm_puch_big_time);
		pm_puch_time = findViewById(R.id.pm_puch_time);
		pm_lesson_puch = findViewById(R.id.pm_lesson_puch);
		pm_address = findViewById(R.id.pm_address);
		pm_puch_image = findViewById(R.id.pm_puch_image);
		pm_lesson_puch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				curImage = pm_puch_image;
				takePicture();
			}
		});
	}

	/**
	 * Anything other than am_puch_image, including pm_puch_image, takes the afternoon branch. The
	 * recorded time is the clock string from the latest tick, so it can trail the real time by up
	 * to a second.
	 */
	private void topuch() {
		if (curImage == am_puch_image) {
			am_lesson_puch.setVisibility(View.GONE);
			am_puch_big_time.setVisibility(View.GONE);
			am_puch_time.setVisibility(View.VISIBLE);
			am_puch_time.setText("打卡时间：" + time);
			// The afternoon block is shown once the morning punch is recorded.
			pm_layout.setVisibility(View.VISIBLE);
			toastInCenter("上课打卡成功");
		} else {
			pm_lesson_puch.setVisibility(View.GONE);
			pm_puch_big_time.setVisibility(View.GONE);
			pm_puch_time.setVisibility(View.VISIBLE);
			pm_puch_time.setText("打卡时间：" + time);
			toastInCenter("下课打卡成功");
			// The afternoon punch ends the clock updates; the null check covers a timer that was
			// never created.
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
		}
	}


	private void back() {
		MineApplication.getInstance().removeALLActivity_();
	}

	@Override
	protected void onDestroy() {
		// Stops the ticks and the locating so they no longer write into views of a destroyed
		// activity.
		super.onDestroy();
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		if (mlocationClient != null) {
			mlocationClient.onDestroy();
		}
	}

	private void createOrgPermisson() {
		// The granted callback is empty, so nothing here waits on the user's answer before
		// locating begins.
		requestPermission(new Action<List<String>>() {
			@Override
			public void onAction(List<String> data) {
			}

		}, Manifest.permission.ACCESS_NETWORK_STATE
				, Manifest.permission.INTERNET
				, Manifest.permission.ACCESS_COARSE_LOCATION
				, Manifest.permission.ACCESS_FINE_LOCATION
				, Manifest.permission.READ_EXTERNAL_STORAGE
				, Manifest.permission.WRITE_EXTERNAL_STORAGE
				, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
				, Manifest.permission.ACCESS_WIFI_STATE
				, Manifest.permission.CHANGE_WIFI_STATE
		);
	}

	//声明AMapLocationClient类对象
	public AMapLocationClient mlocationClient = null;
	//声明定位回调监听器
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			// A null result or one without an address is ignored, and the client keeps locating at
			// the 2000 ms interval until an address arrives.
			if (aMapLocation != null) {
				if (aMapLocation.getErrorCode() == 0) {
					if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
						//解析定位结果
						String province = aMapLocation.getProvince();   //省
						String city = aMapLocation.getCity();   //市
						String district = aMapLocation.getDistrict();  //区
						String streetName = aMapLocation.getStreet();//街道
						String number = aMapLocation.getStreetNum();// 街道门牌号
						// 停止定位
						mlocationClient.stopLocation();
						if (province != null && !province.equals(city)) {
							//非直辖市把省也存入
						}

						// Both blocks show the same address from the first fix that has one.
						// Locating stops at that point, so later moves do not update these views.
						am_address.setText(aMapLocation.getAddress());
						pm_address.setText(aMapLocation.getAddress());
					}
				} else {
					//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
					Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
				}
			}
		}
	};
	//声明AMapLocationClientOption对象
	public AMapLocationClientOption mLocationOption = null;
	/**
	 * 初始化定位
	 */
	void initLocation(){
		// Any exception during setup is printed and swallowed, which can leave mlocationClient
		// null or not started; onDestroy checks for null before destroying it.
		try {
			//初始化client
			mlocationClient = new AMapLocationClient(getApplicationContext());
			//初始化定位参数
			mLocationOption = new AMapLocationClientOption();
			//设置定位回调监听
			mlocationClient.setLocationListener(mLocationListener);
			//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位间隔,单位毫秒
			mLocationOption.setInterval(2000);
			//给定位客户端对象设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新时间显示
	 */
	private void startCurTime() {
		// HH is the 24-hour clock, so a tick at 8:05:09 in the evening writes "20:05:09".
		DateFormat df = new SimpleDateFormat("HH:mm:ss");//设置时间格式
		// 1000000 ms of 1000 ms ticks gives about 1000 updates, roughly 16 min 40 s. onFinish then
		// starts the next round, so the clock keeps running.
		mCountDownTimer = new CountDownTimer(1000000, 1000) {
			public void onTick(long millisUntilFinished) {
				//当前时间格式为 HH:mm:ss
				time = df.format(new Date());
				pm_puch_big_time.setText(time);
				am_puch_big_time.setText(time);
			}

			public void onFinish() {
				start();
			}
		}.start();
	}

	/**
	 * Written only by onTick, so it stays null until the first tick has run.
	 */
	private String time;

	@Override
	protected void onResultCall(List<LocalMedia> result, boolean isCut) {
		super.onResultCall(result, isCut);
		// A null or empty result leaves both blocks unchanged. With several results only the first
		// is used, and its compressed path is what gets loaded.
		if (result != null && result.size() > 0) {
			LocalMedia localMedia = result.get(0);
			String path = localMedia.getCompressPath();
			curImage.setVisibility(View.VISIBLE);
			GlideUtil.glideWith(TodayPuchActivity.this, curImage, path, 8);
			// The punch is recorded only after a photo arrives, so a result with no media leaves
			// the block unpunched.
			topuch();
		}
	}
}
