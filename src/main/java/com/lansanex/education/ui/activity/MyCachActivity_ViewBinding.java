// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MyCachActivity's title, list, refresh layout, empty-state views and bottom bar. It routes
 * clicks on the back button, tv_address and tv_kaoshi to onViewClicked.
 */
public class MyCachActivity_ViewBinding implements Unbinder {
  private MyCachActivity target;

  /**
   * Only the three clickable views are held here, so unbind can clear their listeners.
   */
  private View view2131297354;

  private View view2131297857;

  private View view2131297930;

  @UiThread
  public MyCachActivity_ViewBinding(MyCachActivity target) {
    // Looks views up from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCachActivity_ViewBinding(final MyCachActivity target, View source) {
    this.target = target;

    View view;
    // topImgBack is both a field and a click target, so castView checks that the found view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups from here on only assign fields. A missing id or a view of the wrong type, such
    // as refreshLayout not being a SmartRefreshLayout, throws and stops binding.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    // tvAddress and tvKaoshi are bound the same way as the back button: cast to TextView, then
    // given a debounced click listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131297857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoshi, "field 'tvKaoshi' and method 'onViewClicked'");
    target.tvKaoshi = Utils.castView(view, R.id.tv_kaoshi, "field 'tvKaoshi'", TextView.class);
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three fields get no listener from this class.
    target.tvAllSele = Utils.findRequiredViewAsType(source, R.id.tv_all_sele, "field 'tvAllSele'", TextView.class);
    target.tvDeleteNum = Utils.findRequiredViewAsType(source, R.id.tv_delete_num, "field 'tvDeleteNum'", TextView.class);
    target.layoutCachBt = Utils.findRequiredViewAsType(source, R.id.layout_cach_bt, "field 'layoutCachBt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind fails at the check.
    this.target = null;

    // All eleven fields are nulled, not only the clickable ones.
    target.topImgBack = null;
    target.topTitle = null;
    target.reclyTodaylive = null;
    target.refreshLayout = null;
    target.tvNodata = null;
    target.layoutNodata = null;
    target.tvAddress = null;
    target.tvKaoshi = null;
    target.tvAllSele = null;
    target.tvDeleteNum = null;
    target.layoutCachBt = null;

    // Detaching the three listeners removes their references to the activity.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
  }
}
