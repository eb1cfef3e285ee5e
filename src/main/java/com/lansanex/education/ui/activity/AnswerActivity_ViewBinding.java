/*
 * Binds AnswerActivity's layout views to its fields and sends clicks from twelve of them to the
 * activity's single onViewClicked handler, using Butter Knife's Utils lookups. The constructor
 * looks up each id under the given root view. A missing view or one of the wrong class fails at
 * once, with the description string naming the field. Each clickable view is also kept in a
 * private field here so unbind can later detach its listener. unbind clears the activity's twenty
 * view fields and the twelve listeners, and may run only once per binding.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lansanex.education.R;
import com.lansanex.education.view.widget.PaletteView;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  private AnswerActivity target;

  /**
   * This and the eleven View fields below keep the clickable views only so unbind can remove their
   * listeners; the eight views that get no listener have no such field.
   */
  private View imgBackView;

  private View imgUpdateView;

  private View imgDocView;

  private View imgShoucanView;

  private View tvTimeView;

  private View imgWritingDownlodView;

  private View imgWritingResultView;

  private View imgMoreView;

  private View imgCloseView;

  private View imgCancelView;

  private View imgClearView;

  private View imgAntiCancelView;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched;
    // the ids are found only if the layout has already been set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is looked up, cast into the activity field, saved
    // for unbind, then given a listener.
    View view;
    // The description string appears only in the error thrown when the id is absent, naming both
    // the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing base class drops rapid repeat taps before doClick runs, so onViewClicked is
    // not hit twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All twelve listeners call the same method with the clicked view, so onViewClicked must
        // tell the buttons apart itself, for example by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update, "field 'imgUpdate' and method 'onViewClicked'");
    target.imgUpdate = Utils.castView(view, R.id.img_update, "field 'imgUpdate'", ImageView.class);
    imgUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_doc, "field 'imgDoc' and method 'onViewClicked'");
    target.imgDoc = Utils.castView(view, R.id.img_doc, "field 'imgDoc'", ImageView.class);
    imgDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shoucan, "field 'imgShoucan' and method 'onViewClicked'");
    target.imgShoucan = Utils.castView(view, R.id.img_shoucan, "field 'imgShoucan'", ImageView.class);
    imgShoucanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Although a TextView, tvTime is bound exactly like the image buttons and also routes its
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_writing_downlod, "field 'imgWritingDownlod' and method 'onViewClicked'");
    target.imgWritingDownlod = Utils.castView(view, R.id.img_writing_downlod, "field 'imgWritingDownlod'", ImageView.class);
    imgWritingDownlodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_writing_result, "field 'imgWritingResult' and method 'onViewClicked'");
    target.imgWritingResult = Utils.castView(view, R.id.img_writing_result, "field 'imgWritingResult'", ImageView.class);
    imgWritingResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; these views get no listener, so no
    // View copy is kept for unbind.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", YViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_anti_cancel, "field 'imgAntiCancel' and method 'onViewClicked'");
    target.imgAntiCancel = Utils.castView(view, R.id.img_anti_cancel, "field 'imgAntiCancel'", ImageView.class);
    imgAntiCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The rest of the bindings are plain fields: the drawing palette, its container, the no-data
    // text and layout, the start-time text and the progress bar.
    target.palette = Utils.findRequiredViewAsType(source, R.id.palette, "field 'palette'", PaletteView.class);
    target.layoutPalette = Utils.findRequiredViewAsType(source, R.id.layout_palette, "field 'layoutPalette'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'numberProgressBar'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing, so the activity's fields can still be reached after
    // this.target is nulled.
    AnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any second unbind call hit the exception above instead of
    // touching views that are already null.
    this.target = null;

    // Nulling each of the twenty fields the constructor set lets the activity drop its references
    // to the views.
    target.imgBack = null;
    target.imgUpdate = null;
    target.imgDoc = null;
    target.imgShoucan = null;
    target.tvTime = null;
    target.imgWritingDownlod = null;
    target.imgWritingResult = null;
    target.imgMore = null;
    target.topLayout = null;
    target.viewpager = null;
    target.imgClose = null;
    target.imgCancel = null;
    target.imgClear = null;
    target.imgAntiCancel = null;
    target.palette = null;
    target.layoutPalette = null;
    target.tvNodata = null;
    target.layoutNodata = null;
    target.tvTimeStart = null;
    target.numberProgressBar = null;

    // Each anonymous listener captured the activity, so removing it stops the view from keeping
    // the activity reachable; the saved View field is then dropped too.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgUpdateView.setOnClickListener(null);
    imgUpdateView = null;
    imgDocView.setOnClickListener(null);
    imgDocView = null;
    imgShoucanView.setOnClickListener(null);
    imgShoucanView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    imgWritingDownlodView.setOnClickListener(null);
    imgWritingDownlodView = null;
    imgWritingResultView.setOnClickListener(null);
    imgWritingResultView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgAntiCancelView.setOnClickListener(null);
    imgAntiCancelView = null;
  }
}
