/*
 * Binds InfoUpdatePasswdActivity's views: it finds each view by id under a root view, casts it,
 * and assigns it to the activity's package-visible field. It also attaches debounced click
 * listeners to the back image and the confirm button, and both forward to onViewClicked. It keeps
 * the two clickable views so that unbind can detach their listeners. unbind clears every field on
 * the target, and a second call throws.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class InfoUpdatePasswdActivity_ViewBinding implements Unbinder {
  private InfoUpdatePasswdActivity target;

  private View topImgBackView;
  private View btOkView;

  @UiThread
  public InfoUpdatePasswdActivity_ViewBinding(InfoUpdatePasswdActivity target) {
    // The single-argument form searches the window's decor view, so the layout must already be set
    // on the activity before the binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoUpdatePasswdActivity_ViewBinding(final InfoUpdatePasswdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error whose message includes this description if the id is
    // missing from the layout, so a renamed id breaks at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, so no reference to them is kept
    // for unbinding.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.etOldPasswd = Utils.findRequiredViewAsType(source, R.id.et_old_passwd, "field 'etOldPasswd'", EditText.class);
    target.etNewPasswd = Utils.findRequiredViewAsType(source, R.id.et_new_passwd, "field 'etNewPasswd'", EditText.class);
    target.etPasswdTwo = Utils.findRequiredViewAsType(source, R.id.et_passwd_two, "field 'etPasswdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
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
    InfoUpdatePasswdActivity target = this.target;
    // The target is cleared before any field is nulled, so any later unbind call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.etOldPasswd = null;
    target.etNewPasswd = null;
    target.etPasswdTwo = null;
    target.btOk = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
