/*
 * Fills the six view fields of a SpellingDetailAdapter.ViewHolder, one group row of the detail
 * list, from its inflated layout, and nulls them on unbind. Every lookup throws when its id is
 * missing from source or the view is of another type; imgHeader must be a RoundImageView. A second
 * unbind throws because target is cleared on the first.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.raphets.roundimageview.RoundImageView;

public class SpellingDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpellingDetailAdapter.ViewHolder target;

  @UiThread
  public SpellingDetailAdapter$ViewHolder_ViewBinding(SpellingDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTuanJianjie = Utils.findRequiredViewAsType(source, R.id.tv_tuan_jianjie, "field 'tvTuanJianjie'", TextView.class);
    target.tvChaNum = Utils.findRequiredViewAsType(source, R.id.tv_cha_num, "field 'tvChaNum'", TextView.class);
    // tvTuanTime is the field the adapter keeps rewriting with the countdown text.
    target.tvTuanTime = Utils.findRequiredViewAsType(source, R.id.tv_tuan_time, "field 'tvTuanTime'", TextView.class);
    target.btToSpeling = Utils.findRequiredViewAsType(source, R.id.bt_to_speling, "field 'btToSpeling'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellingDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.tvUserName = null;
    target.tvTuanJianjie = null;
    target.tvChaNum = null;
    target.tvTuanTime = null;
    target.btToSpeling = null;
  }
}
