/*
 * Builds a course screen with two switchable sections, each a ViewPager of child pages under a
 * MagicIndicator title strip. One section has three pages (TodayLiveFragment, RecentLiveFragment,
 * SingupFragment) and the other has two (ZBAllFragment, ZBYbmFragment). onCreateView binds the
 * views, registers for EventBus events and then builds both pagers and the filter labels, so
 * initData must already have created the two page lists. Header clicks toggle which section is
 * shown, the filter labels open a CourseTestDialog, and a refresh event re-reads the stored filter
 * names. onDestroyView releases the view bindings and the EventBus registration.
 */
package com.lansanex.education.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansanex.education.R;
import com.lansanex.education.ui.activity.SearchCourseActivity;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.util.eventbus.RefrshEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseNewFragment extends BaseFragment {

    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it to drop the view
     * references held in the fields below.
     */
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
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.magic_indicator_lb)
    MagicIndicator magicIndicatorLb;
    @BindView(R.id.course_viewpager_lb)
    ViewPager courseViewpagerLb;
    @BindView(R.id.layout_list_lb)
    LinearLayout layoutListLb;
    @BindView(R.id.magic_indicator_zb)
    MagicIndicator magicIndicatorZb;
    @BindView(R.id.course_viewpager_zb)
    ViewPager courseViewpagerZb;
    @BindView(R.id.layout_list_zb)
    LinearLayout layoutListZb;

    /**
     * Titles for the first section's strip; their order and count match the pages added in
     * initViewpager, so title i selects page i.
     */
    private static final String[] CHANNELS = new String[]{"今日直播", "近期直播", "已报名"};
    /**
     * Titles for the second section, paired in the same way with the two pages of initViewpagerLB.
     */
    private static final String[] CHANNELS1 = new String[]{"全      部", "已报名"};

    private List<String> mDataListzb = Arrays.asList(CHANNELS);
    private List<String> mDataListlb = Arrays.asList(CHANNELS1);
    /**
     * Page lists for the two pagers; in this class only initData creates them, and the init
     * methods fill each once.
     */
    ArrayList<BaseFragment> fragments;
    ArrayList<BaseFragment> fragmentsLB;

    public CourseNewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_course_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered before initView so refresh events reach this fragment while its view exists;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
        // Must follow bind, because initView's helpers use the bound pagers, indicators and
        // labels.
        initView(view);
        return view;
    }

    /**
     * Gives the fragment an empty argument Bundle; nothing in this class reads arguments.
     */
    public static CourseNewFragment newInstance() {
        Bundle args = new Bundle();
        CourseNewFragment fragment = new CourseNewFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Builds the first section's pager and strip, then the second's, then fills the two filter
     * labels from stored values.
     */
    public View initView(View view) {
        initViewpager();
        initViewpagerLB();
        initDialogView();
        return null;
    }

    /**
     * Creates the empty page lists that initViewpager and initViewpagerLB add to; those methods
     * would hit a null list without it.
     */
    @Override
    public void initData() {
        fragments = new ArrayList<>();
        fragmentsLB = new ArrayList<>();
    }

    /**
     * Attaches a title strip to the first section's pager: one SimplePagerTitleView per entry of
     * mDataListzb, a filled WrapPagerIndicator behind the selected title, and ViewPagerHelper.bind
     * to keep the strip in step with the pager.
     */
    private void initMagicIndicator() {
        magicIndicatorZb.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Places the selected title at 35% of the strip width whenever the navigator scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataListzb == null ? 0 : mDataListzb.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // index is final, so each click listener keeps its own page number; for example,
                // the title at index 2 moves the pager to the third page.
                simplePagerTitleView.setText(mDataListzb.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#696977"));
                // Selected text is white because it sits on the blue WrapPagerIndicator fill set
                // below; unselected titles use the grey.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        courseViewpagerZb.setCurrentItem(index);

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
        // Adjust mode stretches the titles so they share the strip width equally instead of
        // scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicatorZb.setNavigator(commonNavigator);
        // Makes the highlight follow the pager, so swiping a page also moves the selected title.
        ViewPagerHelper.bind(magicIndicatorZb, courseViewpagerZb);
    }

    /**
     * Requires fragments to be non-null, as created in initData; the adapter is set before
     * initMagicIndicator binds the strip to this pager.
     */
    private void initViewpager() {
        fragments.add(new TodayLiveFragment());
        fragments.add(new RecentLiveFragment());
        fragments.add(new SingupFragment());

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(fragments, getFragmentManager());
        courseViewpagerZb.setAdapter(pagerAdapter);
        courseViewpagerZb.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * Same construction as initMagicIndicator, but for the second section's strip, titles and
     * pager.
     */
    private void initMagicIndicatorLB() {
        magicIndicatorLb.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataListlb == null ? 0 : mDataListlb.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataListlb.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#696977"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        courseViewpagerLb.setCurrentItem(index);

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
        commonNavigator.setAdjustMode(true);
        magicIndicatorLb.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorLb, courseViewpagerLb);
    }
    
    /**
     * Adds two pages, matching the two titles in mDataListlb.
     */
    private void initViewpagerLB() {
        fragmentsLB.add(new ZBAllFragment());
        fragmentsLB.add(new ZBYbmFragment());

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(fragmentsLB, getFragmentManager());
        courseViewpagerLb.setAdapter(pagerAdapter);
        courseViewpagerLb.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        initMagicIndicatorLB();

    }

    /**
     * Unbinds first, so the view fields become null, then unregisters from EventBus only if this
     * fragment is still registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives posted RefrshEvents; only the type cource_refrsh re-reads the filter labels, and
     * other types are ignored.
     */
    @Subscribe
    public void refrshDdtaEvent(RefrshEvent msgEvent) {

        if (msgEvent.getType().equals("cource_refrsh")) {
            initDialogView();
        }
    }

    /**
     * Shows the stored name for each filter when its id key holds a non-empty value, and otherwise
     * the fallback text 全部. For example, an empty region_id_cource shows 全部 in tvAddress even if
     * region_id_cource_name is set.
     */
    private void initDialogView() {
        if (!TextUtils.isEmpty(saveSP.getString("group_id", ""))) {
            tvKaoshi.setText(saveSP.getString("group_id_name", ""));
        } else {
            tvKaoshi.setText("全部");
        }
        if (!TextUtils.isEmpty(saveSP.getString("region_id_cource", ""))) {
            tvAddress.setText(saveSP.getString("region_id_cource_name", ""));
        } else {
            tvAddress.setText("全部");
        }
    }

    /**
     * One handler for the five annotated views, told apart by id.
     */
    @OnClick({R.id.top_img_back, R.id.tv_kaoshi, R.id.tv_address, R.id.layout_zb, R.id.layout_lb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the first section: its header text gets the top_bar colour, its underline view
            // appears, and its list becomes visible while the other list is set to GONE.
            case R.id.layout_zb:
                tvZb.setTextColor(getResources().getColor(R.color.top_bar));
                tvLb.setTextColor(getResources().getColor(R.color.text_3E454C));
                viewZb.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the other underline's space so the header row does not shift,
                // whereas the lists use GONE so the shown one takes the whole area.
                viewLb.setVisibility(View.INVISIBLE);
                layoutListZb.setVisibility(View.VISIBLE);
                layoutListLb.setVisibility(View.GONE);
                break;
            case R.id.layout_lb:
                tvZb.setTextColor(getResources().getColor(R.color.text_3E454C));
                tvLb.setTextColor(getResources().getColor(R.color.top_bar));
                viewZb.setVisibility(View.INVISIBLE);
                viewLb.setVisibility(View.VISIBLE);
                layoutListLb.setVisibility(View.VISIBLE);
                layoutListZb.setVisibility(View.GONE);
                break;
            // This button opens SearchCourseActivity; it does not close the screen.
            case R.id.top_img_back:
                Intent intent = new Intent();
                intent.setClass(getContext(), SearchCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_kaoshi:
                // Both filter labels open the same dialog class and differ only in the string
                // passed: test here, address for tv_address.
                new CourseTestDialog(getActivity(), "test").show();
                break;
            case R.id.tv_address:
                new CourseTestDialog(getActivity(), "address").show();
                break;
        }
    }
}
