// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects nine views of the fragment's layout to the fragment's one onViewClicked(View) handler.
 * The handler receives the tapped view, so it has to tell the nine apart by id. No fragment field
 * is assigned here; the views are kept only so unbind can detach them.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The nine view fields are filled in the constructor, one per bound id, and only unbind reads
   * them.
   */
  private View view2131298132;

  private View view2131298133;

  private View view2131298134;

  private View view2131298135;

  private View view2131298136;

  private View view2131298137;

  private View view2131298138;

  private View view2131298139;

  private View view2131298140;

  /**
   * source is the root of the inflated layout. findRequiredView throws an exception naming
   * onViewClicked when an id is absent, so each of the nine ids must exist in that layout.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each step stores the view before attaching its listener, so unbind can reach the same view
    // again.
    view = Utils.findRequiredView(source, R.id.tv_mine_info, "method 'onViewClicked'");
    view2131298132 = view;
    // The same listener shape repeats for every view. Butter Knife's debouncing base filters rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This captures the final constructor parameter, not the field, so nulling the field later
        // does not by itself release the fragment.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "method 'onViewClicked'");
    view2131298133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_record, "method 'onViewClicked'");
    view2131298134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_cach, "method 'onViewClicked'");
    view2131298135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_notes, "method 'onViewClicked'");
    view2131298136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_question, "method 'onViewClicked'");
    view2131298137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_course_collect, "method 'onViewClicked'");
    view2131298138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_error, "method 'onViewClicked'");
    view2131298139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_collect, "method 'onViewClicked'");
    view2131298140 = view;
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
    // unbind may run only once. The first call nulls target, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener drops the anonymous objects that hold the fragment; only then is the
    // view reference itself cleared.
    view2131298132.setOnClickListener(null);
    view2131298132 = null;
    view2131298133.setOnClickListener(null);
    view2131298133 = null;
    view2131298134.setOnClickListener(null);
    view2131298134 = null;
    view2131298135.setOnClickListener(null);
    view2131298135 = null;
    view2131298136.setOnClickListener(null);
    view2131298136 = null;
    view2131298137.setOnClickListener(null);
    view2131298137 = null;
    view2131298138.setOnClickListener(null);
    view2131298138 = null;
    view2131298139.setOnClickListener(null);
    view2131298139 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
  }
}
