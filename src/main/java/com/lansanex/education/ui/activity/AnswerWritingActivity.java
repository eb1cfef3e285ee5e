/*
 * Runs a timed written-answer practice for one category. It loads a batch of questions, shows each
 * question's material or prompt, and gathers text and photo answers that are edited in
 * AnswerWritingEditActivity. Network callbacks post their results as Message codes to one
 * main-thread Handler: 1002 for the question load, 1003 for a favourite toggle and 1004 for the
 * submit reply. That Handler fills subjectList and a parallel answerList, whose entries share
 * positions and subject_id. Saved answers come back through an EventBus WritingAnswerEvent and
 * their images go into imageMap. A second Handler ticks an elapsed-seconds clock, and submitting
 * uploads every answer and opens ReportActivity.
 */
package com.lansanex.education.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lansanex.education.R;
import com.lansanex.education.bean.MyAnswer;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.util.eventbus.WritingAnswerEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.ImagePickerAdapter;
import com.lansanex.education.view.dialog.TimeStopDialog;
import com.lansanex.education.view.widget.textViewImg.HtmlFromUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 申论（写作题）作答：看材料和题目，在答题纸上写答案（文字和照片），交卷看报告
 * extras: subject_category_id, titleKind, examTitle（同 AnswerActivity 的专项练习）
 */
public class AnswerWritingActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_update)
    ImageView imgUpdate;
    @BindView(R.id.img_shoucan)
    ImageView imgShoucan;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_writing_downlod)
    ImageView imgWritingDownlod;
    @BindView(R.id.img_writing_result)
    ImageView imgWritingResult;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.tv_answer_lable)
    TextView tvAnswerLable;
    @BindView(R.id.img_answer_question)
    ImageView imgAnswerQuestion;
    @BindView(R.id.tv_answernum)
    TextView tvAnswernum;
    @BindView(R.id.html_text_cl)
    HtmlTextView htmlTextCl;
    @BindView(R.id.html_text_question)
    HtmlTextView htmlTextQuestion;
    @BindView(R.id.tv_myanswer)
    HtmlTextView tvMyanswer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_myanswer)
    LinearLayout layoutMyanswer;
    @BindView(R.id.tv_ckanswer)
    HtmlTextView tvCkanswer;
    @BindView(R.id.layout_ckanswer)
    LinearLayout layoutCkanswer;
    @BindView(R.id.tv_ckanswer_source)
    HtmlTextView tvCkanswerSource;
    @BindView(R.id.layout_source_answer)
    LinearLayout layoutSourceAnswer;
    @BindView(R.id.tv_writing_cl)
    CheckBox tvWritingCl;
    @BindView(R.id.tv_writing_question)
    CheckBox tvWritingQuestion;
    @BindView(R.id.tv_writing_bj)
    TextView tvWritingBj;
    @BindView(R.id.img_camera)
    ImageView imgCamera;

    private String subject_category_id;
    private String titleKind = "";
    private String examTitle = "";
    /**
     * Questions in display order; current and answerList use the same positions.
     */
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Holds one MyAnswer per loaded question, created blank in the 1002 branch. A question counts
     * as done only when its answer text is non-empty.
     */
    private List<MyAnswer> answerList = new ArrayList<>();
    /**
     * Picked images per subject_id, kept so they can be reshown and handed back to the edit
     * screen. A null or missing value means no images.
     */
    private HashMap<String, List<ImageItem>> imageMap = new HashMap<>();
    /**
     * Position in subjectList and answerList of the question on screen; showQuestion and the edit
     * buttons read it.
     */
    private int current = 0;
    /**
     * Elapsed seconds since the questions loaded. It is copied into use_time when an answer is
     * saved.
     */
    private int time = 0;
    private Gson gson = new Gson();

    /**
     * A message with what 0 adds one second and reschedules itself. Any other what, such as the 1
     * sent when pausing, only clears pending ticks, so the clock stays stopped until 0 is sent
     * again.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clearing first keeps at most one tick pending, so sending 0 while a tick is already
            // queued does not make the clock count twice per second.
            removeMessages(0);
            if (msg.what == 0) {
                time++;
                tvTime.setText(FunctionUtil.getTime(time));
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_writing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here lets onWritingAnswer receive saves posted by the edit screen while
        // this activity is behind it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tick loop reschedules itself, so it has to be cleared here or it keeps running after
        // the activity is gone.
        timeHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        subject_category_id = getIntent().getStringExtra("subject_category_id");
        titleKind = getIntent().getStringExtra("titleKind");
        examTitle = getIntent().getStringExtra("examTitle");
        getData();
    }

    @Override
    protected void initView() {
        tvAnswerLable.setText("专题训练（" + titleKind + "）");
        tvWritingCl.setText("材料");
        tvWritingQuestion.setText("题目");
        tvWritingBj.setText("去作答");
        imgWritingDownlod.setVisibility(View.GONE);
        layoutMyanswer.setVisibility(View.GONE);
        layoutCkanswer.setVisibility(View.GONE);
        layoutSourceAnswer.setVisibility(View.GONE);
    }

    private void getData() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("subject_category_id", String.valueOf(subject_category_id));
        // The question count comes from the saved main_test_num preference and defaults to 10 when
        // unset.
        map.put("num", String.valueOf(saveSP.getInt("main_test_num", 10)));
        NetClient.getNetClient().postNew("http://app.exam-service.example/api/Subject/getSubject", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // No case matches 1001, so a failure only dismisses the loading indicator.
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
     * Runs on the main thread for each network result. It dismisses the loading indicator, then
     * branches on what. Any exception is printed and swallowed. Returning false passes the message
     * on to Handler's own handleMessage, which is not overridden here.
     */
    private Handler handler = new Handler(msg -> {
        lodingDismiss();
        try {
            switch (msg.what) {
                case 1002:
                    JSONObject object = (JSONObject) msg.obj;
                    // Data is parsed as a question list only when code is 1. Otherwise subjects is
                    // null and the server's desc is toasted. A code of 1 with an empty list toasts
                    // the no-questions message instead.
                    List<Subject> subjects = object.optInt("code") == 1 ? gson.fromJson(object.optString("data"),
                            new TypeToken<List<Subject>>() {
                            }.getType()) : null;
                    if (subjects == null || subjects.isEmpty()) {
                        ToastUtil.showToast(object.optInt("code") == 1 ? "暂无题目" : object.optString("desc"));
                        break;
                    }
                    // Each question gets a blank answer at the same position. The answer copies
                    // the question's select, other_id and record-id fields, so those values go
                    // into the upload on submit.
                    subjectList.addAll(subjects);
                    for (Subject subject : subjects) {
                        MyAnswer answer = new MyAnswer();
                        answer.subject_id = subject.id;
                        answer.answer = "";
                        answer.image = "";
                        // Starts at "0" and is replaced with the elapsed count when an answer is
                        // saved.
                        answer.use_time = "0";
                        answer.select = subject.select;
                        answer.other_id = subject.other_id;
                        answer.practiseTaoti_record_id = subject.practiseTaoti_record_id;
                        answer.zhuanxiag_record_id = subject.zhuanxiag_record_id;
                        answerList.add(answer);
                    }
                    showSubject(0);
                    // The clock starts only after the first question is on screen.
                    timeHandler.sendEmptyMessage(0);
                    break;
                case 1003:
                    JSONObject collect = new JSONObject((String) msg.obj);
                    if (collect.optInt("code") == 1) {
                        // arg1 carries the position captured when the request was sent, so the
                        // flag flips on the question that was tapped even if the user has moved
                        // on.
                        Subject subject = subjectList.get(msg.arg1);
                        // The local flag flips only after the server confirms. For example, an
                        // is_collect of 1 becomes 0 and the toast reads the cancel message.
                        subject.is_collect = subject.is_collect == 1 ? 0 : 1;
                        ToastUtil.showToast(subject.is_collect == 1 ? "收藏成功" : "取消成功");
                        imgShoucan.setImageResource(subject.is_collect == 1 ? R.mipmap.shoucang_yes : R.mipmap.shoucang_no);
                    } else {
                        ToastUtil.showToast(collect.optString("desc"));
                    }
                    break;
                case 1004:
                    ReportResult result = gson.fromJson((String) msg.obj, ReportResult.class);
                    if (result.code == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("reportResult", result);
                        intent.putExtra("examTitle", examTitle);
                        intent.putExtra("titleKind", titleKind);
                        intent.putExtra("isWriting", true);
                        intent.putExtra("subject_category_id", subject_category_id);
                        intent.setClass(this, ReportActivity.class);
                        startActivity(intent);
                        // This screen closes, so going back from the report does not return to the
                        // answered paper.
                        finish();
                    } else {
                        ToastUtil.showToast(result.desc);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    });

    private void showSubject(int position) {
        current = position;
        Subject subject = subjectList.get(position);
        // The counter is 1-based: position 2 of 5 questions shows "3/5".
        tvAnswernum.setText((position + 1) + "/" + subjectList.size());
        setHtml(htmlTextCl, subject.article);
        setHtml(htmlTextQuestion, subject.title);
        imgShoucan.setImageResource(subject.is_collect == 1 ? R.mipmap.shoucang_yes : R.mipmap.shoucang_no);
        // A question without material opens on its prompt; otherwise the material tab is shown
        // first.
        if (TextUtils.isEmpty(subject.article)) {
            showQuestion();
        } else {
            showCl();
        }
    }

    private void setHtml(HtmlTextView view, String html) {
        // Empty html clears the view. The check for img is a plain substring test, so any text
        // containing those three letters takes the HtmlFromUtils path.
        if (TextUtils.isEmpty(html)) {
            view.setText("");
        } else if (html.contains("img")) {
            HtmlFromUtils.setTextFromHtml(this, view, html);
        } else {
            view.setHtml(html, new HtmlResImageGetter(this));
        }
    }

    private void showCl() {
        tvWritingCl.setChecked(true);
        tvWritingQuestion.setChecked(false);
        htmlTextCl.setVisibility(View.VISIBLE);
        htmlTextQuestion.setVisibility(View.GONE);
        // The material tab hides both the prompt and the user's saved answer.
        layoutMyanswer.setVisibility(View.GONE);
    }

    private void showQuestion() {
        tvWritingCl.setChecked(false);
        tvWritingQuestion.setChecked(true);
        htmlTextCl.setVisibility(View.GONE);
        htmlTextQuestion.setVisibility(View.VISIBLE);
        // Reads the answer at current, so showSubject must set current before this runs.
        MyAnswer answer = answerList.get(current);
        // With no text the answer panel stays hidden, even if images were saved for this question.
        if (TextUtils.isEmpty(answer.answer)) {
            layoutMyanswer.setVisibility(View.GONE);
            return;
        }
        layoutMyanswer.setVisibility(View.VISIBLE);
        tvMyanswer.setText(answer.answer);
        List<ImageItem> images = imageMap.get(answer.subject_id);
        if (images != null && images.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new four-column grid layout and adapter are built on every call from the stored
            // image list.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setAdapter(new ImagePickerAdapter(this, images, images.size()));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_back, R.id.img_update, R.id.img_shoucan, R.id.tv_time, R.id.img_writing_result,
            R.id.img_answer_question, R.id.tv_writing_cl, R.id.tv_writing_question, R.id.tv_writing_bj, R.id.img_camera})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
            return;
        }
        // Until questions load, every button except back does nothing.
        if (subjectList.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_writing_cl:
                showCl();
                break;
            case R.id.tv_writing_question:
                showQuestion();
                break;
            case R.id.img_answer_question:
                // Wraps around to the first question: with 3 questions, position 2 moves to
                // (2+1)%3 = 0.
                showSubject((current + 1) % subjectList.size());
                break;
            case R.id.img_update:
            // These three buttons open the edit screen with the current text, the images (an empty
            // list instead of null) and the subject_id. The result returns through
            // onWritingAnswer, not through an activity result.
            case R.id.tv_writing_bj:
            case R.id.img_camera:
                MyAnswer answer = answerList.get(current);
                List<ImageItem> images = imageMap.get(answer.subject_id);
                Intent intent = new Intent(this, AnswerWritingEditActivity.class);
                intent.putExtra("content", answer.answer);
                intent.putExtra("images", (Serializable) (images == null ? new ArrayList<ImageItem>() : images));
                intent.putExtra("id", answer.subject_id);
                startActivity(intent);
                break;
            case R.id.img_shoucan:
                collect();
                break;
            case R.id.tv_time:
                // Only answers with text count as done. The dialog gets the total and the
                // unanswered count: 5 questions with 2 answered give "5" and "3".
                int done = 0;
                for (MyAnswer a : answerList) {
                    if (!TextUtils.isEmpty(a.answer)) done++;
                }
                // Sending 1 clears the pending tick without rescheduling, so the clock pauses
                // until the dialog's dismiss callback sends 0.
                timeHandler.sendEmptyMessage(1);
                TimeStopDialog stopDialog = new TimeStopDialog(this, String.valueOf(answerList.size()),
                        String.valueOf(answerList.size() - done));
                stopDialog.setOnDimssClickLitener(new TimeStopDialog.OnDimssClickListener() {
                    @Override
                    public void onDimssClick() {
                        timeHandler.sendEmptyMessage(0);
                    }
                });
                stopDialog.show();
                break;
            case R.id.img_writing_result:
                submit();
                break;
        }
    }

    /**
     * 答题纸保存回来的答案
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWritingAnswer(WritingAnswerEvent<ImageItem> event) {
        // Every answer whose subject_id equals the event id is updated. Images are copied into a
        // new list, or stored as null when the event carries none.
        for (MyAnswer answer : answerList) {
            if (answer.subject_id.equals(event.id)) {
                answer.answer = event.content;
                answer.image = event.image_list;
                // Stores the total elapsed seconds at save time, not the time spent on this one
                // question.
                answer.use_time = String.valueOf(time);
                imageMap.put(answer.subject_id, event.images == null ? null : new ArrayList<>(event.images));
            }
        }
        // Refreshes the prompt tab for the question at current, showing its saved text and images.
        showQuestion();
    }

    private void collect() {
        Subject subject = subjectList.get(current);
        HashMap<String, String> map = new HashMap<>();
        map.put("subject_id", subject.id);
        // The endpoint is chosen from the local flag: a question already collected gets the cancel
        // call, any other gets the add call.
        String action = subject.is_collect == 1 ? "cancelCollect_tiku" : "addCollect_tiku";
        // Copied into a local so the callback can put the tapped position into arg1.
        int position = current;
        NetClient.getNetClient().Post("http://app.exam-service.example/api/Collect/" + action, map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String data) {
                Message msg = new Message();
                msg.obj = data;
                msg.arg1 = position;
                msg.what = 1003;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 交卷：批量上传答案，打开报告
     */
    private void submit() {
        // Submitting needs at least one answer with text; answers that have only images do not
        // count.
        boolean answered = false;
        for (MyAnswer a : answerList) {
            if (!TextUtils.isEmpty(a.answer)) answered = true;
        }
        if (!answered) {
            ToastUtil.showToast("请先作答");
            return;
        }
        initLoding("提交答案中...");
        HashMap<String, String> map = new HashMap<>();
        // The whole answerList is serialised by Gson into one data field, and unanswered entries
        // are sent with an empty answer.
        map.put("data", gson.toJson(answerList));
        NetClient.getNetClient().Post("http://app.edu.example/api/Answer/batchAnswer", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String data) {
                Message msg = new Message();
                msg.obj = data;
                msg.what = 1004;
                handler.sendMessage(msg);
            }
        });
    }
}
