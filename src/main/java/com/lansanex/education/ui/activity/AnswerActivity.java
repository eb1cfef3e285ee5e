/*
 * Runs a question-answering session. It picks one of six loaders from the result_type extra and
 * turns the JSON reply into a list of Subject objects, which a vertical pager shows as one
 * fragment per entry. Network results and download progress go through the `handler` message
 * switch on the main thread. A second handler, mMessageHandler, drives a one-second clock: it
 * counts up in most modes, and when BaseApplication.testType is 3 it counts down after an optional
 * pre-start countdown. Answers are kept in the saveSP list "subject_my_answer" for types 0, 200
 * and 300 and in the greenDAO MyAnswer table for types 1, 2 and 3; these stores decide where the
 * pager resumes and what the pause dialog counts. Result screens open from the document button,
 * from the clock reaching zero, or from dragging past the last page, and EventBus events from the
 * fragments move the pager or trigger a writing upload.
 */
package com.lansanex.education.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.youngkaaa.yviewpager.YFragmentStatePagerAdapter;
import cn.youngkaaa.yviewpager.YViewPager;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.MyAnswer;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.greendao.gen.MyAnswerDao;
import com.lansanex.education.ui.fragment.AnswerKindFragment;
import com.lansanex.education.ui.fragment.AnswerManyFragment;
import com.lansanex.education.ui.fragment.AnswerMaterialFragment;
import com.lansanex.education.ui.fragment.AnswerMaterialManyFragment;
import com.lansanex.education.ui.fragment.AnswerSingleFragment;
import com.lansanex.education.ui.fragment.AnswerWritingFragment;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.eventbus.AddExamRefrshEvent;
import com.lansanex.education.util.eventbus.ViewpageNextEvent;
import com.lansanex.education.util.eventbus.WritingSubmitEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.util.http.okhttp.DownloadUtil;
import com.lansanex.education.view.dialog.TimeStopDialog;
import com.lansanex.education.view.widget.PaletteView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements PaletteView.Callback so the undo and redo buttons follow the drawing palette's
 * history.
 */
public class AnswerActivity extends BaseActivity implements PaletteView.Callback {

    @BindView(R.id.viewpager)
    YViewPager viewpager;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.img_doc)
    ImageView imgDoc;
    @BindView(R.id.img_shoucan)
    ImageView imgShoucan;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.img_writing_result)
    ImageView imgWritingResult;
    @BindView(R.id.img_writing_downlod)
    ImageView imgWritingDownlod;
    @BindView(R.id.img_update)
    ImageView imgUpdate;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.palette)
    PaletteView palette;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_anti_cancel)
    ImageView imgAntiCancel;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.layout_palette)
    LinearLayout layoutPalette;
    @BindView(R.id.img_more)
    ImageView imgMore;

    /**
     * Built on the first tap of the clock and then reused, so its totals are the ones computed at
     * that first tap.
     */
    TimeStopDialog stopDialog;

    /**
     * Data source for the pager: the fetched subjects plus, for types 1 and 2, inserted header
     * entries of type "100". Every index used by the adapter, the event handlers and the collect
     * logic refers to this list.
     */
    List<Subject> subjectList;//答题列表
    List<Subject> insterList;//插入的材料陈述
    MyAnswerDao answerDao;
    Gson gson;
    private FragmentAdapter mAdapter;
    /**
     * Seconds shown in tvTime: elapsed time counted up in most modes, or time left when testType
     * is 3.
     */
    private int time = 0;
    /**
     * Seconds until a timed exam starts; while the countdown runs, BaseApplication.isSelect is
     * false and result screens cannot open.
     */
    private int startTime = 0;
    /**
     * Set in initData to the most recently created instance.
     */
    public static AnswerActivity instance;
    private String subject_category_id;//试卷ID
    private String other_id;//练习题主键ID
    private String titleKind = "";//题目类型
    private String examTitle = "";//试卷标题
    private String resultType = "";//状态 0整卷答题，1模考，2真题，3打卡，200错题，300收藏
    private String daka_id;//打卡库传参
    private String error_count = "";//答错数
    private String practise_id = "";//点进教程的id，交卷得时候需要
    private String testUrl = "";//文档地址
    /**
     * Updated in onPageSelected and used to choose the subject whose writing answer is submitted.
     */
    private int viewPagerPostion = 0;//记录下viewpager的位置
    /**
     * Set when the countdown reaches zero and passed to the multi-result screen under the key
     * isstop.
     */
    private boolean isstop = false;

    /**
     * What codes for `handler`; load failure and load success use the literals 1001 and 1002.
     */
    public static final int NET_SUCCESS_ADDSHOU = 2001;
    public static final int NET_SUCCESS_CANCELSHOU = 2002;
    public static final int NET_SUCCESS_PROCESS = 2003;
    public static final int NET_SUCCESS_DOLODE = 2004;
    public static final int NET_SUCCESS_ADDNUM = 2005;//上传交卷答题数
    DataSaveSP saveSPNew;

    /**
     * Clock handler: message 0 ticks up, 2 ticks down, 3 runs the pre-start countdown and 1
     * cancels all three. Each tick case removes its own pending message before rescheduling, so
     * calling startTime again does not leave two chains running.
     */
    @SuppressLint("HandlerLeak")
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    removeMessages(0);
                    time++;
                    tvTime.setText(FunctionUtil.getTime(time));
                    sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    removeMessages(0);
                    removeMessages(2);
                    removeMessages(3);
                    break;
                case 2://模考倒计时
                    removeMessages(2);

                    time--;

                    // At zero the clock stops, isstop is set and the document button is clicked in
                    // code. That click opens the result screen only when answering is unlocked.
                    if (time <= 0) {
                        time = 0;
                        isstop = true;
                        imgDoc.performClick();
                        removeMessages(2);
                        return;
                    }

                    //还剩10分钟
                    if (time == 600) {
                        ToastUtil.showToast("考试时间还剩最后10分钟，请尽快提交答案");
                    }
                    //还剩5分钟
                    if (time == 300) {
                        ToastUtil.showToast("考试时间还剩最后5分钟，请尽快提交答案");
                    }
                    //还剩3分钟
                    if (time == 180) {
                        ToastUtil.showToast("考试时间还剩最后3分钟，请尽快提交答案");
                    }
                    tvTime.setText(FunctionUtil.getTime(time));
                    sendEmptyMessageDelayed(2, 1000);


                    break;
                case 3:
                    removeMessages(3);
                    // Both counters drop together, so time, which is measured to the exam end,
                    // stays right while the start countdown runs. Example: startTime 2 and time 62
                    // tick to (1,61), then (0,60), then (-1,59), and the last tick hands over to
                    // message 2.
                    startTime--;
                    time--;
                    // Only a negative value ends the countdown, so the banner shows zero for one
                    // tick before the exam unlocks.
                    if (startTime < 0) {
                        BaseApplication.isSelect = true;
                        tvTimeStart.setVisibility(View.GONE);
                        mMessageHandler.sendEmptyMessage(2);
                        removeMessages(3);
                        return;
                    }
                    // While isSelect is false, the document button and the last-page swipe cannot
                    // open results.
                    BaseApplication.isSelect = false;
                    tvTimeStart.setText("距开始考试还有：" + FunctionUtil.getTime(startTime));
                    sendEmptyMessageDelayed(3, 1000);

                    break;
                default:
            }
        }
    };

    @Override
    protected void initData() {
        // Reads every session parameter from the launching Intent. The result_type extra must be
        // present because it is compared with equals below.
        saveSPNew = new DataSaveSP(this, "User_info_data");
        answerDao = GreenDaoManager.getInstance().getNewSession().getMyAnswerDao();
        instance = this;
        subjectList = new ArrayList<>();
        insterList = new ArrayList<>();
        subject_category_id = getIntent().getStringExtra("subject_category_id");
        other_id = getIntent().getStringExtra("other_id");
        titleKind = getIntent().getStringExtra("titleKind");
        examTitle = getIntent().getStringExtra("examTitle");
        resultType = getIntent().getStringExtra("result_type");
        error_count = getIntent().getStringExtra("error_count");
        practise_id = getIntent().getStringExtra("practise_id");
        testUrl = getIntent().getStringExtra("mock_file");

        // For timed exams, both times are an extra's value minus the current timestamp. The
        // handler counts them down once per second, so they are used as seconds. A difference
        // outside the int range makes Integer.parseInt throw.
        if (BaseApplication.testType == 3) {
            String endtime = getIntent().getStringExtra("mokao_end_time");
            Long nowtime = FunctionUtil.getStandardTimestamp();
            time = Integer.parseInt(String.valueOf(Long.valueOf(Long.parseLong(endtime) - nowtime)));

            if (time <= 0) {
                ToastUtil.showToast("模考已经结束,请尽快提交答案");
            } else if (time > 0 && time < 600) {
                ToastUtil.showToast("考试时间已经不足十分钟，请尽快提交答案");
            }

            String starttime = getIntent().getStringExtra("mokao_start_time");
            startTime = Integer.parseInt(String.valueOf(Long.valueOf(Long.parseLong(starttime) - nowtime)));
            // A start in the future shows the start banner and begins the pre-start countdown at
            // once; otherwise the clock starts only when subjects arrive.
            if (startTime > 0) {
                tvTimeStart.setVisibility(View.VISIBLE);
                startTime();
            }
        }
        // Chooses the loader by result_type. Any other value sends no request and leaves the pager
        // empty.
        if (resultType.equals("0")) {
            getData();
        } else if (resultType.equals("1")) {
            getMoKaoData();
        } else if (resultType.equals("2")) {
            getTrueData();
        } else if (resultType.equals("3")) {
            daka_id = getIntent().getStringExtra("daka_id");
            getDakaData();
        } else if (resultType.equals("200")) {
            getErrorData();
        } else if (resultType.equals("300")) {
            getCollectData();
        }

        // gson is first needed in `handler` and beachData, and both run only after this method has
        // returned.
        gson = new Gson();
    }

    @Override
    public Resources getResources() {
        // Forces fontScale to 1.0 on every call so the system font size setting does not enlarge
        // this layout; the configuration is rewritten each time resources are fetched.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.0f;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // An offscreen limit of 1 keeps only the pages next to the current one alive;
        // FragmentAdapter builds every page from subjectList.
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.addOnPageChangeListener(new OnFragmentPageChangeListener());
        viewpager.setOffscreenPageLimit(1);
        palette.setCallback(this);
        // Types 200 and 300 have no document button.
        if (resultType.equals("200") || resultType.equals("300")) {
            imgDoc.setVisibility(View.GONE);
        }

        // Timed exams hide collecting and offer the exam file download instead.
        if (BaseApplication.testType == 3) {
            imgShoucan.setVisibility(View.GONE);
            imgWritingDownlod.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The EventBus registration made here is released in onDestroy, so the subscribers below
        // receive events only while the activity exists.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopTime only queues message 1, and the removeCallbacksAndMessages(null) that follows
        // drops it along with every pending tick. isSelect is reset so the start-countdown lock
        // does not outlive the screen.
        stopTime();
        BaseApplication.isSelect = true;
        mMessageHandler.removeCallbacksAndMessages(null);
        //解除注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only type 0 uploads its saved answers when the screen leaves the foreground.
        if ("0".equals(resultType)) {
            beachData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onUndoRedoStatusChanged() {
        // Keeps the undo and redo buttons enabled only while the palette has steps to move
        // through.
        imgCancel.setEnabled(palette.canUndo());
        imgAntiCancel.setEnabled(palette.canRedo());
    }

    /**
     * 翻到下一页
     *
     * @param pcEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void EventNextPage(ViewpageNextEvent pcEvent) {
        // All three subscribers take ViewpageNextEvent, so every such event reaches each of them.
        // This one checks only for a positive code and moves forward one page, stopping at the
        // last index of subjectList.
        if (pcEvent.getCode() > 0) {
            if (viewpager.getCurrentItem() < subjectList.size() - 1) {
                viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);
            }
        }
    }

    /**
     * 选择跳转页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPage(ViewpageNextEvent pcEvent) {
        // Jumps to the page index carried in code, but only for events of type "select".
        int position = pcEvent.getCode();
        if (position >= 0) {
            if ("select".equals(pcEvent.getType())) {
                viewpager.setCurrentItem(position, true);
            }
        }
    }

    /**
     * 跳转页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPageTrueTest(ViewpageNextEvent pcEvent) {
        // Finds the page by subject id rather than by index. The loop does not stop at a match, so
        // the last equal id wins.
        if ("selectMany".equals(pcEvent.getType())) {
            if (!TextUtils.isEmpty(pcEvent.id)) {
                for (int i = 0; i < subjectList.size(); i++) {
                    if (pcEvent.id.equals(subjectList.get(i).id)) {
                        viewpager.setCurrentItem(i, true);
                    }
                }
            }
        }
    }

    /**
     * 启动计时
     */
    public void startTime() {
        // Timed exams resume the pre-start countdown while startTime is positive and the exam
        // countdown otherwise; other modes count up. Called after subjects load and when the pause
        // dialog closes.
        if (BaseApplication.testType == 3) {
            if (startTime > 0) {//启动倒计时间
                mMessageHandler.sendEmptyMessage(3);
            } else {
                mMessageHandler.sendEmptyMessage(2);
            }
        } else {
            mMessageHandler.sendEmptyMessage(0);
        }

    }

    /**
     * 停止计时
     */
    public void stopTime() {
        // Message 1 removes all pending ticks but leaves time as it is, so the next startTime
        // continues from the same value.
        mMessageHandler.sendEmptyMessage(1);
    }

    /**
     * 缓存数据
     */
    private void beachData() {

        // Skipped when nothing was loaded. Copies each saved answer into a new MyAnswer holding
        // only the listed fields, so practiseTaoti_record_id is not sent. The list is serialised
        // with Gson under the key "data" and posted.
        if (subjectList == null || subjectList.size() == 0) return;
        List<MyAnswer> allanswerList = saveSP.getSubjectList("subject_my_answer");
        HashMap<String, String> hashMap = new HashMap<>();
        List<MyAnswer> data = new ArrayList<>();

        for (int i = 0; i < allanswerList.size(); i++) {
            MyAnswer myAnswer = new MyAnswer();
            myAnswer.subject_id = allanswerList.get(i).subject_id;
            myAnswer.answer = allanswerList.get(i).answer;
            myAnswer.image = allanswerList.get(i).image;
            myAnswer.use_time = allanswerList.get(i).use_time;
            myAnswer.select = allanswerList.get(i).select;
            myAnswer.other_id = allanswerList.get(i).other_id;
            myAnswer.zhuanxiag_record_id = allanswerList.get(i).zhuanxiag_record_id;
            data.add(myAnswer);
        }
        hashMap.put("data", gson.toJson(data));
        NetClient.getNetClient().PostJson("http://app.exam-service.example/api/Answer/putZhuanxiangRecord", hashMap, this, new MyCallBack() {
            @Override
            public void onResponse(String obj) {
                // Success only posts NET_SUCCESS_ADDNUM, which broadcasts a refresh event; the
                // reply body is not read there.
                Message msg = new Message();
                msg.obj = obj;
                msg.what = NET_SUCCESS_ADDNUM;
                handler.sendMessage(msg);
            }

            // A failed upload is dropped with no message and no retry.
            @Override
            public void onFailure(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Asks for main_test_num questions from saveSP, 10 by default. Every loader below sends
        // failure as 1001 and success as 1002 to `handler`, which parses all of them the same way.
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("subject_category_id", String.valueOf(subject_category_id));
        map.put("num", String.valueOf(saveSP.getInt("main_test_num", 10)));
        NetClient.getNetClient().postNew("http://app.exam-service.example/api/Subject/getSubject", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject object) {
                Message msg = new Message();
                msg.obj = object;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取真题数据
     */
    private void getTrueData() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        // The real-exam and mock-exam loaders send the paper id under the key id rather than
        // subject_category_id.
        map.put("id", String.valueOf(subject_category_id));

        NetClient.getNetClient().postNew("http://app.exam-service.example/api/True_exam/getTrueExamSubjectList", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject object) {
                Message msg = new Message();
                msg.obj = object;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取打卡库数据
     */
    private void getDakaData() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        // Requested by daka_id; the first subject of the reply later supplies other_id and
        // subject_category_id.
        map.put("id", String.valueOf(daka_id));

        NetClient.getNetClient().postNew("http://app.exam-service.example/api/daka/getDakaSubjectList", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject object) {
                Message msg = new Message();
                msg.obj = object;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取模考数据
     */
    private void getMoKaoData() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(subject_category_id));

        NetClient.getNetClient().postNew("http://app.exam-service.example/api/mokao_exam/getMokaoExamSubjectList", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject object) {
                Message msg = new Message();
                msg.obj = object;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取错题解析
     */
    private void getErrorData() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("subject_category_id", subject_category_id);
        // Uses the same question-count setting as getData.
        map.put("num", String.valueOf(saveSP.getInt("main_test_num", 10)));
        NetClient.getNetClient().postNew("http://app.exam-service.example/api/Subject/myWrongSubjectList", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject object) {
                Message msg = new Message();
                msg.obj = object;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取收藏数据
     */
    private void getCollectData() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("subject_category_id", subject_category_id);
        // Requests the collected subjects without a count.
        NetClient.getNetClient().postNew("http://app.exam-service.example/api/Collect/myCollectSubjectList", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject object) {
                Message msg = new Message();
                msg.obj = object;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 收藏
     */
    private void addShouCang(int postion, String id) {
        // The page index travels in arg1, so the reply updates the subject that was current when
        // the request was sent.
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("subject_id", id);
        NetClient.getNetClient().postNew("http://app.exam-service.example/api/Collect/addCollect_tiku", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject object) {
                Message msg = new Message();
                msg.obj = object;
                msg.arg1 = postion;
                msg.what = NET_SUCCESS_ADDSHOU;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * 取消收藏
     */
    private void cancelShouCang(int postion, String id) {
        // Mirrors addShouCang, with the page index in arg1 and its own what code.
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("subject_id", id);
        NetClient.getNetClient().postNew("http://app.exam-service.example/api/Collect/cancelCollect_tiku", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject object) {
                Message msg = new Message();
                msg.obj = object;
                msg.arg1 = postion;
                msg.what = NET_SUCCESS_CANCELSHOU;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 统一处理
     */
    private Handler handler = new Handler(new Handler.Callback() {
        // Runs on the main thread, so network and download threads hand their results here. Every
        // message first dismisses the loading indicator, progress updates included.
        public boolean handleMessage(Message msg) {
            lodingDismiss();
            switch (msg.what) {
                case 1002:
                    try {
                        JSONObject object = (JSONObject) msg.obj;
                        // Code 1 means success, and an empty list shows the no-data layout. Any
                        // exception while parsing or updating the screen is caught and printed,
                        // and the screen stays as it was.
                        if (object.optInt("code") == 1) {
                            List<Subject> subjects = gson.fromJson(object.optString("data"), new TypeToken<List<Subject>>() {
                            }.getType());
                            if (subjects.size() > 0) {
                                //打卡时从首题取参数
                                if (resultType.equals("3")) {
                                    other_id = subjects.get(0).other_id;
                                    subject_category_id = subjects.get(0).subject_category_id;
                                }
                                // doHasData runs before handlingAnswers so that initWriting inside
                                // it can still adjust the buttons doHasData has just shown.
                                doHasData();
                                startTime();
                                handlingAnswers(subjects);
                            } else {
                                doNotData();
                            }
                        } else if (object.optInt("code") == 90001) {
                            ToastUtil.showToast("今日已打卡");
                            finish();
                        } else {
                            doNotData();
                            ToastUtil.showToast(object.optString("desc"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case NET_SUCCESS_ADDSHOU://收藏成功
                    JSONObject addshou = (JSONObject) msg.obj;
                    // The new collect state is stored on the subject at arg1, and the icon changes
                    // at once.
                    if (addshou.optInt("code") == 1) {
                        ToastUtil.showToast("收藏成功");
                        imgShoucan.setImageResource(R.mipmap.shoucang_yes);
                        subjectList.get(msg.arg1).is_collect = 1;
                    } else {
                        ToastUtil.showToast(addshou.optString("desc"));
                    }
                    break;
                case NET_SUCCESS_CANCELSHOU://取消收藏
                    JSONObject cancelshou = (JSONObject) msg.obj;
                    if (cancelshou.optInt("code") == 1) {
                        ToastUtil.showToast("取消成功");
                        subjectList.get(msg.arg1).is_collect = 0;
                        imgShoucan.setImageResource(R.mipmap.shoucang_no);
                    } else {
                        ToastUtil.showToast(cancelshou.optString("desc"));
                    }
                    break;
                // Download progress arrives as a number in arg1.
                case NET_SUCCESS_PROCESS:
                    numberProgressBar.setProgress(msg.arg1);
                    break;
                // Success and failure share this code; obj carries the text to show.
                case NET_SUCCESS_DOLODE:
                    numberProgressBar.setVisibility(View.GONE);
                    ToastUtil.showToast(msg.obj.toString());
                    break;
                case NET_SUCCESS_ADDNUM:
                    //更新答题数
                    EventBus.getDefault().post(new AddExamRefrshEvent("refrshKind"));
                    break;
                // Needs nothing beyond the loader dismissal above, so the screen keeps its current
                // layout.
                case 1001:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // on a plain Handler.
            return false;
        }
    });

    /**
     * 下载文档
     *
     * @param url
     */
    private void downFile(String url) {
        // The file extension is the text after the last dot: for an address ending in paper.pdf it
        // is pdf, and the file is saved as examTitle + ".pdf" in a lansanex folder on external
        // storage. With no dot, lastIndexOf gives -1 and the whole address becomes the extension.
        numberProgressBar.setVisibility(View.VISIBLE);
        String postfix = url.substring(url.lastIndexOf(".") + 1);
        // The download runs on a new thread; each callback posts a Message, so the progress bar is
        // touched only on the main thread.
        new Thread(() -> DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/lansanex", examTitle + "." + postfix, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Message msg = new Message();
                msg.obj = "下载成功";
                msg.what = NET_SUCCESS_DOLODE;
                handler.sendMessage(msg);
            }

            @Override
            public void onDownloading(int progress) {
                Message msg = new Message();
                msg.arg1 = progress;
                msg.what = NET_SUCCESS_PROCESS;
                handler.sendMessage(msg);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Message msg = new Message();
                msg.obj = "下载失败";
                msg.what = NET_SUCCESS_DOLODE;
                handler.sendMessage(msg);
            }
        })).start();
    }

    /**
     * 没有数据
     */
    private void doNotData() {
        // Hides the answering controls, stops the clock and shows the empty layout.
        imgDoc.setVisibility(View.GONE);
        imgShoucan.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        imgUpdate.setVisibility(View.GONE);
        stopTime();
        layoutNodata.setVisibility(View.VISIBLE);

    }

    /**
     * 有数据
     */
    private void doHasData() {
        // Shows the controls again while keeping the per-mode rules: the document button stays
        // hidden for 200 and 300, and collecting stays hidden for timed exams.
        imgDoc.setVisibility(View.VISIBLE);
        if (resultType.equals("200") || resultType.equals("300")) {
            imgDoc.setVisibility(View.GONE);
        }
        imgShoucan.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        imgUpdate.setVisibility(View.VISIBLE);
        layoutNodata.setVisibility(View.GONE);
        if (BaseApplication.testType == 3) {
            imgShoucan.setVisibility(View.GONE);
        }
    }

    /**
     * 处理数据
     *
     * @param subjects
     */
    private void handlingAnswers(List<Subject> subjects) {
        // Appends the fetched subjects to subjectList and builds one blank MyAnswer per subject in
        // the same order, so index i still names the same question in both lists.
        List<MyAnswer> myAnswers = new ArrayList<>();
        subjectList.addAll(subjects);
        //处理第几道题
        for (int i = 0; i < subjects.size(); i++) {
            // postion is 1-based, and allNum counts only real questions because header entries are
            // added afterwards.
            subjectList.get(i).postion = i + 1;
            subjectList.get(i).allNum = subjects.size();
            subjectList.get(i).titleKind = titleKind;
            subjectList.get(i).isAnalysis = false;
            subjectList.get(i).resultType = resultType;
            subjectList.get(i).practise_id = practise_id;
            MyAnswer answer = new MyAnswer();//本地存储列表
            answer.subject_id = subjectList.get(i).id;
            answer.answer = "";
            answer.image = "";
            answer.use_time = "0";
            answer.select = subjectList.get(i).select;
            answer.other_id = subjectList.get(i).other_id;
            answer.practiseTaoti_record_id = subjectList.get(i).practiseTaoti_record_id;
            answer.zhuanxiag_record_id = subjectList.get(i).zhuanxiag_record_id;
            myAnswers.add(answer);
        }
        //处理材料陈述
        insterList.clear();
        // For types 1 and 2, a type "100" header is inserted before the first subject and before
        // each subject whose daticate_id differs from the one before it. The comparison starts at
        // i = 1, so a change between the first two subjects adds no header. instertKind holds the
        // target index counted before any insertion.
        if (resultType.equals("1") || resultType.equals("2")) {
            for (int i = 0; i < subjectList.size(); i++) {
                if (i == 0) {
                    Subject subject = new Subject();
                    subject.type = "100";
                    subject.instertKind = 0;
                    subject.SubjectCategoryInfo = subjectList.get(0).SubjectCategoryInfo;
                    insterList.add(subject);
                } else if (i > 0 && i < subjects.size() - 1) {//中间的题如果和下一道题的主体类型不同，那么就添加在下一道题的前面
                    if (!subjectList.get(i).daticate_id.equals(subjectList.get(i + 1).daticate_id)) {
                        Subject subject = new Subject();
                        subject.type = "100";
                        subject.instertKind = i + 1;
                        subject.SubjectCategoryInfo = subjectList.get(i + 1).SubjectCategoryInfo;
                        insterList.add(subject);
                    }
                }
            }
            // Each earlier insertion shifts later positions by one, hence adding i. Example:
            // daticate ids A,A,B,B,C give kinds 0,2,4, inserted at 0,3,6, which produces
            // H,A,A,H,B,B,H,C.
            for (int i = 0; i < insterList.size(); i++) {
                int position = insterList.get(i).instertKind + i;
                subjectList.add(position, insterList.get(i));
            }
        }

        switch (resultType) {
            case "0":
            case "200":
            case "300":
                // These modes insert no headers, so myAnswers and subjectList still line up.
                // currentItem ends on the last subject with a recorded answer, and each recorded
                // answer and use_time is copied into the stored list.
                int currentItem = 0;
                for (int i = 0; i < myAnswers.size(); i++) {//循环更新本地保存的答题列表(这里要重置之前保存的答题，不然一直存在)
                    if (!ObjectisEmpty.isEmpty(subjectList.get(i).answerRecordData) && !ObjectisEmpty.isEmpty(subjectList.get(i).answerRecordData.answer)) {
                        currentItem = i;
                        myAnswers.get(i).answer = subjectList.get(i).answerRecordData.answer;
                        myAnswers.get(i).use_time = subjectList.get(i).answerRecordData.use_time;
                    }
                }
                saveSP.clearMyanswer();
                saveSP.setSubjectList("subject_my_answer", myAnswers);
                mAdapter.notifyDataSetChanged();
                //当有保存的数据时，需要做setCurrentItem
                if (currentItem > 0) {
                    // Index 0 is already current, so only a later page needs a jump.
                    viewpager.setCurrentItem(currentItem, true);
                }
                break;
            case "1":
            case "2":
            case "3":
                // Types 1, 2 and 3 resume at the subject of the newest greenDAO answer (highest
                // Id) saved for this other_id and mode. The match is by subject id, so inserted
                // headers do not shift the target.
                mAdapter.notifyDataSetChanged();
                //跳转到本地记录的最后一道答题
                List<MyAnswer> myanswerList = answerDao.queryBuilder().where(MyAnswerDao.Properties.Other_id.eq(other_id)).where(MyAnswerDao.Properties.Select.eq(resultType)).orderDesc(MyAnswerDao.Properties.Id).limit(1).list();
                if (myanswerList != null && myanswerList.size() > 0) {
                    for (int i = 0; i < subjectList.size(); i++) {
                        if (myanswerList.get(0).subject_id.equals(subjectList.get(i).id)) {
                            viewpager.setCurrentItem(i, true);
                        }
                    }
                }
                break;
        }

        //判断第一个item是不是写字写字版，是的话展示上传答案
        if (resultType.equals("0")) {
            // onPageSelected handles page changes; here the first page gets its writing controls.
            if (subjectList.get(0).type.equals("5")) {
                initWriting(true);
            }
        }
        //初始化收藏图标
        if (subjectList.get(0).is_collect == 1) {
            // Only the collected case needs setting. In types 1 and 2, index 0 is a header entry.
            imgShoucan.setImageResource(R.mipmap.shoucang_yes);
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.img_back, R.id.img_update, R.id.img_doc, R.id.img_shoucan, R.id.img_more
            , R.id.img_writing_result, R.id.img_cancel, R.id.img_anti_cancel, R.id.img_clear
            , R.id.img_close, R.id.img_writing_downlod, R.id.tv_time})
    public void onViewClicked(View view) {
        // Shared by the branches that open another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_writing_result:
                // Only type 0 submits writing answers; the event carries the id of the subject on
                // the current page.
                if (resultType.equals("0")) {
                    //发通知,上传答案
                    EventBus.getDefault().post(new WritingSubmitEvent<>(subjectList.get(viewPagerPostion).id, "submitAnswer"));
                }
                break;
            case R.id.tv_time:
                // A timed exam's clock cannot be paused.
                if (BaseApplication.testType == 3) {
                    break;
                }
                // An entry counts as answered when its answer is not the empty string. The total
                // is subjectList.size(), which includes headers in types 1 and 2. Example: 10
                // entries and 4 answers create the dialog with "10" and "6".
                if (ObjectisEmpty.isEmpty(stopDialog)) {
                    List<MyAnswer> answerList = new ArrayList<>();
                    List<MyAnswer> answerNewList = new ArrayList<>();
                    int num = 0;
                    switch (resultType) {
                        case "0":
                        case "200":
                        case "300":
                            answerNewList = saveSP.getSubjectList("subject_my_answer");
                            break;
                        case "1":
                        case "2":
                        case "3":
                            answerNewList = answerDao.queryBuilder().where(MyAnswerDao.Properties.Other_id.eq(other_id)).where(MyAnswerDao.Properties.Select.eq(resultType)).list();
                            break;
                        default:
                    }

                    if (answerNewList != null && answerNewList.size() > 0) {
                        answerList.addAll(answerNewList);
                        for (int i = 0; i < answerList.size(); i++) {
                            if (!"".equals(answerList.get(i).answer)) {
                                num++;
                            }
                        }
                    }
                    String allnum = String.valueOf(subjectList.size());
                    String stopnum = String.valueOf(subjectList.size() - num);
                    stopDialog = new TimeStopDialog(this, allnum, stopnum);

                }
                // The clock stops while the dialog is open and restarts from its dismiss listener,
                // which is set again on each tap.
                stopDialog.show();
                stopTime();
                stopDialog.setOnDimssClickLitener(new TimeStopDialog.OnDimssClickListener() {
                    @Override
                    public void onDimssClick() {
                        startTime();
                    }
                });
                break;
            case R.id.img_more:
                // Stops the clock and opens the report screen without extras; nothing here
                // restarts the clock.
                stopTime();
                intent.setClass(this, ReportZhentiActivity.class);
                startActivity(intent);
                break;
            case R.id.img_shoucan:
                //收藏
                TestShoucang();
                break;
            case R.id.img_update:
                // Shows the drawing palette over the question; img_close hides it again.
                layoutPalette.setVisibility(View.VISIBLE);
                break;
            case R.id.img_writing_downlod:
                // Needs the mock_file address. RxPermissions asks for storage write access before
                // the download starts.
                if (!TextUtils.isEmpty(testUrl)) {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) { // 在android 6.0之前会默认返回true
                            downFile(testUrl);
                        } else {
                            ToastUtil.showToast("请允许写入文件的权限");
                        }
                    });
                }
                break;
            case R.id.img_doc:
                // Blocked until the start countdown ends. Type 0 opens the single result screen.
                // Types 1 to 3 first replace the SubjectList stored in saveSPNew with the current
                // list, headers included, and pass isstop. Types 200 and 300 hide this button and
                // match no case.
                if (!BaseApplication.isSelect) return;
                intent.putExtra("titleKind", titleKind);
                intent.putExtra("examTitle", examTitle);
                intent.putExtra("resultType", resultType);
                intent.putExtra("subject_category_id", subject_category_id);
                intent.putExtra("other_id", other_id);
                switch (resultType) {
                    case "0":
                        intent.setClass(AnswerActivity.this, AnswerResultActivity.class);
                        startActivity(intent);
                        break;
                    case "1":
                    case "2":
                    case "3":
                        saveSPNew.clearSubjlist();
                        saveSPNew.setSubjectListData("SubjectList", subjectList);
                        intent.putExtra("isstop", isstop);
                        intent.setClass(AnswerActivity.this, AnswerResultManyActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.img_back:
                this.finish();
                break;
            case R.id.img_cancel:
                palette.undo();
                break;
            case R.id.img_anti_cancel:
                palette.redo();
                break;
            case R.id.img_clear:
                palette.clear();
                break;
            case R.id.img_close:
                layoutPalette.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 收藏功能处理
     */
    private void TestShoucang() {
        // Requires a nonzero BaseApplication.mid. Header pages of type "100" cannot be collected,
        // and the current is_collect value decides between adding and cancelling.
        if (BaseApplication.mid == 0) return;
        int currentitem = viewpager.getCurrentItem();
        if (subjectList != null && subjectList.size() != 0) {
            if (!subjectList.get(currentitem).type.equals("100")) {
                if (subjectList.get(currentitem).is_collect == 1) {//1:已收藏
                    cancelShouCang(currentitem, subjectList.get(currentitem).id);
                } else {
                    addShouCang(currentitem, subjectList.get(currentitem).id);
                }
            }
        }

    }

    /**
     * 初始化写字版
     *
     * @param show
     */
    private void initWriting(boolean show) {
        // true shows the writing submit button and hides the document button; false restores the
        // normal set. The timed-exam check runs last and overrides both branches by hiding
        // collecting and showing the download button.
        if (show) {
            imgWritingResult.setVisibility(View.VISIBLE);
            imgShoucan.setVisibility(View.VISIBLE);
            imgDoc.setVisibility(View.GONE);
        } else {
            imgWritingDownlod.setVisibility(View.GONE);
            imgWritingResult.setVisibility(View.GONE);
            imgShoucan.setVisibility(View.VISIBLE);
            if (!resultType.equals("200") && !resultType.equals("300")) {
                imgDoc.setVisibility(View.VISIBLE);
            }

        }

        if (BaseApplication.testType == 3) {
            imgShoucan.setVisibility(View.GONE);
            imgWritingDownlod.setVisibility(View.VISIBLE);
        }
    }

    /**
     * viewpager 变化逻辑
     */
    private class OnFragmentPageChangeListener implements YViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Writing controls appear only for type "5" subjects in type 0. Header pages leave the
            // collect icon as it was.
            viewPagerPostion=position;
            if ("5".equals(subjectList.get(position).type) && resultType.equals("0")) {
                initWriting(true);
            } else {
                initWriting(false);
            }
            if (!subjectList.get(position).type.equals("100")) {
                if (subjectList.get(position).is_collect == 1) {
                    imgShoucan.setImageResource(R.mipmap.shoucang_yes);
                } else {
                    imgShoucan.setImageResource(R.mipmap.shoucang_no);
                }
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // mIsScrolled records whether the last gesture moved the pager: dragging clears it and
            // settling sets it. A drag on the last page that never settles reaches IDLE with the
            // flag still false, which is read as a pull past the end and opens the result screen.
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // 翻页到最后一个页面时判断是否继续向上滑动
                    if (!mIsScrolled && viewpager.getCurrentItem() == viewpager.getAdapter().getCount() - 1) {
                        //跳转到结果页
                        if (subjectList != null && subjectList.size() > 0 && !subjectList.get(0).type.equals("5")) {
                            // Lists whose first entry is a writing question never open results
                            // this way, and the start-countdown lock applies here as it does on
                            // the document button.
                            if (!BaseApplication.isSelect) return;
                            Intent intent = new Intent();
                            intent.putExtra("titleKind", titleKind);
                            intent.putExtra("examTitle", examTitle);
                            intent.putExtra("subject_category_id", subject_category_id);
                            intent.putExtra("resultType", resultType);
                            intent.putExtra("other_id", other_id);
                            switch (resultType) {
                                case "0":
                                    intent.setClass(AnswerActivity.this, AnswerResultActivity.class);
                                    startActivity(intent);
                                    break;
                                case "1":
                                case "2":
                                case "3":
                                    saveSPNew.clearSubjlist();
                                    saveSPNew.setSubjectListData("SubjectList", subjectList);
                                    intent.setClass(AnswerActivity.this, AnswerResultManyActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }
                    // Set after handling, so a later IDLE without a new drag does not open results
                    // again.
                    mIsScrolled = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://拖动
                    mIsScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    mIsScrolled = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Written only by OnFragmentPageChangeListener.
     */
    private boolean mIsScrolled;

    /**
     * State pager adapter over subjectList; every change to the list must be followed by
     * notifyDataSetChanged, as handlingAnswers does.
     */
    class FragmentAdapter extends YFragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Types 1 and 3 use single-answer fragments and types 2 and 4 many-answer fragments,
            // each switching to its material variant when article is not empty. Type 5 is writing,
            // and type 100 is a header built from SubjectCategoryInfo. Any other type returns
            // null.
            Fragment fragment = null;
            if ("1".equals(subjectList.get(position).type)) {
                if (TextUtils.isEmpty(subjectList.get(position).article)) {
                    fragment = AnswerSingleFragment.newInstance(subjectList.get(position));
                } else {
                    fragment = AnswerMaterialFragment.newInstance(subjectList.get(position));
                }
            } else if ("2".equals(subjectList.get(position).type)) {
                if (TextUtils.isEmpty(subjectList.get(position).article)) {
                    fragment = AnswerManyFragment.newInstance(subjectList.get(position));
                } else {
                    fragment = AnswerMaterialManyFragment.newInstance(subjectList.get(position));
                }
            } else if ("3".equals(subjectList.get(position).type)) {
                if (TextUtils.isEmpty(subjectList.get(position).article)) {
                    fragment = AnswerSingleFragment.newInstance(subjectList.get(position));
                } else {
                    fragment = AnswerMaterialFragment.newInstance(subjectList.get(position));
                }
            } else if ("4".equals(subjectList.get(position).type)) {
                if (TextUtils.isEmpty(subjectList.get(position).article)) {
                    fragment = AnswerManyFragment.newInstance(subjectList.get(position));
                } else {
                    fragment = AnswerMaterialManyFragment.newInstance(subjectList.get(position));
                }
            } else if ("5".equals(subjectList.get(position).type)) {
                fragment = AnswerWritingFragment.newInstance(subjectList.get(position));
            } else if ("100".equals(subjectList.get(position).type)) {
                fragment = AnswerKindFragment.newInstance(subjectList.get(position).SubjectCategoryInfo);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Null-safe count; initData creates the list.
            return subjectList == null ? 0 : subjectList.size();
        }
    }
}
