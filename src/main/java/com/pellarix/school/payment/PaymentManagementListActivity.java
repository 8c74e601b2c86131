/*
 * Shows the payment management list: four fixed monthly meal-fee rows in a vertical list inside a
 * pull-to-refresh layout. Tapping any row opens PaymentManagementDetailsListActivity. Neither the
 * row position nor its text is passed along, so every row leads to the same details screen.
 * Refresh completes at once and load more is off. The back icon finishes this screen and then
 * calls removeALLActivity_ on the application instance.
 */
package com.pellarix.school.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.PaymentManagementListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PaymentManagementListActivity extends BaseActivity {
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private PaymentManagementListAdapter adapter;

	@Override
	public void initAfterConfig() {
		colorPrimary = getResources().getColor(R.color.colorPrimary);
		colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setOpenWhiteStatusBar(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_management_list);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		refreshLayout = findViewById(R.id.refreshLayout);
		refreshLayout.setEnableOverScrollDrag(true);
		refreshLayout.setEnableOverScrollBounce(true);
		// Only pull-down refresh is active, so the empty load-more listener is not reached while
		// this stays false.
		refreshLayout.setEnableLoadMore(false);

		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setFocusableInTouchMode(false);
		recyclerView.requestFocus();
		adapter = new PaymentManagementListAdapter(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new PaymentManagementListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int pos, String data) {
				// pos and data are ignored; the intent carries no extras.
				Intent intent = new Intent(PaymentManagementListActivity.this, PaymentManagementDetailsListActivity.class);
				// With CLEAR_TOP, if a details screen is already in the task, the activities above
				// it are cleared instead of another copy being stacked on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		List<String> datas = new ArrayList<>();
		datas.add("2021年8月餐费");
		datas.add("2021年7月餐费");
		datas.add("2021年6月餐费");
		datas.add("2021年5月餐费");
		// Rows are set once from this fixed list; nothing here reloads them.
		adapter.setData(datas);

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Finishes immediately as successful without fetching, so a refresh never changes
				// the rows.
				PaymentManagementListActivity.this.refreshLayout.finishRefresh(true);
			}
		});

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
			}
		});
	}

	private void initData() {
		TextView title = findViewById(R.id.title_center);
		title.setText("缴费管理");
	}

	private void initListener() {
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaymentManagementListActivity.this.finish();
				back();
			}
		});
	}

	private void back() {
		MineApplication.getInstance().removeALLActivity_();
	}
}
