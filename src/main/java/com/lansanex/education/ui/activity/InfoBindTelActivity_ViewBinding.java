// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns the phone, code and get-code views to InfoBindTelActivity. Clicks on tv_get_yzm,
 * top_img_back and bt_ok all go to its onViewClicked(View), which picks the action from the view
 * id.
 */
public class InfoBindTelActivity_ViewBinding implements Unbinder {
  private InfoBindTelActivity target;

  /**
   * Held only so unbind can detach each listener; bt_ok and top_img_back have no field in the
   * activity.
   */
  private View view2131297853;

  private View view2131297354;

  private View view2131297854;

  @UiThread
  public InfoBindTelActivity_ViewBinding(InfoBindTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoBindTelActivity_ViewBinding(final InfoBindTelActivity target, View source) {
    this.target = target;

    View view;
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // tv_get_yzm is both a field, used by the countdown, and a click target, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    view2131297853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is wired for clicks only; the activity reads the entered values from the
    // two text fields.
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view2131297854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBindTelActivity target = this.target;
    // Throws if called twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.etYzm = null;
    target.tvGetYzm = null;

    // Detaching the listeners stops the views from holding the activity after unbinding.
    view2131297853.setOnClickListener(null);
    view2131297853 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
  }
}
