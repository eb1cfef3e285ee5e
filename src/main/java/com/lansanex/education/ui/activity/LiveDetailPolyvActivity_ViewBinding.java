/*
 * Binds LiveDetailPolyvActivity's views onto the activity's fields, among them a Polyv video view,
 * a buy-course layout and a banner. Clicks on five views are sent to the activity's single
 * onViewClicked. Views that take clicks are also held in private fields so unbind can detach their
 * listeners; views without clicks are only written onto the activity. unbind nulls every field it
 * set and clears target, so calling it again throws.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lansanex.education.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveDetailPolyvActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how a repeated unbind is detected.
   */
  private LiveDetailPolyvActivity target;

  private View view2131297530;

  private View view2131297650;

  private View view2131297412;

  private View view2131297419;

  private View view2131296618;

  @UiThread
  public LiveDetailPolyvActivity_ViewBinding(LiveDetailPolyvActivity target) {
    // Resolves views from the window's decor view, which only holds them once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailPolyvActivity_ViewBinding(final LiveDetailPolyvActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, and the error names the
    // field using the quoted description.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131297530 = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores repeats fired in quick
    // succession. They then reach the shared onViewClicked along with the clicked view.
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
    target.polyvVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'polyvVideoView'", PolyvVideoView.class);
    target.layout_buy_course = Utils.findRequiredViewAsType(source, R.id.layout_buy_course, "field 'layout_buy_course'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_bt_ping, "field 'tvBtPing' and method 'onViewClicked'");
    target.tvBtPing = Utils.castView(view, R.id.tv_bt_ping, "field 'tvBtPing'", TextView.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click handler but no activity field, so it is kept only here for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.img_bank, "method 'onViewClicked'");
    view2131296618 = view;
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
    LiveDetailPolyvActivity target = this.target;
    // Guards against a second unbind, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.tvKefu = null;
    target.tvShoucang = null;
    target.tvBtBuy = null;
    target.polyvVideoView = null;
    target.layout_buy_course = null;
    target.banner = null;
    target.tvBtPing = null;

    // Detaching listeners matters because each anonymous listener captures the activity; nulling
    // the held views lets them be collected along with the layout.
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
