/*
 * Connects SearchActivity's annotated fields to views under a root view and sends clicks on four
 * of them to onViewClicked, matching the ids in its @OnClick list. Each clickable view is also
 * held here, so unbind can detach its listener after the target's fields are cleared. unbind
 * throws if it is called twice.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lansanex.education.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept apart from the target's fields so the listeners can still be removed once those fields
   * are nulled.
   */
  private View imgCloseView;
  private View tvQuxiaoView;
  private View layoutNotesNodataView;
  private View layoutNodataView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so each id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // edSearch gets no listener here; the activity sets its editor-action listener itself.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
    tvQuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notes_nodata, "field 'layoutNotesNodata' and method 'onViewClicked'");
    target.layoutNotesNodata = Utils.castView(view, R.id.layout_notes_nodata, "field 'layoutNotesNodata'", LinearLayout.class);
    layoutNotesNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    // layout_nodata is given a click listener because its id is in the activity's @OnClick list.
    view = Utils.findRequiredView(source, R.id.layout_nodata, "field 'layoutNodata' and method 'onViewClicked'");
    target.layoutNodata = Utils.castView(view, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    layoutNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutHistry = Utils.findRequiredViewAsType(source, R.id.layout_histry, "field 'layoutHistry'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Prevents unbinding twice: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.imgClose = null;
    target.tvQuxiao = null;
    target.layoutNotesNodata = null;
    target.idFlowlayout = null;
    target.layoutNodata = null;
    target.reclyTodaylive = null;
    target.refreshLayout = null;
    target.layoutHistry = null;

    // Listeners are cleared through the saved views, because the target's fields are already null;
    // each reference is dropped afterwards.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvQuxiaoView.setOnClickListener(null);
    tvQuxiaoView = null;
    layoutNotesNodataView.setOnClickListener(null);
    layoutNotesNodataView = null;
    layoutNodataView.setOnClickListener(null);
    layoutNodataView = null;
  }
}
