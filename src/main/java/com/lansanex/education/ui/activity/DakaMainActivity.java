/*
 * Shows a title bar over a tabbed pager whose tabs come from one server request. initView calls
 * getTabList, which shows a loading dialog and posts the request; the callback wraps the result in
 * a Message for handler, so parsing and view setup run in handleMessage on the handler's looper.
 * On a successful reply the handler copies each category name into mDataList, then builds the
 * pager adapter and the tab strip, both of which read those shared fields. Position i in
 * mDataList, dakaKind.data and the pager all refer to the same category.
 */
package com.lansanex.education.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansanex.education.R;
import com.lansanex.education.bean.DakaKind;
import com.lansanex.education.ui.fragment.DakaTabFragment;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DakaMainActivity extends BaseActivity {
	@BindView(R.id.top_img_back)
	ImageView topImgBack;
	@BindView(R.id.top_title)
	TextView topTitle;
	@BindView(R.id.top_right)
	TextView topRight;
	@BindView(R.id.magic_indicator)
	MagicIndicator magicIndicator;
	@BindView(R.id.viewpager)
	ViewPager viewpager;

	/**
	 * Tab titles in server order; created in initData and appended to by the handler, so it must
	 * exist before a reply arrives. Both adapters take their page count from its size.
	 */
	private List<String> mDataList;
	/**
	 * Last parsed reply; getItem reads its data list, so pages can only be built after the handler
	 * has set it.
	 */
	DakaKind dakaKind;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_daka_main;
	}

	@Override
	protected void initData() {
		mDataList = new ArrayList<>();
	}

	@Override
	protected void initView() {
		topTitle.setText("学习平台");
		getTabList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
	}

	@OnClick({R.id.top_img_back, R.id.top_right})
	public void onViewClicked(View view) {
		// Only the back button has a case; a click on top_right matches nothing and is ignored.
		switch (view.getId()) {
			case R.id.top_img_back:
				finish();
				break;
		}
	}

	/**
	 *  标签栏列表
	 */
	private void getTabList() {
		initLoding("");
		HashMap<String, String> map = new HashMap<>();

		NetClient.getNetClient().Post("https://app.learning-center.example/api/daka/getDakaKind", map, this, new MyCallBack() {
			@Override
			public void onResponse(String obj) {
				// what 1002 marks success, and obj carries the raw JSON text for handleMessage to
				// parse.
				Message message = new Message();
				message.obj = obj;
				message.what = 1002;
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int code, String msg) {
                // Failure sends 1001 with no payload; handleMessage has no case for it, so its
                // only effect is closing the loading dialog.
                handler.sendEmptyMessage(1001);
			}
		});
	}


	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Gson gson = new Gson();

			try {
				// Closed before the switch so the dialog goes away whatever the message type.
				dialog.dismiss();

				switch (msg.what) {
					case 1002:
						dakaKind = gson.fromJson((String) msg.obj, DakaKind.class);
						// code 1 is success; any other code shows the server's desc text as a
						// toast.
						if (dakaKind.code == 1) {

							// With an empty category list neither the pager adapter nor the
							// indicator navigator is set, so nothing appears below the title.
							if (dakaKind.data.size() > 0) {
								for (int i=0;i<dakaKind.data.size(); i++){
									// For data [A, B] this leaves mDataList as ["A", "B"], one
									// title per page.
									mDataList.add(dakaKind.data.get(i).name);
								}

								initViewpager();
								initMagicIndicator();

							}

						} else {
							ToastUtil.showToast(dakaKind.desc);
						}
						break;
				}
			} catch (Exception e) {
				// A malformed reply or a null data list throws inside the try and is only printed.
				e.printStackTrace();
			}

			return false;
		}

	});


    /**
     * 标题列表
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return mDataList.size();

			}

			@Override
			public float getTitleWeight(Context context, int index) {
				return super.getTitleWeight(context, index);
			}

			@Override
			public IPagerTitleView getTitleView(Context context, int index) {
				// ColorTransitionPagerTitleView blends the normal and selected colours as the
				// pager scrolls between tabs.
				SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
				colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#858B97"));
				colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#26292D"));
				colorTransitionPagerTitleView.setText(mDataList.get(index));
				colorTransitionPagerTitleView.setTextSize(14);
				colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewpager.setCurrentItem(index);
					}
				});
				return colorTransitionPagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// MODE_EXACTLY draws the line at the fixed 25dp width set below instead of the
				// title's width.
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setColors(Color.parseColor("#2A52A3"));
				indicator.setLineWidth(UIUtil.dip2px(context, 25));
				indicator.setRoundRadius(UIUtil.dip2px(context, 3));
				return indicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		// Forwards the pager's scroll and selection events to the indicator so the line and title
		// colours follow swipes; tapping a title moves the pager the other way.
		ViewPagerHelper.bind(magicIndicator, viewpager);
	}

	/**
	 * 切换
	 */
	private void initViewpager() {
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mDataList == null ? 0 : mDataList.size();
			}

			@Override
			public Fragment getItem(int i) {
				// Each page gets the category entry at its own position, matching the title at the
				// same index of mDataList.
				return DakaTabFragment.newInstance(dakaKind.data.get(i));
			}
		};
		viewpager.setAdapter(adapter);
	}
}
