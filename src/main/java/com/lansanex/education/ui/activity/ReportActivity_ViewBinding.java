/*
 * Connects ReportActivity's view fields and click handler to the views of its layout, and later
 * disconnects them. The constructor looks up each required view by id under a root view, checks
 * its type and stores it on the activity. Four of those views also get a debounced click listener
 * that forwards to the activity's onViewClicked. Those four views are kept in this object's own
 * fields so unbind can remove their listeners after clearing every view field on the activity.
 * Construction is marked for the UI thread, and unbind can succeed only once.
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

import com.lansanex.education.R;
import com.lansanex.education.view.widget.CircularProgressView;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private ReportActivity target;

  /**
   * The four views below are the ones given click listeners, held here only so unbind can detach
   * those listeners.
   */
  private View topImgBackView;

  private View topRightImgView;

  private View tvBtAllView;

  private View tvBtErrorView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Using the window's decor view as the root lets the lookup search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent from the source tree, and castView throws in the same way if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and type-checked in a single call.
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
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.tvReportSnum = Utils.findRequiredViewAsType(source, R.id.tv_report_snum, "field 'tvReportSnum'", TextView.class);
    target.tvReportAllnum = Utils.findRequiredViewAsType(source, R.id.tv_report_allnum, "field 'tvReportAllnum'", TextView.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num, "field 'layoutNum'", LinearLayout.class);
    target.tvReportDifficult = Utils.findRequiredViewAsType(source, R.id.tv_report_difficult, "field 'tvReportDifficult'", TextView.class);
    target.reclyResult = Utils.findRequiredViewAsType(source, R.id.recly_result, "field 'reclyResult'", RecyclerView.class);
    target.reclyTest = Utils.findRequiredViewAsType(source, R.id.recly_test, "field 'reclyTest'", RecyclerView.class);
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
    target.pvJd = Utils.findRequiredViewAsType(source, R.id.pv_jd, "field 'pvJd'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Nulling target before the clearing below makes a second unbind call fail here instead of
    // running the clears twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.topRightImg = null;
    target.topBarRoot = null;
    target.tvReportName = null;
    target.tvReportSnum = null;
    target.tvReportAllnum = null;
    target.layoutNum = null;
    target.tvReportDifficult = null;
    target.reclyResult = null;
    target.reclyTest = null;
    target.tvBtAll = null;
    target.tvBtError = null;
    target.pvJd = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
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
