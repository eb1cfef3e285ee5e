/*
 * Connects a MoKaoBuyDialog to its inflated views. The constructor looks up seven views by id and
 * assigns them to the dialog's fields. The close image and OK button also get click listeners that
 * forward to onViewClicked, while the five text views are assigned only. unbind may run once; it
 * clears the fields, detaches both listeners and releases the binding's references.
 */
package com.lansanex.education.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class MoKaoBuyDialog_ViewBinding implements Unbinder {
  private MoKaoBuyDialog target;

  private View imgDialogCloseClickView;
  private View settingBtOkClickView;

  @UiThread
  public MoKaoBuyDialog_ViewBinding(MoKaoBuyDialog target) {
    // ButterKnife.bind(this) on a Dialog uses the window's decor view, so the lookups see whatever
    // content was set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoKaoBuyDialog_ViewBinding(final MoKaoBuyDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException with this description, so
    // renaming a view in dialog_mokao_buy fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_dialog_close, "field 'imgDialogClose' and method 'onViewClicked'");
    target.imgDialogClose = Utils.castView(view, R.id.img_dialog_close, "field 'imgDialogClose'", ImageView.class);
    imgDialogCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSname = Utils.findRequiredViewAsType(source, R.id.tv_sname, "field 'tvSname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvSelectMoney = Utils.findRequiredViewAsType(source, R.id.tv_select_money, "field 'tvSelectMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_bt_ok, "field 'settingBtOk' and method 'onViewClicked'");
    target.settingBtOk = Utils.castView(view, R.id.setting_bt_ok, "field 'settingBtOk'", Button.class);
    settingBtOkClickView = view;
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
    MoKaoBuyDialog target = this.target;
    // A repeat call throws rather than touching views this binding has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDialogClose = null;
    target.tvName = null;
    target.tvSname = null;
    target.tvTime = null;
    target.tvNotes = null;
    target.tvSelectMoney = null;
    target.settingBtOk = null;

    // Removing the listeners drops their captured reference to the dialog before the held views
    // are released.
    imgDialogCloseClickView.setOnClickListener(null);
    imgDialogCloseClickView = null;
    settingBtOkClickView.setOnClickListener(null);
    settingBtOkClickView = null;
  }
}
