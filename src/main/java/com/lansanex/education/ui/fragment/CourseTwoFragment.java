/*
 * Shows a course screen with a single ViewPager whose set of pages is rebuilt whenever the header
 * switches sections. Section 0 holds TodayLiveFragment, RecentLiveFragment and SingupFragment
 * under a three-title MagicIndicator strip. Section 1 holds one MessageFragment, and the strip is
 * hidden. updateViewpager clears the shared fragments list, refills it, installs a new adapter and
 * rebuilds the strip; onViewClicked calls it with 0 or 1. The two filter labels open a
 * CourseTestDialog, and onDestroyView releases the view bindings.
 */
package com.lansanex.education.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansanex.education.R;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.view.dialog.CourseTestDialog;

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

/**
 * MessageFragment 在这种引用
 */
public class CourseTwoFragment extends BaseFragment {

    private static final int NET_ERROR = 101;
    private static final int NET_LIST_OK = 102;

    Unbinder unbinder;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.view_zb)
    View viewZb;
    @BindView(R.id.layout_zb)
    LinearLayout layoutZb;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_lb)
    TextView tvLb;
    @BindView(R.id.view_lb)
    View viewLb;
    @BindView(R.id.layout_lb)
    LinearLayout layoutLb;
    @BindView(R.id.tv_kaoshi)
    TextView tvKaoshi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.course_viewpager)
    ViewPager courseViewpager;

    /**
     * Titles for section 0 only; their count matches that section's three pages.
     */
    private static final String[] CHANNELS = new String[]{"今日直播", "近期直播", "已报名"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Shared page list that updateViewpager empties and refills on every section switch.
     */
    ArrayList<BaseFragment> fragments;

    public CourseTwoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Bound before initView, which needs courseViewpager and magicIndicator.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public static CourseTwoFragment newInstance() {
        Bundle args = new Bundle();
        CourseTwoFragment fragment = new CourseTwoFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Creates the list here rather than relying on initData, then starts on section 0.
     */
    public View initView(View view) {
        fragments = new ArrayList<>();
        updateViewpager(0);
        return null;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
    }

    /**
     * Attaches a title strip built from mDataList to courseViewpager, with a blue
     * WrapPagerIndicator behind the selected title and ViewPagerHelper.bind keeping strip and
     * pager in step. Each call builds a fresh navigator.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // index is captured for each title, so clicking title i selects page i; for
                // example, the third title selects SingupFragment at index 2.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#696977"));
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
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#2A52A3"));
                return indicator;
            }

        });
        // Titles share the strip width equally rather than scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, courseViewpager);
    }

    private void initViewpager() {
        fragments.add(new TodayLiveFragment());
        fragments.add(new RecentLiveFragment());
        fragments.add(new SingupFragment());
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
    

    /**
     * index 0 gives three pages and 1 gives one MessageFragment; any other value leaves the list
     * empty, so the new adapter has no pages.
     */
    private void updateViewpager(int index) {
        // Empties the same list object each time instead of making a new one, so the previous
        // pages are gone before the new adapter is set.
        fragments.clear();
        if(index==0){
            fragments.add(new TodayLiveFragment());
            fragments.add(new RecentLiveFragment());
            fragments.add(new SingupFragment());
        }else if(index==1){
            fragments.add(new MessageFragment());
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(fragments, getFragmentManager());
        courseViewpager.setAdapter(pagerAdapter);
        // The strip is rebuilt for section 1 as well and still lists three titles there, which is
        // why the caller hides it.
        initMagicIndicator();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases only the view bindings; this class does not register with EventBus.
        unbinder.unbind();
    }

    @OnClick({R.id.layout_zb, R.id.layout_lb, R.id.tv_address, R.id.tv_kaoshi})
    public void onViewClicked(View view) {
        // Switching sections restyles the header and then rebuilds the one pager through
        // updateViewpager.
        switch (view.getId()) {
            case R.id.layout_zb:
                tvZb.setTextColor(getResources().getColor(R.color.top_bar));
                tvLb.setTextColor(getResources().getColor(R.color.text_3E454C));
                viewZb.setVisibility(View.VISIBLE);
                viewLb.setVisibility(View.INVISIBLE);
                // The strip is made visible again as section 0's three pages are restored.
                magicIndicator.setVisibility(View.VISIBLE);
                updateViewpager(0);
                break;
            case R.id.layout_lb:
                tvZb.setTextColor(getResources().getColor(R.color.text_3E454C));
                tvLb.setTextColor(getResources().getColor(R.color.top_bar));
                viewZb.setVisibility(View.INVISIBLE);
                viewLb.setVisibility(View.VISIBLE);
                // GONE hides the three-title strip, which would not match section 1's single page.
                magicIndicator.setVisibility(View.GONE);
                updateViewpager(1);
                break;
            case R.id.tv_kaoshi:
                // Both filter labels use CourseTestDialog and differ only in the string passed.
                new CourseTestDialog(getActivity(), "test").show();
                break;
            case R.id.tv_address:
                new CourseTestDialog(getActivity(), "address").show();
                break;

        }
    }
}
