/*
 * Connects DakaMainActivity's bound fields to views: the constructor finds each required view
 * under source, casts it into the target's field, and routes clicks on the back and right buttons
 * to onViewClicked through debounced listeners. unbind undoes this once, nulling the fields and
 * detaching both listeners.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DakaMainActivity_ViewBinding implements Unbinder {
	private DakaMainActivity target;

	/**
	 * Holds the two clickable views so unbind can remove their listeners after the target's fields
	 * are cleared.
	 */
	private View view7f08009b;
	private View view7f08009d;

	@UiThread
	public DakaMainActivity_ViewBinding(DakaMainActivity target) {
		// Uses the window's decor view as the root, so lookups search the whole activity window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DakaMainActivity_ViewBinding(final DakaMainActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with this description if the layout lacks the id.
		view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
		target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
		view7f08009b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
		target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", TextView.class);
		view7f08009d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DakaMainActivity target = this.target;
		// A second call throws, since the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topImgBack = null;
		target.topTitle = null;
		target.topRight = null;
		target.magicIndicator = null;
		target.viewpager = null;

		view7f08009b.setOnClickListener(null);
		view7f08009b = null;
		view7f08009d.setOnClickListener(null);
		view7f08009d = null;
	}
}
