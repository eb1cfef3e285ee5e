/*
 * Shows the answer sheet for an exam as a five-column grid and submits all answers to the server.
 * initData loads the saved answers from saveSP under "subject_my_answer" along with three intent
 * extras, and initView titles the screen and fills the grid. Tapping a cell posts a
 * ViewpageNextEvent for that position and closes this screen. The submit button asks for
 * confirmation when any answer is blank, and then beachData posts the answers as JSON. The network
 * callbacks pass results to a Handler, which on success opens ReportActivity and closes both this
 * screen and AnswerActivity.instance.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansanex.education.R;
import com.lansanex.education.bean.MyAnswer;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.ui.adapter.AnswerRseultAdapter;
import com.lansanex.education.util.eventbus.ViewpageNextEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.GeneralNoticeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerResultActivity extends BaseActivity {


    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.tv_answer_title)
    TextView tvAnswerTitle;
    @BindView(R.id.recly_result)
    RecyclerView reclyResult;
    @BindView(R.id.tv_bt_result)
    TextView tvBtResult;


    AnswerRseultAdapter rseultAdapter;
    private List<Subject> subjectList;

    /**
     * Read once in initData; beachData sends this list, so answers saved to saveSP after initData
     * are not part of the submission.
     */
    private List<MyAnswer> answerList;
    /**
     * titleKind, examTitle and subject_category_id come from the launching intent and go to
     * ReportActivity unchanged; a missing extra is null and would appear as "null" in the title
     * text.
     */
    private String titleKind;
    private String examTitle;

    private String subject_category_id;

    /**
     * One Gson instance both serializes the request body and parses the reply in handler.
     */
    private Gson gson;

    @Override
    protected void initData() {
        subjectList = new ArrayList<>();


        answerList = saveSP.getSubjectList("subject_my_answer");


        gson = new Gson();
        titleKind = getIntent().getStringExtra("titleKind");
        examTitle = getIntent().getStringExtra("examTitle");
        subject_category_id = getIntent().getStringExtra("subject_category_id");


    }

    @Override
    protected void initView() {
        topTitle.setText("答题卡");
        // For example, examTitle "Unit 3" with titleKind "Mock" shows "Unit 3(Mock)".
        tvAnswerTitle.setText(examTitle + "(" + titleKind + ")");
        initListRest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_result;
    }


    private void initListRest() {

        // Five cells per row, filled row by row, so the eighth cell (position 7) sits in the
        // second row, third column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, LinearLayout.VERTICAL, false);
        gridLayoutManager.setOrientation(LinearLayout.VERTICAL);

        reclyResult.setLayoutManager(gridLayoutManager);
        rseultAdapter = new AnswerRseultAdapter(this);

        reclyResult.setAdapter(rseultAdapter);
        rseultAdapter.setData(answerList);

        rseultAdapter.setOnItemClickLitener((view, position) -> {

            // The tapped position goes onto the default EventBus tagged "select" before this
            // screen finishes, so any registered ViewpageNextEvent subscriber receives it.
            EventBus.getDefault().post(new ViewpageNextEvent<>(position, "select"));
            finish();


        });
    }

    GeneralNoticeDialog noticeDialog;

    /**
     * All three clickable views share this handler; a tap on tv_answer_title does nothing.
     */
    @OnClick({R.id.top_img_back, R.id.tv_answer_title, R.id.tv_bt_result})
    public void onViewClicked(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_answer_title:
                break;
            case R.id.tv_bt_result:
                // Reads the stored list again, and this local hides the field subjectList, so the
                // blank count reflects what is saved now, while beachData sends answerList from
                // initData.
                List<MyAnswer> subjectList = saveSP.getSubjectList("subject_my_answer");

                int weiCount = 0;
                for (int j = 0; j < subjectList.size(); j++) {
                    // Only answers equal to the empty string count as unanswered; a null answer
                    // does not. For example, answers "A", "", "C" give weiCount 1 and show the
                    // dialog.
                    if ("".equals(subjectList.get(j).answer)) {

                        weiCount++;

                    }
                }
                if (weiCount > 0) {
                    // The dialog is built on first use and reused for later taps; the OK listener
                    // is set again after each show, and it dismisses the dialog before submitting.
                    if (ObjectisEmpty.isEmpty(noticeDialog)) {
                        noticeDialog = new GeneralNoticeDialog(this, "你还有题目未完成，确定交卷么？");
                    }
                    noticeDialog.show();
                    noticeDialog.setOnBtOkClickLitener(new GeneralNoticeDialog.OnBtOkClickListener() {
                        @Override
                        public void onBtOkClick() {
                            noticeDialog.dismiss();
                            beachData();
                        }
                    });
                } else {
                    beachData();
                }


                break;
        }
    }

    private void beachData() {

        // The loading indicator shown here is dismissed by handler for both the failure and
        // success messages.
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();

        List<MyAnswer> myAnswers = new ArrayList<>();

        // Builds a new MyAnswer per entry carrying only these seven copied fields, so any other
        // MyAnswer field stays at its default value in the JSON.
        for (int i = 0; i < answerList.size(); i++) {
            MyAnswer answer = new MyAnswer();
            answer.subject_id = answerList.get(i).subject_id;
            answer.answer = answerList.get(i).answer;
            answer.image = answerList.get(i).image;
            answer.use_time = answerList.get(i).use_time;
            answer.select = answerList.get(i).select;
            answer.other_id = answerList.get(i).other_id;
            answer.zhuanxiag_record_id = answerList.get(i).zhuanxiag_record_id;
            myAnswers.add(answer);
        }


        // The whole list is sent as one JSON string under the "data" key.
        map.put("data", gson.toJson(myAnswers));
        NetClient.getNetClient().PostJson("http://app.example/api/Answer/batchAnswer", map, this, new MyCallBack() {

            @Override
            public void onFailure(int code, String msg) {
                // Both callbacks only post messages so the work happens in handler: failure sends
                // 1001 with no payload, and success sends 1002 carrying the raw JSON reply.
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
     * Built from a Callback with no explicit Looper, this Handler attaches to the looper of the
     * thread that creates the activity, so handleMessage runs there whatever thread NetClient
     * calls back on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every message, including 1001, which otherwise does nothing.
            lodingDismiss();
            switch (msg.what) {


                case 1002:
                    ReportResult reportResult = gson.fromJson((String) msg.obj, ReportResult.class);
                    // Code 1 counts as success; any other code shows desc as a toast and stays on
                    // this screen.
                    if (reportResult.code == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("reportResult", reportResult);
                        intent.putExtra("titleKind", titleKind);
                        intent.putExtra("examTitle", examTitle);
                        intent.putExtra("subject_category_id", subject_category_id);
                        intent.setClass(AnswerResultActivity.this, ReportActivity.class);
                        startActivity(intent);

                        // instance is static and may be null; finishing it and this screen leaves
                        // neither the answering screen nor this sheet under the report.
                        if (AnswerActivity.instance != null) {
                            AnswerActivity.instance.finish();
                        }
                        finish();

                    } else {
                        ToastUtil.showToast(reportResult.desc);
                    }

                    break;
                case 1001:

                    break;

            }
            // Returning false lets Handler go on to its own handleMessage.
            return false;
        }
    });
}
