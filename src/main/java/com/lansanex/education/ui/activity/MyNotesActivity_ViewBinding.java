/*
 * Connects MyNotesActivity's view fields to the views under a root view and sends back-button
 * clicks to onViewClicked. The constructor looks up each view as required and casts it to the
 * field's type, keeping the back button so its listener can be removed later. unbind clears all
 * references and can run only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lansanex.education.R;

public class MyNotesActivity_ViewBinding implements Unbinder {
    private MyNotesActivity target;

    /**
     * Held only so unbind can remove the back button's click listener.
     */
    private View view2131297354;

    @UiThread
    public MyNotesActivity_ViewBinding(MyNotesActivity target) {
        // The window's decor view is used as the root, so the lookups cover the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNotesActivity_ViewBinding(final MyNotesActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing under source; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
        target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
        view2131297354 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click is
        // handled, so onViewClicked runs once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
              }
        });
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
        target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
        target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNotesActivity target = this.target;
        // A second unbind call throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topImgBack = null;
        target.topTitle = null;
        target.topRight = null;
        target.topBarRoot = null;
        target.reclyTodaylive = null;
        target.refreshLayout = null;
        target.tvNodata = null;
        target.layoutNodata = null;

        // Removing the listener drops the button's reference to the anonymous listener and,
        // through it, to the activity.
        view2131297354.setOnClickListener(null);
        view2131297354 = null;
    }
}
