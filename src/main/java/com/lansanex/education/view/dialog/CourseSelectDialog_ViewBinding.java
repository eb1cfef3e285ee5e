/*
 * Connects CourseSelectDialog's annotated fields to the views in its window and sends clicks on
 * the close image and the confirm button to onViewClicked. The constructor looks up each view by
 * id and fails if a view is missing or has the wrong type. unbind undoes this, clearing the fields
 * and both click listeners, and it may be called only once.
 */
package com.lansanex.education.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CourseSelectDialog_ViewBinding implements Unbinder {
  private CourseSelectDialog target;

  private View imgDialogCloseView;
  private View settingBtOkView;

  @UiThread
  public CourseSelectDialog_ViewBinding(CourseSelectDialog target) {
    // Uses the window's decor view, so the dialog's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSelectDialog_ViewBinding(final CourseSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.img_dialog_close, "field 'imgDialogClose' and method 'onViewClicked'");
    target.imgDialogClose = Utils.castView(view, R.id.img_dialog_close, "field 'imgDialogClose'", ImageView.class);
    imgDialogCloseView = view;
    // The debouncing listener ignores a repeat click until the previous click has been handled, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.tvSelectMoney = Utils.findRequiredViewAsType(source, R.id.tv_select_money, "field 'tvSelectMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_bt_ok, "field 'settingBtOk' and method 'onViewClicked'");
    target.settingBtOk = Utils.castView(view, R.id.setting_bt_ok, "field 'settingBtOk'", Button.class);
    settingBtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.tvCourceName = Utils.findRequiredViewAsType(source, R.id.tv_cource_name, "field 'tvCourceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSelectDialog target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDialogClose = null;
    target.tvMoney = null;
    target.reclyTodaylive = null;
    target.tvSelectMoney = null;
    target.settingBtOk = null;
    target.idFlowlayout = null;
    target.tvCourceName = null;

    // The listeners are removed so these views no longer reference the dialog.
    imgDialogCloseView.setOnClickListener(null);
    imgDialogCloseView = null;
    settingBtOkView.setOnClickListener(null);
    settingBtOkView = null;
  }
}
