/*
 * Answer sheet for a set of questions, submitted from one screen. initData loads the question list
 * saved in preferences and splits it into named groups at each type "100" entry. It builds one
 * MyAnswer per question, filled from any answer saved locally through MyAnswerDao. initView hands
 * the groups to the adapter. submit counts unanswered questions and may ask for confirmation;
 * beachData then posts every answer as JSON. The handler, on the main thread, reads the reply: it
 * deletes the local answers, then either shows a toast or opens ReportZhentiActivity with the
 * score data, and finally closes AnswerActivity and itself.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansanex.education.R;
import com.lansanex.education.bean.MyAnswer;
import com.lansanex.education.bean.MyTrueAnswer;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.greendao.gen.MyAnswerDao;
import com.lansanex.education.ui.adapter.AnswerRseultManyAdapter;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.GeneralNoticeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 套题（模考、真题、打卡）的答题卡：按题型分组显示各题是否已答，交卷
 */
public class AnswerResultManyActivity extends BaseActivity {

    @BindView(R.id.tv_answer_title)
    TextView tvAnswerTitle;
    @BindView(R.id.recly_result)
    RecyclerView reclyResult;

    AnswerRseultManyAdapter rseultAdapter;
    GeneralNoticeDialog noticeDialog;
    private MyAnswerDao answerDao;
    /**
     * One group per section header. Its MyAnswer objects are the same instances held in
     * answerList, so both views of the data stay in step.
     */
    private List<MyTrueAnswer> trueAnswerList;
    private List<MyAnswer> answerList;//全部题目的答案（未答的为空）
    private String titleKind;
    private String examTitle;
    private String resultType;//1模考，2真题，3打卡
    private String subject_category_id;
    private String other_id;
    private boolean isstop;//模考时间到了
    private Gson gson;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_result_many;
    }

    @Override
    protected void initData() {
        gson = new Gson();
        answerDao = GreenDaoManager.getInstance().getNewSession().getMyAnswerDao();
        // A missing string extra reads as null; isstop defaults to false.
        titleKind = getIntent().getStringExtra("titleKind");
        examTitle = getIntent().getStringExtra("examTitle");
        resultType = getIntent().getStringExtra("resultType");
        subject_category_id = getIntent().getStringExtra("subject_category_id");
        other_id = getIntent().getStringExtra("other_id");
        isstop = getIntent().getBooleanExtra("isstop", false);

        Subject[] subjects = new DataSaveSP(this, "User_info_data").getDataObiect("SubjectList", Subject[].class);
        trueAnswerList = new ArrayList<>();
        answerList = new ArrayList<>();
        MyTrueAnswer group = null;
        // With no stored question list, both lists stay empty. The screen then shows nothing, and
        // a submit posts an empty JSON array.
        if (subjects == null) return;
        for (Subject subject : subjects) {
            // Type "100" entries are section headers. They open a group named after their category
            // (or "" if it has none) and add no answer.
            if ("100".equals(subject.type)) {//题型说明，开始新的一组
                group = new MyTrueAnswer();
                group.typename = subject.SubjectCategoryInfo == null ? "" : subject.SubjectCategoryInfo.name;
                group.myAnswerList = new ArrayList<>();
                trueAnswerList.add(group);
                continue;
            }
            // Questions that come before any header go into one group named after titleKind.
            if (group == null) {
                group = new MyTrueAnswer();
                group.typename = titleKind;
                group.myAnswerList = new ArrayList<>();
                trueAnswerList.add(group);
            }
            // These defaults (empty answer and image, use_time "0") stand for an unanswered
            // question.
            MyAnswer answer = new MyAnswer();
            answer.subject_id = subject.id;
            answer.answer = "";
            answer.image = "";
            answer.use_time = "0";
            answer.select = subject.select;
            answer.other_id = subject.other_id;
            answer.subject_category_id = subject.subject_category_id;
            answer.practiseTaoti_record_id = subject.practiseTaoti_record_id;
            //本地保存的答案
            MyAnswer saved = answerDao.queryBuilder()
                    .where(MyAnswerDao.Properties.Subject_id.eq(subject.id))
                    .where(MyAnswerDao.Properties.Other_id.eq(subject.other_id))
                    .where(MyAnswerDao.Properties.Select.eq(subject.select)).unique();
            // A locally saved row matching subject_id, other_id and select overrides the defaults.
            // The unique() call above throws if more than one row matches those three values. Null
            // answer or image values become "", so submit's emptiness test treats them alike.
            if (saved != null) {
                answer.answer = saved.answer == null ? "" : saved.answer;
                answer.image = saved.image == null ? "" : saved.image;
                answer.use_time = saved.use_time;
            }
            // Adding the same object to the group and to the flat list lets the adapter display
            // exactly what submit counts and sends.
            group.myAnswerList.add(answer);
            answerList.add(answer);
        }
    }

    @Override
    protected void initView() {
        // For example, examTitle "Exam 1" and titleKind "Mock" show "Exam 1(Mock)". A missing
        // extra appears as the text "null".
        tvAnswerTitle.setText(examTitle + "(" + titleKind + ")");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyResult.setLayoutManager(layoutManager);
        rseultAdapter = new AnswerRseultManyAdapter(this);
        rseultAdapter.setType(resultType);
        reclyResult.setAdapter(rseultAdapter);
        rseultAdapter.setData(trueAnswerList);
    }

    @OnClick({R.id.top_img_back, R.id.tv_bt_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_bt_result:
                submit();
                break;
        }
    }

    /**
     * 交卷：有未答的题先确认（模考时间到了直接交）
     */
    private void submit() {
        // A question counts as unanswered when its answer text is empty and its image is empty or
        // "[]". So answer "" with image "[]" counts, but answer "" with image "[\"a.jpg\"]" does
        // not.
        int weiCount = 0;
        for (MyAnswer answer : answerList) {
            if (TextUtils.isEmpty(answer.answer) && (TextUtils.isEmpty(answer.image) || "[]".equals(answer.image))) {
                weiCount++;
            }
        }
        // When time has run out (isstop), the answers go straight to submission even if some are
        // unanswered.
        if (weiCount > 0 && !isstop) {
            // The dialog is created once and reused on later taps.
            if (ObjectisEmpty.isEmpty(noticeDialog)) {
                noticeDialog = new GeneralNoticeDialog(this, "你还有题目未完成，确定交卷么？");
            }
            noticeDialog.show();
            // Confirming closes the dialog and then submits.
            noticeDialog.setOnBtOkClickLitener(() -> {
                noticeDialog.dismiss();
                beachData();
            });
        } else {
            beachData();
        }
    }

    private void beachData() {
        initLoding("交卷中...");
        // Each answer is copied field by field into a new MyAnswer, and the list is sent as a JSON
        // array in the "data" form field.
        List<MyAnswer> myAnswers = new ArrayList<>();
        for (MyAnswer item : answerList) {
            MyAnswer answer = new MyAnswer();
            answer.subject_id = item.subject_id;
            answer.answer = item.answer;
            answer.image = item.image;
            answer.use_time = item.use_time;
            answer.select = item.select;
            answer.other_id = item.other_id;
            answer.subject_category_id = item.subject_category_id;
            answer.practiseTaoti_record_id = item.practiseTaoti_record_id;
            myAnswers.add(answer);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("data", gson.toJson(myAnswers));
        // Both callbacks hand off to the handler: failure as message 1001, success as 1002
        // carrying the response body.
        NetClient.getNetClient().PostJson("http://app.example/api/Answer/batchAnswer", map, this, new MyCallBack() {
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
     * Built with no Looper argument during activity construction, so messages are handled on the
     * thread that created the activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The loading indicator is dismissed for both success and failure.
            lodingDismiss();
            switch (msg.what) {
                case 1002:
                    try {
                        String json = (String) msg.obj;
                        ReportResult reportResult = gson.fromJson(json, ReportResult.class);
                        // Any code other than 1 shows the server's desc and leaves the screen
                        // open, with local answers kept.
                        if (reportResult.code != 1) {
                            ToastUtil.showToast(reportResult.desc);
                            break;
                        }
                        //已交卷，删掉本地保存的答案
                        for (MyAnswer answer : answerList) {
                            // Deletes rows by the same three keys initData used to look them up.
                            // Entities already cached by the session are not detached.
                            answerDao.queryBuilder()
                                    .where(MyAnswerDao.Properties.Subject_id.eq(answer.subject_id))
                                    .where(MyAnswerDao.Properties.Other_id.eq(answer.other_id))
                                    .where(MyAnswerDao.Properties.Select.eq(answer.select))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                        // Type "1" only shows a toast; no report screen is opened here.
                        if ("1".equals(resultType)) {
                            //模考结束后才能看报告（模考列表里查看）
                            ToastUtil.showToast("交卷成功");
                        } else {
                            if ("3".equals(resultType)) {
                                ToastUtil.showToast("打卡成功");
                            }
                            // data.gatherInfo is taken as text, and its scoredistribute field is
                            // parsed with Gson. The result is set on reportResult and also passed
                            // as its own extra. A missing data object throws here; the catch below
                            // then leaves both screens open.
                            String gatherInfo = new JSONObject(json).optJSONObject("data").optString("gatherInfo");
                            ReportResult.DataBean.GatherInfoBean.ScoredistributeBean scoredistribute = gson.fromJson(
                                    new JSONObject(gatherInfo).optString("scoredistribute"), ReportResult.DataBean.GatherInfoBean.ScoredistributeBean.class);
                            reportResult.data.gatherInfo.scoredistribute = scoredistribute;
                            Intent intent = new Intent();
                            intent.putExtra("scoredistributeBean", scoredistribute);
                            intent.putExtra("reportResult", reportResult);
                            intent.putExtra("examTitle", examTitle);
                            intent.putExtra("titleKind", titleKind);
                            intent.putExtra("subject_category_id", subject_category_id);
                            intent.putExtra("other_id", other_id);
                            intent.putExtra("practiseTaoti_record_id", reportResult.data.practiseTaoti_record_id);
                            intent.setClass(AnswerResultManyActivity.this, ReportZhentiActivity.class);
                            startActivity(intent);
                        }
                        // AnswerActivity.instance is a static reference; finishing it removes the
                        // question screen beneath this one.
                        if (AnswerActivity.instance != null) {
                            AnswerActivity.instance.finish();
                        }
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // On network failure the only effect is the dismissed loading indicator.
                case 1001:
                    break;
            }
            // Returning false also passes the message to Handler.handleMessage.
            return false;
        }
    });
}
