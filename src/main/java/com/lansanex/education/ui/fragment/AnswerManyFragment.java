/*
 * Shows one multiple-choice question from a serialized Subject and records the chosen option
 * together with the seconds spent on it. onCreate reads the Subject and takes a MyAnswerDao.
 * onCreateView binds the views and calls initView, which fills the question, statistics and
 * analysis panels, then calls initRvlist to build the option list and restore any earlier choice.
 * A tap on an option goes to savaAnswer, which stores the answer either in the list saveSP keeps
 * under "subject_my_answer" or in the MyAnswerDao table, depending on subject.resultType. A
 * Handler counts seconds in time while the page is visible, and the submit button for types 200
 * and 300 redraws the page and may report a now-correct answer to the server.
 */
package com.lansanex.education.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.MyAnswer;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.greendao.gen.MyAnswerDao;
import com.lansanex.education.ui.adapter.AnswerManyAdapter;
import com.lansanex.education.util.ImageGetterUtils;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.TestSendErrorDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;
import com.lansanex.education.view.widget.textViewImg.HtmlFromUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * subject must be supplied through newInstance before onCreateView, because initView reads its
 * fields with no null check.
 */
public class AnswerManyFragment extends BaseFragment {
    @BindView(R.id.tv_answer_lable)
    TextView tvAnswerLable;
    @BindView(R.id.tv_answer_notes)
    HtmlTextView tvAnswerNotes;
    @BindView(R.id.img_answer_question)
    ImageView imgAnswerQuestion;
    @BindView(R.id.recly_answer)
    RecyclerView reclyAnswer;
    @BindView(R.id.tv_answernum)
    TextView tvAnswernum;
    @BindView(R.id.tv_succes_answer)
    TextView tvSuccesAnswer;
    @BindView(R.id.tv_dttime)
    TextView tvDttime;
    @BindView(R.id.tv_dtzql)
    TextView tvDtzql;
    @BindView(R.id.tv_dterror)
    TextView tvDterror;
    @BindView(R.id.tv_ckanswer)
    HtmlTextView tvCkanswer;
    Unbinder unbinder;
    @BindView(R.id.tv_kaodian)
    HtmlTextView tvKaodian;
    @BindView(R.id.tv_ckanswer_source)
    HtmlTextView tvCkanswerSource;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.layout_success_answer)
    LinearLayout layoutSuccessAnswer;
    @BindView(R.id.layout_source_answer)
    LinearLayout layoutSourceAnswer;
    @BindView(R.id.layout_ckanswer)
    LinearLayout layoutCkanswer;
    @BindView(R.id.layout_kaodian)
    LinearLayout layoutKaodian;
    @BindView(R.id.tv_many_submit)
    TextView tvManySubmit;
    private static final String ARG_PARAM1 = "Subject";
    private Subject subject;
    AnswerManyAdapter adapter;
    /**
     * Taken once in onCreate and shared by initRvlist and savaAnswer for resultType 1, 2 and 3,
     * whose answers live in the database rather than the shared list.
     */
    MyAnswerDao answerDao;

    /**
     * Seconds counted by mMessageHandler. It is never reset, so it keeps growing across pauses and
     * becomes use_time of every answer saved from this page.
     */
    private int time = 0;
    /**
     * Set only by setUserVisibleHint(true), so a later hide calls stopTime once and only after a
     * start.
     */
    private boolean hasStarted = false;

    // 作答计时：0 每秒累加一次，1 停止计时
    @SuppressLint("HandlerLeak")
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 0 drops any pending tick before adding a second and scheduling the next
            // tick, so repeated startTime calls still leave a single tick chain. The first tick
            // counts at once: start, then stop after 2.5 s, gives time 3. Message 1 only drops the
            // pending tick and leaves time as it is.
            switch (msg.what) {
                case 0: {
                    removeMessages(0);
                    time++;
                    sendEmptyMessageDelayed(0, 1000);
                }
                break;

                case 1: {
                    removeMessages(0);
                }
                break;

            }
        }
    };

    /**
     * The Subject travels as a Serializable in the arguments bundle, and onCreate reads it back
     * under the same key.
     */
    public static AnswerManyFragment newInstance(Subject subject) {
        AnswerManyFragment fragment = new AnswerManyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            subject = (Subject) getArguments().getSerializable(ARG_PARAM1);
        }
        answerDao = GreenDaoManager.getInstance().getNewSession().getMyAnswerDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_answer_many, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView runs before the view is returned and relies on ButterKnife having bound every
        // field first.
        initView();
        return view;
    }

    @Override
    public void initData() {
    }

    /**
     * Fills every widget from subject and rebuilds the option list. The submit button calls it
     * again, so each step must overwrite what an earlier run set.
     */
    public View initView() {

        // For wrong-question types 200 and 300, a stored non-empty answer replaces answerData
        // before rendering, and when several entries match, the last one wins. is_true is "1" only
        // on an exact string match, e.g. stored "AC" against answer "AC"; "CA" gives "0".
        if (subject.resultType.equals("200") || subject.resultType.equals("300")){
            tvManySubmit.setVisibility(View.VISIBLE);

            List<MyAnswer> list = new ArrayList<>();
            //读取本地存储的错题记录
            list.addAll(saveSP.getSubjectList("subject_my_answer"));
            for (int i = 0; i<list.size();i++){
                if (list.get(i).subject_id.equals(subject.id) && !TextUtils.isEmpty(list.get(i).answer)){
                    subject.answerData.answer = list.get(i).answer;
                    subject.answerData.is_true = subject.answerData.answer.equals(subject.answer) ? "1" : "0";
                    subject.answerData.use_time = list.get(i).use_time;
                }
            }
        }
        if (subject.resultType.equals("0")) {
            tvAnswerLable.setText("专题训练（" + subject.titleKind + "）");
        } else {
            tvAnswerLable.setText(Html.fromHtml(subject.titleKind));
        }

        // A title containing "img" goes through Html.fromHtml with an image getter and then
        // HtmlFromUtils; any other title is rendered by HtmlTextView with resource images.
        if (subject.title.indexOf("img") >= 0) {
            tvAnswerNotes.setText(Html.fromHtml(subject.title, new ImageGetterUtils.MyImageGetter(getContext(), tvAnswerNotes), null));
            HtmlFromUtils.setTextFromHtmlOption(getActivity(), tvAnswerNotes, subject.title);

        }else {
            tvAnswerNotes.setHtml(subject.title, new org.sufficientlysecure.htmltextview.HtmlResImageGetter(getActivity()));
        }

        // Position over total, e.g. "3/20".
        tvAnswernum.setText(subject.postion + "/" + subject.allNum);
        if (subject.true_answer != null) {
            // Each correct option is followed by two spaces, so ["A","C"] becomes "A  C  ".
            String trueanswer = "";
            for (int i = 0; i < subject.true_answer.size(); i++) {
                trueanswer += subject.true_answer.get(i) + "  ";
            }
            if (!ObjectisEmpty.isEmpty(subject.answerData)) {
                String result;
                // is_true "0" draws my answer in red on the error background, and "1" draws it in
                // blue on the success background. Any other value shows only the correct answer
                // and leaves the background unchanged.
                if ("0".equals(subject.answerData.is_true)) {
                    tvSuccesAnswer.setBackgroundResource(R.drawable.shape_answer_aly_error);
                    result = "正确答案：<font color='#2A52A3'>" + trueanswer + "</font>&emsp &emsp   " +
                            "我的答案：<font color='#FF0000'>" + subject.answerData.answer + "</font>";
                } else if ("1".equals(subject.answerData.is_true)) {
                    tvSuccesAnswer.setBackgroundResource(R.drawable.shape_answer_aly_sucss);
                    result = "正确答案：<font color='#2A52A3'>" + trueanswer + "</font> &emsp &emsp  " +
                            "我的答案：<font color='#2A52A3'>" + subject.answerData.answer + "</font>";
                } else {
                    result = "正确答案：<font color='#2A52A3'>" + trueanswer + "</font>";
                }

                tvSuccesAnswer.setText(Html.fromHtml(result));
                // use_time is shown as seconds, e.g. "12S".
                tvDttime.setText(subject.answerData.use_time + "S");
            }
        }

        if (subject.answerGatherData != null) {
            tvDtzql.setText(subject.answerGatherData.all_right_rate + "%");
            // The most-chosen wrong option is filled only when the overall right rate is not the
            // string "0"; with "0" that view keeps whatever text it had.
            if (!"0".equals(subject.answerGatherData.all_right_rate)) {
                tvDterror.setText(subject.answerGatherData.easy_wrong_option);
            }
        }

        // source, analysis and exam_point use the same "img" test as the title, and an empty one
        // leaves its view untouched.
        if (!ObjectisEmpty.isEmpty(subject.source)) {
            if (subject.source.indexOf("img") >= 0) {
                HtmlFromUtils.setTextFromHtml(getActivity(), tvCkanswerSource, subject.source);
            } else {
                tvCkanswerSource.setHtml(subject.source, new org.sufficientlysecure.htmltextview.HtmlResImageGetter(getActivity()));
            }
        }
        if (!ObjectisEmpty.isEmpty(subject.analysis)) {
            if (subject.analysis.indexOf("img") >= 0) {
                tvCkanswer.setText(Html.fromHtml(subject.analysis, new ImageGetterUtils.MyImageGetter(getContext(), tvCkanswer), null));
                HtmlFromUtils.setTextFromHtmlOption(getActivity(), tvCkanswer, subject.analysis);
            } else {
                tvCkanswer.setHtml(subject.analysis, new org.sufficientlysecure.htmltextview.HtmlResImageGetter(getActivity()));
            }
        }
        if (!ObjectisEmpty.isEmpty(subject.exam_point)) {
            if (subject.exam_point.indexOf("img") >= 0) {
                HtmlFromUtils.setTextFromHtml(getActivity(), tvKaodian, subject.exam_point);
            } else {
                tvKaodian.setHtml(subject.exam_point, new org.sufficientlysecure.htmltextview.HtmlResImageGetter(getActivity()));
            }
        }

        // isAnalysis alone decides the panels here, though initRvlist may show some again for
        // 200/300.
        if (subject.isAnalysis) {
            layoutSuccessAnswer.setVisibility(View.VISIBLE);
            layoutSourceAnswer.setVisibility(View.VISIBLE);
            layoutCkanswer.setVisibility(View.VISIBLE);
            layoutKaodian.setVisibility(View.VISIBLE);
        } else {
            layoutSuccessAnswer.setVisibility(View.GONE);
            layoutSourceAnswer.setVisibility(View.GONE);
            layoutCkanswer.setVisibility(View.GONE);
            layoutKaodian.setVisibility(View.GONE);
        }
        // Runs before the testType check because initRvlist can make layoutCkanswer visible;
        // checking testType 3 last keeps that panel hidden.
        initRvlist();
        if (BaseApplication.testType == 3) {
            layoutCkanswer.setVisibility(View.GONE);
        }
        return mContentView;
    }

    private void initRvlist() {

        // Vertical scrolling is switched off on the manager, so the option list never scrolls by
        // itself.
        RecyclerViewNoBugLinearLayoutManager layout = new RecyclerViewNoBugLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layout.setOrientation(OrientationHelper.VERTICAL);
        // 设置布局管理器
        reclyAnswer.setLayoutManager(layout);
        // 设置adapter
        adapter = new AnswerManyAdapter(getActivity());

        reclyAnswer.setAdapter(adapter);
        adapter.setData(subject.option);
        // In analysis mode the adapter marks the correct options; otherwise earlier choices are
        // restored and the list stays selectable.
        if (subject.isAnalysis) {
            adapter.setTrueAnswer(subject);
        } else {
            //读取本地存储的答案
            List<MyAnswer> list = new ArrayList<>();
            // Types 1 to 3 read database rows filtered by other_id and select, while 0, 200 and
            // 300 read the whole shared list. Any other type leaves the list empty, so nothing is
            // restored.
            switch (subject.resultType) {
                case "1":
                case "2":
                case "3":
//                    其他列表
                    list.addAll(answerDao.queryBuilder()
                            .where(MyAnswerDao.Properties.Other_id.eq(subject.other_id))
                            .where(MyAnswerDao.Properties.Select.eq(subject.select))
                            .list());
                    break;
                case "0":
                case "200":
                case "300":
                    list.addAll(saveSP.getSubjectList("subject_my_answer"));
                    break;
            }
            //已有作答记录时默认选中我的答案
            if ("0".equals(subject.resultType) && !ObjectisEmpty.isEmpty(subject.answerRecordData)
                    && !ObjectisEmpty.isEmpty(subject.answerRecordData.answer)) {
                adapter.setDataSelect(subject.answerRecordData.answer);
            }

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).subject_id.equals(subject.id)) {
                    adapter.setDataSelect(list.get(i).answer);
                }
            }

            // A stored non-empty answer locks the question: analysis panels shown, list disabled
            // and submit hidden. answerData.answer is replaced only when it already holds text.
            if (subject.resultType.equals("200") || subject.resultType.equals("300")) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).subject_id.equals(subject.id) && !TextUtils.isEmpty(list.get(i).answer)) {
                        if (!TextUtils.isEmpty(subject.answerData.answer)) {
                            subject.answerData.answer = list.get(i).answer;
                        }
                        adapter.setErrorAnswer(subject);
                        layoutSuccessAnswer.setVisibility(View.VISIBLE);
                        layoutSourceAnswer.setVisibility(View.VISIBLE);
                        layoutCkanswer.setVisibility(View.VISIBLE);
                        reclyAnswer.setEnabled(false);
                        tvManySubmit.setVisibility(View.GONE);
                    }
                }
            }
        }
        // 设置Item点击监听
        adapter.setOnItemClickLitener((view, position, answer) -> {
            // Taps are ignored unless the global isSelect flag is set.
            if (!BaseApplication.isSelect) {
                return;
            }
            // Any exception while saving, such as an insertion index past the list end, is printed
            // and the tap is otherwise dropped.
            try {
                savaAnswer(subject.option.get(position), answer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //保存答案
    private void savaAnswer(Subject.OptionBean optionBean, String answer) {
        // Types 0, 200 and 300 rewrite the whole shared list, and 1 to 3 update or insert one
        // database row. Any other type saves nothing.
        switch (subject.resultType) {
            case "0":
                // Entries for this subject are removed first so that the list ends up holding the
                // new answer.
                List<MyAnswer> list = saveSP.getSubjectList("subject_my_answer");
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).subject_id.equals(subject.id)) {
                        list.remove(i);
                    }
                }
                MyAnswer myAnswer = new MyAnswer();
                myAnswer.subject_id = subject.id;
                myAnswer.answer = answer;
                myAnswer.image = "";
                // The counter at tap time becomes use_time, e.g. 12 seconds gives "12".
                myAnswer.use_time = String.valueOf(time);
                myAnswer.select = subject.select;
                myAnswer.other_id = subject.other_id;
                myAnswer.practiseTaoti_record_id = subject.practiseTaoti_record_id;
                myAnswer.zhuanxiag_record_id = subject.zhuanxiag_record_id;
                // The entry is inserted at postion - 1, so question 1 lands at index 0. An index
                // larger than the list size throws IndexOutOfBoundsException, which the click
                // listener catches.
                list.add(subject.postion - 1, myAnswer);
                saveSP.setSubjectList("subject_my_answer", list);
                break;
            case "1":
            case "2":
            case "3":
//                列表答案保存
                MyAnswer myAnswer1 = new MyAnswer();
                myAnswer1.subject_id = subject.id;
                myAnswer1.answer = answer;
                myAnswer1.use_time = String.valueOf(time);
                myAnswer1.select = subject.select;
                myAnswer1.other_id = subject.other_id;
                myAnswer1.subject_category_id = subject.subject_category_id;
                myAnswer1.practiseTaoti_record_id = subject.practiseTaoti_record_id;
                // unique() expects at most one row matching subject_id, other_id and select. A
                // found row keeps its other columns, and only answer and use_time change.
                MyAnswer answer1 = answerDao.queryBuilder()
                        .where(MyAnswerDao.Properties.Subject_id.eq(subject.id))
                        .where(MyAnswerDao.Properties.Other_id.eq(subject.other_id))
                        .where(MyAnswerDao.Properties.Select.eq(subject.select))
                        .unique();
                if (!ObjectisEmpty.isEmpty(answer1)) {
                    answer1.answer = answer;
                    answer1.use_time = String.valueOf(time);
                    answerDao.update(answer1);
                } else {
                    // With no existing row, the full new record is written, including
                    // subject_category_id.
                    answerDao.insertOrReplace(myAnswer1);
                }

//                答案已经保存
                break;
            case "200":
            case "300":
//                    错题本
                List<MyAnswer> list1 = saveSP.getSubjectList("subject_my_answer");
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).subject_id.equals(subject.id)) {
                        list1.remove(i);
                    }
                }
                MyAnswer myAnswer2 = new MyAnswer();
                myAnswer2.subject_id = subject.id;
                myAnswer2.answer = answer;
                myAnswer2.image = "";
                myAnswer2.use_time = String.valueOf(time);
                myAnswer2.select = subject.select;
                myAnswer2.other_id = subject.other_id;
                myAnswer2.practiseTaoti_record_id = subject.practiseTaoti_record_id;
                myAnswer2.zhuanxiag_record_id = subject.zhuanxiag_record_id;
                list1.add(subject.postion - 1, myAnswer2);
                saveSP.setSubjectList("subject_my_answer", list1);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counting resumes only for the page currently shown to the user, so off-screen pages do
        // not add time.
        if (getUserVisibleHint()) {
            startTime();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing the page starts counting; hiding it stops counting only if this hint had started
        // it.
        if (isVisibleToUser) {
            hasStarted = true;
            startTime();
        } else {
            if (hasStarted) {
                hasStarted = false;
                stopTime();
            }
        }
    }

    public void startTime() {
        // Counting always happens on the handler's thread through message 0, never directly here.
        mMessageHandler.sendEmptyMessage(0);

    }

    public void stopTime() {
        mMessageHandler.sendEmptyMessage(1);
    }


    @OnClick({R.id.img_answer_question, R.id.tv_answer_lable, R.id.tv_answernum, R.id.tv_many_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_question:
                TestSendErrorDialog dialog = new TestSendErrorDialog(getActivity());
                dialog.show();
                dialog.setOnBtOkClickLitener(content -> {
                    sendData(content);
                    dialog.dismiss();
                });
                break;
            case R.id.tv_answernum:
            case R.id.tv_answer_lable:

                break;
            case R.id.tv_many_submit:
                // Re-running initView lets its 200/300 branch take the saved answer and lets
                // initRvlist lock the question.
                if (subject.resultType.equals("200") || subject.resultType.equals("300")) {
                    //                提交
                    //                    显示解析
                    initView();
                    // Only type 200 reports, and only when the stored answer equals
                    // subject.answer, using answerData.id as the record id.
                    if (subject.resultType.equals("200")) {
                        //读取本地存储的错题记录
                        List<MyAnswer> list = saveSP.getSubjectList("subject_my_answer");
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).subject_id.equals(subject.id)) {
                                if (list.get(i).answer.equals(subject.answer)) {
                                    beachData(subject.answerData.id, list.get(i).answer, list.get(i).use_time);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void beachData(String practise_record_id, String answer, String use_time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("practise_id", practise_record_id);
        map.put("answer", answer);
        map.put("use_time", use_time);
        // Both callbacks are empty, so the server's reply does not change the page.
        NetClient.getNetClient().PostJson("http://app.learning.example/api/Answer/setWrongRecord2right", map, getActivity(), new MyCallBack() {
            @Override
            public void onResponse(String result) {

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }
        });
    }

    private void sendData(String content) {
        HashMap<String, String> map = new HashMap<>();
        // Sends the report text with a fixed type "2" and the subject id.
        map.put("type", "2");
        map.put("content", content);
        map.put("subject_id", subject.id);
        NetClient.getNetClient().PostJson("http://app.learning.example/api/error_report/sendsysReport", map, getActivity(), new MyCallBack() {


            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jso = new JSONObject(result);
                    // optInt returns 0 when "code" is missing, so only an explicit 1 shows the
                    // toast.
                    int code = jso.optInt("code");
                    if (code == 1) {
                        // Posting to the main looper puts the toast on the UI thread, whichever
                        // thread delivers the callback.
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("感谢反馈"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }
        });
    }


}
