/*
 * Connects a MainSettingDialog to its inflated views. The constructor looks up thirteen views by
 * id and stores each in the matching dialog field. Eleven of them also get a click listener that
 * forwards to the dialog's single onViewClicked handler, and the binding keeps each of those views
 * so the listener can be removed later. The one-argument constructor searches the dialog window's
 * decor view, so the dialog's content must already be set. unbind may run once; it clears the
 * fields, detaches the listeners and drops every held reference.
 */
package com.lansanex.education.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class MainSettingDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is set by the constructor and nulled by unbind, which uses the null
   * to detect a second call.
   */
  private MainSettingDialog target;

  /**
   * Views that received a click listener, kept only so unbind can detach it. tvMum30 and tvMum35
   * have no entry because they get no listener.
   */
  private View tvMum10ClickView;
  private View tvMum15ClickView;
  private View tvMum20ClickView;
  private View tvMum25ClickView;
  private View imgDialogCloseClickView;
  private View settingBtOkClickView;
  private View ckShowDayClickView;
  private View ckShowNightClickView;
  private View ckShowSmallClickView;
  private View ckShowMediumClickView;
  private View ckShowLargeClickView;

  @UiThread
  public MainSettingDialog_ViewBinding(MainSettingDialog target) {
    // The decor view is the search root, so every id below must be reachable from the content set
    // on this dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSettingDialog_ViewBinding(final MainSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, and
    // castView throws if the view is not a TextView. A layout change that drops or retypes the
    // view therefore fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.tv_mum10, "field 'tvMum10' and method 'onViewClicked'");
    target.tvMum10 = Utils.castView(view, R.id.tv_mum10, "field 'tvMum10'", TextView.class);
    tvMum10ClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled and the listener re-enabled, so a quick double tap reaches onViewClicked once.
    // The clicked view is passed so the dialog can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mum15, "field 'tvMum15' and method 'onViewClicked'");
    target.tvMum15 = Utils.castView(view, R.id.tv_mum15, "field 'tvMum15'", TextView.class);
    tvMum15ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mum20, "field 'tvMum20' and method 'onViewClicked'");
    target.tvMum20 = Utils.castView(view, R.id.tv_mum20, "field 'tvMum20'", TextView.class);
    tvMum20ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mum25, "field 'tvMum25' and method 'onViewClicked'");
    target.tvMum25 = Utils.castView(view, R.id.tv_mum25, "field 'tvMum25'", TextView.class);
    tvMum25ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Assigned as fields only, so taps on these two views never reach onViewClicked.
    target.tvMum30 = Utils.findRequiredViewAsType(source, R.id.tv_mum30, "field 'tvMum30'", TextView.class);
    target.tvMum35 = Utils.findRequiredViewAsType(source, R.id.tv_mum35, "field 'tvMum35'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_dialog_close, "field 'imgDialogClose' and method 'onViewClicked'");
    target.imgDialogClose = Utils.castView(view, R.id.img_dialog_close, "field 'imgDialogClose'", ImageView.class);
    imgDialogCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bt_ok, "field 'settingBtOk' and method 'onViewClicked'");
    target.settingBtOk = Utils.castView(view, R.id.setting_bt_ok, "field 'settingBtOk'", Button.class);
    settingBtOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // For a CheckBox the framework toggles the checked state before calling the click listener, so
    // onViewClicked already sees the new state.
    view = Utils.findRequiredView(source, R.id.ck_show_day, "field 'ckShowDay' and method 'onViewClicked'");
    target.ckShowDay = Utils.castView(view, R.id.ck_show_day, "field 'ckShowDay'", CheckBox.class);
    ckShowDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_show_night, "field 'ckShowNight' and method 'onViewClicked'");
    target.ckShowNight = Utils.castView(view, R.id.ck_show_night, "field 'ckShowNight'", CheckBox.class);
    ckShowNightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_show_small, "field 'ckShowSmall' and method 'onViewClicked'");
    target.ckShowSmall = Utils.castView(view, R.id.ck_show_small, "field 'ckShowSmall'", CheckBox.class);
    ckShowSmallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_show_medium, "field 'ckShowMedium' and method 'onViewClicked'");
    target.ckShowMedium = Utils.castView(view, R.id.ck_show_medium, "field 'ckShowMedium'", CheckBox.class);
    ckShowMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_show_large, "field 'ckShowLarge' and method 'onViewClicked'");
    target.ckShowLarge = Utils.castView(view, R.id.ck_show_large, "field 'ckShowLarge'", CheckBox.class);
    ckShowLargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSettingDialog target = this.target;
    // A second unbind finds target null and throws instead of repeating the cleanup on nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields through the dialog throws NullPointerException rather
    // than reaching stale views.
    target.tvMum10 = null;
    target.tvMum15 = null;
    target.tvMum20 = null;
    target.tvMum25 = null;
    target.tvMum30 = null;
    target.tvMum35 = null;
    target.imgDialogClose = null;
    target.settingBtOk = null;
    target.ckShowDay = null;
    target.ckShowNight = null;
    target.ckShowSmall = null;
    target.ckShowMedium = null;
    target.ckShowLarge = null;

    // Detaching each listener removes the anonymous class's captured reference to the dialog, so
    // the views no longer keep it reachable.
    tvMum10ClickView.setOnClickListener(null);
    tvMum10ClickView = null;
    tvMum15ClickView.setOnClickListener(null);
    tvMum15ClickView = null;
    tvMum20ClickView.setOnClickListener(null);
    tvMum20ClickView = null;
    tvMum25ClickView.setOnClickListener(null);
    tvMum25ClickView = null;
    imgDialogCloseClickView.setOnClickListener(null);
    imgDialogCloseClickView = null;
    settingBtOkClickView.setOnClickListener(null);
    settingBtOkClickView = null;
    ckShowDayClickView.setOnClickListener(null);
    ckShowDayClickView = null;
    ckShowNightClickView.setOnClickListener(null);
    ckShowNightClickView = null;
    ckShowSmallClickView.setOnClickListener(null);
    ckShowSmallClickView = null;
    ckShowMediumClickView.setOnClickListener(null);
    ckShowMediumClickView = null;
    ckShowLargeClickView.setOnClickListener(null);
    ckShowLargeClickView = null;
  }
}
