// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;
import org.raphets.roundimageview.RoundImageView;

/**
 * Wires VideoActivity's view fields and click handlers from a layout, and unbind undoes both. All
 * six clickable views route to target.onViewClicked, so that method has to tell them apart by view
 * id.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * This field and the five below keep the clickable views so unbind can detach their listeners
   * after the target's fields are nulled. In order they hold img_ad_close, tv_bt_send,
   * img_chat_qq, img_chat_wx, tv_kf and img_chat_add.
   */
  private View view2131298124;

  private View view2131298099;

  private View view2131298135;

  private View view2131298136;

  private View view2131298137;

  private View view2131298138;

  /**
   * Binds against the window's decor view, so each id may sit anywhere in the activity's content.
   */
  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing from source, and the cast variants also
   * throw when the view has another type. A layout change that drops or retypes one of these ids
   * therefore fails at bind time, not later.
   */
  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.flayoutAd = Utils.findRequiredViewAsType(source, R.id.flayout_ad, "field 'flayoutAd'", FrameLayout.class);
    target.imgAd1 = Utils.findRequiredViewAsType(source, R.id.img_ad1, "field 'imgAd1'", RoundImageView.class);
    target.imgAd2 = Utils.findRequiredViewAsType(source, R.id.img_ad2, "field 'imgAd2'", RoundImageView.class);
    target.imgAd3 = Utils.findRequiredViewAsType(source, R.id.img_ad3, "field 'imgAd3'", RoundImageView.class);
    // Each clickable view is found once, cast into the field, stored for unbind, then given a
    // listener. The description string names both the field and the method so that an error
    // message can name them.
    view = Utils.findRequiredView(source, R.id.img_ad_close, "field 'imgAdClose' and method 'onViewClicked'");
    target.imgAdClose = Utils.castView(view, R.id.img_ad_close, "field 'imgAdClose'", ImageView.class);
    view2131298124 = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has run
    // the reset it posts, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", LinearLayout.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bt_send, "field 'tvBtSend' and method 'onViewClicked'");
    target.tvBtSend = Utils.castView(view, R.id.tv_bt_send, "field 'tvBtSend'", TextView.class);
    view2131298099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chat_qq, "field 'imgChatQq' and method 'onViewClicked'");
    target.imgChatQq = Utils.castView(view, R.id.img_chat_qq, "field 'imgChatQq'", ImageView.class);
    view2131298135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chat_wx, "field 'imgChatWx' and method 'onViewClicked'");
    target.imgChatWx = Utils.castView(view, R.id.img_chat_wx, "field 'imgChatWx'", ImageView.class);
    view2131298136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tvKf' and method 'onViewClicked'");
    target.tvKf = Utils.castView(view, R.id.tv_kf, "field 'tvKf'", TextView.class);
    view2131298137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chat_add, "field 'imgChatAdd' and method 'onViewClicked'");
    target.imgChatAdd = Utils.castView(view, R.id.img_chat_add, "field 'imgChatAdd'", ImageView.class);
    view2131298138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only assigned and get no listener, so unbind has nothing to detach
    // for them.
    target.layoutDo = Utils.findRequiredViewAsType(source, R.id.layout_do, "field 'layoutDo'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.tvDo1 = Utils.findRequiredViewAsType(source, R.id.tv_do1, "field 'tvDo1'", TextView.class);
    target.tvDo2 = Utils.findRequiredViewAsType(source, R.id.tv_do2, "field 'tvDo2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer references these views.
    target.flayoutAd = null;
    target.imgAd1 = null;
    target.imgAd2 = null;
    target.imgAd3 = null;
    target.imgAdClose = null;
    target.layoutAd = null;
    target.tvCourseType = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etChat = null;
    target.tvBtSend = null;
    target.imgChatQq = null;
    target.imgChatWx = null;
    target.tvKf = null;
    target.imgChatAdd = null;
    target.layoutDo = null;
    target.emptyView = null;
    target.tvDo1 = null;
    target.tvDo2 = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views.
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
    view2131298099.setOnClickListener(null);
    view2131298099 = null;
    view2131298135.setOnClickListener(null);
    view2131298135 = null;
    view2131298136.setOnClickListener(null);
    view2131298136 = null;
    view2131298137.setOnClickListener(null);
    view2131298137 = null;
    view2131298138.setOnClickListener(null);
    view2131298138 = null;
  }
}
