/*
 * Wires LiveDetailActivity's views to its fields and sends clicks on three text views to its
 * onViewClicked. unbind later undoes all of this. The constructor looks up each view under a
 * source root and stores it on the activity. Each clickable view is also kept in a private field
 * so that unbind can remove its listener. unbind may run only once; a second call throws.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null value is how a repeated unbind is detected.
   */
  private LiveDetailActivity target;

  private View view2131297530;

  private View view2131297650;

  private View view2131297412;

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is of another
    // class; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131297530 = view;
    // The debouncing listener suppresses rapid repeat clicks. All three views share onViewClicked,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang' and method 'onViewClicked'");
    target.tvShoucang = Utils.castView(view, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_buy, "field 'tvBtBuy' and method 'onViewClicked'");
    target.tvBtBuy = Utils.castView(view, R.id.tv_bt_buy, "field 'tvBtBuy'", TextView.class);
    view2131297412 = view;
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
    LiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.tvKefu = null;
    target.tvShoucang = null;
    target.tvBtBuy = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the view tree
    // no longer reaches it.
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
  }
}
