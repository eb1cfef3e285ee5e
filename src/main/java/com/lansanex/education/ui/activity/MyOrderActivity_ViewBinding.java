/*
 * Connects MyOrderActivity's annotated fields to views found by id under a source view, and routes
 * clicks on four of those views to onViewClicked. The constructor assigns each field and also
 * keeps the four clickable views in fields of its own. unbind later clears the activity's fields
 * and detaches those listeners, and it may run only once per binding.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private MyOrderActivity target;

    /**
     * Kept only so that unbind can remove the click listener from each clickable view after the
     * activity's fields are cleared.
     */
    private View view2131297354;
    private View view2131296813;
    private View view2131296866;
    private View view2131296821;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing instead of leaving the field null; the cast then checks
        // that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
        target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
        view2131297354 = view;
        // A debouncing listener collapses rapid repeat taps, so a quick double tap does not call
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvKc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tvKc'", TextView.class);
        // Plain View fields need no type cast, so findRequiredView is enough here.
        target.viewZb = Utils.findRequiredView(source, R.id.view_zb, "field 'viewZb'");
        view = Utils.findRequiredView(source, R.id.layout_kc, "field 'layoutKc' and method 'onViewClicked'");
        target.layoutKc = Utils.castView(view, R.id.layout_kc, "field 'layoutKc'", LinearLayout.class);
        view2131296813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZx = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tvZx'", TextView.class);
        target.viewZx = Utils.findRequiredView(source, R.id.view_zx, "field 'viewZx'");
        view = Utils.findRequiredView(source, R.id.layout_zx, "field 'layoutZx' and method 'onViewClicked'");
        target.layoutZx = Utils.castView(view, R.id.layout_zx, "field 'layoutZx'", LinearLayout.class);
        view2131296866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMk = Utils.findRequiredViewAsType(source, R.id.tv_mk, "field 'tvMk'", TextView.class);
        target.viewMk = Utils.findRequiredView(source, R.id.view_mk, "field 'viewMk'");
        view = Utils.findRequiredView(source, R.id.layout_mk, "field 'layoutMk' and method 'onViewClicked'");
        target.layoutMk = Utils.castView(view, R.id.layout_mk, "field 'layoutMk'", LinearLayout.class);
        view2131296821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.courseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topImgBack = null;
        target.tvKc = null;
        target.viewZb = null;
        target.layoutKc = null;
        target.tvZx = null;
        target.viewZx = null;
        target.layoutZx = null;
        target.tvMk = null;
        target.viewMk = null;
        target.layoutMk = null;
        target.topRight = null;
        target.magicIndicator = null;
        target.courseViewpager = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference target.
        view2131297354.setOnClickListener(null);
        view2131297354 = null;
        view2131296813.setOnClickListener(null);
        view2131296813 = null;
        view2131296866.setOnClickListener(null);
        view2131296866 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
    }
}
