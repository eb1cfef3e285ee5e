/*
 * Shows one course's detail screen. The header is either a banner carousel or a Polyv video
 * player, above four tabs driven by a MagicIndicator, with a bottom bar for favourite, kefu, buy
 * and ping. The course arrives as a "course" extra or is fetched by course_id. The tab pager is
 * built once course data is settled: when the extra is present, when the fetch succeeds or fails,
 * or when there is no id at all. Network callbacks post to one Handler keyed by what codes, and
 * EventBus events start a video or hide the buy bar. Every action except back first requires a
 * non-zero BaseApplication.mid.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.video.PolyvVideoView;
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
import com.lansanex.education.ui.fragment.LiveClassLBFragment;
import com.lansanex.education.ui.fragment.LiveEvaluationFragment;
import com.lansanex.education.ui.fragment.LiveTeacherFragment;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.eventbus.StartVideoEvent;
import com.lansanex.education.util.general.GlideImageLoaderUrl;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.CourseSelectDialog;
import com.lansanex.education.view.dialog.CourseSelectPingDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 课程详情（直播 type 0 / 录播 type 1），视频区为保利威播放器
 */
public class LiveDetailPolyvActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.tv_bt_buy)
    TextView tvBtBuy;
    @BindView(R.id.polyv_video_view)
    PolyvVideoView polyvVideoView;
    @BindView(R.id.layout_buy_course)
    LinearLayout layout_buy_course;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_bt_ping)
    TextView tvBtPing;

    /**
     * The tab count comes from this array and must match the four fragments built in
     * initViewpager.
     */
    private static final String[] CHANNELS = new String[]{"课程表", "课程介绍", "老师介绍", "课程评价"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    ArrayList<BaseFragment> fragments;
    /**
     * A value of 1 puts LiveClassLBFragment in the first tab; any other value uses
     * LiveClassFragment.
     */
    private int type = 0;
    private String course_id;
    /**
     * When present, it is passed to the buy dialog as the preselected lesson group.
     */
    private String course_lesson_group_id;
    /**
     * Null until it is passed in or fetched. The favourite, buy and ping clicks do nothing while
     * it is empty.
     */
    private Cource.DataBean cource;
    /**
     * These two what codes share the handler with the literals 1001, 1002 and 1003.
     */
    public final static int NET_SUCCESS_ADDSHOU = 2001;
    public final static int NET_SUCCESS_COURSE = 2003;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_live_detail_polyv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBarTool.setStatusBarColor(this, R.color.white);
        // The light-status-bar flag draws dark icons so they stay visible on the white bar set
        // above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        course_id = getIntent().getStringExtra("course_id");
        course_lesson_group_id = getIntent().getStringExtra("course_lesson_group_id");
        cource = (Cource.DataBean) getIntent().getSerializableExtra("course");
        // The id falls back to the passed course's id, for example when only the course extra was
        // supplied.
        if (TextUtils.isEmpty(course_id) && cource != null) {
            course_id = cource.id;
        }
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        initMagicIndicator();
        // 直接播放某个视频（保利威播放页的参数）
        String vid = getIntent().getStringExtra("value");
        // A "value" extra names a video to load right away. Its bitrate defaults to 0 and
        // isMustFromLocal to false, and playback starts only if startNow is true.
        if (!TextUtils.isEmpty(vid)) {
            banner.setVisibility(View.GONE);
            polyvVideoView.setVisibility(View.VISIBLE);
            polyvVideoView.setVid(vid, getIntent().getIntExtra("bitrate", 0),
                    getIntent().getBooleanExtra("isMustFromLocal", false));
            if (getIntent().getBooleanExtra("startNow", false)) {
                polyvVideoView.start();
            }
        } else {
            polyvVideoView.setVisibility(View.GONE);
        }
        // Without a course id no banner or detail request is made and the tabs appear directly.
        if (TextUtils.isEmpty(course_id)) {
            initViewpager();
            return;
        }
        getBanner();
        // With no course passed in, the pager waits for getCourseData's reply; otherwise it is
        // built now.
        if (ObjectisEmpty.isEmpty(cource)) {
            getCourseData();
        } else {
            setCollect(cource.is_collect);
            initViewpager();
        }
    }

    private void setCollect(int isCollect) {
        Drawable drawable = getResources().getDrawable(isCollect == 1 ? R.mipmap.shoucang_yes : R.mipmap.shoucang_no);
        // The icon goes on the right side of the label's text.
        tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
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
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#858B97"));
                titleView.setSelectedColor(Color.parseColor("#26292D"));
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(16);
                // Tapping a title moves the pager, and ViewPagerHelper.bind below keeps the
                // indicator in step with swipes.
                titleView.setOnClickListener(view -> viewpager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#2A52A3"));
                return indicator;
            }
        });
        // Adjust mode spreads the four titles evenly across the full width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * 课程表 / 课程介绍 / 老师介绍 / 课程评价
     */
    private void initViewpager() {
        // Each call replaces the fragment list and installs a new adapter.
        fragments = new ArrayList<>();
        if (type == 1) {
            fragments.add(LiveClassLBFragment.newInstance());
        } else {
            fragments.add(LiveClassFragment.newInstance());
        }
        fragments.add(LiveClassCourseFragment.newInstance());
        fragments.add(LiveTeacherFragment.newInstance());
        fragments.add(LiveEvaluationFragment.newInstance());
        // The limit equals the page count, so all four fragments stay alive once they are created.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new ViewPagerAdapter(fragments, getSupportFragmentManager()));
    }

    @OnClick({R.id.img_bank, R.id.tv_bt_buy, R.id.tv_bt_ping, R.id.tv_kefu, R.id.tv_shoucang})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_bank) {
            finish();
            return;
        }
        Intent intent = new Intent();
        // A mid of 0 counts as logged out, so every action except back opens LoginActivity
        // instead.
        if (BaseApplication.mid == 0) {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_shoucang:
                if (!ObjectisEmpty.isEmpty(cource))
                    addShouCang();
                break;
            case R.id.tv_kefu:
                openKefu();
                break;
            case R.id.tv_bt_buy:
                if (ObjectisEmpty.isEmpty(cource))
                    return;
                CourseSelectDialog selectDialog = new CourseSelectDialog(this, cource);
                if (!TextUtils.isEmpty(course_lesson_group_id)) {
                    selectDialog.setCourseSelect(course_lesson_group_id);
                }
                selectDialog.show();
                break;
            case R.id.tv_bt_ping:
                if (ObjectisEmpty.isEmpty(cource))
                    return;
                // Sets the shared BaseApplication.ping_type to 1 before the ping dialog opens.
                BaseApplication.ping_type = 1;
                new CourseSelectPingDialog(this, cource).show();
                break;
        }
    }

    /**
     * 课程表里点了某节课：播放它
     */
    @Subscribe
    public void startVideoEvent(StartVideoEvent<String> event) {
        // An empty video id only shows a toast and leaves the header as it was.
        if (TextUtils.isEmpty(event.getVideoId())) {
            ToastUtil.showToast("暂无视频");
            return;
        }
        banner.setVisibility(View.GONE);
        polyvVideoView.setVisibility(View.VISIBLE);
        // Reuses the launch intent's bitrate extra, and always loads with isMustFromLocal false.
        polyvVideoView.setVid(event.getVideoId(), getIntent().getIntExtra("bitrate", 0), false);
        if (event.isStart()) {
            polyvVideoView.start();
        }
    }

    /**
     * 整个课程都已购买：不再显示购买栏
     */
    @Subscribe
    public void refrshEvent(RefrshEvent event) {
        // Only the "buy_colse" type hides the buy bar; other types are ignored.
        if ("buy_colse".equals(event.getType())) {
            layout_buy_course.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground and is not resumed
        // automatically.
        if (polyvVideoView.isPlaying()) {
            polyvVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters, releases the player, then drops pending handler messages so a late network
        // reply cannot reach released views.
        EventBus.getDefault().unregister(this);
        polyvVideoView.release();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initBannerView(List<String> imageUrls) {
        banner.setImageLoader(new GlideImageLoaderUrl());
        banner.setImages(imageUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Autoplays, switching images every 5000 ms.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(0);
        banner.start();
    }

    /**
     * 课程轮播图
     */
    private void getBanner() {
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        NetClient.getNetClient().Post("http://app.example/api/course/getCourseBanner", params, this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // No case matches 1001, so a banner failure only dismisses the loading indicator.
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
     * 没带课程信息进来时（广告、报告推荐、订单）：取课程详情
     */
    private void getCourseData() {
        initLoding("加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        NetClient.getNetClient().Post("http://app.example/api/course/getCourseDetails", params, this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failure posts 1003, which still builds the tabs, so the screen does not stay
                // empty.
                handler.sendEmptyMessage(1003);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = NET_SUCCESS_COURSE;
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
        // The endpoint is chosen from the local flag, which the handler flips only after the
        // server reports success.
        if (cource.is_collect == 1) {
            url = "http://app.example/api/Collect/cancelCollect_course";
        }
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

    /**
     * Handles each network reply on the main thread: it dismisses the loading indicator, branches
     * on what, and prints any exception. Returning false passes the message on to Handler's
     * handleMessage, which is not overridden here.
     */
    private Handler handler = new Handler(msg -> {
        Gson gson = new Gson();
        lodingDismiss();
        try {
            switch (msg.what) {
                case NET_SUCCESS_ADDSHOU:
                    JSONObject json = (JSONObject) msg.obj;
                    if (json.optInt("code") == 1) {
                        // The toast and the new flag follow the old value: 1 becomes 0 with the
                        // cancel message, anything else becomes 1.
                        if (cource.is_collect == 1) {
                            ToastUtil.showToast("取消收藏");
                            cource.is_collect = 0;
                        } else {
                            ToastUtil.showToast("收藏成功");
                            cource.is_collect = 1;
                        }
                        setCollect(cource.is_collect);
                    } else {
                        ToastUtil.showToast(json.optString("desc"));
                    }
                    break;
                case NET_SUCCESS_COURSE:
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("code") == 1) {
                        cource = gson.fromJson(object.optString("data"), Cource.DataBean.class);
                        if (!ObjectisEmpty.isEmpty(cource)) {
                            // Fills the id from course_id when the detail reply lacks one.
                            if (TextUtils.isEmpty(cource.id)) {
                                cource.id = course_id;
                            }
                            // Stores the fetched course back into the intent, so later reads of
                            // the "course" extra return it.
                            getIntent().putExtra("course", cource);
                            setCollect(cource.is_collect);
                        }
                    } else {
                        ToastUtil.showToast(object.optString("desc"));
                    }
                    // Runs whether or not code is 1, so the tabs appear even without course data.
                    initViewpager();
                    break;
                case 1003:
                    initViewpager();
                    break;
                case 1002:
                    CourceBanner courceBanner = gson.fromJson((String) msg.obj, CourceBanner.class);
                    if (courceBanner.code == 1) {
                        List<String> imgeUrls = new ArrayList<>();
                        if (courceBanner.data != null && courceBanner.data.img_list != null
                                && courceBanner.data.img_list.size() > 0) {
                            imgeUrls.addAll(courceBanner.data.img_list);
                        } else {
                            // A single empty URL keeps the banner running with one page when the
                            // course has no images.
                            imgeUrls.add("");
                        }
                        initBannerView(imgeUrls);
                    } else {
                        ToastUtil.showToast(courceBanner.desc);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the course-detail branch recovers from an exception by toasting and still
            // building the tabs; other branches just print it.
            if (msg.what == NET_SUCCESS_COURSE) {
                ToastUtil.showToast("加载失败");
                initViewpager();
            }
        }
        return false;
    });
}
