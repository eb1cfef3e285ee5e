/*
 * Attaches the nine view fields of a DakaPeopleAdapter.ViewHolder to an inflated item: the avatar,
 * the name and seven further text and layout views. The constructor resolves each field by id with
 * a type check. The holder is kept until unbind, which nulls every field and may run only once.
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

import org.raphets.roundimageview.RoundImageView;

public class DakaPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DakaPeopleAdapter.ViewHolder target;

  @UiThread
  public DakaPeopleAdapter$ViewHolder_ViewBinding(DakaPeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception naming the field, so a layout
    // change to item_daka_people that drops a view fails when the row is created rather than when
    // it is filled.
    target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.img_header2, "field 'imgHeader2'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDakaTian = Utils.findRequiredViewAsType(source, R.id.tv_daka_tian, "field 'tvDakaTian'", TextView.class);
    target.tvIsNum = Utils.findRequiredViewAsType(source, R.id.tv_is_num, "field 'tvIsNum'", TextView.class);
    target.tvHaoshi = Utils.findRequiredViewAsType(source, R.id.tv_haoshi, "field 'tvHaoshi'", TextView.class);
    target.tvTishu = Utils.findRequiredViewAsType(source, R.id.tv_tishu, "field 'tvTishu'", TextView.class);
    target.tvZql = Utils.findRequiredViewAsType(source, R.id.tv_zql, "field 'tvZql'", TextView.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvFenshu'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaPeopleAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of clearing a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader2 = null;
    target.tvName = null;
    target.tvDakaTian = null;
    target.tvIsNum = null;
    target.tvHaoshi = null;
    target.tvTishu = null;
    target.tvZql = null;
    target.tvFenshu = null;
    target.layoutItem = null;
  }
}
