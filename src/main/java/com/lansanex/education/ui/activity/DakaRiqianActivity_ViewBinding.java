// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import org.raphets.roundimageview.RoundImageView;

/**
 * Fills DakaRiqianActivity's twelve view fields from the layout and sends clicks on img_xiazai and
 * tv_bt_saoma to its onViewClicked(View); unbind reverses both steps. Only those two views get
 * listeners, and the other ten fields are plain lookups.
 */
public class DakaRiqianActivity_ViewBinding implements Unbinder {
  private DakaRiqianActivity target;

  /**
   * Saved only for unbind, which must clear their click listeners.
   */
  private View view2131297888;

  private View view2131297895;

  @UiThread
  public DakaRiqianActivity_ViewBinding(DakaRiqianActivity target) {
    // Binds against the decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DakaRiqianActivity_ViewBinding(final DakaRiqianActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view is not the requested class.
    target.imgEwm = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'imgEwm'", ImageView.class);
    // One lookup serves both the field and the click listener; the description names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.img_xiazai, "field 'imgXiazai' and method 'onViewClicked'");
    target.imgXiazai = Utils.castView(view, R.id.img_xiazai, "field 'imgXiazai'", ImageView.class);
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTian = Utils.findRequiredViewAsType(source, R.id.tv_tian, "field 'tvTian'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvTimu = Utils.findRequiredViewAsType(source, R.id.tv_timu, "field 'tvTimu'", TextView.class);
    target.tvHaoshi = Utils.findRequiredViewAsType(source, R.id.tv_haoshi, "field 'tvHaoshi'", TextView.class);
    target.tvDefen = Utils.findRequiredViewAsType(source, R.id.tv_defen, "field 'tvDefen'", TextView.class);
    target.tvJianli = Utils.findRequiredViewAsType(source, R.id.tv_jianli, "field 'tvJianli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bt_saoma, "field 'tvBtSaoma' and method 'onViewClicked'");
    target.tvBtSaoma = Utils.castView(view, R.id.tv_bt_saoma, "field 'tvBtSaoma'", TextView.class);
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // img_header must be a RoundImageView in the layout, or this typed lookup fails.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaRiqianActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's hold on every bound view.
    target.imgEwm = null;
    target.imgXiazai = null;
    target.tvTian = null;
    target.tvJifen = null;
    target.tvTimu = null;
    target.tvHaoshi = null;
    target.tvDefen = null;
    target.tvJianli = null;
    target.tvBtSaoma = null;
    target.tvName = null;
    target.tvTime = null;
    target.imgHeader = null;

    // Detaching the listeners stops the views from keeping the activity reachable.
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
  }
}
