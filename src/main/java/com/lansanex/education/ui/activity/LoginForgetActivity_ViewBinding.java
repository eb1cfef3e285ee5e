/*
 * Wires the views of a LoginForgetActivity into its fields and routes its clicks. The second
 * constructor finds each required view by id and stores it in the activity. The back image, the
 * code text view and the submit button each get a listener that calls the activity's
 * onViewClicked. Those three views are also kept in this object's fields so that unbind can detach
 * their listeners. unbind undoes all of this and may run once only.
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

public class LoginForgetActivity_ViewBinding implements Unbinder {
  private LoginForgetActivity target;

  /**
   * Holds the back image view so unbind can clear its click listener; the other two view fields
   * below do the same for the code text view and the submit button.
   */
  private View view7f080379;

  private View view7f08027b;

  private View view7f080218;

  @UiThread
  public LoginForgetActivity_ViewBinding(LoginForgetActivity target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForgetActivity_ViewBinding(final LoginForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so the layout and the activity's fields must stay in step.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view7f080379 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.forgetEdName = Utils.findRequiredViewAsType(source, R.id.forget_ed_name, "field 'forgetEdName'", EditText.class);
    target.forgetEdYzm = Utils.findRequiredViewAsType(source, R.id.forget_ed_yzm, "field 'forgetEdYzm'", EditText.class);
    // This view is both a field and a click source, so it takes the two-step find-then-cast path
    // rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.forget_ed_yzm_bt, "field 'forgetEdYzmBt' and method 'onViewClicked'");
    target.forgetEdYzmBt = Utils.castView(view, R.id.forget_ed_yzm_bt, "field 'forgetEdYzmBt'", TextView.class);
    view7f08027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetEdPasswd = Utils.findRequiredViewAsType(source, R.id.forget_ed_passwd, "field 'forgetEdPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_bt_forget, "field 'forgetBtForget' and method 'onViewClicked'");
    target.forgetBtForget = Utils.castView(view, R.id.forget_bt_forget, "field 'forgetBtForget'", Button.class);
    view7f080218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetEdPasswd2 = Utils.findRequiredViewAsType(source, R.id.forget_ed_passwd2, "field 'forgetEdPasswd2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginForgetActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.forgetEdName = null;
    target.forgetEdYzm = null;
    target.forgetEdYzmBt = null;
    target.forgetEdPasswd = null;
    target.forgetBtForget = null;
    target.forgetEdPasswd2 = null;

    // Dropping the listener releases the anonymous listener, which captured target, so the view no
    // longer refers to the activity.
    view7f080379.setOnClickListener(null);
    view7f080379 = null;
    view7f08027b.setOnClickListener(null);
    view7f08027b = null;
    view7f080218.setOnClickListener(null);
    view7f080218 = null;
  }
}
