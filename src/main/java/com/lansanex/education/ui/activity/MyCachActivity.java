/*
 * Shows cached course records stored locally through greenDAO, filtered by a group id and a region
 * id kept in shared preferences. getData queries the DAO with whichever of the two ids are
 * non-empty, pushes the result into the adapter, and toggles the no-data view. It runs from
 * initView, again on every resume, and whenever an EventBus refresh event of type
 * "cource_refrsh_cach" arrives; the last two reread the preference keys each time. The address and
 * exam buttons open CourseTestCachDialog instances, and tapping a row builds a course bean from
 * the cached record and opens the detail screen.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourseCach;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.greendao.gen.CourseCachDao;
import com.lansanex.education.ui.adapter.MyCachAdapter;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.dialog.CourseTestCachDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCachActivity extends BaseActivity {

    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    MyCachAdapter adapter;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_kaoshi)
    TextView tvKaoshi;
    @BindView(R.id.tv_all_sele)
    TextView tvAllSele;
    @BindView(R.id.tv_delete_num)
    TextView tvDeleteNum;
    @BindView(R.id.layout_cach_bt)
    LinearLayout layoutCachBt;


    /**
     * Adapter data whose row positions are indexed by click handling. The same list object is
     * cleared, refilled on every load and handed to the adapter again.
     */
    private List<CourseCach> courseCachList;
    CourseCachDao courseCachDao;
    /**
     * Raw query result, overwritten by each getData call.
     */
    List<CourseCach> list;
    String group_id;
    String region_id;

    @Override
    protected void initData() {
        courseCachList = new ArrayList<>();
        courseCachDao = GreenDaoManager.getInstance().getNewSession().getCourseCachDao();
        // Both ids default to an empty string when the key is unset, which getData treats as no
        // filter.
        group_id = saveSP.getString("group_id_cach", "");
        region_id = saveSP.getString("region_id_cach", "");
    }

    /**
     * Both ids empty returns every row, and a single non-empty id filters on that column alone.
     * When both are non-empty, both columns must match, since successive where calls on a greenDAO
     * query builder are combined with AND. For example, group "5" with region "" selects rows
     * whose course_group_id is "5".
     */
    private void getData(String group_id_, String region_id_) {
        if (TextUtils.isEmpty(group_id_) && TextUtils.isEmpty(region_id_)) {
            list = courseCachDao.queryBuilder().list();
        } else if (!TextUtils.isEmpty(group_id_) && TextUtils.isEmpty(region_id_)) {
            list = courseCachDao.queryBuilder().where(CourseCachDao.Properties.Course_group_id.eq(group_id_)).list();
        } else if (!TextUtils.isEmpty(region_id_) && TextUtils.isEmpty(group_id_)) {
            list = courseCachDao.queryBuilder().where(CourseCachDao.Properties.Course_region_id.eq(region_id_)).list();
        } else {
            list = courseCachDao.queryBuilder().where(CourseCachDao.Properties.Course_group_id.eq(group_id_)).
                    where(CourseCachDao.Properties.Course_region_id.eq(region_id_)).list();

        }
        // An empty result still clears the list and refreshes the adapter, so rows from an earlier
        // filter do not stay on screen.
        if (list != null && list.size() != 0) {
            layoutNodata.setVisibility(View.GONE);
            courseCachList.clear();
            courseCachList.addAll(list);
            adapter.setVideoInfo(courseCachList);
        } else {
            courseCachList.clear();
            adapter.setVideoInfo(courseCachList);
            layoutNodata.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView() {
        topTitle.setText("我的缓存");
        initRyList();
        // The first load uses the ids read in initData, while later loads read the preferences
        // again.
        getData(group_id, region_id);
    }


    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.line_bg)));
        adapter = new MyCachAdapter(this);
        reclyTodaylive.setAdapter(adapter);
        // The detail screen gets the course id both as an extra and inside a course bean rebuilt
        // from the cached row's id, title, introduction, group and region.
        adapter.setOnItemClickLitener((view1, position) -> {
            Intent intent = new Intent();
            intent.setClass(this, MyCachDetailActivity.class);
            intent.putExtra("course_id", courseCachList.get(position).course_id);
            Cource.DataBean dataBean = new Cource.DataBean();
            dataBean.id = courseCachList.get(position).course_id;
            dataBean.title = courseCachList.get(position).title;
            dataBean.introductio = courseCachList.get(position).introductio;
            dataBean.group_id = courseCachList.get(position).course_group_id;
            dataBean.region_id = courseCachList.get(position).course_region_id;
            intent.putExtra("course", dataBean);
            startActivity(intent);
        });


        // Pulling is disabled in both directions, so reloads come only from resume and refresh
        // events.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_cach;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refresh events reach this screen for
        // its whole lifetime, even while another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads both preference keys, so a filter changed while away applies on return.
        getData(saveSP.getString("group_id_cach", ""), saveSP.getString("region_id_cach", ""));
    }


    @OnClick({R.id.top_img_back, R.id.tv_address, R.id.tv_kaoshi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_address:
                // The dialog is told which kind of choice to offer by the string "address" or
                // "test".
                CourseTestCachDialog addressDialog = new CourseTestCachDialog(this, "address");
                addressDialog.show();
                break;
            case R.id.tv_kaoshi:
                CourseTestCachDialog testDialog = new CourseTestCachDialog(this, "test");
                testDialog.show();
                break;
        }
    }

    @Subscribe
    public void refrshDdtaEvent(RefrshEvent event) {
        // Only events of this type reload the list, using the current preference values. Any other
        // type posted on the bus is ignored.
        if (event.getType().equals("cource_refrsh_cach")) {
            getData(saveSP.getString("group_id_cach", ""), saveSP.getString("region_id_cach", ""));
        }
    }
}
