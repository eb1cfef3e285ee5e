// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.fragment;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects MainFragmentNew's top bar, empty-state text and list fields to views found in source;
 * the back image and the right-hand text also send their clicks to the same target.onViewClicked.
 */
public class MainFragmentNew_ViewBinding implements Unbinder {
  private MainFragmentNew target;

  private View view2131297354;

  private View view2131297799;

  @UiThread
  public MainFragmentNew_ViewBinding(final MainFragmentNew target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener: findRequiredView fetches the view,
    // castView checks that it is an ImageView, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A field without a click method is fetched and type-checked in a single call.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    // top_right is clickable here, while MainFragment_ViewBinding binds it as a plain field.
    target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", TextView.class);
    view2131297799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.reclyAnswer = Utils.findRequiredViewAsType(source, R.id.recly_answer, "field 'reclyAnswer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind call throw instead of clearing twice.
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.tvNodata = null;
    target.reclyAnswer = null;

    // Detaching both listeners drops their references to the fragment, so these views stop holding
    // it.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297799.setOnClickListener(null);
    view2131297799 = null;
  }
}
