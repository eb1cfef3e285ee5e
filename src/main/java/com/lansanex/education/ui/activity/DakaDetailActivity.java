/*
 * Shows one check-in task passed in the intent. onResume reloads this month's calendar from the
 * server on every return to the screen. The handler then fills the header, the check-in button,
 * the participant list and one calendar page per month between the task's start and end. The
 * week/month toggle is posted as a RiliShowEvent over EventBus. isDaka remembers the last seen
 * check-in state, so coming back after checking in shows a success dialog once.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.DakaList;
import com.lansanex.education.bean.DakaLog;
import com.lansanex.education.bean.DakaRiliList;
import com.lansanex.education.ui.adapter.DakaPeopleAdapter;
import com.lansanex.education.ui.fragment.DakaRiliFragment;
import com.lansanex.education.util.eventbus.RiliShowEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.DakaNotesDialog;
import com.lansanex.education.view.dialog.DakaSuccessDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 打卡任务详情：任务信息、打卡日历、打卡的人，开始打卡
 */
public class DakaDetailActivity extends BaseActivity {
    @BindView(R.id.recly_people)
    RecyclerView reclyPeople;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.tv_daka_day)
    TextView tvDakaDay;
    @BindView(R.id.tv_rili_open)
    TextView tvRiliOpen;
    @BindView(R.id.tv_bt_daka)
    TextView tvBtDaka;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.viewpager_rili)
    ViewPager viewpagerRili;
    private DakaList.DataBean dakaBean;
    private DakaPeopleAdapter peopleAdapter;
    private RiliAdapter riliAdapter;
    private List<DakaRiliList> months = new ArrayList<>();
    /**
     * Stays -1 until the first response, so the success dialog cannot fire on the first load.
     * After that it holds the server's is_daka value, where 1 means today is already checked in.
     */
    private int isDaka = -1;
    /**
     * Local toggle state; starts false, matching the BaseApplication.ishiden reset in initData.
     */
    private boolean ishiden = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_daka_detail;
    }

    @Override
    protected void initData() {
        // The caller must supply a DakaList.DataBean under "dakaBean". Its id is read here and by
        // every request and intent below.
        dakaBean = (DakaList.DataBean) getIntent().getSerializableExtra("dakaBean");
        BaseApplication.daka_id = dakaBean.id;
        BaseApplication.ishiden = false;
    }

    @Override
    protected void initView() {
        topTitle.setText(dakaBean.title);

        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyPeople.setLayoutManager(manager);
        peopleAdapter = new DakaPeopleAdapter(this);
        reclyPeople.setAdapter(peopleAdapter);
    }

    @OnClick({R.id.top_img_back, R.id.top_right, R.id.tv_rili_open, R.id.tv_bt_daka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_right:
                startActivity(new Intent(this, DakaPaihangActivity.class));
                break;
            case R.id.tv_rili_open:
                // While true, the label offers the full month and the event carries 7, the day
                // count of the short view.
                ishiden = !ishiden;
                tvRiliOpen.setText(ishiden ? "查看整月" : "只看近7天");
                EventBus.getDefault().post(new RiliShowEvent(ishiden, 7));
                break;
            case R.id.tv_bt_daka:
                toDaka();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView refreshes the counts and is_daka after returning
        // from any screen launched here, such as the answer flow.
        getData();
    }

    /**
     * Three outcomes. mid 0 goes to LoginActivity. isDaka 1 opens DakaRiqianActivity. Anything
     * else, including -1 before data arrives, shows a notes dialog whose confirm button starts
     * AnswerActivity with result_type "3" and sets BaseApplication.testType to 1.
     */
    private void toDaka() {
        Intent intent = new Intent();
        if (BaseApplication.mid == 0) {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else if (isDaka == 1) {
            intent.putExtra("daka_id", dakaBean.id);
            intent.setClass(this, DakaRiqianActivity.class);
            startActivity(intent);
        } else {
            DakaNotesDialog notesDialog = new DakaNotesDialog(this);
            notesDialog.setOnBtOkClickLitener(() -> {
                notesDialog.dismiss();
                Intent to = new Intent(this, AnswerActivity.class);
                to.putExtra("daka_id", dakaBean.id);
                to.putExtra("titleKind", dakaBean.title);
                to.putExtra("examTitle", dakaBean.title);
                to.putExtra("result_type", "3");
                BaseApplication.testType = 1;
                startActivity(to);
            });
            notesDialog.show();
        }
    }

    /**
     * 本月日历接口同时带回任务信息和打卡记录
     */
    private void getData() {
        // The handler dismisses this dialog first, for both success and failure messages.
        initLoding("");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", dakaBean.id);
        map.put("year", String.valueOf(FunctionUtil.getYear()));
        map.put("month", String.valueOf(FunctionUtil.getMonth()));
        // Both callbacks only forward to handler, which does all view work. 1002 carries the raw
        // body and 1001 marks failure.
        NetClient.getNetClient().Post("https://app.learning-center.example/api/daka/getDakaCalendar", map, this, new MyCallBack() {
            @Override
            public void onResponse(String obj) {
                Message message = new Message();
                message.obj = obj;
                message.what = 1002;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }
        });
    }

    /**
     * Only 1002 is parsed; 1001 just removes the dialog. A code other than 1 toasts the server's
     * desc and leaves the screen as it was. Any exception, such as a missing data object, is
     * printed and the rest of the update is skipped.
     */
    private Handler handler = new Handler(msg -> {
        lodingDismiss();
        if (msg.what != 1002) {
            return false;
        }
        try {
            JSONObject json = new JSONObject((String) msg.obj);
            if (json.optInt("code") != 1) {
                ToastUtil.showToast(json.optString("desc"));
                return false;
            }
            JSONObject data = json.optJSONObject("data");
            GlideUtil.loadImageView(this, data.optString("thumb"), imgLogo);
            tvDesc.setText(data.optString("desc"));
            tvJoinNum.setText(data.optString("join_count") + "人参与");
            String lianxu = data.optString("continuous_count");
            tvDakaDay.setText("已打卡" + data.optString("user_daka_count") + "天，连续" + lianxu + "天");
            int now = data.optInt("is_daka");
            tvBtDaka.setText(now == 1 ? "今日已打卡，查看日签" : "立即打卡");
            // Example: isDaka 0 from the previous load and now 1 after the answer flow shows the
            // dialog. A first load, with isDaka -1, never does.
            if (isDaka == 0 && now == 1) {
                new DakaSuccessDialog(this, "打卡成功，已连续打卡" + lianxu + "天").show();
            }
            isDaka = now;
            // The same body is parsed again with Gson to get the typed log_list for the
            // participants adapter.
            DakaLog dakaLog = new Gson().fromJson((String) msg.obj, DakaLog.class);
            if (dakaLog.data != null && dakaLog.data.log_list != null) {
                peopleAdapter.setData(dakaLog.data.log_list);
            }
            initMonths(data.optString("start_time_format"), data.optString("end_time_format"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    });

    /**
     * 任务起止月份，每月一页日历
     */
    private void initMonths(String start, String end) {
        // Months are indexed as year*12 + month - 1. A start in month 11 of year y and an end in
        // month 2 of year y+1 are 12y+10 and 12y+13, which gives four pages. An end before the
        // start is clamped to one page.
        int from = monthIndex(start);
        int to = Math.max(from, monthIndex(end));
        months.clear();
        for (int i = from; i <= to; i++) {
            DakaRiliList rili = new DakaRiliList();
            // Reverses the index: i/12 is the year and i%12+1 the month, so 12y+10 becomes month
            // 11 of year y.
            rili.year = i / 12;
            rili.month = i % 12 + 1;
            rili.title = rili.year + "年" + rili.month + "月";
            months.add(rili);
        }
        // The adapter is created once; later reloads only notify it. getItemPosition returning
        // POSITION_NONE makes the pager rebuild its fragments from the new list.
        if (riliAdapter == null) {
            riliAdapter = new RiliAdapter();
            viewpagerRili.setAdapter(riliAdapter);
        } else {
            riliAdapter.notifyDataSetChanged();
        }
        // Opens on the current month clamped into the task's range. A task that has ended shows
        // its last page, and one not yet started shows page 0.
        int current = FunctionUtil.getYear() * 12 + FunctionUtil.getMonth() - 1;
        viewpagerRili.setCurrentItem(Math.max(0, Math.min(current, to) - from));
    }

    /**
     * Expects text beginning "year-month". Null, empty or non-numeric input fails to split or
     * parse and falls back to the current month's index.
     */
    private int monthIndex(String date) {
        try {
            String[] ymd = date.split("-");
            return Integer.parseInt(ymd[0]) * 12 + Integer.parseInt(ymd[1]) - 1;
        } catch (Exception e) {
            return FunctionUtil.getYear() * 12 + FunctionUtil.getMonth() - 1;
        }
    }

    /**
     * Each page is a DakaRiliFragment created from the matching entry of months; the page count is
     * the list size.
     */
    private class RiliAdapter extends FragmentStatePagerAdapter {
        RiliAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return DakaRiliFragment.newInstance(months.get(position));
        }

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
