/*
 * Connects each view field of a MainKindAdapter.ViewHolder to the child view with the matching id
 * in one row of the item layout, and later releases those connections. The constructor looks up
 * all thirteen views in the row and stores them on the holder. unbind then nulls every field and
 * drops the holder. It must run after the constructor and at most once, because a second call
 * throws.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class MainKindAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MainKindAdapter.ViewHolder target;

  @UiThread
  public MainKindAdapter$ViewHolder_ViewBinding(MainKindAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is not of the given
    // class. The quoted string names the field in that error.
    target.imgMainClick = Utils.findRequiredViewAsType(source, R.id.img_main_click, "field 'imgMainClick'", ImageView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", LinearLayout.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.imgXin1 = Utils.findRequiredViewAsType(source, R.id.img_xin1, "field 'imgXin1'", ImageView.class);
    target.imgXin2 = Utils.findRequiredViewAsType(source, R.id.img_xin2, "field 'imgXin2'", ImageView.class);
    target.imgXin3 = Utils.findRequiredViewAsType(source, R.id.img_xin3, "field 'imgXin3'", ImageView.class);
    target.imgXin4 = Utils.findRequiredViewAsType(source, R.id.img_xin4, "field 'imgXin4'", ImageView.class);
    target.imgXin5 = Utils.findRequiredViewAsType(source, R.id.img_xin5, "field 'imgXin5'", ImageView.class);
    target.tvKindNum = Utils.findRequiredViewAsType(source, R.id.tv_kind_num, "field 'tvKindNum'", TextView.class);
    target.imgMainBack = Utils.findRequiredViewAsType(source, R.id.img_main_back, "field 'imgMainBack'", ImageView.class);
    target.tvKindContunt = Utils.findRequiredViewAsType(source, R.id.tv_kind_contunt, "field 'tvKindContunt'", TextView.class);
    target.reclyKindOne = Utils.findRequiredViewAsType(source, R.id.recly_kind_one, "field 'reclyKindOne'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainKindAdapter.ViewHolder target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is released from this binding even
    // though its own fields are nulled afterwards.
    this.target = null;

    // Nulling each field lets the holder stop referencing the row's views, which are set again
    // only by a new binding.
    target.imgMainClick = null;
    target.imgLayout = null;
    target.tvKind = null;
    target.tvMoney = null;
    target.imgXin1 = null;
    target.imgXin2 = null;
    target.imgXin3 = null;
    target.imgXin4 = null;
    target.imgXin5 = null;
    target.tvKindNum = null;
    target.imgMainBack = null;
    target.tvKindContunt = null;
    target.reclyKindOne = null;
  }
}
