/*
 * Attaches the eleven views of a today-live list row to the fields of TodayLiveAdapter.ViewHolder,
 * and later detaches them. The constructor finds each view by id inside the row's root view
 * through ButterKnife's Utils helpers. Those helpers fail when an id is absent or the view has the
 * wrong type. unbind drops the holder reference and nulls each field, so a second call is
 * rejected.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class TodayLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It becomes null once unbind runs, which is how a repeated
   * unbind is detected.
   */
  private TodayLiveAdapter.ViewHolder target;

  @UiThread
  public TodayLiveAdapter$ViewHolder_ViewBinding(TodayLiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when R.id.tv_order_num is missing
    // from source or is not a TextView.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseLabe = Utils.findRequiredViewAsType(source, R.id.tv_course_labe, "field 'tvCourseLabe'", TextView.class);
    // The teacher-tag strip is bound as a RecyclerView. TodayLiveAdapter gives it a new layout
    // manager and adapter on every bind.
    target.reclyAnswerTab = Utils.findRequiredViewAsType(source, R.id.recly_answer_tab, "field 'reclyAnswerTab'", RecyclerView.class);
    target.tvYhqg = Utils.findRequiredViewAsType(source, R.id.tv_yhqg, "field 'tvYhqg'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayLiveAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of nulling fields of a
    // holder it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.layoutOrder = null;
    target.tvCourseName = null;
    target.tvCourseLabe = null;
    target.reclyAnswerTab = null;
    target.tvYhqg = null;
    target.tvNewPrice = null;
    target.tvOldPrice = null;
    target.tvTeacherName = null;
    target.tvBuyNum = null;
  }
}
