/*
 * Lists mock exams fetched from the server and routes a tap on an item by its sign-up flag and
 * status: into the answer screen, into a report request, or into a sign-up request. Each network
 * callback only packs the response text into a Message with a code (1002 for the list, 1003 for
 * the report, NET_SUCCESS_MOKAO for sign-up, 1001 for failure) and posts it to the handler, so
 * parsing and UI updates happen in one place. beanList is shared state: the list response refills
 * it, and both click positions and the position carried in arg1 index into it. A successful
 * sign-up offers a calendar reminder and then reloads the list.
 */
package com.lansanex.education.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.ExamMoKao;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.ui.adapter.MockTestAdapter;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.CalendarReminderUtils;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.GeneralNoticeDialog;
import com.lansanex.education.view.dialog.MoKaoBuyDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 模考大赛
 */

public class MockTestActivity extends BaseActivity {


    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;


    /**
     * Backing list for the adapter. Positions from item clicks and from Message.arg1 are indexes
     * into it, so it must stay in the same order as the adapter's data.
     */
    List<ExamMoKao.DataBean> beanList;
    MockTestAdapter adapter;
    /**
     * Message code for the sign-up response, handled alongside the literal codes 1001, 1002 and
     * 1003 in the handler.
     */
    public static final int NET_SUCCESS_MOKAO = 30001;

    /**
     * Reference time for the sign-up window. It is taken once in initData and is not refreshed on
     * later clicks or reloads.
     */
    Long newtime;

    @Override
    protected void initData() {
        // The list must exist before getData so the handler's clear-and-refill on code 1002 has a
        // target.
        beanList = new ArrayList<>();
        newtime = FunctionUtil.getStandardTimestamp();
        getData();
    }

    @Override
    protected void initView() {
        topTitle.setText("模考大赛");
        initRyList();
    }

    @SuppressLint({"NewApi", "CheckResult"})
    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MockTestAdapter(this);
        recyclerView.setAdapter(adapter);
        // Items with is_signup 1 are routed by mokao_status. Status 0 shows a not-started toast, 1
        // or 2 open the answer screen, and 3 or 4 request the report; any other status does
        // nothing. Items not signed up go through the time check below.
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            if (beanList.get(position).is_signup == 1) {
                if (beanList.get(position).mokao_status == 0) {
                    ToastUtil.showToast("考试未开始");
                } else if (beanList.get(position).mokao_status == 1 || beanList.get(position).mokao_status == 2) {
                    // Sets the application-wide static testType to 3 before the answer screen
                    // starts.
                    BaseApplication.testType = 3;
                    // The item's id is passed as both other_id and subject_category_id here, while
                    // the report path in case 1003 passes the item's other_id instead.
                    intent.putExtra("other_id", beanList.get(position).id);
                    intent.putExtra("subject_category_id", beanList.get(position).id);
                    intent.putExtra("titleKind", beanList.get(position).title);
                    intent.putExtra("examTitle", beanList.get(position).title);
                    intent.putExtra("result_type", "1");
                    intent.putExtra("mokao_end_time", beanList.get(position).end_time);
                    intent.putExtra("mokao_start_time", beanList.get(position).start_time);
                    intent.putExtra("mock_file", beanList.get(position).mock_file);
                    intent.setClass(MockTestActivity.this, AnswerActivity.class);
                    startActivity(intent);
                } else if (beanList.get(position).mokao_status == 3 || beanList.get(position).mokao_status == 4) {
                    getReportData(position);
                }
            } else {
                // 考试开始超过半小时后不能再报名
                int playerSurplusTime = Integer.parseInt(String.valueOf((newtime - Long.parseLong(beanList.get(position).start_time))));
                // Elapsed time is newtime minus the item's start_time parsed from its string. For
                // example, newtime 5000 and start_time "4000" give 1000, which is under 1800, so
                // sign-up proceeds; a difference of 2000 would skip it with no message. A start
                // time later than newtime gives a negative value, which also passes.
                if (playerSurplusTime < 1800) {
                    // Parsing "0.00" gives 0.0, so this comparison holds and the free sign-up
                    // request is sent.
                    if (Double.parseDouble("0.00") == 0) {
                        gotoSign(position);
                    } else {
                        MoKaoBuyDialog moKaoBuyDialog = new MoKaoBuyDialog(this, beanList.get(position));
                        moKaoBuyDialog.show();
                    }
                }
            }
        });
        // Pull-to-refresh reloads the whole list. Load-more is turned off, and the list request
        // sends no paging parameters.
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mktest_list_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, so sign-up and status changes show
        // up on return.
        getData();
    }

    @OnClick(R.id.top_img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;

        }
    }


    /**
     * The handler is built with the looper of the thread that constructs the activity. Messages
     * posted from the network callbacks are therefore handled on that thread and may touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("CheckResult")
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Every message, including code 1001 from failures which has no case below, first
                // hides the loading indicator and stops both refresh animations.
                lodingDismiss();
                Gson gson = new Gson();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (msg.what) {
                    case NET_SUCCESS_MOKAO:
                        String s = (String) msg.obj;
                        // Only the numeric code field is read. Any code other than 1 ends the case
                        // with nothing shown.
                        JSONObject jsonObjectCode = new JSONObject(s);
                        int code = jsonObjectCode.optInt("code");
                        if (code == 1) {
                            int position = msg.arg1;   // msg 处理完即被回收，等不到对话框作答
                            ToastUtil.showToast("报名成功");
                            GeneralNoticeDialog generalNoticeDialog = new GeneralNoticeDialog(MockTestActivity.this, "是否添加提醒到日历中，开始考试前30分钟会提醒考试开始");
                            generalNoticeDialog.setOnBtOkClickLitener(() -> {
                                RxPermissions rxPermissions = new RxPermissions(MockTestActivity.this);
                                // The emitted boolean is true only when both calendar permissions
                                // are granted. On denial nothing is added and the dialog stays
                                // open.
                                rxPermissions.request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR).subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        // Start time in seconds is turned into milliseconds and
                                        // moved back 30 minutes. For example, start_time "3600"
                                        // gives 3,600,000 − 1,800,000 = 1,800,000 ms.
                                        CalendarReminderUtils.addCalendarEvent(MockTestActivity.this, "启明教育模考要开始啦", beanList.get(position).title,
                                                (Long.parseLong(beanList.get(position).start_time) * 1000) - 30 * 60 * 1000, 1);
                                        ToastUtil.showToast("添加成功");
                                        generalNoticeDialog.dismiss();
                                    }
                                });
                            });
                            generalNoticeDialog.show();
                            // Reloads the list so the refreshed is_signup values from the server
                            // drive later taps.
                            getData();
                        }
                        break;
                    case 1002:
                        ExamMoKao examMoKao = gson.fromJson((String) msg.obj, ExamMoKao.class);
                        if (examMoKao.code == 1) {
                            // A missing or empty data array leaves the previous items and the
                            // no-data view as they are. Only a non-empty array replaces the list.
                            if (examMoKao.data != null && examMoKao.data.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                beanList.clear();
                                beanList.addAll(examMoKao.data);
                                adapter.setData(beanList);
                            }
                        } else {
                            ToastUtil.showToast(examMoKao.desc);
                        }
                        break;
                    case 1003:
                        ReportResult reportResult = gson.fromJson((String) msg.obj, ReportResult.class);
                        if (reportResult.code == 1) {
                            Intent intent1 = new Intent();
                            int arg1 = msg.arg1;
                            // The report needs data to be present. Otherwise the user is told the
                            // report opens 30 minutes after the exam ends.
                            if (!ObjectisEmpty.isEmpty(reportResult.data)) {
                                // The response is parsed a second time as raw JSON to reach
                                // data.gatherInfo.scoredistribute. That part is deserialized on
                                // its own with Gson and written back into reportResult before both
                                // are passed on. If any level is missing, optString yields an
                                // empty string, the JSONObject constructor throws, and the catch
                                // below drops the message.
                                JSONObject jsonObject = new JSONObject((String) msg.obj);
                                String data = jsonObject.optString("data");
                                JSONObject jsonObjectData = new JSONObject(data);
                                String gather = jsonObjectData.optString("gatherInfo");
                                JSONObject jsonObjectgather = new JSONObject(gather);
                                String distribute = jsonObjectgather.optString("scoredistribute");
                                ReportResult.DataBean.GatherInfoBean.ScoredistributeBean scoredistributeBean = gson.fromJson(distribute, ReportResult.DataBean.GatherInfoBean.ScoredistributeBean.class);
                                reportResult.data.gatherInfo.scoredistribute = scoredistributeBean;
                                intent1.putExtra("scoredistributeBean", scoredistributeBean);
                                BaseApplication.testType = 3;
                                intent1.putExtra("reportResult", reportResult);
                                // arg1 is the tapped position passed through getReportData.
                                intent1.putExtra("examTitle", beanList.get(arg1).title);
                                intent1.putExtra("titleKind", beanList.get(arg1).title);
                                intent1.putExtra("subject_category_id", beanList.get(arg1).other_id);
                                intent1.putExtra("other_id", beanList.get(arg1).other_id);
                                intent1.putExtra("practiseTaoti_record_id", beanList.get(arg1).practiseTaoti_record_id);
                                intent1.setClass(MockTestActivity.this, ReportZhentiActivity.class);
                                startActivity(intent1);
                            } else {
                                ToastUtil.showToast("模考结束30分钟后才可查看解析报告");
                            }
                        } else {
                            ToastUtil.showToast(reportResult.desc);
                        }
                        break;
                }
            } catch (Exception e) {
                // Any parse or index failure is printed and swallowed, so the user sees nothing
                // beyond the hidden loading indicator.
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    //获取模考大赛的列表
    private void getData() {
        // The request body is an empty map. The loading indicator shown here is hidden by the
        // handler on both success and failure.
        initLoding("加载中...");
        HashMap<String, String> objectMap = new HashMap<>();
        NetClient.getNetClient().Post("http://app.edu-platform.example/api/mokao_exam/mokaoExamList", objectMap, MockTestActivity.this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    //模考大赛现场考试-----报告
    private void getReportData(final int position) {
        initLoding("加载中...");
        HashMap<String, String> objectMap = new HashMap<>();
        // Sends the item's id and practice record id. This call uses PostJson, while the list and
        // sign-up calls use Post.
        objectMap.put("id", beanList.get(position).id);
        objectMap.put("practiseTaoti_record_id", beanList.get(position).practiseTaoti_record_id);
        NetClient.getNetClient().PostJson("http://app.edu-platform.example/api/Mokao_Exam/getMokaoReport", objectMap, MockTestActivity.this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.obj = response;
                // Carries the tapped position to case 1003 so the report screen gets that item's
                // titles and ids.
                msg.arg1 = position;
                msg.what = 1003;
                handler.sendMessage(msg);
            }
        });
    }


    //模考大赛的报名-------免费的
    private void gotoSign(final int position) {
        initLoding("加载中...");
        HashMap<String, String> objectMap = new HashMap<>();
        // The free sign-up sends the item id as both product_id and format_id, with total_fee "0"
        // and an empty address_id and mark.
        objectMap.put("type", "1");
        objectMap.put("product_id", beanList.get(position).id);
        objectMap.put("format_id", beanList.get(position).id);
        objectMap.put("total_fee", "0");
        objectMap.put("address_id", "");
        objectMap.put("mark", "");
        NetClient.getNetClient().Post("http://app.edu-platform.example/api/mokao_exam/signupFreeMokao", objectMap, MockTestActivity.this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.obj = response;
                // The position rides in arg1 to the NET_SUCCESS_MOKAO case, so the calendar
                // reminder uses that item's title and start time.
                msg.arg1 = position;
                msg.what = NET_SUCCESS_MOKAO;
                handler.sendMessage(msg);
            }
        });
    }
}
