/*
 * Binds and releases LiveClassCourseFragment's views. ButterKnife.bind creates it during
 * onCreateView: the constructor looks up each annotated id in the inflated root and assigns the
 * matching field. unbind later sets all those fields to null.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class LiveClassCourseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already released.
   */
  private LiveClassCourseFragment target;

  @UiThread
  public LiveClassCourseFragment_ViewBinding(LiveClassCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.tvCouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_couse_title, "field 'tvCouseTitle'", TextView.class);
    target.tvCouseStitle = Utils.findRequiredViewAsType(source, R.id.tv_couse_stitle, "field 'tvCouseStitle'", TextView.class);
    target.tvCousePrice = Utils.findRequiredViewAsType(source, R.id.tv_couse_price, "field 'tvCousePrice'", TextView.class);
    target.tvCouseLesson = Utils.findRequiredViewAsType(source, R.id.tv_couse_lesson, "field 'tvCouseLesson'", TextView.class);
    target.tvCouseBuynum = Utils.findRequiredViewAsType(source, R.id.tv_couse_buynum, "field 'tvCouseBuynum'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.tvCouseDetaile = Utils.findRequiredViewAsType(source, R.id.tv_couse_detaile, "field 'tvCouseDetaile'", HtmlTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.scllCl = Utils.findRequiredViewAsType(source, R.id.scll_cl, "field 'scllCl'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClassCourseFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its view hierarchy is
    // destroyed.
    target.tvCouseTitle = null;
    target.tvCouseStitle = null;
    target.tvCousePrice = null;
    target.tvCouseLesson = null;
    target.tvCouseBuynum = null;
    target.tvNodata = null;
    target.layoutNodata = null;
    target.tvCouseDetaile = null;
    target.webView = null;
    target.scllCl = null;
  }
}
