/*
 * Fills the three view fields of a SpellingShareAdapter.ViewHolder from its inflated layout and
 * nulls them on unbind. Each lookup throws if its id is missing from source or the view has
 * another type. Unbind clears target first, so a second call throws instead of running again.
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

public class SpellingShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpellingShareAdapter.ViewHolder target;

  @UiThread
  public SpellingShareAdapter$ViewHolder_ViewBinding(SpellingShareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    // tvTuanz is the label the adapter shows only on the first row.
    target.tvTuanz = Utils.findRequiredViewAsType(source, R.id.tv_tuanz, "field 'tvTuanz'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellingShareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.tvTuanz = null;
    target.tvName = null;
  }
}
