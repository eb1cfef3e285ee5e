/*
 * Shows one single-choice question inside a paged quiz, records the option the user taps, and
 * times how long the page is visible. A Subject arrives through the fragment arguments. initView
 * fills the stem, answer summary, statistics and explanation panels from it. initRvlist builds the
 * option list and restores an earlier choice, either from the shared-preferences list under
 * "subject_my_answer" (result types "0", "200", "300") or from the greenDAO MyAnswer table (types
 * "1" to "3"). A tap saves the choice through savaAnswer, stamped with the seconds counted by
 * mMessageHandler, whose timer resume, pause and visibility changes start and stop.
 */
package com.lansanex.education.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lansanex.education.ui.adapter.AnswerAdapter;
import com.lansanex.education.util.ImageGetterUtils;
import com.lansanex.education.util.eventbus.ViewpageNextEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AnswerSingleFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the Subject and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "Subject";
    @BindView(R.id.text_title_new)
    TextView textTitleNew;
    @BindView(R.id.img_answer_question)
    ImageView imgAnswerQuestion;
    @BindView(R.id.tv_answer_lable)
    TextView tvAnswerLable;
    @BindView(R.id.html_text)
    HtmlTextView htmlText;
    @BindView(R.id.recly_answer)
    RecyclerView reclyAnswer;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_succes_answer)
    TextView tvSuccesAnswer;
    @BindView(R.id.tv_dtzql)
    TextView tvDtzql;
    @BindView(R.id.tv_dterror)
    TextView tvDterror;
    @BindView(R.id.tv_dttime)
    TextView tvDttime;
    @BindView(R.id.tv_ckanswer_source)
    HtmlTextView tvCkanswerSource;
    @BindView(R.id.tv_ckanswer)
    HtmlTextView tvCkanswer;
    @BindView(R.id.tv_kaodian)
    HtmlTextView tvKaodian;
    @BindView(R.id.tv_answernum)
    TextView tvAnswernum;
    @BindView(R.id.layout_source_answer)
    LinearLayout layoutSourceAnswer;
    @BindView(R.id.layout_success_answer)
    LinearLayout layoutSuccessAnswer;
    @BindView(R.id.layout_ckanswer)
    LinearLayout layoutCkanswer;
    @BindView(R.id.layout_kaodian)
    LinearLayout layoutKaodian;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    /**
     * The question being shown; initView and savaAnswer also write the user's answer into its
     * answerData, so later redraws see it.
     */
    private Subject subject;
    AnswerAdapter adapter;

    /**
     * Passes the question through the arguments Bundle, which requires Subject to be Serializable
     * and lets the system recreate the fragment with the same question.
     */
    public static AnswerSingleFragment newInstance(Subject subjectBean) {
        AnswerSingleFragment fragment = new AnswerSingleFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subjectBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subject = (Subject) getArguments().getSerializable(ARG_PARAM1);
        }
        // The DAO comes from a fresh greenDAO session and is used by initRvlist and savaAnswer for
        // result types "1" to "3".
        answerDao = GreenDaoManager.getInstance().getNewSession().getMyAnswerDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_single, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Any exception while filling the views is printed and swallowed, so the inflated layout
        // is still returned, possibly only partly filled.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void initData() {

    }


    public View initView() {
        // For type "200" stored local answers are merged into answerData first, so the summary
        // below shows the last choice; is_true becomes "1" when the stored option equals
        // subject.answer, e.g. stored "B" with answer "B" gives "1", stored "A" gives "0". If
        // several entries match, the last one wins.
        if (subject.resultType.equals("200")) {
            List<MyAnswer> subjectList = new ArrayList<>();
            subjectList.addAll(saveSP.getSubjectList("subject_my_answer"));
            for (int k = 0; k < subjectList.size(); k++) {
                if (subjectList.get(k).subject_id.equals(subject.id) && !TextUtils.isEmpty(subjectList.get(k).answer)) {
                    //判断是否答过这个题目
                    subject.answerData.answer = subjectList.get(k).answer;
                    subject.answerData.is_true = subject.answerData.answer.equals(subject.answer) ? "1" : "0";
                    subject.answerData.use_time = subjectList.get(k).use_time;
                }
            }
        }
        // Type "0" wraps titleKind in the fixed training label; every other type renders titleKind
        // as HTML.
        if (subject.resultType.equals("0")) {
            tvAnswerLable.setText("专题训练（" + subject.titleKind + "）");
        } else {
            tvAnswerLable.setText(Html.fromHtml(subject.titleKind));
        }

        //适配题干的图片
        if (subject.title.indexOf("img") >= 0) {
            // Stem text containing "img" goes through the image-loading getter and then
            // HtmlFromUtils; other stems use HtmlTextView with resource images.
            htmlText.setText(Html.fromHtml(subject.title, new ImageGetterUtils.MyImageGetter(getContext(), htmlText), null));
            HtmlFromUtils.setTextFromHtmlOption(getActivity(), htmlText, subject.title);
        } else {
            htmlText.setHtml(subject.title, new HtmlResImageGetter(getActivity()));
        }
        // Position is shown 1-based against the total, e.g. "3/20"; savaAnswer relies on the same
        // 1-based postion.
        tvAnswernum.setText(subject.postion + "/" + subject.allNum);

        // Correct options are joined with two spaces after each, so ["A","C"] becomes "A  C  ".
        if (subject.true_answer != null) {
            String json01 = "";
            for (int i = 0; i < subject.true_answer.size(); i++) {
                json01 = json01 + subject.true_answer.get(i) + "  ";
            }
            // The summary depends on is_true: "0" gets the error background and "1" the success
            // background, both also showing my answer; any other value shows only the correct
            // answer and leaves the background unchanged.
            if (!ObjectisEmpty.isEmpty(subject.answerData)) {
                String str = "";
                if ("0".equals(subject.answerData.is_true)) { //错误答案
                    tvSuccesAnswer.setBackgroundResource(R.drawable.shape_answer_aly_error);
                    str = "正确答案：<font color='#2A52A3'>" + json01 + "</font>&emsp &emsp" + "   我的答案：<font color='#FF0000'>" + subject.answerData.answer + "</font>";
                } else if ("1".equals(subject.answerData.is_true)) {
                    tvSuccesAnswer.setBackgroundResource(R.drawable.shape_answer_aly_sucss);
                    str = "正确答案：<font color='#2A52A3'>" + json01 + "</font> &emsp &emsp" + "  我的答案：<font color='#2A52A3'>" + subject.answerData.answer + "</font>";
                } else {
                    str = "正确答案：<font color='#2A52A3'>" + json01 + "</font>";
                }
                tvSuccesAnswer.setText(Html.fromHtml(str));
                // use_time holds the seconds counted by the timer, hence the S suffix.
                tvDttime.setText(subject.answerData.use_time + "S");
            }
        }
        // Class-wide statistics: the correct rate is shown as a percentage, and the most-chosen
        // wrong option only when that rate is not the string "0".
        if (!ObjectisEmpty.isEmpty(subject.answerGatherData)) {
            tvDtzql.setText(subject.answerGatherData.all_right_rate + "%");
            if (!"0".equals(subject.answerGatherData.all_right_rate)) {
                tvDterror.setText(subject.answerGatherData.easy_wrong_option);
            }
        }


        // Source, analysis and exam point each pick a renderer by whether the HTML contains "img";
        // an empty field leaves its view untouched.
        if (!ObjectisEmpty.isEmpty(subject.source)) {
            if (subject.source.indexOf("img") >= 0) {
                HtmlFromUtils.setTextFromHtml(getActivity(), tvCkanswerSource, subject.source);
            } else {
                tvCkanswerSource.setHtml(subject.source, new HtmlResImageGetter(getActivity()));
            }
        }
        //解析
        if (!ObjectisEmpty.isEmpty(subject.analysis)) {
            if (subject.analysis.indexOf("img") >= 0) {
                tvCkanswer.setText(Html.fromHtml(subject.analysis, new ImageGetterUtils.MyImageGetter(getContext(), tvCkanswer), null));
                HtmlFromUtils.setTextFromHtmlOption(getActivity(), tvCkanswer, subject.analysis);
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
        // Analysis mode alone shows these four panels here; initRvlist can reopen three of them
        // for answered types "200" and "300".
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


        // Runs after the visibility block above because it can change those panels again.
        initRvlist();
        // Checked last so that test type 3 hides the analysis panel even when analysis mode or an
        // earlier answer showed it.
        if (BaseApplication.testType == 3) {
            layoutCkanswer.setVisibility(View.GONE);
        }

        // onCreateView discards this returned value.
        return mContentView;
    }

    /**
     * Builds the option list and restores the earlier choice: analysis mode marks correct answers,
     * otherwise stored answers are looked up by result type and reselected, and the click listener
     * saves new choices.
     */
    private void initRvlist() {
        // Vertical scrolling is switched off, so the option list never scrolls by itself.
        RecyclerView.LayoutManager m = new RecyclerViewNoBugLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ((RecyclerViewNoBugLinearLayoutManager) m).setOrientation(LinearLayoutManager.VERTICAL);
        reclyAnswer.setLayoutManager(m);
        adapter = new AnswerAdapter(getActivity());
        reclyAnswer.setAdapter(adapter);
        // Options are set before any selection or answer marking below.
        adapter.setData(subject.option);
        if (subject.isAnalysis) {    //解析要回显正确错误答案
            adapter.setTrueAnswer(subject);
        } else {
            List<MyAnswer> subjectList = new ArrayList<>();
            //可能跳到上一页显示选择过的答案,靠SP实现
            switch (subject.resultType) {
                // Types "0", "200", "300" read the shared-preferences list; "1" to "3" query the
                // database by other_id and select; any other type leaves the list empty, so
                // nothing is preselected.
                case "300":
                case "200":
                    subjectList.addAll(saveSP.getSubjectList("subject_my_answer"));
                    break;
                case "0":
                    subjectList.addAll(saveSP.getSubjectList("subject_my_answer"));
                    break;
                case "1":
                case "2":
                case "3":
                    //数据库查找对应的数据
                    subjectList.addAll(answerDao.queryBuilder()
                            .where(MyAnswerDao.Properties.Other_id.eq(subject.other_id))
                            .where(MyAnswerDao.Properties.Select.eq(subject.select)).list());
                    break;
            }
            // For type "0" the server-side record selects first; matching local answers are
            // applied after it.
            if ("0".equals(subject.resultType)) {
                if (!ObjectisEmpty.isEmpty(subject.answerRecordData) && !ObjectisEmpty.isEmpty(subject.answerRecordData.answer)) {
                    adapter.setDataSelect(subject.answerRecordData.answer);
                }
            }
            //选中的答案
            for (int j = 0; j < subjectList.size(); j++) {
                if (subjectList.get(j).subject_id.equals(subject.id)) {
                    //判断当前选的答案和已答案
                    adapter.setDataSelect(subjectList.get(j).answer);
                }
            }
            // For "200" and "300", once a stored answer exists the wrong answer is marked, three
            // panels are shown and the list is disabled so the question can't be answered again.
            if ((subject.resultType.equals("200")) || subject.resultType.equals("300")) {
                for (int i = 0; i < subjectList.size(); i++) {//错题显示正确答案
                    if (subjectList.get(i).subject_id.equals(subject.id) && !TextUtils.isEmpty(subjectList.get(i).answer)) {//判断是否答过这个题目
                        // answerData.answer is overwritten only when it already holds a value; an
                        // empty one stays empty.
                        if (!TextUtils.isEmpty(subject.answerData.answer)) {
                            subject.answerData.answer = subjectList.get(i).answer;
                        }
                        adapter.setErrorAnswer(subject);
                        layoutSuccessAnswer.setVisibility(View.VISIBLE);
                        layoutSourceAnswer.setVisibility(View.VISIBLE);
                        layoutCkanswer.setVisibility(View.VISIBLE);
                        reclyAnswer.setEnabled(false);   //答过错题的题目 不能再操作
                    }
                }

            }
        }


        adapter.setOnItemClickLitener(new AnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while the application-wide isSelect flag is false.
                if (!BaseApplication.isSelect) {
                    return;
                }
                // The page-advance event goes out from a background thread after 100 ms, and not
                // for types "200" and "300", which stay on the page to show the result; savaAnswer
                // meanwhile runs on the tap's thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(100);
                            if (!subject.resultType.equals("200") && !subject.resultType.equals("300")) {
                                EventBus.getDefault().post(new ViewpageNextEvent(1, ""));
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                try {
                    // position indexes subject.option, the same list handed to the adapter.
                    savaAnswer(subject.option.get(position)); //保存答案

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Set in onCreate; used only for result types "1" to "3".
     */
    MyAnswerDao answerDao;

    /**
     * Seconds counted by mMessageHandler while the timer runs; it accumulates over every start,
     * and savaAnswer records its current value.
     */
    private int time = 0;

    /**
     * 保存数据
     */
    private void savaAnswer(Subject.OptionBean beanOption) {
        // Types "0", "200", "300" rewrite the shared-preferences list: an entry for this subject
        // is dropped, the new answer is inserted at postion - 1 (postion 3 goes to index 2) and
        // the list is written back. If the list is shorter than that index, add throws, nothing is
        // written, and the caller's catch swallows it.
        switch (subject.resultType) {
            case "300":
            case "200":
            case "0":
                List<MyAnswer> subjectMyAnswer = saveSP.getSubjectList("subject_my_answer");
                for (int i = 0; i < subjectMyAnswer.size(); i++) {
                    if (subjectMyAnswer.get(i).subject_id.equals(subject.id)) {
                        subjectMyAnswer.remove(i);
                    }
                }
                MyAnswer myAnswer = new MyAnswer();
                myAnswer.subject_id = subject.id;
                myAnswer.answer = beanOption.option;
                myAnswer.image = "";
                myAnswer.use_time = String.valueOf(time);
                myAnswer.select = subject.select;
                myAnswer.other_id = subject.other_id;
                myAnswer.practiseTaoti_record_id = subject.practiseTaoti_record_id;
                myAnswer.zhuanxiag_record_id = subject.zhuanxiag_record_id;
                subjectMyAnswer.add(subject.postion - 1, myAnswer);
                //更新数据
                saveSP.setSubjectList("subject_my_answer", subjectMyAnswer);
                // For "200" and "300" initView runs again to redraw with the new answer; for "200"
                // a choice equal to subject.answer is reported to the server as a corrected wrong
                // answer.
                if ((subject.resultType.equals("200")) || subject.resultType.equals("300")) { //错题回显我的答案
                    initView();
                    if (subject.resultType.equals("200")) {
                        /**
                         * {"practise_id":"","answer":"","use_time":""}
                         */
                        if (beanOption.option.equals(subject.answer)) { //做错误的题目正确时，回传
                            beachData(subject.answerData.id, beanOption.option, myAnswer.use_time);
                        }
                    }
                }

                break;
            case "1":
            case "2":
            case "3":
                MyAnswer answer = new MyAnswer();
                answer.subject_id = subject.id;
                answer.answer = beanOption.option;
                answer.use_time = String.valueOf(time);
                answer.select = subject.select;
                answer.other_id = subject.other_id;
                answer.subject_category_id = subject.subject_category_id;
                answer.practiseTaoti_record_id = subject.practiseTaoti_record_id;

                //数据库保存当前选择的答案
                MyAnswer unique = answerDao.queryBuilder()
                        .where(MyAnswerDao.Properties.Subject_id.eq(subject.id))
                        .where(MyAnswerDao.Properties.Other_id.eq(subject.other_id))
                        .where(MyAnswerDao.Properties.Select.eq(subject.select)).unique();
                if (!ObjectisEmpty.isEmpty(unique)) {
                    unique.answer = beanOption.option;
                    unique.use_time = String.valueOf(time);
                    answerDao.update(unique);
                } else {
                    answerDao.insertOrReplace(answer);
                }
                break;

        }
        // The timer stops after every save, so the count does not grow again until the page is
        // started anew.
        stopTime();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps the count from running while the fragment is paused.
        stopTime();
    }

    /**
     * Records that a visible hint started the timer, so hiding the page stops it only after that.
     */
    private boolean hasStarted = false;

    @Override
    public void onResume() {
        super.onResume();
        // On resume the timer restarts only if this page is marked visible to the user.
        if (getUserVisibleHint()) {
            startTime();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called when pages switch; becoming visible starts the timer.
        if (isVisibleToUser) {
            hasStarted = true;
            startTime();
        } else {
            //viewpage 切换
            if (hasStarted) {
                hasStarted = false;
                stopTime();
            }
        }
    }

    /**
     * Sends message 0 at once, so time rises by one immediately and then once a second: from zero
     * it reads 1 at once, 2 after one second, 3 after two.
     */
    public void startTime() {
        mMessageHandler.sendEmptyMessage(0);
    }

    public void stopTime() {
        mMessageHandler.sendEmptyMessage(1);
    }


    /**
     * Message 0 is one tick that reschedules itself; message 1 cancels pending ticks. Removing
     * pending 0s before each tick keeps repeated startTime calls from running parallel chains. The
     * no-argument constructor binds it to the looper of the thread creating the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    this.removeMessages(0);
                    time++;
                    this.sendEmptyMessageDelayed(0, 1000);
                    break;
                }
                case 1:
                    this.removeMessages(0);
                    break;
            }
        }
    };


    @OnClick({R.id.img_answer_question, R.id.tv_answer_lable, R.id.tv_answernum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_question:

                // The question icon opens the error-report dialog; its OK callback sends the
                // entered text and closes the dialog.
                TestSendErrorDialog testSendErrorDialog = new TestSendErrorDialog(getActivity());
                testSendErrorDialog.show();
                testSendErrorDialog.setOnBtOkClickLitener((String content) -> {
                    sendData(content);
                    testSendErrorDialog.dismiss();

                });
                break;
        }
    }

    private void beachData(String practise_id, String answer, String use_time) {
        /**
         *    //{"practise_id":"","answer":"","use_time":""}
         */
        HashMap<String, String> map = new HashMap<>();
        map.put("practise_id", practise_id);
        map.put("answer", answer);
        map.put("use_time", use_time);
        // Posts the practise id, chosen option and time as JSON to the wrong-record endpoint; both
        // callbacks are empty, so the outcome is not acted on.
        NetClient.getNetClient().PostJson("http://api.edu-app.example/api/Answer/setWrongRecord2right", map, getActivity(), new MyCallBack() {
            @Override
            public void onResponse(String string) {

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }
        });
    }


    /**
     * 报错信息
     */
    private void sendData(String content) {
        // Error report with fixed type "2", the user's text and the current subject id.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("content", content);

        map.put("subject_id", subject.id);
        NetClient.getNetClient().PostJson("http://api.edu-app.example/api/error_report/sendsysReport", map, getActivity(), new MyCallBack() {
            @Override
            public void onResponse(String string) {
                try {
                    JSONObject object = new JSONObject(string);
                    int code = object.optInt("code");
                    // A toast appears only for code 1, posted to the main looper so it shows on
                    // the UI thread; other codes, bad JSON and failures show nothing.
                    if (code == 1) {
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("感谢反馈"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }
        });
    }
}
