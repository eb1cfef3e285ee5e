/*
 * Resolves the day text, the marker text and the root layout of one DakaRiliAdapter.ViewHolder
 * from its item view, and unbind releases all three. Lookups throw when an id is missing or its
 * view has another type.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class DakaRiliAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DakaRiliAdapter.ViewHolder target;

  @UiThread
  public DakaRiliAdapter$ViewHolder_ViewBinding(DakaRiliAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRili = Utils.findRequiredViewAsType(source, R.id.tv_rili, "field 'tvRili'", TextView.class);
    target.tvLanBg = Utils.findRequiredViewAsType(source, R.id.tv_lan_bg, "field 'tvLanBg'", TextView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaRiliAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields, the second and any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRili = null;
    target.tvLanBg = null;
    target.layoutRoot = null;
  }
}
