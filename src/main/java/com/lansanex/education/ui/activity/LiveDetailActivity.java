/*
 * Course detail screen: it reads a course id, a type flag and a serialized course from the
 * launching Intent, loads the course's banner images from the server, and shows four fragments in
 * a ViewPager driven by a MagicIndicator tab strip. Network callbacks do not touch views; they
 * post messages to one Handler, which dismisses the loading dialog and then dispatches on what:
 * 1002 carries the banner JSON string and NET_SUCCESS_ADDSHOU carries the collect or uncollect
 * reply as a JSONObject. The course's is_collect flag is shared state: initView sets the collect
 * icon from it, addShouCang picks the endpoint from it, and the Handler flips it after a
 * successful reply. Buy, customer-service and collect clicks require a nonzero
 * BaseApplication.mid; otherwise the login screen opens.
 */
package com.lansanex.education.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vondear.rxtool.RxBarTool;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourceBanner;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.ui.fragment.BaseFragment;
import com.lansanex.education.ui.fragment.LiveClassCourseFragment;
import com.lansanex.education.ui.fragment.LiveClassFragment;
import com.lansanex.education.ui.fragment.LiveEvaluationFragment;
import com.lansanex.education.ui.fragment.LiveTeacherFragment;
import com.lansanex.education.util.general.GlideImageLoaderUrl;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.CourseSelectDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

public class LiveDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_bt_buy)
    TextView tvBtBuy;

    /**
     * Tab titles; position i must match fragments.get(i) in initViewpager, because a title click
     * calls setCurrentItem(index).
     */
    private static final String[] CHANNELS = new String[]{"课程表", "课程介绍", "老师介绍", "课程评价"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    ArrayList<BaseFragment> fragments;
    private int type = 0;
    private String course_id;
    /**
     * Built on the first buy click with the course at that moment, then reused on later clicks.
     */
    CourseSelectDialog selectDialog;
    private Cource.DataBean cource;
    /**
     * The message what code for the collect or uncollect reply; both endpoints report through this
     * one value.
     */
    public final static int NET_SUCCESS_ADDSHOU = 2001;
    public final static int NET_SUCCESS_CANCELSHOU = 2002;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // White status bar; the light-status-bar flag asks for dark status icons so they stay
        // visible against the white background.
        RxBarTool.setStatusBarColor(LiveDetailActivity.this, R.color.white);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        course_id = getIntent().getStringExtra("course_id");
        // Null when the Intent carries no "course" extra; initView and the buy click guard against
        // that case.
        cource = (Cource.DataBean) getIntent().getSerializableExtra("course");
        // Starts the banner request; its result reaches the views only through handler.
        getBanner();
    }

    @Override
    protected void initView() {
        initViewpager();
        initMagicIndicator();
        // Any exception here, such as a missing course, is printed, and the collect icon stays as
        // the layout defines it.
        try {
            // 0 shows the not-collected icon; any other value shows the collected one, placed on
            // the right side of the text.
            if (cource.is_collect == 0) {
                Drawable drawableshaungx = getResources().getDrawable(R.mipmap.shoucang_no);
                tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableshaungx, null);
            } else {
                Drawable drawableshaungx = getResources().getDrawable(R.mipmap.shoucang_yes);
                tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableshaungx, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between the normal and selected colours as the pager scrolls
                // between pages.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#858B97"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#26292D"));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured, so each title jumps to its own page.
                        viewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#2A52A3"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return super.getTitleWeight(context, index);
            }
        });
        // Adjust mode fits all four titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that the underline and title colours follow swipes;
        // together with the title click listeners, this keeps both views in sync in both
        // directions.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * 初始化viewpager
     */
    private void initViewpager() {
        // Add order sets page positions and must match the order of CHANNELS.
        fragments = new ArrayList<>();
        LiveClassFragment liveClassFragment = new LiveClassFragment();
        LiveClassCourseFragment liveClassCourseFragment = new LiveClassCourseFragment();
        LiveTeacherFragment liveTeacherFragment = new LiveTeacherFragment();
        LiveEvaluationFragment liveEvaluationFragment = new LiveEvaluationFragment();

        fragments.add(liveClassFragment);
        fragments.add(liveClassCourseFragment);
        fragments.add(liveTeacherFragment);
        fragments.add(liveEvaluationFragment);
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragments, getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    @OnClick({R.id.tv_bt_buy, R.id.tv_kefu, R.id.tv_shoucang})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // A mid of 0 is treated as not logged in: any of the three buttons opens LoginActivity,
        // and the tapped action does not run.
        if (BaseApplication.mid == 0 ) {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            switch (view.getId()) {
                case R.id.tv_shoucang:
                    addShouCang();
                    break;
                case R.id.tv_kefu:
                    openKefu();
                    break;
                case R.id.tv_bt_buy:
                    // Without a course, the purchase dialog has nothing to show, so the click is
                    // ignored.
                    if (ObjectisEmpty.isEmpty(cource))
                        return;
                    if (ObjectisEmpty.isEmpty(selectDialog))
                        selectDialog = new CourseSelectDialog(this, cource);
                    selectDialog.show();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The banner uses Glide to load each URL and auto-plays every 5000 ms; start is called last so
     * that it picks up all the settings above.
     */
    private void initBannerView(List<String> imageUrls) {
        banner.setImageLoader(new GlideImageLoaderUrl());
        banner.setImages(imageUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(0);
        banner.start();
    }

    /**
     * 获取课程广告
     */
    private void getBanner() {
        // The loading dialog shown here is dismissed by handler on any message, success or
        // failure.
        initLoding("加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        NetClient.getNetClient().Post("http://app.example/api/course/getCourseBanner", params, this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Failure posts what 1001; no case matches it, but handler still dismisses the
                // loading dialog before its switch.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 收藏或取消收藏
     */
    private void addShouCang() {
        initLoding("加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        String url = "http://app.example/api/Collect/addCollect_course";
        // is_collect 1 selects the cancel endpoint and any other value selects add; either reply
        // comes back as NET_SUCCESS_ADDSHOU.
        if (cource.is_collect == 1) {
            url = "http://app.example/api/Collect/cancelCollect_course";
        }
        // postNew delivers the reply already parsed as a JSONObject, unlike Post in getBanner,
        // which delivers the raw string.
        NetClient.getNetClient().postNew(url, params, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject josnobj) {
                Message message = new Message();
                message.obj = josnobj;
                message.what = NET_SUCCESS_ADDSHOU;
                handler.sendMessage(message);
            }
        });
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Gson gson = new Gson();
            // Dismissed before the switch so that every message, including failure 1001, clears
            // the loading dialog.
            lodingDismiss();
            switch (msg.what) {
                case NET_SUCCESS_ADDSHOU:
                    JSONObject json = (JSONObject) msg.obj;
                    // On code 1 the local flag and icon are flipped to match the endpoint that was
                    // called; for example, is_collect 1 sends cancel, and a success shows the
                    // not-collected icon and sets is_collect to 0.
                    if (json.optInt("code") == 1) {
                        if (cource.is_collect == 1) {
                            ToastUtil.showToast("取消收藏");
                            Drawable drawableshaungx = getResources().getDrawable(R.mipmap.shoucang_no);
                            tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableshaungx, null);
                            cource.is_collect = 0;
                        } else {
                            ToastUtil.showToast("收藏成功");
                            Drawable drawableshaungx = getResources().getDrawable(R.mipmap.shoucang_yes);
                            tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableshaungx, null);
                            cource.is_collect = 1;
                        }
                    } else {
                        ToastUtil.showToast(json.optString("desc"));
                    }
                    break;
                case 1002:
                    // Gson maps the banner reply string onto CourceBanner; the code and desc
                    // fields decide success or a toast.
                    CourceBanner courceTypeBean = gson.fromJson((String) msg.obj, CourceBanner.class);
                    if (courceTypeBean.code == 1) {
                        List<String> imgeUrls = new ArrayList<>();
                        // The URLs are copied into a new list; a missing or empty img_list becomes
                        // a single empty entry, so initBannerView never receives an empty list.
                        if (courceTypeBean.data.img_list != null && courceTypeBean.data.img_list.size() > 0) {
                            for (int i = 0; i < courceTypeBean.data.img_list.size(); i++)
                                imgeUrls.add(courceTypeBean.data.img_list.get(i));
                        } else {
                            imgeUrls.add("");
                        }
                        initBannerView(imgeUrls);
                    } else {
                        ToastUtil.showToast(courceTypeBean.desc);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
