/*
 * Builds the home screen: a horizontal strip of saved exam/region tabs, a banner carousel, a
 * closable ad image, a one-time pop-up ad and a list of exam subjects. Each request reads the
 * current exam_kind_id and region_id from saveSP when it is called, posts through NetClient, and
 * forwards the JSON reply as a Message to the single handler, which switches on message.what to
 * update views or stored values. Tab taps, pull-to-refresh and EventBus events change or reuse
 * those saveSP keys and then re-run the same requests, so the stored selection is the state every
 * request shares.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.BannerAd;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.bean.Examination;
import com.lansanex.education.bean.User;
import com.lansanex.education.ui.activity.AddQuestionActivity;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.activity.MockTestActivity;
import com.lansanex.education.ui.activity.SCourseDetailActivity;
import com.lansanex.education.ui.activity.SearchActivity;
import com.lansanex.education.ui.activity.WebviewActivity;
import com.lansanex.education.ui.adapter.AnswerTabAdapter;
import com.lansanex.education.ui.adapter.MainKindAdapter;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.util.eventbus.AddExamRefrshEvent;
import com.lansanex.education.util.eventbus.MainNotesEvent;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.GlideImageLoaderRoundUrl;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.MainAdDialog;
import com.lansanex.education.view.dialog.MainSettingDialog;
import com.lansanex.education.view.dialog.TestMoneySelectDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;
import com.lansanex.education.view.widget.ScaleCircleNavigator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

public class MainFragment extends BaseFragment {


    @BindView(R.id.img_tab_add)
    ImageView imgTabAdd;
    @BindView(R.id.recly_answer_tab)
    RecyclerView reclyAnswerTab;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.menu_viewpager)
    ViewPager menuViewpager;
    @BindView(R.id.recly_answer)
    RecyclerView reclyAnswer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bchead)
    BezierCircleHeader bchead;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.img_tab_setting)
    ImageView imgTabSetting;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.flayout_ad)
    FrameLayout flayoutAd;
    @BindView(R.id.img_ad)
    RoundImageView imgAd;
    @BindView(R.id.img_ad_close)
    ImageView imgAdClose;
    /**
     * Title of the tab matching the stored selection. locationTab sets it, and initKindList passes
     * it to kindAdapter, which is why initView builds the tabs before the subject list.
     */
    private String title = "";
    /**
     * Subjects shown by kindAdapter. The NET_KIND reply clears and refills this list in place, and
     * click and event handlers index into it by adapter position or match it by id.
     */
    private List<Examination> examinationList;
    /**
     * Saved exam tabs read from "MY_EXAM". The same list instance is handed to tabAdapter, so
     * refreshes clear and add to it rather than replacing it.
     */
    private List<ExamKind> listTab;
    private List<ExamKind> listTab2;
    AnswerTabAdapter tabAdapter;
    MainKindAdapter kindAdapter;
    ArrayList<BaseFragment> fragments;
    /**
     * Only the length is read, as the number of indicator circles.
     */
    private static final String[] CHANNELS = {"one", "two"};
    Unbinder unbinder;
    /**
     * Ads behind the banner pages, kept in the same order as the image URLs given to the banner,
     * so a clicked page position indexes straight into this list.
     */
    private List<BannerAd> bannerAdList;
    /**
     * Created on the first settings tap by a logged-in user and reused after that.
     */
    MainSettingDialog settingDialog;
    /**
     * Link of the first ad from the NET_AD reply, opened when the ad image is tapped.
     */
    private String imgad_url;
    /**
     * Values of message.what, one per request type. The handler also uses 1001 for any failed
     * request and 1007 for the pop-up ad reply.
     */
    public static final int NET_AD = 101;
    public static final int NET_BANNER = 102;
    public static final int NET_KIND = 103;
    public static final int NET_INDEX = 104;
    public static final int NET_INFO = 105;
    /**
     * Created without a Looper, so it uses the looper of the thread that builds the fragment.
     * NetClient callbacks post here so that their view updates run on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                JSONObject json;
                Gson gson = new Gson();
                // This runs for every message, including a 1001 failure. The loading indicator and
                // the refresh spinner therefore stop as soon as the first reply arrives, not after
                // the last one.
                dissLoding();
                refreshLayout.finishRefresh();
                switch (message.what) {
                    case NET_BANNER:
                        json = (JSONObject) message.obj;
                        if (json.optInt("code") == 1) {
                            List<String> stringList = new ArrayList<>();
                            List<BannerAd> bannerAds = gson.fromJson(json.optString("data"), new TypeToken<List<BannerAd>>() {
                            }.getType());
                            // An empty or missing list still gives the banner one page with an
                            // empty URL. bannerAdList then stays empty, and the size check in the
                            // click listener ignores taps on that page.
                            if (null != bannerAds && bannerAds.size() > 0) {
                                for (int i = 0; i < bannerAds.size(); i++) {
                                    stringList.add(bannerAds.get(i).image_url);
                                }
                            } else {
                                stringList.add("");
                            }
                            // Refilled in the same order as stringList, so banner position i maps
                            // to bannerAdList.get(i).
                            bannerAdList.clear();
                            if (null != bannerAds) {
                                bannerAdList.addAll(bannerAds);
                            }
                            initBannerView(stringList);
                        } else {
                            ToastUtil.showToast(json.optString("desc"));
                        }
                        break;
                    case NET_AD:
                        json = (JSONObject) message.obj;
                        if (json.optInt("code") == 1) {
                            List<BannerAd> list = gson.fromJson(json.optString("data"), new TypeToken<List<BannerAd>>() {
                            }.getType());
                            // Only the first ad is used. An empty list hides the whole ad frame
                            // and resets the image to a local resource.
                            if (null != list && list.size() > 0) {
                                flayoutAd.setVisibility(View.VISIBLE);
                                imgAd.setVisibility(View.VISIBLE);
                                imgad_url = list.get(0).link_url;
                                GlideUtil.loadImageView(getActivity(), list.get(0).image_url, imgAd);
                            } else {
                                flayoutAd.setVisibility(View.GONE);
                                imgAd.setImageResource(R.mipmap.test);
                            }
                        } else {
                            ToastUtil.showToast(json.optString("desc"));
                        }
                        break;
                    case NET_KIND:
                        json = (JSONObject) message.obj;
                        if (json.optInt("code") == 1) {
                            List<Examination> examinations = gson.fromJson(json.optString("data"), new TypeToken<List<Examination>>() {
                            }.getType());
                            // The list is cleared and the adapter notified before the new data is
                            // checked. A reply with no subjects therefore leaves an empty list and
                            // shows the no-data label instead of keeping the old subjects.
                            examinationList.clear();
                            kindAdapter.notifyDataSetChanged();
                            if (null != examinations && examinations.size() > 0) {
                                tvNodata.setVisibility(View.GONE);
                                examinationList.addAll(examinations);
                                // The adapter receives the same list instance that the click
                                // handlers read from.
                                kindAdapter.setData(examinationList);
                            } else {
                                tvNodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showToast(json.optString("desc"));
                        }
                        break;
                    // Sent by the onFailure of every request. Its only effect is the shared step
                    // above that hides the loading indicator and ends the refresh.
                    case 1001:

                        break;
                    case NET_INDEX:
                        try {
                            json = (JSONObject) message.obj;
                            if (json.optInt("code") == 1) {
                                // The "data" field is itself a JSON string, so it is parsed a
                                // second time. Each value is stored in saveSP under its own key,
                                // and a missing key is stored as an empty string.
                                JSONObject jsonObject = new JSONObject(json.optString("data"));
                                saveSP.put("wxnumber", jsonObject.optString("WX"));
                                saveSP.put("qqnumber", jsonObject.optString("QQ"));
                                saveSP.put("qqcode", jsonObject.optString("QQ_VERIFY"));
                                saveSP.put("qqkey", jsonObject.optString("QQ_KEY"));
                                saveSP.put("mokao_desc", jsonObject.optString("mokao_desc"));
                                saveSP.put("express_desc", jsonObject.optString("express_desc"));
                            } else {
                                ToastUtil.showToast(json.optString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case NET_INFO:
                        try {
                            json = (JSONObject) message.obj;
                            if (json.optInt("code") == 1) {
                                // The whole user object is stored, and token, mid and tel are also
                                // stored separately. A tel of "" or "0" is saved as "". A reply
                                // whose code is not 1 is ignored here without a toast, unlike the
                                // other cases.
                                User user = gson.fromJson(json.optString("data"), User.class);
                                saveSP.setDataObiect("user", user);
                                saveSP.put("token", user.token);
                                saveSP.put("mid", user.mid);
                                if ("".equals(user.tel) || "0".equals(user.tel)) {
                                    user.tel = "";
                                }
                                saveSP.put("tel", user.tel);
                                // Keeps the process-wide mid in step with the stored one. The
                                // login checks in this class compare that value with 0.
                                BaseApplication.mid = user.mid;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1007:
                        json = (JSONObject) message.obj;
                        if (json.optInt("code") == 1) {
                            // An empty parsed ad only shows the no-data label. An ad without an
                            // image URL does nothing.
                            final BannerAd mBannerAd = gson.fromJson(json.optString("data"), BannerAd.class);
                            if (ObjectisEmpty.isEmpty(mBannerAd)) {
                                tvNodata.setVisibility(View.VISIBLE);
                            } else {
                                if (!TextUtils.isEmpty(mBannerAd.image_url)) {
                                    // Ids of pop-up ads that have already been shown. Each ad id
                                    // is added right after its dialog opens, so the same ad never
                                    // pops up twice.
                                    List<String> strings = saveSP.getStringList("dialog_ad");
                                    boolean isHave = false;
                                    if (strings != null && strings.size() > 0) {
                                        for (int i = 0; i < strings.size(); i++) {
                                            // The loop does not stop at the first match. isHave
                                            // only records whether any stored id equals this ad's
                                            // id.
                                            if (mBannerAd.id.equals(strings.get(i))) {
                                                isHave = true;
                                            }
                                        }
                                    }
                                    if (!isHave) {
                                        MainAdDialog dialog = new MainAdDialog(getActivity(), mBannerAd.image_url);
                                        dialog.show();
                                        strings.add(mBannerAd.id);
                                        saveSP.setStringList("dialog_ad", strings);
                                        // The OK button routes by kind with the same mapping the
                                        // banner uses, then dismisses the dialog. A kind outside
                                        // "3" to "7" only dismisses it.
                                        dialog.setOnBtOkClickLitener(() -> {
                                            Intent to = new Intent();
                                            if ("3".equals(mBannerAd.kind)) {
                                                to.putExtra("url", mBannerAd.link_url);
                                                to.putExtra("title", "示范学堂");
                                                to.setClass(getActivity(), WebviewActivity.class);
                                                startActivity(to);
                                            } else if ("4".equals(mBannerAd.kind)) {
                                                to.putExtra("course_id", mBannerAd.link_url);
                                                to.putExtra("type", 0);
                                                to.setClass(getActivity(), LiveDetailPolyvActivity.class);
                                                startActivity(to);
                                            } else if ("5".equals(mBannerAd.kind)) {
                                                to.putExtra("course_id", mBannerAd.link_url);
                                                to.putExtra("type", 1);
                                                to.setClass(getActivity(), LiveDetailPolyvActivity.class);
                                                startActivity(to);
                                            } else if ("6".equals(mBannerAd.kind)) {
                                                to.putExtra("pin_id", mBannerAd.link_url);
                                                to.setClass(getActivity(), SCourseDetailActivity.class);
                                                startActivity(to);
                                            } else if ("7".equals(mBannerAd.kind)) {
                                                to.setClass(getActivity(), MockTestActivity.class);
                                                startActivity(to);
                                            }
                                            dialog.dismiss();
                                        });
                                    }
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run afterwards. The plain
            // Handler used here does nothing in it.
            return false;
        }
    });

    /**
     * Arguments are an empty Bundle, so the fragment needs no parameters.
     */
    public static MainFragment newInstance() {
        Bundle bundle = new Bundle();
        MainFragment framgnet = new MainFragment();
        framgnet.setArguments(bundle);
        return framgnet;
    }

    /**
     * Loads the saved tabs and starts every request. Each reply carries its own message.what, so
     * the replies can come back in any order. The user info request goes out only when
     * BaseApplication.mid is above 0, that is, when someone is logged in.
     */
    @Override
    public void initData() {
        listTab = new ArrayList<>();
        examinationList = new ArrayList<>();
        bannerAdList = new ArrayList<>();
        // This list replaces the empty one created just above, and it is the instance later given
        // to tabAdapter.
        listTab = saveSP.getExamList("MY_EXAM");
        getKind();
        getAd();
        getBanner();
        getIndex();
        getAdDialog();
        if (BaseApplication.mid > 0) {
            getuserInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView uses them, and EventBus registration here is paired with
        // the unregister in onDestroyView.
        final View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return initView(view);
    }

    /**
     * The order matters: initAnswerTab runs locationTab, which sets title before initKindList
     * passes title to kindAdapter.
     */
    public View initView(View view) {
        initMenu();
        initAnswerTab();
        initKindList();
        initResfh();
        return view;
    }

    /**
     * Pull-to-refresh repeats the banner, subject, ad and pop-up requests but not site config or
     * user info. Load-more is turned off.
     */
    private void initResfh() {
        bchead.setPrimaryColors(getResources().getColor(R.color.top_bar));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getBanner();
            getKind();
            getAd();
            getAdDialog();
        });
    }

    /**
     * MAKE: 选中与已保存考试类别和地区相符的标签
     */
    private void locationTab() {
        String id = saveSP.getString("exam_kind_id", "");
        String region_id = saveSP.getString("region_id", "");
        for (int i = 0; i < listTab.size(); i++) {
            if (id.equals(listTab.get(i).exam_kind_id) && region_id.equals(listTab.get(i).region_id)) {
                title = listTab.get(i).title;
                topTitle.setText(listTab.get(i).title);
                tabAdapter.setItemCheck(i, true);
                reclyAnswerTab.scrollToPosition(i);
            }
        }
    }

    /**
     * The pager holds one page, a MainMenuOneFragment. The adapter uses getFragmentManager, not
     * the child fragment manager.
     */
    private void initMenu() {
        fragments = new ArrayList<>();
        fragments.add(new MainMenuOneFragment());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(fragments, getFragmentManager());
        menuViewpager.setAdapter(viewPagerAdapter);
        initMagicIndicator();
    }

    /**
     * MAKE: 滑动栏目初始化
     */
    private void initMagicIndicator() {
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getActivity());
        scaleCircleNavigator.setCircleCount(CHANNELS.length);
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.DKGRAY);
        scaleCircleNavigator.setCircleClickListener(index -> {
            menuViewpager.setCurrentItem(index);
        });
        magicIndicator.setNavigator(scaleCircleNavigator);
        ViewPagerHelper.bind(magicIndicator, menuViewpager);
    }

    /**
     * MAKE: 初始化科目列表
     */
    private void initKindList() {
        // Vertical scrolling is turned off in the layout manager and nested scrolling is disabled,
        // so the subject list does not scroll by itself.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyAnswer.setLayoutManager(layoutManager);
        reclyAnswer.setNestedScrollingEnabled(false);
        kindAdapter = new MainKindAdapter(getActivity());
        reclyAnswer.setAdapter(kindAdapter);
        kindAdapter.setData(title);
        // A logged-out user (mid 0) goes to login. If a subject has a price above 0,
        // already_purchased is 0 and is_charge is 1, the payment dialog opens; otherwise
        // AnswerActivity opens with the subject id, its name and the current top title. Example: a
        // price of "0" goes straight to answering even when is_charge is 1.
        kindAdapter.setOnItemClickLitener((view, i) -> {
            Intent to = new Intent();
            if (BaseApplication.mid == 0) {
                to.setClass(getActivity(), LoginActivity.class);
                startActivity(to);
            } else {
                // price is a string parsed with Double.parseDouble, so it must hold a number for
                // this check to run.
                if (Double.parseDouble(examinationList.get(i).price) > 0 && examinationList.get(i).already_purchased == 0 && examinationList.get(i).is_charge == 1) {
                    new TestMoneySelectDialog(getActivity(), examinationList.get(i).collect_fees, examinationList.get(i).name).show();
                } else {
                    to.putExtra("subject_category_id", examinationList.get(i).id);
                    to.putExtra("titleKind", examinationList.get(i).name);
                    to.putExtra("examTitle", topTitle.getText().toString());
                    to.putExtra("result_type", "0");
                    to.setClass(getActivity(), AnswerActivity.class);
                    // Sets the shared testType to 1 just before AnswerActivity is started.
                    BaseApplication.testType = 1;
                    startActivity(to);
                }
            }
        });
    }

    /**
     * MAKE: 初始化标签切换
     */
    private void initAnswerTab() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reclyAnswerTab.setLayoutManager(layoutManager);
        tabAdapter = new AnswerTabAdapter(getActivity());
        reclyAnswerTab.setAdapter(tabAdapter);
        tabAdapter.setData(listTab);
        locationTab();
        // The tapped tab's ids are written to saveSP before the requests are repeated, because
        // each get method reads exam_kind_id and region_id from saveSP when it is called. The
        // pop-up ad is also requested again for the new selection.
        tabAdapter.setOnItemClickLitener((view, view1, position) -> {
            tabAdapter.setItemCheck(position, true);
            saveSP.put("exam_kind_id", listTab.get(position).exam_kind_id);
            saveSP.put("region_id", listTab.get(position).region_id);
            topTitle.setText(listTab.get(position).title);
            getKind();
            getAd();
            getBanner();
            getAdDialog();
        });
    }

    /**
     * MAKE: BANNER初始化
     */
    private void initBannerView(List<String> images) {
        banner.setImageLoader(new GlideImageLoaderRoundUrl());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(0);
        banner.start();
        banner.setOnBannerListener(position -> {
            // This guard makes the placeholder page ignore taps. An ad with an empty link_url is
            // also ignored, even when its kind is "7", which needs no link.
            if (bannerAdList != null && bannerAdList.size() > 0) {
                if (!TextUtils.isEmpty(bannerAdList.get(position).link_url)) {
                    Intent to = new Intent();
                    // "3" opens the link in a web view; "4" and "5" open live detail with type 0
                    // and 1; "6" opens course detail with the link as pin_id; "7" opens the mock
                    // test. Any other kind does nothing.
                    if ("3".equals(bannerAdList.get(position).kind)) {
                        to.putExtra("url", bannerAdList.get(position).link_url);
                        to.putExtra("title", "示范学堂");
                        to.setClass(getActivity(), WebviewActivity.class);
                        startActivity(to);
                    } else if ("4".equals(bannerAdList.get(position).kind)) {
                        to.putExtra("course_id", bannerAdList.get(position).link_url);
                        to.putExtra("type", 0);
                        to.setClass(getActivity(), LiveDetailPolyvActivity.class);
                        startActivity(to);
                    } else if ("5".equals(bannerAdList.get(position).kind)) {
                        to.putExtra("course_id", bannerAdList.get(position).link_url);
                        to.putExtra("type", 1);
                        to.setClass(getActivity(), LiveDetailPolyvActivity.class);
                        startActivity(to);
                    } else if ("6".equals(bannerAdList.get(position).kind)) {
                        to.putExtra("pin_id", bannerAdList.get(position).link_url);
                        to.setClass(getActivity(), SCourseDetailActivity.class);
                        startActivity(to);
                    } else if ("7".equals(bannerAdList.get(position).kind)) {
                        to.setClass(getActivity(), MockTestActivity.class);
                        startActivity(to);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.top_title, R.id.top_img_back, R.id.img_ad_close, R.id.img_tab_add, R.id.img_tab_setting, R.id.img_ad})
    public void onViewClicked(View view) {
        Intent to = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                to.setClass(getContext(), SearchActivity.class);
                startActivity(to);
                break;
            case R.id.img_tab_setting:
                // Settings needs a login, so a mid of 0 goes to the login screen instead.
                if (BaseApplication.mid == 0) {
                    to.setClass(getActivity(), LoginActivity.class);
                    startActivity(to);
                } else {
                    if (ObjectisEmpty.isEmpty(settingDialog)) {
                        settingDialog = new MainSettingDialog(getActivity(), "");
                    }
                    settingDialog.show();
                }
                break;
            case R.id.img_tab_add:
                to.setClass(getContext(), AddQuestionActivity.class);
                startActivity(to);
                break;
            // Only acts after a NET_AD reply has set imgad_url. Before that, or when the link is
            // empty, a tap does nothing.
            case R.id.img_ad:
                if (!TextUtils.isEmpty(imgad_url)) {
                    to.putExtra("url", imgad_url);
                    to.putExtra("title", "示范学堂");
                    to.setClass(getActivity(), WebviewActivity.class);
                    startActivity(to);
                }
                break;
            case R.id.img_ad_close:
                // Hides the ad frame only until the next NET_AD reply that contains an ad, which
                // makes it visible again.
                flayoutAd.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe
    public void refrshDdtaEvent(AddExamRefrshEvent event) {
        if (event.getType().equals("newExam")) {
            List<ExamKind> kinds = saveSP.getExamList("MY_EXAM");
            listTab.clear();
            tabAdapter.notifyDataSetChanged();
            listTab.addAll(kinds);
            tabAdapter.setData(listTab);
            locationTab();
            getKind();
            getAd();
            getBanner();
            getAdDialog();
        }
    }

    @Subscribe
    public void refrshDdtaKind(AddExamRefrshEvent event) {
        if (event.getType().equals("refrshKind")) {
            getKind();
        }
    }

    @Subscribe
    public void gotoPayTest(MainNotesEvent event) {
        if (event.type.equals("isprice")) {
            for (int i = 0; i < examinationList.size(); i++) {
                if (examinationList.get(i).id.equals(event.id)) {
                    new TestMoneySelectDialog(getActivity(), examinationList.get(i).collect_fees, examinationList.get(i).name).show();
                }
            }
        }
    }

    @Subscribe
    public void refrshDdtaEvent(RefrshEvent event) {
        if (event.getType().equals("login")) {
            getKind();
        }
    }

    /**
     * Shows the loading indicator, which whichever reply arrives first will hide. The reply is
     * sent as NET_BANNER, and a failure is sent as 1001.
     */
    private void getBanner() {
        showLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("exam_kind_id", saveSP.getString("exam_kind_id", ""));
        map.put("region_id", saveSP.getString("region_id", ""));
        NetClient.getNetClient().postNew("http://api.example/api/Examination/getBanner", map, getActivity(), new MyCallBackNew() {
            @Override
            public void onFailure(int i, String s) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                Message message = new Message();
                message.obj = jsonObject;
                message.what = NET_BANNER;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Posts the current selection. The reply goes to the handler as NET_AD, and a failure goes as
     * 1001.
     */
    private void getAd() {
        showLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("exam_kind_id", saveSP.getString("exam_kind_id", ""));
        map.put("region_id", saveSP.getString("region_id", ""));
        NetClient.getNetClient().postNew("http://api.example/api/Examination/getAd", map, getActivity(), new MyCallBackNew() {
            @Override
            public void onFailure(int i, String s) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                Message message = new Message();
                message.obj = jsonObject;
                message.what = NET_AD;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Unlike getBanner and getAd, this request shows no loading indicator. It logs the parameters
     * it sends, and its reply is sent as NET_KIND.
     */
    private void getKind() {
        HashMap<String, String> map = new HashMap<>();
        map.put("exam_kind_id", saveSP.getString("exam_kind_id", ""));
        map.put("region_id", saveSP.getString("region_id", ""));
        Log.i("map===", map.toString());
        NetClient.getNetClient().postNew("http://api.example/api/Examination/categoryByKindRegion", map, getActivity(), new MyCallBackNew() {
            @Override
            public void onFailure(int i, String s) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                Message message = new Message();
                message.obj = jsonObject;
                message.what = NET_KIND;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Posts an empty map, so the reply does not depend on the selection. It arrives as NET_INDEX.
     */
    private void getIndex() {
        HashMap<String, String> map = new HashMap<>();
        NetClient.getNetClient().postNew("http://api.example/api/Index/getSiteConfig", map, getActivity(), new MyCallBackNew() {
            @Override
            public void onFailure(int i, String s) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                Message message = new Message();
                message.obj = jsonObject;
                message.what = NET_INDEX;
                handler.sendMessage(message);
            }
        });
    }

    private void getuserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The current BaseApplication.mid is sent under the key "mai", and the reply arrives as
        // NET_INFO.
        map.put("mai", String.valueOf(BaseApplication.mid));
        NetClient.getNetClient().postNew("https://api.example/api/User/getUserInfo", map, getActivity(), new MyCallBackNew() {
            @Override
            public void onFailure(int i, String s) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                Message message = new Message();
                message.obj = jsonObject;
                message.what = NET_INFO;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The pop-up ad reply is posted with the literal 1007, which the handler's 1007 case handles.
     */
    private void getAdDialog() {
        HashMap<String, String> map = new HashMap<>();
        map.put("exam_kind_id", saveSP.getString("exam_kind_id", ""));
        map.put("region_id", saveSP.getString("region_id", ""));
        NetClient.getNetClient().postNew("http://api.example/api/Examination/getAdpop", map, getActivity(), new MyCallBackNew() {
            @Override
            public void onFailure(int i, String s) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                Message message = new Message();
                message.obj = jsonObject;
                message.what = 1007;
                handler.sendMessage(message);
            }
        });
    }
}
