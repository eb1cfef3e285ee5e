/*
 * Wires a SearchTestAdapter.ViewHolder to its item layout. The constructor finds the question HTML
 * view, the source HTML view and the root layout in source by id and stores them in the holder,
 * and unbind nulls all three. Each lookup is required, so a missing view or a wrong type fails
 * when the binding is built, and unbinding twice throws IllegalStateException.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SearchTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTestAdapter.ViewHolder target;

  @UiThread
  public SearchTestAdapter$ViewHolder_ViewBinding(SearchTestAdapter.ViewHolder target, View source) {
    this.target = target;

    target.htmlText = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'htmlText'", HtmlTextView.class);
    target.htmlTextSource = Utils.findRequiredViewAsType(source, R.id.html_text_source, "field 'htmlTextSource'", HtmlTextView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htmlText = null;
    target.htmlTextSource = null;
    target.layoutRoot = null;
  }
}
