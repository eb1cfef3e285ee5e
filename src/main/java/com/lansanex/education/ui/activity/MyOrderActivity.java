/*
 * Shows the user's orders under three category tabs, each with a pager of three pages titled from
 * CHANNELS. initData creates the lists that initView then fills with the bound tab texts and
 * underline views, so initData must run first. Picking a category calls initTab to restyle the tab
 * row, then initViewpager to rebuild the fragments, the adapter and the MagicIndicator title strip
 * bound to the pager. The tab row and the pager stay in step only because both calls receive the
 * same index, 0, 1 or 2.
 */
package com.lansanex.education.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.ui.fragment.BaseFragment;
import com.lansanex.education.ui.fragment.OrderCourseFragment;
import com.lansanex.education.ui.fragment.OrderCourseNoFragment;
import com.lansanex.education.ui.fragment.OrderCourseYesFragment;
import com.lansanex.education.ui.fragment.OrderMKNoragment;
import com.lansanex.education.ui.fragment.OrderMKYesragment;
import com.lansanex.education.ui.fragment.OrderMKaoragment;
import com.lansanex.education.ui.fragment.OrderZXFragment;
import com.lansanex.education.ui.fragment.OrderZXNoFragment;
import com.lansanex.education.ui.fragment.OrderZXYesFragment;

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

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    @BindView(R.id.view_zb)
    View viewZb;
    @BindView(R.id.layout_kc)
    LinearLayout layoutKc;
    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.view_zx)
    View viewZx;
    @BindView(R.id.layout_zx)
    LinearLayout layoutZx;
    @BindView(R.id.tv_mk)
    TextView tvMk;
    @BindView(R.id.view_mk)
    View viewMk;
    @BindView(R.id.layout_mk)
    LinearLayout layoutMk;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.course_viewpager)
    ViewPager courseViewpager;
    /**
     * Parallel lists: position i in textViewList and viewList belongs to the same category, and
     * initTab relies on both holding the three entries that initView adds, in the same order.
     */
    List<TextView> textViewList;
    List<View> viewList;
    ViewPagerAdapter myPagerAdapter;
    /**
     * Reused across category switches: initViewpager clears and refills this one list object each
     * time instead of creating a new one.
     */
    ArrayList<BaseFragment> fragments;
    /**
     * Titles for the three pages of every category; their order matches the order in which
     * initViewpager adds fragments, so index 0 names the first fragment of each group.
     */
    private static final String[] CHANNELS = new String[]{"全部", "待付款", "已支付"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected void initData() {
        // These lists must exist before initView, which adds to them without a null check.
        textViewList = new ArrayList<>();
        viewList = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected void initView() {
        textViewList.add(tvKc);
        textViewList.add(tvZx);
        textViewList.add(tvMk);

        viewList.add(viewZb);
        viewList.add(viewZx);
        viewList.add(viewMk);

        // Starts on category 0, so the highlighted tab and the loaded fragments agree on first
        // display.
        initTab(0);
        initViewpager(0);
    }

    /**
     * Highlights the tab at index type and resets the others. For type 1, tvZx gets the top_bar
     * colour and a bold face and viewZx becomes visible, while tvKc and tvMk turn normal and their
     * underlines become INVISIBLE, which keeps their layout space so the row does not shift. A
     * type outside 0 to 2 leaves every tab unhighlighted.
     */
    private void initTab(int type) {
        for (int i = 0; i < textViewList.size(); i++) {
            if (type == i) {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.top_bar));
                textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewList.get(i).setVisibility(View.VISIBLE);
            } else {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.text_3E454C));
                textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewList.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds a new navigator on each call, so the titles are recreated after every category
     * switch. The title count comes from mDataList, not from fragments, so the two lists must stay
     * the same length.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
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
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the index captured for this title; tapping it moves the pager, and
                        // the bind below then updates the indicator.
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
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scroll and selection events to the indicator, so swiping also moves the
        // highlighted title.
        ViewPagerHelper.bind(magicIndicator, courseViewpager);
    }


    /**
     * Fills the pager with the three fragments of category type, in CHANNELS order. Any other type
     * leaves fragments empty, giving a pager with no pages while the indicator still draws three
     * titles.
     */
    private void initViewpager(int type) {
        fragments.clear();
        if (type == 0) {
            fragments.add(new OrderCourseFragment());
            fragments.add(new OrderCourseNoFragment());
            fragments.add(new OrderCourseYesFragment());
        } else if (type == 1) {
            fragments.add(new OrderZXFragment());
            fragments.add(new OrderZXNoFragment());
            fragments.add(new OrderZXYesFragment());
        } else if (type == 2) {
            fragments.add(new OrderMKaoragment());
            fragments.add(new OrderMKNoragment());
            fragments.add(new OrderMKYesragment());
        }

        // A new adapter holding new fragment instances is set on every switch, so pages from the
        // previous category are not reused.
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragments, getSupportFragmentManager());
        courseViewpager.setAdapter(adapter);
        initMagicIndicator();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler below to the layout's views; until this
        // runs those fields are null.
        ButterKnife.bind(this);

    }


    /**
     * Back finishes the activity. Each category layout passes the same index to initTab and
     * initViewpager, so the tab styling and the pager content stay matched.
     */
    @OnClick({R.id.top_img_back, R.id.layout_kc, R.id.layout_zx, R.id.layout_mk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.layout_kc:
                initTab(0);
                initViewpager(0);
                break;
            case R.id.layout_zx:
                initTab(1);
                initViewpager(1);
                break;
            case R.id.layout_mk:
                initTab(2);
                initViewpager(2);
                break;
        }
    }

}
