/*
 * Shows the detail page of one group-buy course record: the record id comes from the launching
 * intent, is posted to the server, and the JSON reply is handled through a main-thread Handler.
 * That handler fills a five-column member grid, padding it with placeholder entries up to the
 * group size, copies per-member scholarship figures onto it and shows the course fields. A second
 * Handler then runs a countdown that ticks once per second using the shared startTime field. The
 * parsed reply is kept in bean so that the share button can use it later.
 */
package com.lansanex.education.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansanex.education.R;
import com.lansanex.education.bean.SpellingInvite;
import com.lansanex.education.ui.adapter.SpellingShareAdapter;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.util.share.ShareUtil;
import com.lansanex.education.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class SpellingInviteActivity extends BaseActivity {


    List<SpellingInvite> beanList;
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.img_logo)
    RoundImageView imgLogo;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_last_people)
    TextView tvLastPeople;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_course_labe)
    TextView tvCourseLabe;
    @BindView(R.id.tv_course_keshi)
    TextView tvCourseKeshi;
    @BindView(R.id.tv_share_notes)
    TextView tvShareNotes;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.tv_tuan_notes)
    TextView tvTuanNotes;
    @BindView(R.id.bt_to_share)
    TextView btToShare;
    @BindView(R.id.line_xu)
    View lineXu;
    @BindView(R.id.top_right_img)
    ImageView topRightImg;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    SpellingShareAdapter adapter;
    LoadingDialog dialog;
    /**
     * Record id read from the intent extra; it is sent unchanged as the only request parameter,
     * even when the extra is absent.
     */
    String pincreate_id;
    /**
     * Last parsed server reply; it stays null until a successful response arrives, so the share
     * button does nothing before then.
     */
    SpellingInvite bean;
    /**
     * Countdown value set from the record's end time and decremented by one on each one-second
     * tick of mMessageHandler.
     */
    private int startTime = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_spelling_invite;
    }

    @Override
    protected void initData() {
        beanList = new ArrayList<>();
        pincreate_id = getIntent().getStringExtra("pincreate_id");

    }

    @Override
    protected void initView() {
        topTitle.setText("拼课详情");
        lineXu.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        dialog = new LoadingDialog(this, "加载中...");
        // The request is sent before the adapter exists; the reply is delivered through a queued
        // Handler message, so it is only processed after initView returns.
        getData();
        initRyList();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.top_img_back, R.id.bt_to_share, R.id.tv_tuan_notes})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.bt_to_share:
                // Sharing needs the reply to have been parsed and to contain share info; otherwise
                // the click has no effect.
                if (!ObjectisEmpty.isEmpty(bean) && bean.data != null && bean.data.shareInfo != null) {
                    ShareUtil.showShareUrl(this, bean.data.shareInfo.title, bean.data.shareInfo.desc, bean.data.shareInfo.share_thumb, bean.data.shareInfo.share_url);
                }
                break;
            case R.id.tv_tuan_notes:
                // The stored token is appended to the web page path, and an empty string is used
                // when no token is saved.
                intent.putExtra("url", "http://app.edu-service.example/api/Withdrawal/index/authorization/" + saveSP.getString("token", ""));
                intent.putExtra("title", "我的奖学金");
                intent.setClass(this, WebviewActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void initRyList() {
        // Five columns, so a five-person group fills exactly one row of avatars.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        reclyTodaylive.setLayoutManager(layoutManager);
        adapter = new SpellingShareAdapter(this);
        reclyTodaylive.setAdapter(adapter);
    }


    /**
     * Runs on the main looper, so the dialog and views can be touched here; any exception,
     * including a parse or index error, is caught below and only printed.
     */
    private Handler handler = new Handler(msg -> {
        try {
            dialog.dismiss();
            Gson gson = new Gson();
            switch (msg.what) {
                // A failed request only closes the loading dialog and leaves the page empty.
                case 1001:
                    break;
                case 1002:
                    bean = gson.fromJson((String) msg.obj, SpellingInvite.class);
                    if (bean.code == 1) {
                        if (bean.data != null) {
                            List<SpellingInvite.DataBean.JoinUserBean> joinList = new ArrayList<>();
                            // With an empty or missing member list, no placeholders are added and
                            // the grid is not updated, but the course fields are still filled in
                            // below.
                            if (bean.data.join_user != null && bean.data.join_user.size() > 0) {
                                for (int i = 0; i < bean.data.join_user.size(); i++) {
                                    joinList.add(bean.data.join_user.get(i));
                                }
                                // Pads the list with placeholder members up to the group size. For
                                // example, pin_count 5 with 2 joined users adds 3 placeholders,
                                // giving 5 cells.
                                if (bean.data.join_user.size() < bean.data.pin_count) {//待邀请
                                    int subTime = bean.data.pin_count - bean.data.join_user.size();
                                    for (int i = 0; i < subTime; i++) {
                                        SpellingInvite.DataBean.JoinUserBean user = new SpellingInvite.DataBean.JoinUserBean();
                                        user.headurl = "";
                                        user.name = "待邀请";
                                        joinList.add(user);
                                    }
                                }
                                adapter.setData(joinList);
                                if (!ObjectisEmpty.isEmpty(bean.data.scholarship_info)) {
                                    if (!TextUtils.isEmpty(bean.data.scholarship_info.total_scholarship)) {//团长可获得的奖学金
                                        tvTuanNotes.setVisibility(View.VISIBLE);
                                        tvTuanNotes.setText("拼团成功后团长可获得" + bean.data.scholarship_info.total_scholarship + "元奖学金");

                                    }
                                    if (bean.data.scholarship_info.scholarship_explain != null && bean.data.scholarship_info.scholarship_explain.size() > 0) {
                                        // Scholarship entry i-1 is copied onto member i, so the
                                        // first member gets no entry. With 4 members, entries 0 to
                                        // 2 go to members 1 to 3; if there are fewer entries than
                                        // that, get throws and the rest of this message is
                                        // skipped.
                                        for (int i = 1; i < joinList.size(); i++) {
                                            joinList.get(i).join_count = bean.data.scholarship_info.scholarship_explain.get(i - 1).join_count;
                                            joinList.get(i).scholarship = bean.data.scholarship_info.scholarship_explain.get(i - 1).scholarship;
                                            joinList.get(i).is_complete = bean.data.scholarship_info.scholarship_explain.get(i - 1).is_complete;
                                        }
                                        adapter.setData(joinList);
                                    }

                                }

                            }
                            initCourse(bean.data);
                        }
                    } else {
                        ToastUtil.showToast(bean.desc);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    });

    /**
     * Fills the course card from the reply and starts the countdown; it reads productInfo without
     * a null check.
     */
    private void initCourse(SpellingInvite.DataBean bean) {
        if (ObjectisEmpty.isEmpty(bean)) {
            return;
        }
        //课程图片
        GlideUtil.GlideHeade(this, bean.productInfo.thumb, imgLogo);
        //课程名字
        tvCourseName.setText(bean.productInfo.title);
        //原价
        tvOldPrice.setText("原价：¥" + bean.productInfo.product_oldprice);
        //现价
        tvNewPrice.setText("¥" + bean.productInfo.product_price);
        //已团几人
        tvBuyNum.setText(bean.join_user_count + "人已团");
        //还差几人
        int lePeopleNum = bean.pin_count - bean.join_count;
        // Example: pin_count 5 and join_count 2 give "5 … 3", with both numbers colored through
        // the HTML font tags.
        String people = "<font color='#2952A2'>" + bean.pin_count + "</font>人团还差<font color='#2952A2'>" + (lePeopleNum) + "</font>人";
        tvLastPeople.setText(Html.fromHtml(people));
        tvStartTime.setText("开团时间：" + bean.start_time_format);
        tvCourseLabe.setText(bean.productInfo.introductio);
        if (!ObjectisEmpty.isEmpty(bean.teacherInfo) && bean.teacherInfo.size() > 0) {
            tvTeacherName.setText(bean.teacherInfo.get(0).name);
        }
        tvCourseKeshi.setText(bean.productInfo.course_time + "课时");
        //计算出 拼几小时几分钟
        Long time = Long.parseLong(bean.end_time) - FunctionUtil.getStandardTimestamp();
        // Passing the value through a string makes Integer.parseInt throw when the difference does
        // not fit in an int.
        startTime = Integer.parseInt(time + "");
        startTime();

    }


    @SuppressLint("HandlerLeak")
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            switch (m.what) {
                case 1:
                    // Dropping the queued tick stops the countdown chain, because each tick only
                    // schedules the next one.
                    this.removeMessages(2);
                    break;

                case 2:
                    // Clearing pending ticks first keeps at most one tick queued, even when
                    // startTime() is called again.
                    this.removeMessages(2);
                    startTime--;
                    if (startTime < 0) {
                        tvLastTime.setText("拼团已经结束");
                        // The tick queued here is removed again on the next line, so no further
                        // ticks run once the time has passed.
                        mMessageHandler.sendEmptyMessage(2);
                        this.removeMessages(2);
                    } else {
                        tvLastTime.setText("剩余  " + FunctionUtil.getTimeHour(startTime) + "  结束");
                        // Schedules the next tick one second later; this self-rescheduling is what
                        // drives the countdown.
                        this.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * 开始计时
     */
    public void startTime() {
        // An immediate tick decrements once right away, so the first text shown is one unit below
        // the computed value.
        mMessageHandler.sendEmptyMessage(2);
    }

    /**
     * 停止计时
     */
    public void stopTime() {
        mMessageHandler.sendEmptyMessage(1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queues a cancel message; the pending tick is removed when that message is handled.
        stopTime();
    }

    private void getData() {
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("pincreate_id", pincreate_id);
        NetClient.getNetClient().Post("https://app.edu-service.example/api/Course_Pin/getPinRecordDetails", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String desc) {
                // The failure code and description are dropped; the handler only receives the 1001
                // code.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String data) {
                // The raw response is handed to the handler as message 1002 instead of being
                // parsed in this callback, so parsing and view updates run on the handler's
                // looper.
                Message message = new Message();
                message.obj = data;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }


}
