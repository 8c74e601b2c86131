/*
 * Shows the payment details screen: a vertical list seeded with five fixed name rows, a
 * pull-to-refresh layout that ends each refresh at once, and three filter tabs (all, unpaid,
 * paid). onCreate runs initView, initData and initListener in that order. initListener attaches
 * handlers to the tab views that initView looks up, so that order has to hold. A tab click only
 * changes which tab shows as selected, through setTextSelect; the list content is never swapped.
 * The back icon finishes this screen and then calls removeALLActivity_ on the application
 * instance.
 */
package com.pellarix.school.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.PaymentManagementDetailsListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PaymentManagementDetailsListActivity extends BaseActivity {
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private PaymentManagementDetailsListAdapter adapter;
	/**
	 * The three filter tabs: "all" starts selected, and each later click leaves exactly one of
	 * them selected.
	 */
	private TextView all, unpay, payed;
	private TextView pay_title, pay_count;

	@Override
	public void initAfterConfig() {
		colorPrimary = getResources().getColor(R.color.colorPrimary);
		colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place when the base class's onCreate
		// runs.
		setOpenWhiteStatusBar(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_management_details_list);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		refreshLayout = findViewById(R.id.refreshLayout);
		refreshLayout.setEnableOverScrollDrag(true);
		refreshLayout.setEnableOverScrollBounce(true);
		// Only pull-down refresh stays on; with load more disabled, the empty load-more listener
		// below is not triggered.
		refreshLayout.setEnableLoadMore(false);

		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setFocusableInTouchMode(false);
		recyclerView.requestFocus();
		adapter = new PaymentManagementDetailsListAdapter(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		// Row taps are accepted but do nothing on this screen.
		adapter.setOnItemClickListener(new PaymentManagementDetailsListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int pos, String data) {
			}
		});
		List<String> datas = new ArrayList<>();
		datas.add("张三");
		datas.add("张三");
		datas.add("张三");
		datas.add("张三");
		datas.add("张三");
		// The list is filled once with these fixed rows, and no later code here replaces them.
		adapter.setData(datas);

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Reports success right away without reloading anything, so a pull just ends with
				// the same rows.
				PaymentManagementDetailsListActivity.this.refreshLayout.finishRefresh(true);
			}
		});

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
			}
		});

		all = findViewById(R.id.all);
		unpay = findViewById(R.id.unpay);
		payed = findViewById(R.id.payed);
		all.setSelected(true);
		pay_count = findViewById(R.id.pay_count);
		pay_title = findViewById(R.id.pay_title);
	}

	private void initData() {
		TextView title = findViewById(R.id.title_center);
		title.setText("查看缴费详情");
	}

	private void initListener() {
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaymentManagementDetailsListActivity.this.finish();
				back();
			}
		});
		all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextSelect(all);
			}
		});
		unpay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextSelect(unpay);
			}
		});
		payed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextSelect(payed);
			}
		});
	}

	/**
	 * Compares by reference against each tab. Passing unpay, for example, sets unpay selected and
	 * clears all and payed. A view that is none of the three would clear all three tabs.
	 */
	private void setTextSelect(TextView textView) {
		payed.setSelected(textView == payed);
		all.setSelected(textView == all);
		unpay.setSelected(textView == unpay);
	}

	private void back() {
		MineApplication.getInstance().removeALLActivity_();
	}
}
