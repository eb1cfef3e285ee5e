/*
 * Binds the views of an AnswerAnalyzeActivity layout to the activity's fields and sends twelve of
 * them through one shared click handler. The constructor finds each view under the source view and
 * stores it in the target's field. For each clickable view it also keeps the view in a private
 * field and attaches a debouncing listener that forwards to target.onViewClicked, which must tell
 * the views apart by id. unbind reverses this: it nulls every bound field on the target, then
 * detaches and forgets each listener, and it can run only once per binding.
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

import com.lansanex.education.R;
import com.lansanex.education.view.widget.PaletteView;

public class AnswerAnalyzeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private AnswerAnalyzeActivity target;

  /**
   * Each view field like this holds a view that got a listener, so unbind can remove that listener
   * after the target's own fields are cleared.
   */
  private View view2131296616;

  private View view2131296660;

  private View view2131296630;

  private View view2131296655;

  private View view2131297696;

  private View view2131296663;

  private View view2131296664;

  private View view2131296644;

  private View view2131296627;

  private View view2131296620;

  private View view2131296626;

  private View view2131296615;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window
   * content; the layout must already be set on the window or the required lookups fail.
   */
  @UiThread
  public AnswerAnalyzeActivity_ViewBinding(AnswerAnalyzeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerAnalyzeActivity_ViewBinding(final AnswerAnalyzeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is absent
    // under source, so a layout missing any of these views fails at bind time instead of with a
    // later NullPointerException.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description on a
    // mismatch, so changing the widget type in the layout means changing the field type too.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296616 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been
    // re-enabled on the main thread, and that gate is shared by all such listeners, so a fast
    // double tap on any two of these views calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update, "field 'imgUpdate' and method 'onViewClicked'");
    target.imgUpdate = Utils.castView(view, R.id.img_update, "field 'imgUpdate'", ImageView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_doc, "field 'imgDoc' and method 'onViewClicked'");
    target.imgDoc = Utils.castView(view, R.id.img_doc, "field 'imgDoc'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shoucan, "field 'imgShoucan' and method 'onViewClicked'");
    target.imgShoucan = Utils.castView(view, R.id.img_shoucan, "field 'imgShoucan'", ImageView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTime is a TextView, yet it goes to the same click handler as the image views, so
    // onViewClicked receives it as a plain View.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_writing_downlod, "field 'imgWritingDownlod' and method 'onViewClicked'");
    target.imgWritingDownlod = Utils.castView(view, R.id.img_writing_downlod, "field 'imgWritingDownlod'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_writing_result, "field 'imgWritingResult' and method 'onViewClicked'");
    target.imgWritingResult = Utils.castView(view, R.id.img_writing_result, "field 'imgWritingResult'", ImageView.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call for views that need no
    // listener, so topLayout and viewpager get no stored view field.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", YViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_anti_cancel, "field 'imgAntiCancel' and method 'onViewClicked'");
    target.imgAntiCancel = Utils.castView(view, R.id.img_anti_cancel, "field 'imgAntiCancel'", ImageView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // palette and layoutPalette have no listener, so unbind only nulls their fields and has no
    // listener to remove for them.
    target.palette = Utils.findRequiredViewAsType(source, R.id.palette, "field 'palette'", PaletteView.class);
    target.layoutPalette = Utils.findRequiredViewAsType(source, R.id.layout_palette, "field 'layoutPalette'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing this.target, so the field clearing below still
    // reaches the activity while a repeated call sees null and throws.
    AnswerAnalyzeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the layout's views; any activity
    // code that reads them after unbind gets null.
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

    // Removing each listener cuts the path from the view back to target through the anonymous
    // listener, and nulling the stored view lets the binding let go of it as well.
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
  }
}
