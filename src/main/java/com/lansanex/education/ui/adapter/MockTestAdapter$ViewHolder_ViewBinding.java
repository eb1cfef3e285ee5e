/*
 * Connects the seven fields of MockTestAdapter.ViewHolder to the views of one mock-exam row, and
 * releases them again. The constructor looks up each view by id in the row and assigns it. unbind
 * nulls the target reference first and then every field, so the binding does not keep the holder
 * alive.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class MockTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MockTestAdapter.ViewHolder target;

  @UiThread
  public MockTestAdapter$ViewHolder_ViewBinding(MockTestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any missing id or wrong view class throws IllegalStateException naming the field, so
    // item_mocktest must contain all seven views.
    target.mkName = Utils.findRequiredViewAsType(source, R.id.mk_name, "field 'mkName'", TextView.class);
    target.mkNameTwo = Utils.findRequiredViewAsType(source, R.id.mk_name_two, "field 'mkNameTwo'", TextView.class);
    target.mkTime = Utils.findRequiredViewAsType(source, R.id.mk_time, "field 'mkTime'", TextView.class);
    target.tv_mokaonum = Utils.findRequiredViewAsType(source, R.id.tv_mokaonum, "field 'tv_mokaonum'", TextView.class);
    target.mkBtBm = Utils.findRequiredViewAsType(source, R.id.mk_bt_bm, "field 'mkBtBm'", TextView.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockTestAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mkName = null;
    target.mkNameTwo = null;
    target.mkTime = null;
    target.tv_mokaonum = null;
    target.mkBtBm = null;
    target.imgAd = null;
    target.layoutRoot = null;
  }
}
