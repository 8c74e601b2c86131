/*
 * Hosts a ViewPager for the punch screen that holds one page, a SchoolHomeFragment under a single
 * fixed tab title. initPage builds the title list and the fragment list in matching order and
 * hands both to ViewPagerAdapter along with the support fragment manager. The page change listener
 * has empty callbacks, so swiping causes no side effects. The back icon finishes the screen and
 * then calls removeALLActivity_.
 */
package com.pellarix.school.puch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pellarix.school.R;
import com.pellarix.school.adapter.ViewPagerAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.base.BasePageFragmenet;
import com.pellarix.school.school.SchoolHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class SchoolPuchPageActivity extends BaseActivity {
	/**
	 * Parallel to pageFragmenets: entry i of titles labels entry i of pageFragmenets, so both
	 * lists must grow together.
	 */
	private List<String> titles;
	private List<BasePageFragmenet> pageFragmenets;
	private ViewPager mViewPager;
	private ViewPagerAdapter pagerAdapter;

	@Override
	public void initAfterConfig() {
		colorPrimary = getResources().getColor(R.color.colorPrimary);
		colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setOpenWhiteStatusBar(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_punch_page);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		initPage();
	}

	private void initListener() {
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SchoolPuchPageActivity.this.finish();
				back();
			}
		});
	}

	private void initData() {
		TextView title = findViewById(R.id.title_center);
		title.setText("打卡");
	}

	private void initPage() {
		mViewPager = findViewById(R.id.home_pager);
		titles = new ArrayList<>();
		pageFragmenets = new ArrayList<>();
		pageFragmenets.clear();
		titles.add("示例学校");
		SchoolHomeFragment homeFragment = new SchoolHomeFragment();
		pageFragmenets.add(homeFragment);
		// Null on the first call, so clear is skipped; on a repeat call, the old adapter's clear
		// runs on the pager before the adapter is replaced.
		if (pagerAdapter != null) {
			pagerAdapter.clear(mViewPager);
		}
		pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageFragmenets, titles);
		mViewPager.setCurrentItem(0);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void back(){
		MineApplication.getInstance().removeALLActivity_();
	}
}
