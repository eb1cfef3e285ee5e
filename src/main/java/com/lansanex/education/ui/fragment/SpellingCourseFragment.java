/*
 * Shows a three-page ViewPager of spelling course lists under a MagicIndicator tab strip, with
 * three filter labels above it that each open a dialog. The filter choices are read from the
 * saveSP preferences. An EventBus event of type "cource_refrsh_spelling" makes the labels reread
 * them, and "ping_refrsh" moves the pager to BaseApplication.ping_type. onCreateView binds the
 * views, registers with EventBus and only then builds the pager, because initViewpager uses the
 * bound views. onDestroyView reverses the binding and the registration.
 */
package com.lansanex.education.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.ui.adapter.CourseSpelingAdapter;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.view.dialog.CourseSpellingKindDialog;
import com.lansanex.education.view.dialog.CourseTestSpellingDialog;
import com.lansanex.education.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpellingCourseFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.layout_zb)
    LinearLayout layoutZb;
    @BindView(R.id.tv_kaoshi)
    TextView tvKaoshi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.course_viewpager)
    ViewPager courseViewpager;
    @BindView(R.id.tv_fenlei)
    TextView tvFenlei;
    /**
     * Tab titles in page order: index 0, 1 and 2 line up with the three fragments that
     * initViewpager adds, so tapping a title selects the page at the same index.
     */
    private static final String[] CHANNELS = new String[]{"全部课程", "我发起的", "我参与的"};

    /**
     * Pages handed to ViewPagerAdapter; it must already exist when initViewpager calls clear(),
     * and initData is where it is created.
     */
    ArrayList<BaseFragment> fragments;
    List<Cource.DataBean> courceList;
    CourseSpelingAdapter adapter;
    LoadingDialog dialog;
    private int page = 1;
    private boolean isRefresh = true;
    /**
     * Fixed-size list over CHANNELS, so the navigator's getCount is always 3.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    public static SpellingCourseFragment newInstance() {
        Bundle args = new Bundle();
        SpellingCourseFragment fragment = new SpellingCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speling, container, false);
        // Binding comes first because initView reads courseViewpager and magicIndicator, which are
        // null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        // Registration lets refrshDdtaEvent receive posts; it stays registered until
        // onDestroyView.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    public View initView(View view) {
        initViewpager();
        return view;
    }


    @Override
    public void initData() {
        fragments = new ArrayList<>();
        courceList = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() nulls the bound views, and the unregister that follows stops later events from
        // reaching this fragment and its cleared views.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Under EventBus's default thread mode this runs on the posting thread, and both branches
     * touch views.
     */
    @Subscribe
    public void refrshDdtaEvent(RefrshEvent event) {
        // The two type checks are independent, and any other type is ignored.
        if (event.getType().equals("cource_refrsh_spelling")) {
            initDialogView();
        }
        if (event.getType().equals("ping_refrsh")) {
            // ping_type is used directly as a page index, so values 0 to 2 select one of the three
            // tabs.
            courseViewpager.setCurrentItem(BaseApplication.ping_type);
        }
    }

    /**
     * Click listeners are attached by the ViewBinding class, which forwards each tap here with the
     * tapped view.
     */
    @OnClick({R.id.tv_kaoshi, R.id.tv_address, R.id.tv_fenlei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kaoshi:
                // The filter labels open dialogs that differ only in the mode string passed:
                // "test" and "address" use the same dialog class, and "kind" uses the other.
                new CourseTestSpellingDialog(getActivity(), "test").show();
                break;
            case R.id.tv_address:
                new CourseTestSpellingDialog(getActivity(), "address").show();
                break;
            case R.id.tv_fenlei:
                new CourseSpellingKindDialog(getActivity(), "kind").show();
                break;
        }
    }

    /**
     * Each filter is stored as an id plus a display name. A non-empty id shows the stored name,
     * and an empty id shows the default label. course_type "0" and "1" each pick a fixed label,
     * and any other non-empty value leaves tvFenlei's text as it was.
     */
    private void initDialogView() {

        if (!TextUtils.isEmpty(saveSP.getString("group_id_spelling", ""))) {
            tvKaoshi.setText(saveSP.getString("group_id_name_spelling", ""));
        } else {
            tvKaoshi.setText("全部");
        }

        if (!TextUtils.isEmpty(saveSP.getString("region_id_spelling", ""))) {
            tvAddress.setText(saveSP.getString("region_id_name_spelling", ""));
        } else {
            tvAddress.setText("全部");
        }

        if (TextUtils.isEmpty(saveSP.getString("course_type_spelling", ""))) {
            tvFenlei.setText("全部");
        } else if ("0".equals(saveSP.getString("course_type_spelling", ""))) {
            tvFenlei.setText("直播");
        } else if ("1".equals(saveSP.getString("course_type_spelling", ""))) {
            tvFenlei.setText("录播");
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // This is the relative position at which the navigator keeps the selected title when it
        // scrolls; adjust mode below makes the titles share the width instead.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#696977"));
                // Selected titles are drawn in white on top of the filled indicator.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        courseViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // WrapPagerIndicator draws a filled shape around the selected title in the given
                // fill colour.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#2A52A3"));
                return indicator;
            }
        });

        commonNavigator.setAdjustMode(true);

        magicIndicator.setNavigator(commonNavigator);
        // This must follow setNavigator and the pager's setAdapter; it forwards the pager's scroll
        // and selection changes so the tab strip follows swipes.
        ViewPagerHelper.bind(magicIndicator, courseViewpager);

    }

    /**
     * A new adapter and a new set of page fragments are created on each call. The indicator is set
     * up last because it binds to the pager that is configured here.
     */
    private void initViewpager() {
        fragments.clear();
        fragments.add(new SpellingALLFragment());
        fragments.add(new SpellingMyInviteFragment());
        fragments.add(new SpellingMyJoinFragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragments, getChildFragmentManager());
        courseViewpager.setAdapter(adapter);
        // All three callbacks are empty, so the tab strip is driven only by the ViewPagerHelper
        // binding.
        courseViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        initMagicIndicator();
    }


}
