/*
 * Shows one material-based question (a passage plus a list of options) inside a pager, records the
 * option the user picks and the seconds spent on it, and reveals the answer analysis. onCreate
 * reads the Subject and opens a MyAnswer DAO. onCreateView binds the views and calls initView,
 * which fills the texts and then calls initRvlist to build the option list and restore earlier
 * choices. Tapping an option calls savaAnswer, which stores the choice in the database for
 * resultType 1, 2 and 3, or in the saveSP list for 0, 200 and 300. A Handler raises the shared
 * time counter once per second while the page is visible.
 */
package com.lansanex.education.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.lansanex.education.ui.activity.WebviewActivity;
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

public class AnswerMaterialFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the Subject and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "Subject";
    private Subject subject;
    /**
     * True while the option list is collapsed through img_cl_up; onViewClicked flips it on each
     * tap.
     */
    private boolean is_none = false;
    /**
     * Seconds counted by mMessageHandler and saved as use_time. Nothing shown resets it, so it
     * keeps adding up across visible periods.
     */
    private int time=0;
    /**
     * Set when the page becomes visible, so that hiding the page stops the timer only if it was
     * started.
     */
    private boolean hasStarted = false;
    /**
     * Set in initRvlist when a stored wrong-question answer exists, so that expanding the list
     * shows the answer sections again.
     */
    private boolean isshow = false;


    @BindView(R.id.recly_answer)
    RecyclerView reclyAnswer;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.img_cl_up)
    ImageView imgClUp;

    @BindView(R.id.tv_cl_detail)
    HtmlTextView tvClDetail;
    @BindView(R.id.rlayout_cl)
    RelativeLayout rlayoutCl;
    @BindView(R.id.tv_answernum)
    TextView tvAnswernum;
    @BindView(R.id.tv_answer_lable)
    TextView tvAnswerLable;
    @BindView(R.id.tv_answer_notes)
    HtmlTextView tvAnswerNotes;
    @BindView(R.id.tv_cl_title)
    TextView tvClTitle;
    @BindView(R.id.layout_success_answer)
    LinearLayout layoutSuccessAnswer;
    @BindView(R.id.layout_source_answer)
    LinearLayout layoutSourceAnswer;
    @BindView(R.id.layout_kaodian)
    LinearLayout layoutKaodian;
    @BindView(R.id.layout_ckanswer)
    LinearLayout layoutCkanswer;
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
    @BindView(R.id.tv_ckanswer_source)
    HtmlTextView tvCkanswerSource;
    @BindView(R.id.tv_kaodian)
    HtmlTextView tvKaodian;
    @BindView(R.id.tv_many_submit)
    TextView tvManySubmit;
    @BindView(R.id.img_answer_question)
    ImageView imgAnswerQuestion;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.scll_cl)
    ScrollView scllCl;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.scll_list)
    ScrollView scllList;
    /**
     * Taken from a new session in onCreate; holds the records for resultType 1, 2 and 3.
     */
    MyAnswerDao answerDao;


    /**
     * Rebuilt on every initRvlist call, including the call made from initView after an answer is
     * saved.
     */
    AnswerAdapter adapter;

    public AnswerMaterialFragment() {
        // Required empty public constructor
    }

    /**
     * @param subject
     * @return A new instance of fragment AnswerMaterialFragment.
     */
    public static AnswerMaterialFragment newInstance(Subject subject) {
        // The Subject travels in the arguments Bundle, so it must be Serializable, and it is read
        // back in onCreate.
        AnswerMaterialFragment fragment = new AnswerMaterialFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments subject stays null. initView dereferences it, and onCreateView
            // catches whatever initView throws.
            subject = (Subject) getArguments().getSerializable(ARG_PARAM1);
        }
        // The DAO is opened here, before any view exists, because savaAnswer and initRvlist both
        // query it.
        answerDao= GreenDaoManager.getInstance().getNewSession().getMyAnswerDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_answer_material, container, false);
        // Binding must come before initView, because initView writes to the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        // If initView fails, the trace is printed and the partly filled view is still returned.
        try {
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }

        return inflate;
    }
    public View initView() {
        //错题有答案
        if(subject.resultType.equals("200") || subject.resultType.equals("300")){
            List<MyAnswer> answerList=new ArrayList<>();
            answerList.addAll(saveSP.getSubjectList("subject_my_answer"));
            for(int i=0;i<answerList.size();i++){
                if(answerList.get(i).subject_id.equals(subject.id) && !TextUtils.isEmpty(answerList.get(i).answer)){
                    subject.answerData.answer=answerList.get(i).answer;
                    subject.answerData.is_true = subject.answerData.answer.equals(subject.answer) ? "1" : "0";
                    subject.answerData.use_time=answerList.get(i).use_time;
                }
            }
        }
        //获取题目类型  resultType=0  为专题训练
        if(subject.resultType.equals("0")){
            // Only resultType "0" gets the fixed topic-training label with titleKind in brackets.
            // Every other type shows titleKind as HTML.
            tvAnswerLable.setText("专题训练（"+subject.titleKind+"）");
        }else
            tvAnswerLable.setText(Html.fromHtml(subject.titleKind));

        // Any occurrence of the text "img" selects the image path: an image getter for inline
        // pictures, then HtmlFromUtils for tap-to-enlarge. Otherwise the HtmlTextView renders the
        // text with resource images.
        if(subject.title.indexOf("img")>=0){
            tvAnswerNotes.setText( Html.fromHtml(subject.title, new ImageGetterUtils.MyImageGetter(getContext(),tvAnswerNotes), null));
            //显示大图
            HtmlFromUtils.setTextFromHtmlOption(getActivity(),tvAnswerNotes,subject.title);
        }else{
            tvAnswerNotes.setHtml(subject.title, new HtmlResImageGetter(getActivity()));
        }

        // Position and total as plain text, e.g. postion 3 of allNum 10 gives "3/10".
        tvAnswernum.setText(subject.postion+"/"+subject.allNum);
        //取列表滚动区当前的布局参数
        ViewGroup.LayoutParams params = scllList.getLayoutParams();
        int height = RxDeviceTool.getScreenHeight(getActivity());
        // For example, a 1920 px screen gives a 1060 px list area. The collapse toggle later uses
        // +200 instead of +100.
        params.height = height / 2+100;// 高度设为半屏加100
        scllList.setLayoutParams(params);

        tvClTitle.setText(Html.fromHtml("<font color='#2A52A3'>（材料）</font>根据以下材料，回答问题。"));
        if(subject.article.indexOf("img") >= 0){
            HtmlFromUtils.setTextFromHtml(getActivity(),tvClDetail,subject.article);
        }else
            tvClDetail.setHtml(subject.article, new HtmlResImageGetter(getActivity()));
        //答案解析
        String true_anser="";
        if (subject.true_answer != null) {
            for (int i = 0; i < subject.true_answer.size(); i++) {
                true_anser = true_anser + subject.true_answer.get(i) + "  ";
            }
            if(!ObjectisEmpty.isEmpty(subject.answerData)) {
                String answerStr="正确答案：<font color='#2A52A3'>" + true_anser+"</font>";
                // When is_true is "0", the user's answer shows in red on the error background.
                // When it is "1", it shows in blue on the success background. Any other value
                // keeps only the correct answer and leaves the background unchanged.
                if ("0".equals(subject.answerData.is_true)) {
                    tvSuccesAnswer.setBackgroundResource(R.drawable.shape_answer_aly_error);
                    answerStr = "正确答案：<font color='#2A52A3'>" + true_anser + "</font>&emsp &emsp   我的答案：<font color='#FF0000'>" + subject.answerData.answer + "</font>";
                } else if ("1".equals(subject.answerData.is_true)) {
                    tvSuccesAnswer.setBackgroundResource(R.drawable.shape_answer_aly_sucss);
                    answerStr = "正确答案：<font color='#2A52A3'>" + true_anser + "</font> &emsp &emsp  我的答案：<font color='#2A52A3'>" + subject.answerData.answer + "</font>";
                }
                tvSuccesAnswer.setText(Html.fromHtml(answerStr));
                // The time is shown in seconds with an "S" suffix.
                tvDttime.setText(subject.answerData.use_time+"S");

            }

        }
        //作答情况
        if(subject.answerGatherData!=null){
            // The rate is shown as given with "%" added. The most-missed option is filled in only
            // when the rate string is not "0".
            tvDtzql.setText(subject.answerGatherData.all_right_rate+"%");
            if(!"0".equals(subject.answerGatherData.all_right_rate)){
                tvDterror.setText(subject.answerGatherData.easy_wrong_option);
            }
        }
        //来源
        if(!ObjectisEmpty.isEmpty(subject.source)) {
            if(subject.source.indexOf("img") >= 0){
                tvCkanswerSource.setText( Html.fromHtml(subject.source, new ImageGetterUtils.MyImageGetter(getContext(),tvCkanswerSource), null));
                HtmlFromUtils.setTextFromHtmlOption(getActivity(),tvCkanswerSource,subject.source);
            }else
                tvCkanswerSource.setHtml(subject.source, new HtmlResImageGetter(getActivity()));
        }
        //解析
        if(!ObjectisEmpty.isEmpty(subject.analysis)) {
            if(subject.analysis.indexOf("img") >= 0){
                HtmlFromUtils.setTextFromHtml(getActivity(),tvCkanswer,subject.analysis);
            }else
                tvCkanswer.setHtml(subject.analysis, new HtmlResImageGetter(getActivity()));
        }
        //考点
        if(!ObjectisEmpty.isEmpty(subject.exam_point)) {
            if(subject.exam_point.indexOf("img") >= 0){
                HtmlFromUtils.setTextFromHtml(getActivity(),tvKaodian,subject.exam_point);
            }else
                tvKaodian.setHtml(subject.exam_point, new HtmlResImageGetter(getActivity()));
        }
        //判断是否查看解析
        if(subject.isAnalysis){
            layoutSuccessAnswer.setVisibility(View.VISIBLE);
            layoutSourceAnswer.setVisibility(View.VISIBLE);
            layoutCkanswer.setVisibility(View.VISIBLE);
            layoutKaodian.setVisibility(View.VISIBLE);

        }else{
            layoutSuccessAnswer.setVisibility(View.GONE);
            layoutSourceAnswer.setVisibility(View.GONE);
            layoutKaodian.setVisibility(View.GONE);
            layoutCkanswer.setVisibility(View.GONE);
        }

        // Runs after the visibility settings above, so stored wrong-question answers can show
        // sections again.
        initRvlist();
        // With testType 3 the reference-answer section is always hidden. This runs last, so it
        // overrides both branches above and initRvlist.
        if(BaseApplication.testType==3){
            layoutCkanswer.setVisibility(View.GONE);
        }

        // Returns mContentView from BaseFragment. onCreateView ignores this value and returns the
        // view it inflated.
        return mContentView;
    }

    private void initRvlist() {

        // Vertical scrolling is turned off, so the list is laid out at full height and the
        // surrounding ScrollView does the scrolling.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }; //解决系统底层Bug
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reclyAnswer.setLayoutManager(layoutManager);
        adapter=new AnswerAdapter(getActivity());
        reclyAnswer.setAdapter(adapter);
        // The adapter positions match subject.option, which the click handler indexes with the
        // same position.
        adapter.setData(subject.option);
        // Analysis mode only marks the true answer. Otherwise earlier choices are loaded from the
        // same store that savaAnswer writes to.
        if(subject.isAnalysis){
            adapter.setTrueAnswer(subject);
        }else{
            List<MyAnswer> answerList=new ArrayList<>();
            //查询当前包含类型的所有答题记录
            switch (subject.resultType){
                case "0":
                case "200":
                case "300":
                    answerList.addAll(saveSP.getSubjectList("subject_my_answer"));
                    break;
                case "3":
                case "1":
                case "2":
                    answerList.addAll(answerDao.queryBuilder().where(MyAnswerDao.Properties.Other_id.eq(subject.other_id))
                            .where(MyAnswerDao.Properties.Select.eq(subject.select))
                            .list());
                    break;
            }
            //显示答案
            if("0".equals(subject.resultType) && !ObjectisEmpty.isEmpty(subject.answerRecordData) && !ObjectisEmpty.isEmpty(subject.answerRecordData.answer)) {
                adapter.setDataSelect(subject.answerRecordData.answer);
            }

            for(int i=0;i<answerList.size();i++){
                if(answerList.get(i).subject_id.equals(subject.id)){
                    adapter.setDataSelect(answerList.get(i).answer);
                }
            }
            //错题显示正确答案
            if(subject.resultType.equals("200") || subject.resultType.equals("300")){
                for(int i=0;i<answerList.size();i++){
                    if(answerList.get(i).subject_id.equals(subject.id) && !TextUtils.isEmpty(answerList.get(i).answer)){
                        // answerData.answer is replaced only when it already holds a value.
                        if(!TextUtils.isEmpty(subject.answerData.answer)) {
                            subject.answerData.answer = answerList.get(i).answer;
                        }
                        adapter.setErrorAnswer(subject);
                        layoutSuccessAnswer.setVisibility(View.VISIBLE);
                        layoutSourceAnswer.setVisibility(View.VISIBLE);
                        layoutCkanswer.setVisibility(View.VISIBLE);
                        reclyAnswer.setEnabled(false);
                        isshow =true;
                    }
                }
            }
        }

        //答题项目单击事件
        adapter.setOnItemClickLitener(new AnswerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Taps are ignored while BaseApplication.isSelect is false.
                if(!BaseApplication.isSelect){
                    return;
                }
                // The thread waits 100 ms, which lets savaAnswer below run on the UI thread first,
                // then asks the pager to move on. The wrong-question modes 200 and 300 stay on the
                // page so the result can be shown.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            //保存完毕以后延迟切换下一题
                            Thread.sleep(100);
                            if(subject.resultType.equals("200") || subject.resultType.equals("300")){
                            }
                            else{
                                EventBus.getDefault().post(new ViewpageNextEvent(1,""));

                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

                savaAnswer(subject.option.get(position));

            }
        });
    }

    //保存答案
    private void savaAnswer(Subject.OptionBean bean) {
        // The branch chosen here must match the store initRvlist reads for the same resultType, or
        // restored choices will not appear.
        switch (subject.resultType){
            case "3":
            case "1":
            case "2":
            {
                MyAnswer myAnswer=new MyAnswer();
                myAnswer.subject_id=subject.id;
                myAnswer.answer=bean.option;
                myAnswer.use_time=String.valueOf(time);
                myAnswer.select=subject.select;
                myAnswer.other_id=subject.other_id;
                myAnswer.subject_category_id=subject.subject_category_id;
                myAnswer.practiseTaoti_record_id=subject.practiseTaoti_record_id;
                // Looks up an existing record by subject id, other_id and select. A match is
                // updated in place with only the new answer and time; otherwise a new record is
                // inserted.
                MyAnswer myAnswer1 = answerDao.queryBuilder().where(MyAnswerDao.Properties.Subject_id.eq(subject.id))
                        .where(MyAnswerDao.Properties.Other_id.eq(subject.other_id))
                        .where(MyAnswerDao.Properties.Select.eq(subject.select))
                        .unique();
                if(ObjectisEmpty.isEmpty(myAnswer1)){
                    answerDao.insertOrReplace(myAnswer);
                }else{
                    myAnswer1.answer=bean.option;
                    myAnswer1.use_time=String.valueOf(time);
                    answerDao.update(myAnswer1);
                }
            }

                break;
            case "0"://保存到SP
            case "200":
            case "300":
            {
                // Removes this subject's entries, builds a fresh record and inserts it at postion
                // - 1 (postion 3 goes to index 2), then writes the whole list back.
                List<MyAnswer> myAnswerList = saveSP.getSubjectList("subject_my_answer");

                for(int i=0;i<myAnswerList.size();i++){
                    if(myAnswerList.get(i).subject_id.equals(subject.id)){
                        myAnswerList.remove(i);
                    }
                }
                MyAnswer myAnswer=new MyAnswer();
                myAnswer.subject_id=subject.id;
                myAnswer.answer=bean.option;
                myAnswer.image="";
                myAnswer.use_time=String.valueOf(time);
                myAnswer.select=subject.select;
                myAnswer.other_id=subject.other_id;
                myAnswer.practiseTaoti_record_id=subject.practiseTaoti_record_id;
                myAnswer.zhuanxiag_record_id=subject.zhuanxiag_record_id;
                myAnswerList.add((subject.postion)-1,myAnswer);

                saveSP.setSubjectList("subject_my_answer",myAnswerList);
                // The wrong-question modes rerun initView at once so that the correct answer, the
                // user's answer and the locked list are displayed.
                if(subject.resultType.equals("200")||subject.resultType.equals("300")) {
                    initView();
                    // Only resultType 200 with a correct choice reports to the server, using
                    // answerData.id as the practise id. A wrong choice sends nothing.
                    if(subject.resultType.equals("200")) {
                        if (!bean.option.equals(subject.answer)) {
                        } else {
                            beachData(subject.answerData.id, bean.option, myAnswer.use_time);
                        }
                    }

                }
            }
                break;
        }
        //停止计时
        stopTime();

    }

    @Override
    public void initData() {

    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    //判断单个fragment页面显示隐藏
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager calls this as the page scrolls in and out. Visible pages count time; hidden
        // pages stop only if they had started.
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            hasStarted = true;
            startTime();
        }else if(hasStarted) {
            hasStarted = false;
            stopTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always stops counting.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, the timer restarts only for the page the pager is currently showing.
        if (getUserVisibleHint()) {
            startTime();
        }
    }

    /**
     * 开始计时
     */
    public void startTime(){
        // Message 0 begins the tick chain; a repeated call restarts the chain rather than adding a
        // second one.
        mMessageHandler.sendEmptyMessage(0);
    }

    /**
     * 停止计时
     */
    public void stopTime(){
        // Message 1 only removes a pending tick. It does not reset time.
        mMessageHandler.sendEmptyMessage(1);
    }

    @SuppressLint("HandlerLeak")
    private Handler mMessageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //开始计时
                case 0:
                    // Pending ticks are removed before each new one is scheduled, so only one
                    // chain exists. time increases at once and then every 1000 ms: starting and
                    // stopping 2.5 s later adds 3.
                    removeMessages(0);
                    time++;
                    sendEmptyMessageDelayed(0,1000);
                    break;
                //停止计时
                case 1:
                    // Cancels the next scheduled tick, which freezes time at its current value.
                    removeMessages(0);
                    break;
            }
        }
    };

    @OnClick({R.id.img_answer_question, R.id.tv_notes, R.id.tv_many_submit, R.id.img_cl_up, R.id.rlayout_cl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the full material for this subject in a web page.
            case R.id.tv_notes:
                Intent intent=new Intent();
                intent.putExtra("url", "http://material.example/index/subject/article/id/"+subject.id);
                intent.putExtra("title","材料详情");
                intent.setClass(getActivity(), WebviewActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_many_submit:
                break;
            // Opens the error-report dialog. Its OK button sends the entered text through sendData
            // and then closes the dialog.
            case R.id.img_answer_question:
                //点击发送
                final TestSendErrorDialog  testSendErrorDialog=new TestSendErrorDialog(getActivity());
                testSendErrorDialog.show();
                testSendErrorDialog.setOnBtOkClickLitener(new TestSendErrorDialog.OnBtOkClickListener() {
                    @Override
                    public void btOkClick(String s) {
                        sendData(s);
                        testSendErrorDialog.dismiss();
                    }
                });
                break;
            case R.id.img_cl_up:
                // Expanding restores the list at half the screen plus 200 and shows the answer
                // sections again only in analysis mode or after a stored wrong answer. Collapsing
                // hides the list, lets the scroll area wrap its content and hides three sections;
                // the exam-point section is left as it was.
                if (is_none) {
                    is_none = false;
                    layoutList.setVisibility(View.VISIBLE);
                    //取列表滚动区当前的布局参数
                    ViewGroup.LayoutParams params = scllList.getLayoutParams();
                    int height = RxDeviceTool.getScreenHeight(getActivity());

                    params.height = height / 2+200;// 高度设为半屏加200
                    scllList.setLayoutParams(params);
                    imgClUp.setImageResource(R.mipmap.answer_cailiao);
                    if(subject.isAnalysis||isshow){
                        layoutSuccessAnswer.setVisibility(View.VISIBLE);
                        layoutSourceAnswer.setVisibility(View.VISIBLE);
                        layoutCkanswer.setVisibility(View.VISIBLE);
                    }
                } else {
                    is_none = true;
                    layoutList.setVisibility(View.GONE);
                    //取列表滚动区当前的布局参数
                    ViewGroup.LayoutParams params = scllList.getLayoutParams();
                    params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
                    scllList.setLayoutParams(params);
                    imgClUp.setImageResource(R.mipmap.answer_cailiao_up);
                    layoutSuccessAnswer.setVisibility(View.GONE);
                    layoutSourceAnswer.setVisibility(View.GONE);
                    layoutCkanswer.setVisibility(View.GONE);
                }
                break;
            case R.id.rlayout_cl:

                break;
        }
    }
    /**
     * Posts practise_id, answer and use_time to mark a wrong question as answered correctly. Both
     * the response and any failure are ignored.
     */
    private void beachData(String ids,String answer,String use_time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("practise_id", ids);
        map.put("answer", answer);
        map.put("use_time", use_time);
        NetClient.getNetClient().PostJson("http://api.example/api/Answer/setWrongRecord2right", map, getActivity(), new MyCallBack() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(int error_code, String message) {

            }
        });
    }

    //错题反馈
    private void sendData(String content) {
        // Type "2" marks this report as feedback for the given subject.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("content", content);
        map.put("subject_id", subject.id);
        NetClient.getNetClient().PostJson("http://api.example/api/error_report/sendsysReport", map, getActivity(), new MyCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-numeric code reads as 0, so no toast appears. The toast is
                    // posted to the main looper so it shows on the UI thread whichever thread runs
                    // this callback.
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("感谢反馈"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int error_code, String message) {

            }
        });
    }


}
