/*
 * Wires the course-detail screen's views into the fields of an SCourseDetailActivity and routes
 * clicks on six of them to its onViewClicked method, using ButterKnife's Utils helpers. The
 * constructor looks up each view by id under a root view, casts it to the field's type and stores
 * it on the target. For the clickable ones it also keeps its own reference, so that unbind can
 * detach the listener later. unbind nulls the target's fields and removes the six listeners, and a
 * second call throws.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lansanex.education.R;
import com.lansanex.education.view.RecyclerView.AutoScrollRecyclerView;
import com.youth.banner.Banner;

public class SCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private SCourseDetailActivity target;

  /**
   * The clickable views are held here as well as on the target, because unbind nulls the target's
   * fields before it clears the listeners.
   */
  private View topImgBackView;
  private View topRightImgView;
  private View tvKefuView;
  private View tvShoucangView;
  private View tvBtBuyView;
  private View tvBtKaituanView;

  @UiThread
  public SCourseDetailActivity_ViewBinding(SCourseDetailActivity target) {
    // Binding against the window's decor view means every id below must be found somewhere in the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SCourseDetailActivity_ViewBinding(final SCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error. This view is then reused for the cast, the saved reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which has to tell the buttons apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right_img, "field 'topRightImg' and method 'onViewClicked'");
    target.topRightImg = Utils.castView(view, R.id.top_right_img, "field 'topRightImg'", ImageView.class);
    topRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is taken as a plain View, so no cast or type check is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang' and method 'onViewClicked'");
    target.tvShoucang = Utils.castView(view, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    tvShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_buy, "field 'tvBtBuy' and method 'onViewClicked'");
    target.tvBtBuy = Utils.castView(view, R.id.tv_bt_buy, "field 'tvBtBuy'", TextView.class);
    tvBtBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_kaituan, "field 'tvBtKaituan' and method 'onViewClicked'");
    target.tvBtKaituan = Utils.castView(view, R.id.tv_bt_kaituan, "field 'tvBtKaituan'", TextView.class);
    tvBtKaituanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.vfLayout = Utils.findRequiredViewAsType(source, R.id.vf_layout, "field 'vfLayout'", LinearLayout.class);
    // The field reclyHua is looked up by the id recly_huadong, so the names do not match one to
    // one.
    target.reclyHua = Utils.findRequiredViewAsType(source, R.id.recly_huadong, "field 'reclyHua'", AutoScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCourseDetailActivity target = this.target;
    // Guards against unbinding twice; the second call throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.topRightImg = null;
    target.topBarRoot = null;
    target.banner = null;
    target.reclyTodaylive = null;
    target.refreshLayout = null;
    target.tvNodata = null;
    target.layoutNodata = null;
    target.tvKefu = null;
    target.viewLine = null;
    target.tvShoucang = null;
    target.tvBtBuy = null;
    target.tvBtKaituan = null;
    target.viewFlipper = null;
    target.vfLayout = null;
    target.reclyHua = null;

    // Listeners are removed through the saved views, since the target's fields were already nulled
    // above; each reference is then dropped.
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
    topRightImgView.setOnClickListener(null);
    topRightImgView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvShoucangView.setOnClickListener(null);
    tvShoucangView = null;
    tvBtBuyView.setOnClickListener(null);
    tvBtBuyView = null;
    tvBtKaituanView.setOnClickListener(null);
    tvBtKaituanView = null;
  }
}
