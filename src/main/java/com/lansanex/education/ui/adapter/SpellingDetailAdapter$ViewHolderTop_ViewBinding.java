/*
 * Fills the eight view fields of a SpellingDetailAdapter.ViewHolderTop, the header row of the
 * detail list, from its inflated layout, and nulls them again on unbind. Each lookup throws if the
 * id is not found in source or the view has another type, so the header layout must hold all eight
 * ids. Unbind can run once; after it the holder's fields are null and must not be touched.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class SpellingDetailAdapter$ViewHolderTop_ViewBinding implements Unbinder {
  private SpellingDetailAdapter.ViewHolderTop target;

  @UiThread
  public SpellingDetailAdapter$ViewHolderTop_ViewBinding(SpellingDetailAdapter.ViewHolderTop target,
      View source) {
    this.target = target;

    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvYhqg = Utils.findRequiredViewAsType(source, R.id.tv_yhqg, "field 'tvYhqg'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCouseStitle = Utils.findRequiredViewAsType(source, R.id.tv_couse_stitle, "field 'tvCouseStitle'", TextView.class);
    target.tvLiluceng = Utils.findRequiredViewAsType(source, R.id.tv_liluceng, "field 'tvLiluceng'", TextView.class);
    // The only field that is not a TextView; the adapter gives it the click listener that opens
    // the FAQ page.
    target.rlayoutToGz = Utils.findRequiredViewAsType(source, R.id.rlayout_to_gz, "field 'rlayoutToGz'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellingDetailAdapter.ViewHolderTop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw rather than null the fields a second
    // time.
    this.target = null;

    target.tvOldPrice = null;
    target.tvNewPrice = null;
    target.tvYhqg = null;
    target.tvBuyNum = null;
    target.tvCourseName = null;
    target.tvCouseStitle = null;
    target.tvLiluceng = null;
    target.rlayoutToGz = null;
  }
}
