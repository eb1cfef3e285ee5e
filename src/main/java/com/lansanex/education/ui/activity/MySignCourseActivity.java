/*
 * Shows the user's signed-up courses in two swipeable tabs of fragments, with a MagicIndicator tab
 * bar bound to the ViewPager. Two header labels show the exam and region filters stored in saveSP
 * and open MyCourseDialog when tapped. While the activity is alive it is registered on EventBus,
 * and a "cource_refrsh_my" event re-reads the filter labels. Tab titles and fragments line up by
 * index, so the order of CHANNELS must match the order of fragments added in initViewpager.
 */
package com.lansanex.education.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansanex.education.R;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.ui.fragment.BaseFragment;
import com.lansanex.education.ui.fragment.SingupFragment;
import com.lansanex.education.ui.fragment.ZBYbmFragment;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.view.dialog.MyCourseDialog;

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

public class MySignCourseActivity extends BaseActivity {
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.tv_kaoshi)
    TextView tvKaoshi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.course_viewpager)
    ViewPager courseViewpager;
    Unbinder unbinder;

    /**
     * Tab pages in display order; filled only by initViewpager, after initData creates the list.
     */
    ArrayList<BaseFragment> fragments;
    /**
     * Tab titles; index i labels fragments.get(i).
     */
    private static final String[] CHANNELS = new String[]{"直播课程", "录播课程"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();


    }

    @Override
    protected void initView() {
        // The labels are filled before the pager is set up so the header shows the stored filters
        // at once.
        initDialogView();

        initViewpager();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration pairs with the check in onDestroy; the isRegistered guard avoids
        // unregistering an instance that was never registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe
    public void refrshDdtaEvent(RefrshEvent refrshEvent) {
        // Only this event type refreshes the labels; any other RefrshEvent delivered here is
        // ignored.
        if (refrshEvent.getType().equals("cource_refrsh_my")) {
            initDialogView();
        }
    }

    @OnClick({R.id.top_img_back, R.id.tv_address, R.id.tv_kaoshi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_address:
                // Each dialog is given a mode string, "address" or "test", for the filter it
                // edits.
                MyCourseDialog addressDialog = new MyCourseDialog(this, "address");
                addressDialog.show();
                break;
            case R.id.tv_kaoshi:
                MyCourseDialog testDialog = new MyCourseDialog(this, "test");
                testDialog.show();
                break;
        }
    }

    private void initDialogView() {
        // An empty or missing id shows the fixed fallback text; otherwise the stored display name
        // saved with it is shown.
        if (!TextUtils.isEmpty(saveSP.getString("group_id_my", ""))) {
            tvKaoshi.setText(saveSP.getString("group_id_name_my", ""));
        } else {
            tvKaoshi.setText("全部");
        }
        if (!TextUtils.isEmpty(saveSP.getString("region_id_my", ""))) {
            tvAddress.setText(saveSP.getString("region_id_name_my", ""));
        } else {
            tvAddress.setText("全部");
        }


    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The pivot sets where the selected title settles when the tab bar scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows mDataList, so titles and indicator stay in step with the two
                // CHANNELS entries.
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
                        // Tapping a title switches the pager, and ViewPagerHelper then moves the
                        // indicator to match.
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
        // Adjust mode spreads the titles evenly across the bar's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, courseViewpager);
    }

    private void initViewpager() {

        // The order here fixes tab positions: index 0 is SingupFragment and index 1 is
        // ZBYbmFragment.
        fragments.add(new SingupFragment());
        fragments.add(new ZBYbmFragment());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(fragments, getSupportFragmentManager());
        courseViewpager.setAdapter(viewPagerAdapter);
        // The listener is empty, so page changes cause no extra work in this activity.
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
        // The indicator is built after the adapter is set, so the bind in initMagicIndicator
        // attaches to a pager that already has its pages.
        initMagicIndicator();
    }
}
