/*
 * Binds and releases LiveClassDetailFragment's views. ButterKnife.bind creates it in onCreateView:
 * the constructor assigns each annotated field from the inflated root by id, and unbind sets those
 * fields to null again.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class LiveClassDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the binding is already released.
   */
  private LiveClassDetailFragment target;

  @UiThread
  public LiveClassDetailFragment_ViewBinding(LiveClassDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, and names the
    // field in its message.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.netErrorTv = Utils.findRequiredViewAsType(source, R.id.netErrorTv, "field 'netErrorTv'", TextView.class);
    target.btnAgainLoad = Utils.findRequiredViewAsType(source, R.id.btn_again_load, "field 'btnAgainLoad'", Button.class);
    target.llNetworkFailed = Utils.findRequiredViewAsType(source, R.id.ll_network_failed, "field 'llNetworkFailed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClassDetailFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.webView = null;
    target.netErrorTv = null;
    target.btnAgainLoad = null;
    target.llNetworkFailed = null;
  }
}
