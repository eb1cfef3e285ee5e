/*
 * Connects SpellingResultActivity's fields to the views of its layout and sends clicks on five of
 * those views to the activity's onViewClicked, which tells them apart by view id. Each lookup
 * throws an exception naming the field when the id is missing or the view has an unexpected type.
 * The clickable views are also held here, so unbind can detach their listeners after clearing the
 * activity's fields. unbind throws if it is called a second time.
 */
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

public class SpellingResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null also marks the bindings as cleared.
   */
  private SpellingResultActivity target;

  private View topImgBackView;

  private View topRightImgView;

  private View btToShareView;

  private View layoutTuanNameView;

  private View layoutTuanDdView;

  @UiThread
  public SpellingResultActivity_ViewBinding(SpellingResultActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's current content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellingResultActivity_ViewBinding(final SpellingResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackView = view;
    // Debounced, so a second tap that arrives before the first is handled does not call
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // top_right_img and bt_to_share get listeners too, but onViewClicked has no case for them, so
    // their clicks reach its default branch.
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
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    target.tvTesult = Utils.findRequiredViewAsType(source, R.id.tv_tesult, "field 'tvTesult'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_to_share, "field 'btToShare' and method 'onViewClicked'");
    target.btToShare = Utils.castView(view, R.id.bt_to_share, "field 'btToShare'", TextView.class);
    btToShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTuanName = Utils.findRequiredViewAsType(source, R.id.tv_tuan_name, "field 'tvTuanName'", TextView.class);
    // Both layout rows are bound as LinearLayout. The cast throws an exception naming the field if
    // the layout declares either view as another type.
    view = Utils.findRequiredView(source, R.id.layout_tuan_name, "field 'layoutTuanName' and method 'onViewClicked'");
    target.layoutTuanName = Utils.castView(view, R.id.layout_tuan_name, "field 'layoutTuanName'", LinearLayout.class);
    layoutTuanNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoDd = Utils.findRequiredViewAsType(source, R.id.tv_info_dd, "field 'tvInfoDd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tuan_dd, "field 'layoutTuanDd' and method 'onViewClicked'");
    target.layoutTuanDd = Utils.castView(view, R.id.layout_tuan_dd, "field 'layoutTuanDd'", LinearLayout.class);
    layoutTuanDdView = view;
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
    SpellingResultActivity target = this.target;
    // The local copy keeps the old activity available for clearing after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.topRightImg = null;
    target.topBarRoot = null;
    target.imgResult = null;
    target.tvTesult = null;
    target.tvNotes = null;
    target.reclyTodaylive = null;
    target.btToShare = null;
    target.tvTuanName = null;
    target.layoutTuanName = null;
    target.tvInfoDd = null;
    target.layoutTuanDd = null;

    // Removing the listeners drops the references from the views back to the activity that the
    // anonymous listeners hold.
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
    topRightImgView.setOnClickListener(null);
    topRightImgView = null;
    btToShareView.setOnClickListener(null);
    btToShareView = null;
    layoutTuanNameView.setOnClickListener(null);
    layoutTuanNameView = null;
    layoutTuanDdView.setOnClickListener(null);
    layoutTuanDdView = null;
  }
}
