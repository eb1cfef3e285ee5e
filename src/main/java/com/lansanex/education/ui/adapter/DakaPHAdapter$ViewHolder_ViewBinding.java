/*
 * Fills the five view fields of a DakaPHAdapter.ViewHolder from one inflated item and clears them
 * in unbind. These are the medal image, rank text, avatar, name and points text. Each lookup
 * throws if its id is missing or its view has another type.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.raphets.roundimageview.RoundImageView;

public class DakaPHAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DakaPHAdapter.ViewHolder target;

  @UiThread
  public DakaPHAdapter$ViewHolder_ViewBinding(DakaPHAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgJiangpai = Utils.findRequiredViewAsType(source, R.id.img_jiangpai, "field 'imgJiangpai'", ImageView.class);
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tvPaiming'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCanyu = Utils.findRequiredViewAsType(source, R.id.tv_canyu, "field 'tvCanyu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaPHAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so only the first unbind call succeeds and any later one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgJiangpai = null;
    target.tvPaiming = null;
    target.imgHeader = null;
    target.tvName = null;
    target.tvCanyu = null;
  }
}
