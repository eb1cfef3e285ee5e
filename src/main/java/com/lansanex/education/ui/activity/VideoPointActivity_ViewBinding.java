// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds VideoPointActivity's player view and play button, and routes clicks on tv_play and
 * top_img_back to onViewClicked; unbind reverses this.
 */
public class VideoPointActivity_ViewBinding implements Unbinder {
  private VideoPointActivity target;

  /**
   * Keeps the tv_play view so unbind can detach its listener.
   */
  private View view2131297978;

  /**
   * Keeps top_img_back, which has no field on the target and only a click handler.
   */
  private View view2131297354;

  /**
   * Looks the views up from the window's decor view.
   */
  @UiThread
  public VideoPointActivity_ViewBinding(VideoPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPointActivity_ViewBinding(final VideoPointActivity target, View source) {
    this.target = target;

    View view;
    // Throws if polyv_video_view is absent or is not a PolyvVideoView.
    target.polyvVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'polyvVideoView'", PolyvVideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked'");
    target.tvPlay = Utils.castView(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
    view2131297978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click method is bound for the back arrow, so the description names no field.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    view2131297354 = view;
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
    VideoPointActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.polyvVideoView = null;
    target.tvPlay = null;

    // Detaching the listeners ends their hold on target.
    view2131297978.setOnClickListener(null);
    view2131297978 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
