/*
 * Displays one multiple-choice question that is tied to a shared reading material, and records the
 * option the user picks. The Subject arrives through the arguments bundle. onCreate reads it and
 * opens the answer DAO. onCreateView binds the views and calls initView, which fills the material,
 * question, correct-answer and analysis panels, then calls initRvlist to build the option list and
 * restore earlier picks. Earlier picks come from the saveSP list "subject_my_answer" for
 * resultType "200", "300" and "0", or from the MyAnswerDao table for "1", "2" and "3"; savaAnswer
 * writes a new pick back to the same store. A Handler counts seconds while the page is visible,
 * and that count is saved as use_time.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vondear.rxtool.RxDeviceTool;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AnswerMaterialManyFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rlayout_cl)
    RelativeLayout rlayoutCl;
    @BindView(R.id.tv_cl_detail)
    HtmlTextView tvClDetail;
    @BindView(R.id.scll_cl)
    ScrollView scllCl;
    @BindView(R.id.tv_cl_title)
    TextView tvClTitle;
    @BindView(R.id.img_cl_up)
    ImageView imgClUp;
    @BindView(R.id.scll_list)
    ScrollView scllList;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.recly_answer)
    RecyclerView reclyAnswer;
    @BindView(R.id.layout_ckanswer)
    LinearLayout layoutCkanswer;
    @BindView(R.id.tv_ckanswer)
    HtmlTextView tvCkanswer;
    @BindView(R.id.tv_ckanswer_source)
    HtmlTextView tvCkanswerSource;
    @BindView(R.id.tv_dterror)
    TextView tvDterror;
    @BindView(R.id.tv_dttime)
    TextView tvDttime;
    @BindView(R.id.tv_dtzql)
    TextView tvDtzql;
    @BindView(R.id.tv_succes_answer)
    TextView tvSuccesAnswer;
    @BindView(R.id.layout_source_answer)
    LinearLayout layoutSourceAnswer;
    @BindView(R.id.layout_success_answer)
    LinearLayout layoutSuccessAnswer;
    @BindView(R.id.img_answer_question)
    ImageView imgAnswerQuestion;
    @BindView(R.id.tv_answer_notes)
    HtmlTextView tvAnswerNotes;
    @BindView(R.id.tv_answernum)
    TextView tvAnswernum;
    @BindView(R.id.tv_answer_lable)
    TextView tvAnswerLable;
    @BindView(R.id.tv_many_submit)
    TextView tvManySubmit;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.tv_kaodian)
    HtmlTextView tvKaodian;
    @BindView(R.id.layout_kaodian)
    LinearLayout layoutKaodian;
    /**
     * Bundle key shared by newInstance, which stores the Subject, and onCreate, which reads it
     * back.
     */
    private static final String ARG_PARAM1 = "Subject";
    private Subject subject;
    AnswerManyAdapter adapter;
    MyAnswerDao answerDao;
    /**
     * True while img_cl_up has collapsed the option list; starts false, so the list is shown at
     * first.
     */
    private boolean is_none = false;
    /**
     * Set only when the page becomes visible, so that a later hide stops the timer only after a
     * visible phase.
     */
    private boolean hasStarted = false;//fragment是否初始化过
    /**
     * Set by initRvlist when a "200"/"300" subject already has a stored answer; lets img_cl_up
     * show the answer panels again when the list is expanded.
     */
    private boolean isshow = false;//记录多选是否已经提交


    public AnswerMaterialManyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment AnswerMaterialManyFragment.
     */
    public static AnswerMaterialManyFragment newInstance(Subject param1) {
        // Arguments travel through a Bundle, so the Subject is rebuilt from the bundle whenever
        // the system recreates the fragment.
        AnswerMaterialManyFragment fragment = new AnswerMaterialManyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments subject stays null, and every later method reads it, so the
            // fragment must be created through newInstance.
            subject = (Subject) getArguments().getSerializable(ARG_PARAM1);
        }
        // Used only for resultType "1", "2" and "3", both to restore answers in initRvlist and to
        // store them in savaAnswer.
        answerDao = GreenDaoManager.getInstance().getNewSession().getMyAnswerDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_answer_material, container, false);
        // Binding must run before initView, which writes to the bound views; unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Also called again from the submit click, so that a freshly stored answer is re-read and the
     * panels are redrawn; returns mContentView from the base class, not the inflated view.
     */
    public View initView() {
        // Copies this subject's stored answer into answerData and sets is_true by exact string
        // match with subject.answer: stored "AB" against "AB" gives "1", and "BA" gives "0". The
        // last matching entry wins.
        if (subject.resultType.equals("200") || subject.resultType.equals("300")) {
            tvManySubmit.setVisibility(View.VISIBLE);
            List<MyAnswer> listAnswer = new ArrayList<>();
            listAnswer.addAll(saveSP.getSubjectList("subject_my_answer"));
            for (int k = 0; k < listAnswer.size(); k++) {
                if (listAnswer.get(k).subject_id.equals(subject.id) && (!TextUtils.isEmpty(listAnswer.get(k).answer))) {
                    subject.answerData.answer = listAnswer.get(k).answer;
                    subject.answerData.is_true = subject.answerData.answer.equals(subject.answer) ? "1" : "0";
                    subject.answerData.use_time = listAnswer.get(k).use_time;
                }
            }
        }
        // Practice mode "0" wraps titleKind in a fixed label; every other mode renders titleKind
        // as HTML.
        if (subject.resultType.equals("0")) {
            tvAnswerLable.setText("专题训练（" + subject.titleKind + "）");
        } else {
            tvAnswerLable.setText(Html.fromHtml(subject.titleKind));
        }
        // Any text containing "img" is treated as HTML with pictures and goes through the image
        // getter and HtmlFromUtils. Other text uses HtmlTextView with a resource image getter. The
        // same test is repeated below for the material, source, analysis and exam-point text.
        if (subject.title.indexOf("img") >= 0) {
            tvAnswerNotes.setText(Html.fromHtml(subject.title, new ImageGetterUtils.MyImageGetter(getContext(), tvAnswerNotes), null));
            HtmlFromUtils.setTextFromHtmlOption(getActivity(), tvAnswerNotes, subject.title);
        } else {
            tvAnswerNotes.setHtml(subject.title, new HtmlResImageGetter(getActivity()));
        }

        tvAnswernum.setText(subject.postion + "/" + subject.allNum);
        ViewGroup.LayoutParams params = scllList.getLayoutParams();
        // List pane height is half the screen plus 100 px; for example, a 1920 px screen gives
        // 1060. Expanding through img_cl_up later uses plus 200 instead.
        params.height = RxDeviceTool.getScreenHeight(getActivity()) / 2 + 100;
        scllList.setLayoutParams(params);
        tvClTitle.setText(Html.fromHtml("<font color='#2A52A3'>（材料）</font>根据以下材料，回答问题。"));
        //设置材料信息
        if (subject.article.indexOf("img") >= 0) {
            HtmlFromUtils.setTextFromHtml(getActivity(), tvClDetail, subject.article);
        } else {
            tvClDetail.setHtml(subject.article, new HtmlResImageGetter(getActivity()));
        }
        //设置正确答案信息
        if (subject.true_answer != null) {
            // Joins the true answers, each followed by two spaces; for example, ["A","C"] becomes
            // "A  C  ".
            String tAnswer = "";
            for (int k = 0; k < subject.true_answer.size(); k++) {
                tAnswer = tAnswer + subject.true_answer.get(k) + "  ";
            }
            if (!ObjectisEmpty.isEmpty(subject.answerData)) {
                String text = "";
                // is_true "0" shows my answer in red on the error background, and "1" shows it in
                // blue on the success background. Any other value shows only the correct answer
                // and keeps the current background.
                if ("0".equals(subject.answerData.is_true)) {
                    tvSuccesAnswer.setBackgroundResource(R.drawable.shape_answer_aly_error);
                    text = "正确答案：<font color='#2A52A3'>" + tAnswer + "</font>&emsp &emsp   我的答案：<font color='#FF0000'>" + subject.answerData.answer + "</font>";
                } else if ("1".equals(subject.answerData.is_true)) {
                    tvSuccesAnswer.setBackgroundResource(R.drawable.shape_answer_aly_sucss);
                    text = "正确答案：<font color='#2A52A3'>" + tAnswer + "</font> &emsp &emsp  我的答案：<font color='#2A52A3'>" + subject.answerData.answer + "</font>";
                } else {
                    text = "正确答案：<font color='#2A52A3'>" + tAnswer + "</font>";
                }
                tvSuccesAnswer.setText(Html.fromHtml(text));
                tvDttime.setText(subject.answerData.use_time + "S");
            }
        }
        //正确率与易错项
        if (subject.answerGatherData != null) {
            tvDtzql.setText(subject.answerGatherData.all_right_rate + "%");
            // The easy-wrong option is shown only when the right-rate string is not "0".
            if (!"0".equals(subject.answerGatherData.all_right_rate)) {
                tvDterror.setText(subject.answerGatherData.easy_wrong_option);
            }
        }
        if (!ObjectisEmpty.isEmpty(subject.source)) {
            if (subject.source.indexOf("img") >= 0) {
                HtmlFromUtils.setTextFromHtml(getActivity(), tvCkanswerSource, subject.source);
            } else {
                tvCkanswerSource.setHtml(subject.source, new HtmlResImageGetter(getActivity()));
            }
        }
        //设置答案解析答案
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
        // Analysis mode shows all four answer panels; otherwise they start hidden, and initRvlist
        // may show three of them again for an answered "200"/"300" subject.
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
        //rv列表操作
        initRvlist();
        // Runs after initRvlist, so in test type 3 the analysis panel stays hidden even if an
        // earlier step showed it.
        if (BaseApplication.testType == 3) {
            layoutCkanswer.setVisibility(View.GONE);
        }
        return mContentView;
    }

    private void initRvlist() {
        // Turning off vertical scrolling lets the list grow to its full height, so the surrounding
        // scllList does all the scrolling.
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyAnswer.setLayoutManager(manager);
        adapter = new AnswerManyAdapter(getActivity());
        reclyAnswer.setAdapter(adapter);
        adapter.setData(subject.option);
        // In analysis mode the adapter marks the correct answer, and no earlier pick is restored.
        if (subject.isAnalysis) {
            adapter.setTrueAnswer(subject);
        } else {
            List<MyAnswer> listAnswer = new ArrayList<>();
            // Picks the store of earlier answers by mode; any other resultType leaves the list
            // empty, so nothing is restored.
            switch (subject.resultType) {
                case "200":
                case "300":
                case "0":
                    listAnswer.addAll(saveSP.getSubjectList("subject_my_answer"));
                    break;
                case "1":
                case "2":
                case "3":
                    listAnswer.addAll(answerDao.queryBuilder().where(MyAnswerDao.Properties.Other_id.eq(subject.other_id)).where(MyAnswerDao.Properties.Select.eq(subject.select)).list());
                    break;
            }
            //测试之前选过答案
            if ("0".equals(subject.resultType)) {
                //模拟考试 专项训练
                if (!ObjectisEmpty.isEmpty(subject.answerRecordData)) {
                    if (!ObjectisEmpty.isEmpty(subject.answerRecordData.answer)) {
                        adapter.setDataSelect(subject.answerRecordData.answer);
                    }
                }
            }
            //刚选过
            for (int k = 0; k < listAnswer.size(); k++) {
                if (listAnswer.get(k).subject_id.equals(subject.id)) {
                    adapter.setDataSelect(listAnswer.get(k).answer);
                }
            }
            //错题集 已纠正
            if (subject.resultType.equals("200") || subject.resultType.equals("300")) {
                for (int k = 0; k < listAnswer.size(); k++) {
                    if (listAnswer.get(k).subject_id.equals(subject.id) && (!TextUtils.isEmpty(listAnswer.get(k).answer))) {
                        if (!TextUtils.isEmpty(subject.answerData.answer)) {
                            subject.answerData.answer = listAnswer.get(k).answer;
                        }
                        adapter.setErrorAnswer(subject);
                        layoutSuccessAnswer.setVisibility(View.VISIBLE);
                        layoutSourceAnswer.setVisibility(View.VISIBLE);
                        layoutCkanswer.setVisibility(View.VISIBLE);
                        reclyAnswer.setEnabled(false);
                        tvManySubmit.setVisibility(View.GONE);
                        isshow = true;
                    }
                }
            }

        }
        // Clicks are ignored while BaseApplication.isSelect is false; otherwise the clicked option
        // and the adapter's select string are saved.
        adapter.setOnItemClickLitener((view, position, select) -> {
            if (!BaseApplication.isSelect) {
                return;
            }
            Subject.OptionBean newdata = subject.option.get(position);
            savaAnswer(newdata, select);
        });
    }

    /**
     * 操作答案 保存
     *
     * @param newdata
     */
    private void savaAnswer(Subject.OptionBean newdata, String answer) {
        switch (subject.resultType) {
            case "200":
            case "300":
            case "0":
                // Removes this subject's old entry and inserts the new one at index postion - 1,
                // so list order follows question order; for example, question 3 goes to index 2.
                List<MyAnswer> listAnswer = saveSP.getSubjectList("subject_my_answer");
                for (int i = 0; i < listAnswer.size(); i++) {
                    if (listAnswer.get(i).subject_id.equals(subject.id)) {
                        listAnswer.remove(i);
                    }
                }
                MyAnswer bean = new MyAnswer();
                bean.subject_id = subject.id;
                bean.answer = answer;
                bean.image = "";
                // Records the seconds counted by the Handler up to the moment of the click.
                bean.use_time = String.valueOf(time);
                bean.select = subject.select;
                bean.other_id = subject.other_id;
                bean.practiseTaoti_record_id = subject.practiseTaoti_record_id;
                bean.zhuanxiag_record_id = subject.zhuanxiag_record_id;
                listAnswer.add(subject.postion - 1, bean);
                saveSP.setSubjectList("subject_my_answer", listAnswer);
                break;
            case "1":
            case "2":
            case "3":
                MyAnswer bean2 = new MyAnswer();
                bean2.subject_id = subject.id;
                bean2.answer = answer;
                bean2.use_time = String.valueOf(time);
                bean2.select = subject.select;
                bean2.other_id = subject.other_id;
                bean2.subject_category_id = subject.subject_category_id;
                bean2.practiseTaoti_record_id = subject.practiseTaoti_record_id;
                // Looks for one row matching subject_id, other_id and select. If found, only its
                // answer and time are updated; otherwise the new bean2 is inserted.
                MyAnswer myAnswer = answerDao.queryBuilder().where(MyAnswerDao.Properties.Subject_id.eq(subject.id)).where(MyAnswerDao.Properties.Other_id.eq(subject.other_id)).where(MyAnswerDao.Properties.Select.eq(subject.select)).unique();
                if (!ObjectisEmpty.isEmpty(myAnswer)) {
                    myAnswer.answer = answer;
                    myAnswer.use_time = String.valueOf(time);
                    answerDao.update(myAnswer);
                } else {
                    answerDao.insertOrReplace(bean2);
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so that the destroyed view is no longer referenced.
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the seconds counter whenever the page leaves the foreground.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the counter restarts only for the page the user can see, not for neighbouring
        // pages kept alive.
        if (getUserVisibleHint()) {
            startTime();
        }
    }

    /**
     * fragment可见不可见监听
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts counting; becoming hidden stops it, but only after a visible
        // phase has started it.
        if (isVisibleToUser) { //可见
            hasStarted = true;
            startTime();
        } else { //不可见
            if (hasStarted) {
                hasStarted = false;
                stopTime();
            }
        }
    }

    public void startTime() {
        // Message 0 starts the per-second tick.
        mMessageHandler.sendEmptyMessage(0);
    }

    public void stopTime() {
        // Message 1 cancels any pending tick.
        mMessageHandler.sendEmptyMessage(1);
    }

    /**
     * Total seconds spent on this question; it never resets, so time keeps adding up across pauses
     * and hides.
     */
    private int time = 0;

    @SuppressLint("HandlerLeak")
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Pending ticks are removed before the next is scheduled, so repeated
                    // startTime calls keep a single chain. Each tick adds 1 and schedules the next
                    // one 1000 ms later.
                    removeMessages(0);
                    time++;
                    sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    // Stopping only drops the pending tick; time keeps its value for the next
                    // start.
                    removeMessages(0);
                    break;
            }
        }
    };

    @OnClick({R.id.img_answer_question, R.id.img_cl_up, R.id.tv_many_submit, R.id.tv_notes, R.id.tv_cl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_question:
                //该试题已取缔之类的
                final TestSendErrorDialog erroDialog = new TestSendErrorDialog(getActivity());
                erroDialog.show();
                erroDialog.setOnBtOkClickLitener(content -> {
                    sendData(content);
                    erroDialog.dismiss();
                });
                break;
            case R.id.img_cl_up:
                // Toggles between the collapsed and expanded list; is_none records which state is
                // current.
                if (is_none) {
                    is_none = false;
                    layoutList.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = scllList.getLayoutParams();
                    params.height = RxDeviceTool.getScreenHeight(getActivity()) / 2 + 200;
                    scllList.setLayoutParams(params);
                    imgClUp.setImageResource(R.mipmap.answer_cailiao);
                    //显示答案解析
                    if (!subject.isAnalysis) {
                        // Outside analysis mode, the answer panels reappear only if the answer was
                        // already submitted; otherwise break leaves them hidden. The exam-point
                        // panel is never shown again here.
                        if (isshow) {

                        } else {
                            break;
                        }
                    }
                    layoutSuccessAnswer.setVisibility(View.VISIBLE);
                    layoutSourceAnswer.setVisibility(View.VISIBLE);
                    layoutCkanswer.setVisibility(View.VISIBLE);
                } else {
                    // Collapsing hides the option list and the three answer panels, and lets the
                    // scroll view wrap the material.
                    is_none = true;
                    layoutList.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = scllList.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    scllList.setLayoutParams(params);
                    imgClUp.setImageResource(R.mipmap.answer_cailiao_up);
                    //隐藏答案解析
                    layoutSuccessAnswer.setVisibility(View.GONE);
                    layoutSourceAnswer.setVisibility(View.GONE);
                    layoutCkanswer.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_many_submit:
                // Submit acts only in the "200"/"300" modes; re-running initView reloads the
                // stored answer and recomputes is_true before the panels are redrawn.
                if (subject.resultType.equals("200") || subject.resultType.equals("300")) {
                    //纠错集 点击提交 对比错误答案
                    initView();
                    if (subject.resultType.equals("200")) {
                        List<MyAnswer> listAnswer5 = saveSP.getSubjectList("subject_my_answer");
                        for (int k = 0; k < listAnswer5.size(); k++) {
                            // In mode "200" the server is told only when the stored answer exactly
                            // equals the correct answer; answerData.id serves as practise_id.
                            if (listAnswer5.get(k).subject_id.equals(subject.id) && (listAnswer5.get(k).answer.equals(subject.answer))) {
                                beachData(subject.answerData.id, listAnswer5.get(k).answer, listAnswer5.get(k).use_time);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 纠错提交通知后台
     *
     * @param practise_id
     * @param answer
     * @param use_time
     */

    private void beachData(String practise_id, String answer, String use_time) {
        // Sends the corrected answer and its time; both callbacks are empty, so the result is not
        // checked.
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("practise_id", practise_id);
        parmas.put("answer", answer);
        parmas.put("use_time", use_time);
        NetClient.getNetClient().PostJson("https://app.edu-platform.example/api/Answer/setWrongRecord2right", parmas, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onResponse(String data) {

            }
        });
    }

    /**
     * 上报试题错误
     */
    private void sendData(String content) {
        HashMap<String, String> parmas = new HashMap<>();
        // Reports a problem with this subject using the fixed type "2" and the user's text.
        parmas.put("type", "2");
        parmas.put("content", content);
        parmas.put("subject_id", subject.id);
        NetClient.getNetClient().PostJson("https://app.edu-platform.example/api/error_report/sendsysReport", parmas, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.optInt("code") == 1) {
                        // Posted to the main looper, so the toast runs on the UI thread whichever
                        // thread delivers the callback; it is shown only when the reply's code is
                        // 1.
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("感谢反馈"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
