/*
 * Shows a course screen with two panes: a ViewPager of two live-course child fragments under a tab
 * indicator, and a paged, pull-to-refresh list of courses loaded from the server. getData builds a
 * request from the group and region filters saved in saveSP plus the current page. The network
 * callback forwards the result to handler, which updates the list, the loading dialog and the
 * refresh widget. The page and isRefresh fields are shared by the refresh and load-more listeners,
 * the EventBus subscriber and the handler, so each caller sets them before calling getData. Header
 * clicks switch panes, open search or open filter dialogs.
 */
package com.lansanex.education.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.ui.activity.SearchCourseActivity;
import com.lansanex.education.ui.adapter.TodayLiveAdapter;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.dialog.CourseTestDialog;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类说明  课程
 */

public class CourseFragment extends BaseFragment {
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.tv_kaoshi)
    TextView tvKaoshi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.course_viewpager)
    ViewPager courseViewpager;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.view_zb)
    View viewZb;
    @BindView(R.id.layout_zb)
    LinearLayout layoutZb;
    @BindView(R.id.tv_lb)
    TextView tvLb;
    @BindView(R.id.view_lb)
    View viewLb;
    @BindView(R.id.layout_lb)
    LinearLayout layoutLb;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_list_lb)
    FrameLayout layoutListLb;
    @BindView(R.id.layout_list_zb)
    LinearLayout layoutListZb;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    Unbinder unbinder;
    LoadingDialog dialog;
    /**
     * Tab titles for the indicator; their order must match the order in which initViewpager adds
     * the child fragments, because a tab click selects the page with the same index.
     */
    private static final String[] CHANNELS = new String[]{"今日直播", "近期直播"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    TodayLiveAdapter adapter;
    /**
     * Created only in initData; initViewpager adds to it, so initData must already have run when
     * onCreateView calls initView.
     */
    ArrayList<BaseFragment> fragments;
    /**
     * Backing list for the course RecyclerView, also created in initData; the handler fills it and
     * the item-click listener reads it by adapter position.
     */
    List<Cource.DataBean> courceList;
    /**
     * One-based page number sent to the server: reset to 1 on refresh, incremented on load-more,
     * and stepped back when a load-more request fails.
     */
    private int page = 1;
    /**
     * True when the next successful response should replace the list rather than append to it.
     */
    private boolean isRefresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Binding must come first because initView and everything it calls use the bound view
        // fields.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so refresh events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    public static CourseFragment newInstance() {
        Bundle bundle = new Bundle();
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public View initView(View view) {
        // The dialog is created before getData runs, because getData shows it immediately.
        dialog = new LoadingDialog(getActivity(), "加载中...");
        initViewpager();
        initRyList();

        getData();
        initDialogView();
        return null;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        courceList = new ArrayList<>();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.35f);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives an indicator with no tabs instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#696977"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title click selects the page with the same index, which works only
                        // while mDataList and fragments share one order.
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
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the ViewPager's scroll and selection events to the indicator, so the highlight
        // follows swipes as well as title clicks.
        ViewPagerHelper.bind(magicIndicator, courseViewpager);
    }

    private void initViewpager() {
        fragments.add(new TodayLiveFragment());
        fragments.add(new RecentLiveFragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragments, getFragmentManager());
        courseViewpager.setAdapter(adapter);
        courseViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        initMagicIndicator();
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager trainLinearLayoutManager1 = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        trainLinearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(trainLinearLayoutManager1);
        // Adds a 10dp gap in the line_bg color between list items.
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new TodayLiveAdapter(getActivity());
        adapter.setType(1);
        reclyTodaylive.setAdapter(adapter);
        // The click position indexes courceList, the same list handed to adapter.setData, so
        // positions line up. The detail screen receives the course id, the whole item and type 1.
        adapter.setOnItemClickLitener((view, i) -> {
            Intent intent = new Intent();
            intent.putExtra("course_id", courceList.get(i).id );
            intent.putExtra("course", courceList.get(i));
            intent.putExtra("type", 1);
            intent.setClass(getActivity(), LiveDetailPolyvActivity.class);
            startActivity(intent);
        });
        // Pull-to-refresh returns to page 1 and sets isRefresh, so the handler clears the old
        // items before adding the new ones.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });

        // Load-more asks for the next page and appends. If the request fails, the handler steps
        // page back, so the next attempt asks for the same page again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            page++;
            getData();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The isRegistered check keeps the unregister call limited to a registration that actually
        // exists.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refrshDdtaEvent(RefrshEvent event) {
        // Only events of type "cource_refrsh" are handled. They reload page 1 and refresh both
        // filter labels, because the saved filters may have changed.
        if (event.getType().equals("cource_refrsh")) {
            isRefresh = true;
            page = 1;
            getData();
            initDialogView();
        }
    }

    private void initDialogView() {
        // Each label shows the saved name only when the matching id is saved; otherwise it falls
        // back to the fixed default text.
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
     * The layout_lb and layout_zb cases swap between the list pane and the pager pane by switching
     * tab colors, underline views and container visibility. The other cases open the search screen
     * or a filter dialog.
     */
    @OnClick({R.id.layout_zb, R.id.top_img_back, R.id.layout_lb, R.id.tv_kaoshi, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_lb:
                tvZb.setTextColor(getResources().getColor(R.color.text_3E454C));
                tvLb.setTextColor(getResources().getColor(R.color.top_bar));
                viewZb.setVisibility(View.INVISIBLE);
                viewLb.setVisibility(View.VISIBLE);
                layoutListLb.setVisibility(View.VISIBLE);
                layoutListZb.setVisibility(View.GONE);
                reclyTodaylive.setVisibility(View.VISIBLE);
                // initRyList runs again only when ObjectisEmpty reports the adapter as empty.
                if (ObjectisEmpty.isEmpty(adapter))
                    initRyList();
                break;
            case R.id.layout_zb:
                tvZb.setTextColor(getResources().getColor(R.color.top_bar));
                tvLb.setTextColor(getResources().getColor(R.color.text_3E454C));
                viewZb.setVisibility(View.VISIBLE);
                viewLb.setVisibility(View.INVISIBLE);
                layoutListZb.setVisibility(View.VISIBLE);
                layoutListLb.setVisibility(View.GONE);
                reclyTodaylive.setVisibility(View.GONE);
                break;
            case R.id.top_img_back:
                Intent intent = new Intent();
                intent.setClass(getContext(), SearchCourseActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_kaoshi:
                // The same dialog class serves both filters, chosen by the mode string passed here
                // ("test") and in the address case ("address").
                CourseTestDialog courseTestDialog = new CourseTestDialog(getActivity(), "test");
                courseTestDialog.show();
                break;

            case R.id.tv_address:
                CourseTestDialog addressDialog = new CourseTestDialog(getActivity(), "address");
                addressDialog.show();
                break;
        }
    }

    /**
     * Filters are sent only when non-empty, while type, start_time and page are always sent. For
     * example, group_id "5" with no region on page 2 gives group_id=5, type=1, start_time=near and
     * page=2.
     */
    private void getData() {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(saveSP.getString("group_id", "")))
            params.put("group_id", saveSP.getString("group_id", ""));
        if (!TextUtils.isEmpty(saveSP.getString("region_id_cource", "")))
            params.put("region_id", saveSP.getString("region_id_cource", ""));
        params.put("type", "1");
        params.put("start_time", "near");
        params.put("page", String.valueOf(page) );
        // Both outcomes are passed to handler as messages: what 1001 for a failure, what 1002
        // carrying the JSON body in obj.
        NetClient.getNetClient().Post("http://app.example/api/course/getCourseList", params, getActivity(), new MyCallBack() {

            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String json) {
                Message message = new Message();
                message.obj = json;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * fragment, and handleMessage touches views on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // The dialog is dismissed and both refresh and load-more indicators are finished
                // for either message, since either gesture may have started the request.
                dialog.dismiss();
                Gson gson = new Gson();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (msg.what) {
                    case 1001:
                        // Rolls back only a failed load-more beyond page 1. For example, a failure
                        // on page 3 sets page to 2, so the next load-more requests 3 again.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        break;
                    case 1002:
                        Cource cource = gson.fromJson((String) msg.obj, Cource.class);
                        // A code of 1 means success; any other code shows the server's desc text
                        // as a toast.
                        if (cource.code == 1) {
                            if (cource.data != null && cource.data.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                List<Cource.DataBean> data = cource.data;
                                // A refresh replaces the items and a load-more appends them. The
                                // adapter always receives the same courceList object.
                                if (isRefresh) {
                                    courceList.clear();
                                }
                                courceList.addAll(data);
                                adapter.setData(courceList);
                            } else {
                                // An empty result shows the no-data view only on page 1. An empty
                                // later page leaves the current list as it is.
                                if (page == 1) {
                                    courceList.clear();
                                    adapter.notifyDataSetChanged();
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtil.showToast(cource.desc);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });
}
