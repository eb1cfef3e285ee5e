// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects DakaDetailActivity to its layout. The constructor finds each bound view by id, casts it
 * into the activity's field and attaches listeners for the four ids handled by onViewClicked. Each
 * required lookup throws, naming the field or method, when the id is absent or the view has the
 * wrong class. So the layout and the activity's declared field types must agree.
 */
public class DakaDetailActivity_ViewBinding implements Unbinder {
  private DakaDetailActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener; the two title-bar views
   * have no field in the activity.
   */
  private View view2131297883;

  private View view2131297884;

  private View view2131297354;

  private View view2131297800;

  @UiThread
  public DakaDetailActivity_ViewBinding(DakaDetailActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DakaDetailActivity_ViewBinding(final DakaDetailActivity target, View source) {
    this.target = target;

    View view;
    target.reclyPeople = Utils.findRequiredViewAsType(source, R.id.recly_people, "field 'reclyPeople'", RecyclerView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvDakaDay = Utils.findRequiredViewAsType(source, R.id.tv_daka_day, "field 'tvDakaDay'", TextView.class);
    // tv_rili_open is both a field and a click target, so one lookup serves both. The description
    // string tells the error message which uses failed.
    view = Utils.findRequiredView(source, R.id.tv_rili_open, "field 'tvRiliOpen' and method 'onViewClicked'");
    target.tvRiliOpen = Utils.castView(view, R.id.tv_rili_open, "field 'tvRiliOpen'", TextView.class);
    view2131297883 = view;
    // DebouncingOnClickListener ignores a second click arriving before the first is dispatched, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_daka, "field 'tvBtDaka' and method 'onViewClicked'");
    target.tvBtDaka = Utils.castView(view, R.id.tv_bt_daka, "field 'tvBtDaka'", TextView.class);
    view2131297884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.viewpagerRili = Utils.findRequiredViewAsType(source, R.id.viewpager_rili, "field 'viewpagerRili'", ViewPager.class);
    // The back and right title-bar buttons only need listeners, so they are found but never cast
    // or stored in the activity.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right, "method 'onViewClicked'");
    view2131297800 = view;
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
    DakaDetailActivity target = this.target;
    // A second unbind throws because target is already null. Clearing it first stops this object
    // from reaching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.reclyPeople = null;
    target.topTitle = null;
    target.tvDesc = null;
    target.tvJoinNum = null;
    target.tvDakaDay = null;
    target.tvRiliOpen = null;
    target.tvBtDaka = null;
    target.imgLogo = null;
    target.viewpagerRili = null;

    // Listeners go before the saved views are dropped, since each anonymous listener holds the
    // activity.
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131297884.setOnClickListener(null);
    view2131297884 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297800.setOnClickListener(null);
    view2131297800 = null;
  }
}
