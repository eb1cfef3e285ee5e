/*
 * Binds the one notes TextView of MockTestAdapter's footer holder to its view in the footer
 * layout, and clears it again on unbind, which may run only once.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class MockTestAdapter$ViewHolderFoot_ViewBinding implements Unbinder {
  private MockTestAdapter.ViewHolderFoot target;

  @UiThread
  public MockTestAdapter$ViewHolderFoot_ViewBinding(MockTestAdapter.ViewHolderFoot target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the footer layout lacks tv_mokao_notes or that view is not a
    // TextView.
    target.tvMokaoNotes = Utils.findRequiredViewAsType(source, R.id.tv_mokao_notes, "field 'tvMokaoNotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockTestAdapter.ViewHolderFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMokaoNotes = null;
  }
}
