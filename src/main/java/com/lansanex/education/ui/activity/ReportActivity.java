/*
 * Shows a practice report built from data that the caller passes in. initData reads the exam
 * title, the title kind, a writing flag, a category id and a serialized ReportResult from the
 * intent. initView then fills the header, counts and difficulty, sets a circular progress from
 * right_rate, and builds two lists that do not scroll on their own, so it depends on the fields
 * initData sets. Tapping an answer cell, the all button or the wrong-answers button opens
 * AnswerAnalyzeActivity with the same set of extras, differing only in starting position and
 * screenCondition.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.ui.adapter.ReportRseultAdapter;
import com.lansanex.education.ui.adapter.ReportTestAdapter;
import com.lansanex.education.util.share.ShareUtil;
import com.lansanex.education.view.widget.CircularProgressView;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_img)
    ImageView topRightImg;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.tv_report_name)
    TextView tvReportName;
    @BindView(R.id.layout_num)
    LinearLayout layoutNum;
    @BindView(R.id.tv_report_snum)
    TextView tvReportSnum;
    @BindView(R.id.tv_report_allnum)
    TextView tvReportAllnum;
    @BindView(R.id.tv_report_difficult)
    TextView tvReportDifficult;
    @BindView(R.id.pv_jd)
    CircularProgressView pvJd;
    @BindView(R.id.recly_result)
    RecyclerView reclyResult;
    @BindView(R.id.recly_test)
    RecyclerView reclyTest;
    @BindView(R.id.tv_bt_all)
    TextView tvBtAll;
    @BindView(R.id.tv_bt_error)
    TextView tvBtError;
    private String examTitle;
    private String titleKind;
    /**
     * When true, the wrong-answers button does nothing; it comes from the "isWriting" extra and
     * defaults to false.
     */
    private boolean isWriting = false;
    private ReportResult reportResult;
    private String subject_category_id;
    ReportRseultAdapter rseultAdapter;
    ReportTestAdapter testAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_report_practice;
    }

    @Override
    protected void initData() {
        examTitle = getIntent().getStringExtra("examTitle");
        titleKind = getIntent().getStringExtra("titleKind");
        isWriting = getIntent().getBooleanExtra("isWriting", false);
        // Must be present: initView and the click handlers dereference reportResult.data without a
        // null check.
        reportResult = (ReportResult) getIntent().getSerializableExtra("reportResult");
        subject_category_id = getIntent().getStringExtra("subject_category_id");
    }

    @Override
    protected void initView() {
        topTitle.setText("练习报告");
        tvReportName.setText(examTitle + "(" + titleKind + ")");
        tvReportAllnum.setText("共（" + reportResult.data.total_subject + "）题");
        tvReportSnum.setText(reportResult.data.do_right);
        tvReportDifficult.setText(reportResult.data.difficulty);
        // right_rate is parsed as a decimal and truncated, for example " 87.5 " gives 87; a
        // non-numeric value throws NumberFormatException.
        int tInt = Double.valueOf(reportResult.data.right_rate.trim()).intValue();
        //设置正确率百分比
        pvJd.setProgress(tInt);
        initListRest();
        initListTest();
    }

    private void initListTest() {
        // Turning off vertical scrolling means this RecyclerView itself never scrolls, and all of
        // its rows are laid out.
        final RecyclerViewNoBugLinearLayoutManager wlinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        wlinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        reclyTest.setLayoutManager(wlinearLayoutManager);
        testAdapter = new ReportTestAdapter(this);
        reclyTest.setAdapter(testAdapter);
        testAdapter.setData(reportResult.data.userExamCateInfo);
    }

    private void initListRest() {
        // Five columns; for example 12 answers fill rows of 5, 5 and 2. Vertical scrolling is
        // disabled as in the other list.
        final GridLayoutManager wlinearLayoutManager = new GridLayoutManager(this, 5, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        wlinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        reclyResult.setLayoutManager(wlinearLayoutManager);
        rseultAdapter = new ReportRseultAdapter(this);
        reclyResult.setAdapter(rseultAdapter);
        rseultAdapter.setData(reportResult.data.answerData);
        rseultAdapter.setOnItemClickLitener(new ReportRseultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped cell's position is sent as "postion", so the analysis screen opens at
                // that answer with all answers selectable.
                Intent intent = new Intent();
                intent.putExtra("subject_category_id", subject_category_id);
                intent.putExtra("examTitle", examTitle);
                intent.putExtra("titleKind", titleKind);
                intent.putExtra("result_type", "0");//查看结果
                intent.putExtra("postion", position);
                intent.putExtra("group", reportResult.data.group);
                intent.putExtra("screenCondition", "all");//查看全部
                // The record id and group let the analysis screen fetch the answers for this same
                // attempt.
                intent.putExtra("zhuanxiag_record_id", reportResult.data.zhuanxiag_record_id);
                intent.setClass(ReportActivity.this, AnswerAnalyzeActivity.class);
                ReportActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.top_img_back, R.id.top_right_img, R.id.tv_bt_all, R.id.tv_bt_error})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_right_img:
                // Shares a fixed title and link through ShareUtil.
                ShareUtil.showShare(this, "示例学堂", "https://www.baidu.com");
                break;
            // Opens the analysis at the first answer with the "all" filter.
            case R.id.tv_bt_all:
                intent.putExtra("subject_category_id", subject_category_id);
                intent.putExtra("examTitle", examTitle);
                intent.putExtra("titleKind", titleKind);
                intent.putExtra("result_type", "0");//查看结果
                intent.putExtra("postion", 0);
                intent.putExtra("group", reportResult.data.group);
                intent.putExtra("screenCondition", "all");//查看全部
                intent.putExtra("zhuanxiag_record_id", reportResult.data.zhuanxiag_record_id);
                intent.setClass(ReportActivity.this, AnswerAnalyzeActivity.class);
                ReportActivity.this.startActivity(intent);
                break;
            case R.id.tv_bt_error:

                // For writing tasks the wrong-answers view is skipped, and the tap has no effect.
                if (isWriting) {
                    return;
                }
                intent.putExtra("subject_category_id", subject_category_id);
                intent.putExtra("examTitle", examTitle);
                intent.putExtra("titleKind", titleKind);
                intent.putExtra("result_type", "0");//查看结果
                intent.putExtra("postion", 0);
                intent.putExtra("group", reportResult.data.group);
                // Same extras as the all case, except that the "wrong" filter limits the analysis
                // to wrong answers, starting from index 0.
                intent.putExtra("screenCondition", "wrong");//查看错题
                intent.putExtra("zhuanxiag_record_id", reportResult.data.zhuanxiag_record_id);
                intent.setClass(ReportActivity.this, AnswerAnalyzeActivity.class);
                ReportActivity.this.startActivity(intent);
                break;
        }
    }
}
