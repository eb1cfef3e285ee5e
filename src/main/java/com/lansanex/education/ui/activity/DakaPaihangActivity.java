/*
 * Shows a points ranking list loaded once from the server. initView sets the title, prepares a
 * vertical RecyclerView with DakaPHAdapter and turns off pull gestures, then getData posts the
 * request behind a loading dialog. The network callback passes the reply to handler as a Message;
 * handleMessage parses it into DakaPaiHang and either gives the rank list to the adapter or shows
 * the no-data layout.
 */
package com.lansanex.education.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lansanex.education.R;
import com.lansanex.education.bean.DakaPaiHang;
import com.lansanex.education.ui.adapter.DakaPHAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DakaPaihangActivity extends BaseActivity {
	@BindView(R.id.top_img_back)
	ImageView topImgBack;
	@BindView(R.id.top_title)
	TextView topTitle;
	@BindView(R.id.top_right)
	TextView topRight;
	@BindView(R.id.top_bar_root)
	LinearLayout topBarRoot;
	@BindView(R.id.recly_todaylive)
	RecyclerView reclyTodaylive;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.tv_nodata)
	TextView tvNodata;
	@BindView(R.id.layout_nodata)
	LinearLayout layoutNodata;

	/**
	 * Collects every rank entry received; the adapter is fed each reply's list directly, not this
	 * one.
	 */
	List<DakaPaiHang.DataBean.RanklistBean> dakaLists;
	DakaPHAdapter adapter;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_daka_paihang;
	}

	@Override
	protected void initData() {
		dakaLists = new ArrayList<>();
	}

	@Override
	protected void initView() {
		topTitle.setText("积分排名");
		initRyList();
		getData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
	}

	@OnClick({R.id.top_img_back, R.id.top_right})
	public void onViewClicked(View view) {
		// Only top_img_back has a case; top_right clicks are ignored.
		switch (view.getId()) {
			case R.id.top_img_back:
				finish();
				break;
		}
	}

	private void initRyList() {
		RecyclerViewNoBugLinearLayoutManager adminManager = new RecyclerViewNoBugLinearLayoutManager(this);
		adminManager.setOrientation(LinearLayoutManager.VERTICAL);
		reclyTodaylive.setLayoutManager(adminManager);

		adapter = new DakaPHAdapter(this);
		reclyTodaylive.setAdapter(adapter);

		// Both pull-to-refresh and load-more are off, so the list comes only from the single
		// request made in initView.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setEnableLoadMore(false);
	}

	/**
	 * 数据加载
	 */
	private void getData() {
		initLoding("");

		HashMap<String, String> map = new HashMap<>();

		NetClient.getNetClient().Post("https://app.learning-center.example/api/daka/getJifenRank", map, this, new MyCallBack() {
			@Override
			public void onResponse(String obj) {
				Message message = new Message();
				message.obj = obj;
				// 1002 marks success with the raw JSON in obj; failure sends 1001, which has no
				// case below and so only closes the loading dialog.
				message.what = 1002;
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int code, String msg) {
				handler.sendEmptyMessage(1001);
			}
		});

	}


	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Gson gson = new Gson();

			try {
				lodingDismiss();

				switch (msg.what) {
					case 1002:
						DakaPaiHang dakaPaiHang = gson.fromJson((String) msg.obj, DakaPaiHang.class);
						if (dakaPaiHang.code == 1) {
							// Missing data or an empty ranklist shows the no-data layout; a
							// non-empty list hides it and fills the adapter.
							if (dakaPaiHang.data != null && dakaPaiHang.data.ranklist.size() > 0) {
								layoutNodata.setVisibility(View.GONE);
								dakaLists.addAll(dakaPaiHang.data.ranklist);
								adapter.setData(dakaPaiHang.data.ranklist);
							} else {
								layoutNodata.setVisibility(View.VISIBLE);
							}
						} else {
							// Any code other than 1 shows the server's desc as a toast.
							ToastUtil.showToast(dakaPaiHang.desc);
						}

						break;
				}
			} catch (Exception e) {
				// Parsing errors are caught and printed, leaving the list as it was.
				e.printStackTrace();
			}

			return false;
		}

	});
}
