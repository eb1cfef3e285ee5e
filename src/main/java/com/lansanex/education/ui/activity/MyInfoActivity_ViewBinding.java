/*
 * Connects MyInfoActivity's annotated fields and its click handler to the views of its layout. The
 * constructor finds each view by id, checks its type and assigns it to the matching activity
 * field. For the eleven clickable ids, it also stores the view in its own field and attaches a
 * debouncing listener that forwards to onViewClicked. unbind reverses this: it nulls the
 * activity's fields, removes each stored listener and drops the views. A second call to unbind
 * throws.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.raphets.roundimageview.RoundImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null value as "already cleared".
   */
  private MyInfoActivity target;

  /**
   * Each of the eleven view fields holds one clickable view, so unbind can detach its listener.
   */
  private View view2131297354;

  private View view2131296634;

  private View view2131296659;

  private View view2131296806;

  private View view2131296807;

  private View view2131296808;

  private View view2131296804;

  private View view2131297415;

  private View view2131296809;

  private View view2131296805;

  private View view2131296810;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Searches from the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, so a layout type change surfaces at bind
    // time.
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in a single call.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    // The avatar view must be a RoundImageView, the type of the activity's field.
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onViewClicked'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_updae, "field 'imgUpdae' and method 'onViewClicked'");
    target.imgUpdae = Utils.castView(view, R.id.img_updae, "field 'imgUpdae'", ImageView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    // The same find, cast, store and listen sequence repeats for each clickable row.
    view = Utils.findRequiredView(source, R.id.layout_info_name, "field 'layoutInfoName' and method 'onViewClicked'");
    target.layoutInfoName = Utils.castView(view, R.id.layout_info_name, "field 'layoutInfoName'", LinearLayout.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info_passwd, "field 'layoutInfoPasswd' and method 'onViewClicked'");
    target.layoutInfoPasswd = Utils.castView(view, R.id.layout_info_passwd, "field 'layoutInfoPasswd'", LinearLayout.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoTel = Utils.findRequiredViewAsType(source, R.id.tv_info_tel, "field 'tvInfoTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_info_tel, "field 'layoutInfoTel' and method 'onViewClicked'");
    target.layoutInfoTel = Utils.castView(view, R.id.layout_info_tel, "field 'layoutInfoTel'", LinearLayout.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info_cash, "field 'layoutInfoCash' and method 'onViewClicked'");
    target.layoutInfoCash = Utils.castView(view, R.id.layout_info_cash, "field 'layoutInfoCash'", LinearLayout.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button is bound here; the activity toggles its visibility in initView and in the
    // logout flow.
    view = Utils.findRequiredView(source, R.id.tv_bt_logout, "field 'tvBtLogout' and method 'onViewClicked'");
    target.tvBtLogout = Utils.castView(view, R.id.tv_bt_logout, "field 'tvBtLogout'", TextView.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvAppCode = Utils.findRequiredViewAsType(source, R.id.tv_app_code, "field 'tvAppCode'", TextView.class);
    target.tvInfoYs = Utils.findRequiredViewAsType(source, R.id.tv_info_ys, "field 'tvInfoYs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_info_ys, "field 'layoutInfoYs' and method 'onViewClicked'");
    target.layoutInfoYs = Utils.castView(view, R.id.layout_info_ys, "field 'layoutInfoYs'", LinearLayout.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound and clickable even though only the field is declared for it in the activity.
    view = Utils.findRequiredView(source, R.id.layout_info_check, "field 'layoutInfoCheck' and method 'onViewClicked'");
    target.layoutInfoCheck = Utils.castView(view, R.id.layout_info_check, "field 'layoutInfoCheck'", LinearLayout.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name uses underscores, matching the activity's layout_info_zhuxiao field exactly.
    view = Utils.findRequiredView(source, R.id.layout_info_zhuxiao, "field 'layout_info_zhuxiao' and method 'onViewClicked'");
    target.layout_info_zhuxiao = Utils.castView(view, R.id.layout_info_zhuxiao, "field 'layout_info_zhuxiao'", LinearLayout.class);
    view2131296810 = view;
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
    MyInfoActivity target = this.target;
    // Reading target before clearing it makes a repeated unbind fail loudly instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // After this, the activity holds no references to its layout views.
    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.imgHeader = null;
    target.imgUpdae = null;
    target.tvInfoName = null;
    target.layoutInfoName = null;
    target.layoutInfoPasswd = null;
    target.tvInfoTel = null;
    target.layoutInfoTel = null;
    target.layoutInfoCash = null;
    target.tvBtLogout = null;
    target.tvCash = null;
    target.tvAppCode = null;
    target.tvInfoYs = null;
    target.layoutInfoYs = null;
    target.layoutInfoCheck = null;
    target.layout_info_zhuxiao = null;

    // Detaching each listener stops the views from calling onViewClicked after unbind. Nulling the
    // field then drops the view.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}
