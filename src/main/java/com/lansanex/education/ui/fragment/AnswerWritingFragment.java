/*
 * Shows one writing (essay) question from a Subject: the material, the question and, in analysis
 * mode, the learner's answer, reference answer, source and exam points. A self-rescheduling
 * handler message counts the seconds the page is visible. Answers come back from the edit screen
 * as a WritingAnswerEvent. They are stored in the shared-preference list "subject_my_answer" for
 * result types "0" and "300", and in the GreenDAO MyAnswer table for types "1" to "3". A
 * WritingSubmitEvent for this subject uploads the whole preference list in one POST; on success it
 * opens the report screen and closes the answer activity.
 */
package com.lansanex.education.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.MyAnswer;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.greendao.gen.MyAnswerDao;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.AnswerWritingEditActivity;
import com.lansanex.education.ui.activity.ReportActivity;
import com.lansanex.education.util.eventbus.WritingAnswerEvent;
import com.lansanex.education.util.eventbus.WritingSubmitEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.ImagePickerAdapter;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.textViewImg.HtmlFromUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Each instance serves one Subject, which onCreate reads from the arguments before onCreateView
 * runs initView.
 */
public class AnswerWritingFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the Subject and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "Subject";
    @BindView(R.id.tv_answer_lable)
    TextView tvAnswerLable;
    @BindView(R.id.tv_answernum)
    TextView tvAnswernum;
    @BindView(R.id.tv_writing_question)
    CheckBox tvWritingQuestion;
    @BindView(R.id.tv_writing_cl)
    CheckBox tvWritingCl;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.scll_root)
    ScrollView scllRoot;
    @BindView(R.id.html_text_cl)
    HtmlTextView htmlTextCl;
    @BindView(R.id.html_text_question)
    HtmlTextView htmlTextQuestion;
    @BindView(R.id.tv_ckanswer)
    HtmlTextView tvCkanswer;
    @BindView(R.id.tv_ckanswer_source)
    HtmlTextView tvCkanswerSource;
    @BindView(R.id.img_answer_question)
    ImageView imgAnswerQuestion;
    @BindView(R.id.layout_ckanswer)
    LinearLayout layoutCkanswer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_myanswer)
    HtmlTextView tvMyanswer;
    @BindView(R.id.layout_myanswer)
    LinearLayout layoutMyanswer;
    @BindView(R.id.tv_kaodian)
    HtmlTextView tvKaodian;
    @BindView(R.id.layout_kaodian)
    LinearLayout layoutKaodian;
    @BindView(R.id.layout_source_answer)
    LinearLayout layoutSourceAnswer;
    @BindView(R.id.tv_writing_bj)
    TextView tvWritingBj;
    /**
     * Read from the arguments in onCreate and used without a null check in initView, the click
     * handler and both event handlers, so the fragment must be created through newInstance.
     */
    private Subject subject;
    private ImagePickerAdapter adapter;
    /**
     * Images attached to the current answer; it is cleared and refilled rather than replaced, and
     * handed to the edit screen and saved with the answer.
     */
    private List<ImageItem> selImageList;
    Unbinder unbinder;
    private String examTitle;
    private String titleKind;
    LoadingDialog dialog;
    MyAnswerDao answerDao;
    Gson gson;
    /**
     * Seconds counted while the page is visible; saved as use_time with each answer and not reset
     * when counting stops, so it adds up over several visible periods.
     */
    private int time = 0;
    /**
     * Makes sure stopTime is sent only after setUserVisibleHint has started the timer.
     */
    private boolean hasStarted = false;
    /**
     * Set once an answer is loaded or received; showQuestion then shows the my-answer section even
     * outside analysis mode.
     */
    private boolean isAnswer = false;
    /**
     * Current answer text, passed to the edit screen and written to storage.
     */
    private String concent = "";

    @SuppressLint("HandlerLeak")
    private Handler mMessageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Removing pending ticks first keeps a single chain: if onResume and
                    // setUserVisibleHint both call startTime, two 0 messages are queued, and
                    // handling the first one drops the second.
                    AnswerWritingFragment.this.mMessageHandler.removeMessages(0);
                    AnswerWritingFragment.this.time++;
                    AnswerWritingFragment.this.mMessageHandler.sendEmptyMessageDelayed(0, 1000L);
                    break;
                case 1:
                    AnswerWritingFragment.this.mMessageHandler.removeMessages(0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Factory that puts the Subject in the argument Bundle, so it can be read again when the
     * fragment is recreated.
     */
    public static AnswerWritingFragment newInstance(Subject subject) {

        Bundle args = new Bundle();
        AnswerWritingFragment fragment = new AnswerWritingFragment();
        args.putSerializable(ARG_PARAM1, subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        gson = new Gson();
        selImageList = new ArrayList<>();
        examTitle = getActivity().getIntent().getStringExtra("examTitle");
        titleKind = getActivity().getIntent().getStringExtra("titleKind");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subject = (Subject) getArguments().getSerializable(ARG_PARAM1);
        }
        // DAO used for the answers of result types other than "0" and "300".
        answerDao = GreenDaoManager.getInstance().getNewSession().getMyAnswerDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_answer_writing, container, false);
        // Views are bound before initView runs, because initView writes to them straight away.
        unbinder = ButterKnife.bind(this, view);
        // Subscribes to the writing answer and submit events; the subscription is removed in
        // onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    public void initView() {
        dialog = new LoadingDialog(getActivity(), "加载中...");
        // For type "0" titleKind is wrapped in a fixed label; for other types it is rendered as
        // HTML.
        if (subject.resultType.equals("0")) {
            tvAnswerLable.setText("专题训练（" + subject.titleKind + "）");
        } else {
            tvAnswerLable.setText(Html.fromHtml(subject.titleKind));
        }
        // Shows progress as position over total, e.g. 3 of 10 gives "3/10".
        tvAnswernum.setText(subject.postion + "/" + subject.allNum);

        // Any occurrence of the substring "img" sends the HTML through HtmlFromUtils; otherwise
        // HtmlTextView renders it with a resource image getter. Each HTML field below follows the
        // same rule.
        if (subject.article.indexOf("img") >= 0) {
            HtmlFromUtils.setTextFromHtml(getActivity(), htmlTextCl, subject.article);
        } else {
            htmlTextCl.setHtml(subject.article, new HtmlResImageGetter(getActivity()));
        }

        if (subject.title.indexOf("img") >= 0) {
            HtmlFromUtils.setTextFromHtml(getActivity(), htmlTextQuestion, subject.title);
        } else {
            htmlTextQuestion.setHtml(subject.title, new HtmlResImageGetter(getActivity()));
        }

        // The answer carried by the subject itself; in practice mode a locally saved answer found
        // below replaces this text.
        if (!ObjectisEmpty.isEmpty(subject.answerData)) {
            if (subject.answerData.answer.indexOf("img") >= 0) {
                HtmlFromUtils.setTextFromHtml(getActivity(), tvMyanswer, subject.answerData.answer);
            } else {
                tvMyanswer.setHtml(subject.answerData.answer, new HtmlResImageGetter(getActivity()));
            }
        }
        if (!TextUtils.isEmpty(subject.source)) {
            if (subject.source.indexOf("img") >= 0) {
                HtmlFromUtils.setTextFromHtml(getActivity(), tvCkanswerSource, subject.source);
            } else {
                tvCkanswerSource.setHtml(subject.source, new HtmlResImageGetter(getActivity()));
            }
        }
        if (!TextUtils.isEmpty(subject.analysis)) {
            if (subject.analysis.indexOf("img") >= 0) {
                HtmlFromUtils.setTextFromHtml(getActivity(), tvCkanswer, subject.analysis);
            } else {
                tvCkanswer.setHtml(subject.analysis, new HtmlResImageGetter(getActivity()));
            }
        }

        if (!ObjectisEmpty.isEmpty(subject.exam_point)) {
            if (subject.exam_point.indexOf("img") >= 0) {
                HtmlFromUtils.setTextFromHtml(getActivity(), tvKaodian, subject.exam_point);
            } else {
                tvKaodian.setHtml(subject.exam_point, new HtmlResImageGetter(getActivity()));
            }
        }

        // Analysis mode, or type "300", reveals every section and hides the edit entry points;
        // INVISIBLE keeps their layout space.
        if (subject.isAnalysis || subject.resultType.equals("300")) {
            showQuestion();
            tvWritingBj.setVisibility(View.INVISIBLE);
            imgCamera.setVisibility(View.INVISIBLE);
        } else {
            // Practice mode starts with all answer sections hidden; showQuestion shows the
            // my-answer section again once isAnswer is set.
            layoutMyanswer.setVisibility(View.GONE);
            layoutSourceAnswer.setVisibility(View.GONE);
            layoutCkanswer.setVisibility(View.GONE);
            layoutKaodian.setVisibility(View.GONE);
            if (subject.resultType.equals("0")) {
                // For type "0" the server's answer record is applied first, then any matching
                // local entry, so a local answer wins.
                List<MyAnswer> answerList = saveSP.getSubjectList("subject_my_answer");
                if ("0".equals(subject.resultType) && !ObjectisEmpty.isEmpty(subject.answerRecordData)) {
                    if (!ObjectisEmpty.isEmpty(subject.answerRecordData.answer)) {
                        isAnswer = true;
                        tvMyanswer.setText(subject.answerRecordData.answer);
                        concent = subject.answerRecordData.answer;
                        showQuestion();
                    }
                }
                // Matches by subject id; if several entries match, the last one applied is the one
                // shown.
                for (int i = 0; i < answerList.size(); i++) {
                    if (answerList.get(i).subject_id.equals(subject.id)) {
                        if (!TextUtils.isEmpty(answerList.get(i).answer)) {
                            isAnswer = true;
                            tvMyanswer.setText(answerList.get(i).answer);
                            concent = answerList.get(i).answer;
                            // Images are restored only when the saved list is non-empty; the grid
                            // has four columns, and the adapter limit is the current image count.
                            if (answerList.get(i).selImageList != null && answerList.get(i).selImageList.size() > 0) {
                                selImageList.clear();
                                selImageList.addAll(answerList.get(i).selImageList);
                                adapter = new ImagePickerAdapter(getActivity(), selImageList, selImageList.size());
                                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(adapter);
                            }
                            showQuestion();
                        }
                    }
                }
            } else {
                // Other types load the rows for this chapter or paper (other_id) and the select
                // flag, then pick this subject's row in the loop.
                List<MyAnswer> list = answerDao.queryBuilder()
                        .where(MyAnswerDao.Properties.Other_id.eq(subject.other_id))
                        .where(MyAnswerDao.Properties.Select.eq(subject.select)).list();

                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).subject_id.equals(subject.id)) {
                            if (!TextUtils.isEmpty(list.get(i).answer)) {
                                isAnswer = true;
                                tvMyanswer.setText(list.get(i).answer);
                                concent = list.get(i).answer;
                                if (!TextUtils.isEmpty(list.get(i).image)) {
                                    // The image column holds the JSON form of the ImageItem list
                                    // written by gson.toJson in EventGetMyanswer.
                                    List<ImageItem> imageItems = gson.fromJson(list.get(i).image, new TypeToken<List<ImageItem>>() {
                                    }.getType());

                                    if (imageItems != null && imageItems.size() > 0) {
                                        selImageList.clear();
                                        selImageList.addAll(imageItems);
                                    }

                                    // The adapter is built even when the parsed list is empty or
                                    // null; it then shows whatever selImageList already holds.
                                    adapter = new ImagePickerAdapter(getActivity(), selImageList, selImageList.size());
                                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setAdapter(adapter);
                                }
                                showQuestion();
                            }
                        }
                    }
                }
            }
        }

        // Runs after every branch above, so for test type 3 the reference answer section ends
        // hidden whatever was chosen earlier.
        if (BaseApplication.testType == 3) {
            layoutCkanswer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here; the isRegistered check keeps the unregister call from running
        // for a fragment that is not subscribed.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause means time counts only while the fragment is in the foreground.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer only when this page is the one the user currently sees in the pager.
        if (getUserVisibleHint()) {
            startTime();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The handler touches only time, so starting it before the view exists does no harm.
        if (isVisibleToUser) { // 可见时开始计时
            hasStarted = true;
            startTime();
        } else if (hasStarted) { // 不可见时停止计时
            hasStarted = false;
            stopTime();
        }
    }

    /**
     * Queues an immediate tick; duplicate starts collapse into one chain because the handler
     * removes pending ticks.
     */
    public void startTime() {
        mMessageHandler.sendEmptyMessage(0);
    }

    /**
     * Queues the stop message, which removes the pending tick.
     */
    public void stopTime() {
        mMessageHandler.sendEmptyMessage(1);
    }


    @OnClick({R.id.tv_writing_question, R.id.tv_writing_cl, R.id.tv_answer_lable, R.id.img_camera, R.id.tv_writing_bj})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_writing_question:
                showQuestion();
                break;
            case R.id.tv_writing_cl:
                showCl();
                break;
            case R.id.tv_answer_lable:
                break;
            case R.id.img_camera:
            case R.id.tv_writing_bj:
                // When BaseApplication.isSelect is false, nothing happens and the editor is not
                // opened.
                if (!BaseApplication.isSelect) {
                    //非自由作答
                    return;
                }
                intent.putExtra("content", concent);
                // The cast holds because initData creates selImageList as an ArrayList.
                intent.putExtra("images", (Serializable) selImageList);
                // The editor gets the subject id so the WritingAnswerEvent it sends back can be
                // matched in EventGetMyanswer.
                intent.putExtra("id", subject.id);
                intent.setClass(getActivity(), AnswerWritingEditActivity.class);
                startActivity(intent);
                break;
        }
    }

    //显示材料
    private void showCl() {
        tvWritingCl.setChecked(true);
        tvWritingQuestion.setChecked(false);
        htmlTextQuestion.setVisibility(View.GONE);
        htmlTextCl.setVisibility(View.VISIBLE);
        layoutMyanswer.setVisibility(View.GONE);
        layoutSourceAnswer.setVisibility(View.GONE);
        layoutCkanswer.setVisibility(View.GONE);
        layoutKaodian.setVisibility(View.GONE);
    }

    /**
     * Shows the question; answer sections follow the mode, and an existing answer (isAnswer)
     * always brings back the my-answer section and its image grid.
     */
    private void showQuestion() {
        tvWritingCl.setChecked(false);
        tvWritingQuestion.setChecked(true);
        htmlTextQuestion.setVisibility(View.VISIBLE);
        htmlTextCl.setVisibility(View.GONE);

        if (subject.isAnalysis || subject.resultType.equals("300")) {
            layoutMyanswer.setVisibility(View.VISIBLE);
            layoutSourceAnswer.setVisibility(View.VISIBLE);
            layoutCkanswer.setVisibility(View.VISIBLE);
            layoutKaodian.setVisibility(View.VISIBLE);
            tvMyanswer.setVisibility(View.VISIBLE);
        } else {
            layoutMyanswer.setVisibility(View.GONE);
            layoutSourceAnswer.setVisibility(View.GONE);
            layoutCkanswer.setVisibility(View.GONE);
            layoutKaodian.setVisibility(View.GONE);
        }

        if (isAnswer) {
            layoutMyanswer.setVisibility(View.VISIBLE);
            tvMyanswer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    //查看我的答案信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventGetMyanswer(WritingAnswerEvent event) {
        // Every open writing fragment receives the event; only the one whose subject id matches
        // acts on it.
        if (subject.id.equals(event.id)) {
            String image_list = event.image_list;
            isAnswer = true;
            tvMyanswer.setText(event.content);
            concent = event.content;
            // A null image list keeps the images already selected.
            if (event.images != null) {
                selImageList.clear();
                selImageList.addAll(event.images);
                adapter = new ImagePickerAdapter(getActivity(), selImageList, selImageList.size());
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
            }

            //保存到本地
            switch (subject.resultType) {
                case "0":
                case "300":
                    // Drops this subject's old entries from the stored list before adding the new
                    // one.
                    List<MyAnswer> answerList = saveSP.getSubjectList("subject_my_answer");
                    for (int i = 0; i < answerList.size(); i++) {
                        if (answerList.get(i).subject_id.equals(subject.id)) {
                            answerList.remove(i);
                        }
                    }
                    MyAnswer answer = new MyAnswer();
                    answer.subject_id = subject.id;
                    answer.answer = concent;
                    // This branch stores the event's image string as it came, while the database
                    // branch stores selImageList as JSON.
                    answer.image = image_list;
                    answer.use_time = String.valueOf(time);
                    answer.select = subject.select;   //判断是不是最新的做题数据，true为是
                    answer.other_id = subject.other_id;     //章节id或者试卷id
                    answer.practiseTaoti_record_id = subject.practiseTaoti_record_id; //练习套题id
                    answer.zhuanxiag_record_id = subject.zhuanxiag_record_id;   //专项id
                    // The image list kept on the entry is what initView restores for type "0";
                    // beachData nulls it before upload.
                    answer.setSelImageList(selImageList);

                    // Inserts at the question's index so the list follows question order, e.g.
                    // postion 3 goes to index 2; List.add needs that index to be no greater than
                    // the list size.
                    answerList.add((subject.postion - 1), answer);
                    saveSP.setSubjectList("subject_my_answer", answerList);
                    break;
                case "1":
                case "2":
                case "3":
                    MyAnswer new_answer = new MyAnswer();
                    new_answer.subject_id = subject.id;
                    new_answer.answer = concent;
                    new_answer.image = image_list;
                    new_answer.use_time = String.valueOf(time);
                    new_answer.select = subject.select;   //判断是不是最新的做题数据，true为是
                    new_answer.other_id = subject.other_id;     //章节id或者试卷id
                    new_answer.practiseTaoti_record_id = subject.practiseTaoti_record_id; //练习套题id
                    new_answer.image = gson.toJson(selImageList);
                    // Looks up the existing row by subject, other_id and select; greenDAO's
                    // unique() throws if more than one row matches.
                    MyAnswer myAnswer = answerDao.queryBuilder()
                            .where(MyAnswerDao.Properties.Subject_id.eq(subject.id))
                            .where(MyAnswerDao.Properties.Other_id.eq(subject.other_id))
                            .where(MyAnswerDao.Properties.Select.eq(subject.select))
                            .unique();
                    // An existing row keeps its identity and gets the new text, time and images;
                    // otherwise a new row is inserted.
                    if (!ObjectisEmpty.isEmpty(myAnswer)) {
                        myAnswer.answer = concent;
                        myAnswer.use_time = String.valueOf(time);
                        myAnswer.image = gson.toJson(selImageList);
                        answerDao.update(myAnswer);
                    } else {
                        answerDao.insertOrReplace(new_answer);
                    }
                    break;
                default:
            }
            // Refreshes the visible sections so the new answer appears.
            showQuestion();
        }
    }

    //提交答案
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventSubmitMyanswer(WritingSubmitEvent event) {
        // Only the fragment for the submitted subject shows the dialog and starts the upload.
        if (subject.id.equals(event.id)) {
            dialog.updateMessage("提交答案中...");
            dialog.show();
            beachData();
        }
    }

    //批量上传答案
    private void beachData() {
        // Uploads every entry in the stored list, not only this subject's answer.
        List<MyAnswer> answerList = saveSP.getSubjectList("subject_my_answer");
        for (int i = 0; i < answerList.size(); i++) {
            // Nulling the image lists leaves them out of the JSON; the list is not written back
            // here.
            answerList.get(i).selImageList = null;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("data", gson.toJson(answerList));

        Log.i("map===", map.toString());

        // Sends the list as the form field "data"; the callbacks only post messages, and the
        // handler below does the UI work.
        NetClient.getNetClient().Post("http://app.edu.example/api/Answer/batchAnswer", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String data) {
                Message msg = new Message();
                msg.obj = data;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Created with the fragment, so it handles the upload results on that thread: 1001 means the
     * request failed, 1002 carries the response body.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    dialog.dismiss();
                    ToastUtil.showToast("提交失败");
                    break;
                case 1002:
                    dialog.dismiss();
                    // A response code of 1 opens the report with the result, exam title, subject
                    // kind and the category id from the host intent; any other code shows the
                    // server's desc text.
                    ReportResult result = gson.fromJson((String) msg.obj, ReportResult.class);
                    if (result.code == 1) {
                        //获取对应信息成功，跳转到报告页面，显示
                        Intent intent = new Intent();
                        intent.putExtra("reportResult", result);
                        intent.putExtra("examTitle", examTitle);
                        intent.putExtra("titleKind", subject.titleKind);
                        intent.putExtra("isWriting", true);
                        intent.putExtra("subject_category_id", getActivity().getIntent().getStringExtra("subject_category_id"));

                        intent.setClass(getActivity(), ReportActivity.class);
                        startActivity(intent);
                        // Closes the answer activity through its static instance, if one exists,
                        // so going back from the report does not return to the answered questions.
                        if (AnswerActivity.instance != null) {
                            AnswerActivity.instance.finish();
                        }
                    } else {
                        ToastUtil.showToast(result.desc);
                    }
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });

}
