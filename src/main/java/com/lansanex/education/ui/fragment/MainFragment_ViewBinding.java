// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;
import org.raphets.roundimageview.RoundImageView;

/**
 * Fills 17 view fields of MainFragment from source and attaches click handlers to six of them:
 * img_tab_add, top_img_back, img_tab_setting, top_title, img_ad and img_ad_close. Every handler
 * calls the same target.onViewClicked with the clicked view, and unbind clears all 17 fields and
 * all six listeners.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * The six view fields match the six click lookups one to one and are kept only so unbind can
   * detach each listener.
   */
  private View view2131298118;

  private View view2131297354;

  private View view2131298122;

  private View view2131297798;

  private View view2131298052;

  private View view2131298124;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.img_tab_add, "field 'imgTabAdd' and method 'onViewClicked'");
    target.imgTabAdd = Utils.castView(view, R.id.img_tab_add, "field 'imgTabAdd'", ImageView.class);
    view2131298118 = view;
    // Each DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and type-checked in one findRequiredViewAsType call.
    target.reclyAnswerTab = Utils.findRequiredViewAsType(source, R.id.recly_answer_tab, "field 'reclyAnswerTab'", RecyclerView.class);
    // Banner, MagicIndicator, SmartRefreshLayout, BezierCircleHeader and RoundImageView come from
    // libraries; the layout must use these exact classes at these ids, or the type check throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.menuViewpager = Utils.findRequiredViewAsType(source, R.id.menu_viewpager, "field 'menuViewpager'", ViewPager.class);
    target.reclyAnswer = Utils.findRequiredViewAsType(source, R.id.recly_answer, "field 'reclyAnswer'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bchead = Utils.findRequiredViewAsType(source, R.id.bchead, "field 'bchead'", BezierCircleHeader.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tab_setting, "field 'imgTabSetting' and method 'onViewClicked'");
    target.imgTabSetting = Utils.castView(view, R.id.img_tab_setting, "field 'imgTabSetting'", ImageView.class);
    view2131298122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // top_title is clickable here, unlike in MainFragmentNew_ViewBinding, where it is a plain
    // field.
    view = Utils.findRequiredView(source, R.id.top_title, "field 'topTitle' and method 'onViewClicked'");
    target.topTitle = Utils.castView(view, R.id.top_title, "field 'topTitle'", TextView.class);
    view2131297798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // top_right is a plain field here, while MainFragmentNew_ViewBinding makes it clickable.
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.flayoutAd = Utils.findRequiredViewAsType(source, R.id.flayout_ad, "field 'flayoutAd'", FrameLayout.class);
    // The ad image field is typed RoundImageView, so castView rejects a plain ImageView at this
    // id.
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgAd' and method 'onViewClicked'");
    target.imgAd = Utils.castView(view, R.id.img_ad, "field 'imgAd'", RoundImageView.class);
    view2131298052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ad close button also goes to onViewClicked, which receives the clicked view; that view
    // is what tells the six sources apart.
    view = Utils.findRequiredView(source, R.id.img_ad_close, "field 'imgAdClose' and method 'onViewClicked'");
    target.imgAdClose = Utils.castView(view, R.id.img_ad_close, "field 'imgAdClose'", ImageView.class);
    view2131298124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from keeping views after its view is destroyed; any
    // later access to them gets null.
    target.imgTabAdd = null;
    target.reclyAnswerTab = null;
    target.banner = null;
    target.magicIndicator = null;
    target.menuViewpager = null;
    target.reclyAnswer = null;
    target.refreshLayout = null;
    target.bchead = null;
    target.topBarRoot = null;
    target.topImgBack = null;
    target.imgTabSetting = null;
    target.topTitle = null;
    target.topRight = null;
    target.tvNodata = null;
    target.flayoutAd = null;
    target.imgAd = null;
    target.imgAdClose = null;

    // Each listener is removed before its field is cleared, because that field is the only handle
    // left on the view.
    view2131298118.setOnClickListener(null);
    view2131298118 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131298122.setOnClickListener(null);
    view2131298122 = null;
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
    view2131298052.setOnClickListener(null);
    view2131298052 = null;
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
  }
}
