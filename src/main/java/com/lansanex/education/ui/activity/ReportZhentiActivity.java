/*
 * Shows the result report for a finished practice exam: score, difficulty, a correct-rate ring,
 * time taken, correct-answer counts, highest and average scores, a score-distribution line chart
 * and two lists. initData reads the title, category and report objects from the launching intent,
 * and initView, which needs those values, fills the bound views from the shared reportResult.
 * initListResult, initListTest and initChart each set up one widget from that same report. Two
 * buttons open AnswerAnalyzeActivity to review either all answers or only wrong ones.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.ui.adapter.ReportTestAdapter;
import com.lansanex.education.ui.adapter.ReportZhentiAnswerAdapter;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.view.widget.CircularProgressView;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ReportZhentiActivity extends BaseActivity {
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
  @BindView(R.id.tv_report_time)
  TextView tvReportTime;
  @BindView(R.id.tv_report_snum)
  TextView tvReportSnum;
  @BindView(R.id.tv_report_allnum)
  TextView tvReportAllnum;
  @BindView(R.id.layout_num)
  LinearLayout layoutNum;
  @BindView(R.id.tv_report_difficult)
  TextView tvReportDifficult;
  @BindView(R.id.recly_happening)
  RecyclerView reclyHappening;
  @BindView(R.id.recly_result)
  RecyclerView reclyResult;
  @BindView(R.id.tv_bt_all)
  TextView tvBtAll;
  @BindView(R.id.tv_bt_error)
  TextView tvBtError;
  @BindView(R.id.tv_kind1)
  TextView tvKind1;
  @BindView(R.id.tv_success_num)
  TextView tvSuccessNum;
  @BindView(R.id.tv_success_allnum)
  TextView tvSuccessAllnum;
  @BindView(R.id.tv_kind2)
  TextView tvKind2;
  @BindView(R.id.tv_max_fraction)
  TextView tvMaxFraction;
  @BindView(R.id.tv_avg_fraction)
  TextView tvAvgFraction;
  @BindView(R.id.tv_kind3)
  TextView tvKind3;
  @BindView(R.id.tv_beat_num)
  TextView tvBeatNum;
  @BindView(R.id.lineChart)
  LineChart lineChart;
  @BindView(R.id.pv_jd)
  CircularProgressView pvJd;
  @BindView(R.id.img_fenshu)
  ImageView imgFenshu;
  /**
   * These fields are filled from the launching intent in initData.
   */
  private String examTitle;
  private String titleKind;
  private String practiseTaoti_record_id;
  private ReportResult reportResult;
  private ReportResult.DataBean.GatherInfoBean.ScoredistributeBean scoredistributeBean;
  ReportZhentiAnswerAdapter zhentiAnswerAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills every @BindView field from this activity's window; a missing id or wrong view type
    // throws here.
    ButterKnife.bind(this);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_report_zhenti;
  }


  @Override
  protected void initData() {
    // Extras are read by key; a missing string extra comes back as null.
    examTitle = getIntent().getStringExtra("examTitle");
    titleKind = getIntent().getStringExtra("titleKind");
    practiseTaoti_record_id= getIntent().getStringExtra("practiseTaoti_record_id");
    reportResult = (ReportResult) getIntent().getSerializableExtra("reportResult");
    scoredistributeBean = (ReportResult.DataBean.GatherInfoBean.ScoredistributeBean) getIntent().getSerializableExtra("scoredistributeBean");
    // The distribution sent as its own extra replaces the one inside the report, so initChart
    // plots that object; reportResult, data and gatherInfo must all be non-null at this point.
    reportResult.data.gatherInfo.scoredistribute=scoredistributeBean;
  }

  @Override
  protected void initView() {
    topTitle.setText("练习报告");
    tvReportName.setText(titleKind);
    tvReportAllnum.setText("共（" + reportResult.data.total_score + "）分");
    tvReportSnum.setText(reportResult.data.score);
    tvReportDifficult.setText(reportResult.data.difficulty);
    // right_rate is a decimal string that is trimmed, parsed and truncated toward zero, so " 87.9"
    // gives 87 for the ring; a non-numeric value throws here, because this line sits outside the
    // try below.
    int value = new Double(Double.valueOf(reportResult.data.right_rate.trim())).intValue();
    pvJd.setProgress(value);
    // The date shown is the device's current time when the screen is built, formatted by
    // FunctionUtil, followed by the report's use_time in seconds.
    tvReportTime.setText(FunctionUtil.dateToString2(System.currentTimeMillis()) + "  用时：" + reportResult.data.use_time + "s");

    tvSuccessNum.setText(reportResult.data.do_right);
    tvSuccessAllnum.setText("/" + reportResult.data.total_subject + "题");
    tvMaxFraction.setText(reportResult.data.gatherInfo.maxScore);
    tvAvgFraction.setText("/" + reportResult.data.gatherInfo.averageScore + "分");
    tvBeatNum.setText(reportResult.data.gatherInfo.beatRate);

    // Both lists are filled before the try, so a chart failure caught below still leaves them on
    // screen.
    initListResult();
    initListTest();
    try {
      // The image is shown only when testType is 3 and the report carries a non-empty image
      // source; otherwise imgFenshu keeps the visibility set by the layout.
      if (BaseApplication.testType == 3&&!TextUtils.isEmpty(reportResult.data.history_fractionline)) {
        imgFenshu.setVisibility(View.VISIBLE);
        GlideUtil.loadImageView(this, reportResult.data.history_fractionline, imgFenshu);
      }
      initChart();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void initChart() {
    List<Entry> yVals = new ArrayList<>();
    // x and y are paired by index, but only x's size is checked, so y needs at least as many
    // values or get throws and initView's catch ends chart setup. For x = [1, 2, 3] and y = [40,
    // 75, 60] the entries are (1,40), (2,75), (3,60). A null or empty x gives an empty data set.
    if (reportResult.data.gatherInfo.scoredistribute.x != null && reportResult.data.gatherInfo.scoredistribute.x.size() > 0) {
      for (int i = 0; i < reportResult.data.gatherInfo.scoredistribute.x.size(); i++) {
        yVals.add(new Entry(reportResult.data.gatherInfo.scoredistribute.x.get(i), reportResult.data.gatherInfo.scoredistribute.y.get(i)));
      }
    }


    //y轴的数据集合
    LineDataSet lineDataSet = new LineDataSet(yVals, "");
    //折线颜色
    lineDataSet.setColor(Color.parseColor("#2A52A3"));
    //圆形点颜色
    lineDataSet.setCircleColor(Color.parseColor("#2A52A3"));
    //折线宽度
    lineDataSet.setLineWidth(1f);
    //隐藏图例
    Legend legend = lineChart.getLegend();
    legend.setForm(Legend.LegendForm.NONE);
    legend.setTextColor(Color.WHITE);

    Description description = new Description();
    // A disabled description removes the chart's default corner label.
    description.setEnabled(false);
    lineChart.setDescription(description);

    //关闭图表右侧Y轴
    YAxis rightYAxis = lineChart.getAxisRight();
    rightYAxis.setEnabled(false);

    //设置左侧Y轴
    YAxis leftYAxis = lineChart.getAxisLeft();
    leftYAxis.setDrawGridLines(true);

    //每个X轴点的描述
    XAxis xAxis = lineChart.getXAxis();
    xAxis.setTextColor(Color.parseColor("#333333"));
    xAxis.setTextSize(11f);
    // The x axis starts at 1, so points with x below 1 fall outside the drawn range; the
    // granularity of 1 set below keeps labels at whole-number steps.
    xAxis.setAxisMinimum(1f);

    xAxis.setDrawAxisLine(true);
    xAxis.setDrawGridLines(false);
    xAxis.setDrawLabels(true);

    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setGranularity(1f);

    //设置本地数据
    LineData lineData = new LineData(lineDataSet);
    lineChart.setData(lineData);
    // invalidate forces a redraw so the newly set data appears.
    lineChart.invalidate();
  }

  /**
   * Adapter for the per-category rows shown in reclyHappening.
   */
  ReportTestAdapter testAdapter;

  private void initListTest() {
    RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    recyclerViewNoBugLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    reclyHappening.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
    testAdapter = new ReportTestAdapter(this);
    reclyHappening.setAdapter(testAdapter);
    testAdapter.setData(reportResult.data.userExamCateInfo);
  }

  private void initListResult() {
    RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    recyclerViewNoBugLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    reclyResult.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
    zhentiAnswerAdapter = new ReportZhentiAnswerAdapter(this);
    reclyResult.setAdapter(zhentiAnswerAdapter);
    // setOtherData gives the adapter the category, the exam title and the whole report, alongside
    // the answer rows from answerDataTaoti.
    zhentiAnswerAdapter.setData(reportResult.data.answerDataTaoti);
    zhentiAnswerAdapter.setOtherData(titleKind,examTitle,reportResult);
  }

  @OnClick({R.id.top_img_back, R.id.top_right_img, R.id.tv_bt_all, R.id.tv_bt_error})
  public void onViewClicked(View view) {
    // One intent is built up front but only the two review cases fill and start it.
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.top_img_back:
        finish();
        break;
      case R.id.tv_bt_all:
        intent.putExtra("examTitle", examTitle);
        intent.putExtra("titleKind", titleKind);
        intent.putExtra("result_type", "2");
        intent.putExtra("group", reportResult.data.group);
        // The all and wrong buttons send identical extras except screenCondition, which is "all"
        // or "wrong"; the record id comes from the report data, not from the intent extra read in
        // initData.
        intent.putExtra("screenCondition", "all");
        intent.putExtra("practiseTaoti_record_id", reportResult.data.practiseTaoti_record_id);
        intent.setClass(this, AnswerAnalyzeActivity.class);
        startActivity(intent);
        break;
      // The right-hand top image is bound and clickable, but a click on it does nothing.
      case R.id.top_right_img:
        break;
      case R.id.tv_bt_error:
        intent.putExtra("examTitle", examTitle);
        intent.putExtra("titleKind", titleKind);
        intent.putExtra("result_type", "2");
        intent.putExtra("group", reportResult.data.group);
        intent.putExtra("screenCondition", "wrong");
        intent.putExtra("practiseTaoti_record_id", reportResult.data.practiseTaoti_record_id);
        intent.setClass(this, AnswerAnalyzeActivity.class);
        startActivity(intent);
        break;
    }
  }
}
