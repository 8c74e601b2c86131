/*
 * Shows a fixed vertical list of six category strings in a pull-to-refresh RecyclerView, with a
 * next button that starts disabled and unselected. onCreate wires the screen in order: initView
 * builds the views, the adapter and the refresh behaviour, initListener attaches the back and next
 * clicks, and initData sets the title text. Pull-to-refresh ends the refresh at once, since the
 * list is built in code and nothing is reloaded; load-more is switched off.
 */
package com.pellarix.school.organ.settled;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.OrganSettledCategoryAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrganSettledCategoryActivity extends BaseGainImageActivity
{
	private SmartRefreshLayout refreshLayout;
	private OrganSettledCategoryAdapter adapter;
	private RecyclerView recyclerView;
	private AppCompatTextView nextBtn;

	@Override
	public void initAfterConfig()
	{
		colorPrimary = getResources().getColor(R.color.colorPrimary);
		colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
	}

	/**
	 * The white status bar flag is set before super.onCreate, so it is already in place while the
	 * base class's onCreate runs.
	 */
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		setOpenWhiteStatusBar(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organ_settled_category);
		initView();
		initListener();
		initData();
	}

	private void initView()
	{
		nextBtn = findViewById(R.id.next_btn);
		nextBtn.setSelected(false);
		nextBtn.setEnabled(false);
		// Over-scroll drag and bounce let the list be pulled past its ends, and load-more is
		// turned off, so the pull-down refresh is the only refresh gesture left on.
		refreshLayout = findViewById(R.id.refreshLayout);
		refreshLayout.setEnableOverScrollDrag(true);
		refreshLayout.setEnableOverScrollBounce(true);
		refreshLayout.setEnableLoadMore(false);
		// A header with a white primary colour and the colors_64728d accent replaces the layout's
		// default refresh header.
		ClassicsHeader classicsHeader = new ClassicsHeader(this);
		classicsHeader.setPrimaryColor(getResources().getColor(R.color.white));
		classicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
		refreshLayout.setRefreshHeader(classicsHeader);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setFocusableInTouchMode(false);
		recyclerView.requestFocus();
		adapter = new OrganSettledCategoryAdapter(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);
		// The six categories are fixed strings handed to the adapter in a single setData call, in
		// this order.
		List<String> data = new ArrayList<>();
		data.add("舞蹈培训");
		data.add("美术培训");
		data.add("表演模特");
		data.add("少儿英语");
		data.add("体育运动");
		data.add("口才表达");
		adapter.setData(data);
		refreshLayout.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(RefreshLayout refreshLayout)
			{
				// The listener's parameter shadows the field, so the outer instance is named
				// explicitly; passing true ends the refresh as a success right away.
				OrganSettledCategoryActivity.this.refreshLayout.finishRefresh(true);
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
		{
			@Override
			public void onLoadMore(RefreshLayout refreshLayout)
			{

			}
		});
	}

	private void initListener()
	{
		// Back calls finish() before back(), so this activity is already finishing when the
		// application-wide removeALLActivity_ call runs.
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				back();
			}
		});
		findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				readyMaterial();
			}
		});
	}




	private void initData()
	{
		TextView center = findViewById(R.id.title_center);
		center.setText("选择品类");

	}

	private void readyMaterial()
	{

	}

	private void jumpToPolicy(String title, String url)
	{

	}


	private void back()
	{
		MineApplication.getInstance().removeALLActivity_();
	}
}
