// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
 * Binds nine views of AnswerWritingEditActivity to its fields. The back button, top-right text,
 * camera icon and voice icon also route clicks to onViewClicked, which tells them apart by view
 * id.
 */
public class AnswerWritingEditActivity_ViewBinding implements Unbinder {
  private AnswerWritingEditActivity target;

  private View view2131297354;

  private View view2131297799;

  private View view2131297847;

  private View view2131297849;

  @UiThread
  public AnswerWritingEditActivity_ViewBinding(AnswerWritingEditActivity target) {
    // Searches the window's decor view, so this works only after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerWritingEditActivity_ViewBinding(final AnswerWritingEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are first found untyped, then castView checks
    // the type. A wrong type or a missing id throws IllegalStateException, naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    // Debouncing drops further clicks that arrive while one is still being handled, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields are found and type-checked in a single call.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", TextView.class);
    view2131297799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.addContent = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'addContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    view2131297847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onViewClicked'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    view2131297849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNum is the last field bound. Any view added to the layout binding needs a matching clear
    // in unbind.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerWritingEditActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity's views be freed after unbinding.
    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.addContent = null;
    target.recyclerView = null;
    target.imgCamera = null;
    target.imgVoice = null;
    target.tvNum = null;

    // Each click listener is removed and its view reference dropped, so the four clickable views
    // stop calling into the activity.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297799.setOnClickListener(null);
    view2131297799 = null;
    view2131297847.setOnClickListener(null);
    view2131297847 = null;
    view2131297849.setOnClickListener(null);
    view2131297849 = null;
  }
}
