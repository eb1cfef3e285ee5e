/*
 * Binds AnswerResultFragment's single TextView field to its layout through Butterknife and
 * releases it in unbind, which may be called only once.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class AnswerResultFragment_ViewBinding implements Unbinder {
    private AnswerResultFragment target;

    @UiThread
    public AnswerResultFragment_ViewBinding(AnswerResultFragment target, View source) {
        this.target = target;

        target.tvAnswerLable = Utils.findRequiredViewAsType(source, R.id.tv_answer_lable, "field 'tvAnswerLable'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerResultFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAnswerLable = null;
    }
}
