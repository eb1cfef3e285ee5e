/*
 * Connects ReportZhentiActivity's @BindView fields and its onViewClicked handler to the layout
 * views, then undoes that in unbind. The constructor finds each view by id under the root, checks
 * its type and assigns it to the matching activity field. The back button, the top-right image and
 * the two review buttons also receive a debounced listener that forwards to onViewClicked, which
 * tells them apart by view id. Those four views are held here so unbind can strip their listeners
 * after clearing all twenty-five view fields on the activity.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lansanex.education.R;
import com.lansanex.education.view.widget.CircularProgressView;

public class ReportZhentiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private ReportZhentiActivity target;

  /**
   * The four views that get click listeners, kept only so unbind can detach them.
   */
  private View topImgBackView;

  private View topRightImgView;

  private View tvBtAllView;

  private View tvBtErrorView;

  @UiThread
  public ReportZhentiActivity_ViewBinding(ReportZhentiActivity target) {
    // A decor view root means ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportZhentiActivity_ViewBinding(final ReportZhentiActivity target, View source) {
    this.target = target;

    View view;
    // Both the missing-view and the wrong-type case throw IllegalStateException with this
    // description in the message, so a layout lacking top_img_back fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackView = view;
    // Debouncing drops extra clicks that land in quick succession; every listener here calls the
    // same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right_img, "field 'topRightImg' and method 'onViewClicked'");
    target.topRightImg = Utils.castView(view, R.id.top_right_img, "field 'topRightImg'", ImageView.class);
    topRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    // Each plain lookup is independent of the others and attaches no listener.
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.tvReportSnum = Utils.findRequiredViewAsType(source, R.id.tv_report_snum, "field 'tvReportSnum'", TextView.class);
    target.tvReportAllnum = Utils.findRequiredViewAsType(source, R.id.tv_report_allnum, "field 'tvReportAllnum'", TextView.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num, "field 'layoutNum'", LinearLayout.class);
    target.tvReportDifficult = Utils.findRequiredViewAsType(source, R.id.tv_report_difficult, "field 'tvReportDifficult'", TextView.class);
    target.reclyHappening = Utils.findRequiredViewAsType(source, R.id.recly_happening, "field 'reclyHappening'", RecyclerView.class);
    target.reclyResult = Utils.findRequiredViewAsType(source, R.id.recly_result, "field 'reclyResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bt_all, "field 'tvBtAll' and method 'onViewClicked'");
    target.tvBtAll = Utils.castView(view, R.id.tv_bt_all, "field 'tvBtAll'", TextView.class);
    tvBtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_error, "field 'tvBtError' and method 'onViewClicked'");
    target.tvBtError = Utils.castView(view, R.id.tv_bt_error, "field 'tvBtError'", TextView.class);
    tvBtErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKind1 = Utils.findRequiredViewAsType(source, R.id.tv_kind1, "field 'tvKind1'", TextView.class);
    target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
    target.tvSuccessAllnum = Utils.findRequiredViewAsType(source, R.id.tv_success_allnum, "field 'tvSuccessAllnum'", TextView.class);
    target.tvKind2 = Utils.findRequiredViewAsType(source, R.id.tv_kind2, "field 'tvKind2'", TextView.class);
    target.tvMaxFraction = Utils.findRequiredViewAsType(source, R.id.tv_max_fraction, "field 'tvMaxFraction'", TextView.class);
    target.tvAvgFraction = Utils.findRequiredViewAsType(source, R.id.tv_avg_fraction, "field 'tvAvgFraction'", TextView.class);
    target.tvKind3 = Utils.findRequiredViewAsType(source, R.id.tv_kind3, "field 'tvKind3'", TextView.class);
    target.tvBeatNum = Utils.findRequiredViewAsType(source, R.id.tv_beat_num, "field 'tvBeatNum'", TextView.class);
    // The layout must hold exactly these chart and progress view types at these ids, or the lookup
    // throws.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.pvJd = Utils.findRequiredViewAsType(source, R.id.pv_jd, "field 'pvJd'", CircularProgressView.class);
    target.imgFenshu = Utils.findRequiredViewAsType(source, R.id.img_fenshu, "field 'imgFenshu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportZhentiActivity target = this.target;
    // Checking and then nulling target makes unbind single-use: a second call throws instead of
    // running the clears again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no views, so any later code that reads these fields sees
    // null.
    target.topImgBack = null;
    target.topTitle = null;
    target.topRightImg = null;
    target.topBarRoot = null;
    target.tvReportName = null;
    target.tvReportTime = null;
    target.tvReportSnum = null;
    target.tvReportAllnum = null;
    target.layoutNum = null;
    target.tvReportDifficult = null;
    target.reclyHappening = null;
    target.reclyResult = null;
    target.tvBtAll = null;
    target.tvBtError = null;
    target.tvKind1 = null;
    target.tvSuccessNum = null;
    target.tvSuccessAllnum = null;
    target.tvKind2 = null;
    target.tvMaxFraction = null;
    target.tvAvgFraction = null;
    target.tvKind3 = null;
    target.tvBeatNum = null;
    target.lineChart = null;
    target.pvJd = null;
    target.imgFenshu = null;

    // Detaching each listener drops its reference to the activity held through the captured
    // target.
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
    topRightImgView.setOnClickListener(null);
    topRightImgView = null;
    tvBtAllView.setOnClickListener(null);
    tvBtAllView = null;
    tvBtErrorView.setOnClickListener(null);
    tvBtErrorView = null;
  }
}
