/*
 * Connects an AnswerMaterialManyFragment to its inflated layout through Butterknife. The
 * constructor looks up each required view by resource id in the source view and stores it in the
 * fragment's fields. It also wires five of those views to the fragment's single onViewClicked
 * handler. The binder keeps the fragment and the five clickable views in its own fields, so that
 * unbind can later null every fragment field and detach each listener. Construction must come
 * before unbind, and a second unbind throws.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AnswerMaterialManyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set in the constructor and cleared by unbind, where null marks that
     * unbinding has already happened.
     */
    private AnswerMaterialManyFragment target;

    /**
     * References to the clickable views, held apart from the fragment's fields so unbind can still
     * detach their listeners after those fields are nulled.
     */
    private View imgClUpView;
    private View tvAnswerLableView;
    private View imgAnswerQuestionView;
    private View tvAnswernumView;
    private View tvManySubmitView;

    /**
     * Must run on the main thread because it reads views and sets listeners; target is final
     * because each anonymous listener captures it.
     */
    @UiThread
    public AnswerMaterialManyFragment_ViewBinding(final AnswerMaterialManyFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws, naming the field, if the id is absent from source or
        // the view has another type, so a layout that drops one of these ids fails at binding
        // instead of leaving a null field.
        target.tvClTitle = Utils.findRequiredViewAsType(source, R.id.tv_cl_title, "field 'tvClTitle'", TextView.class);
        target.tvClDetail = Utils.findRequiredViewAsType(source, R.id.tv_cl_detail, "field 'tvClDetail'", HtmlTextView.class);
        target.scllCl = Utils.findRequiredViewAsType(source, R.id.scll_cl, "field 'scllCl'", ScrollView.class);
        // Clickable views are first fetched untyped, so the same View can be kept for unbind and
        // given a listener; castView then checks its type for the fragment field.
        view = Utils.findRequiredView(source, R.id.img_cl_up, "field 'imgClUp' and method 'onViewClicked'");
        target.imgClUp = Utils.castView(view, R.id.img_cl_up, "field 'imgClUp'", ImageView.class);
        imgClUpView = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier one has finished,
        // so a quick double tap reaches the handler once; all five clickable views forward to the
        // same onViewClicked, passing the clicked view so the fragment can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlayoutCl = Utils.findRequiredViewAsType(source, R.id.rlayout_cl, "field 'rlayoutCl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_answer_lable, "field 'tvAnswerLable' and method 'onViewClicked'");
        target.tvAnswerLable = Utils.castView(view, R.id.tv_answer_lable, "field 'tvAnswerLable'", TextView.class);
        tvAnswerLableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_answer_question, "field 'imgAnswerQuestion' and method 'onViewClicked'");
        target.imgAnswerQuestion = Utils.castView(view, R.id.img_answer_question, "field 'imgAnswerQuestion'", ImageView.class);
        imgAnswerQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answernum, "field 'tvAnswernum' and method 'onViewClicked'");
        target.tvAnswernum = Utils.castView(view, R.id.tv_answernum, "field 'tvAnswernum'", TextView.class);
        tvAnswernumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvAnswerNotes = Utils.findRequiredViewAsType(source, R.id.tv_answer_notes, "field 'tvAnswerNotes'", HtmlTextView.class);
        target.reclyAnswer = Utils.findRequiredViewAsType(source, R.id.recly_answer, "field 'reclyAnswer'", RecyclerView.class);
        target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
        target.tvSuccesAnswer = Utils.findRequiredViewAsType(source, R.id.tv_succes_answer, "field 'tvSuccesAnswer'", TextView.class);
        target.tvDttime = Utils.findRequiredViewAsType(source, R.id.tv_dttime, "field 'tvDttime'", TextView.class);
        target.tvDtzql = Utils.findRequiredViewAsType(source, R.id.tv_dtzql, "field 'tvDtzql'", TextView.class);
        target.tvDterror = Utils.findRequiredViewAsType(source, R.id.tv_dterror, "field 'tvDterror'", TextView.class);
        target.layoutSuccessAnswer = Utils.findRequiredViewAsType(source, R.id.layout_success_answer, "field 'layoutSuccessAnswer'", LinearLayout.class);
        target.tvCkanswerSource = Utils.findRequiredViewAsType(source, R.id.tv_ckanswer_source, "field 'tvCkanswerSource'", HtmlTextView.class);
        target.layoutSourceAnswer = Utils.findRequiredViewAsType(source, R.id.layout_source_answer, "field 'layoutSourceAnswer'", LinearLayout.class);
        target.tvCkanswer = Utils.findRequiredViewAsType(source, R.id.tv_ckanswer, "field 'tvCkanswer'", HtmlTextView.class);
        target.layoutCkanswer = Utils.findRequiredViewAsType(source, R.id.layout_ckanswer, "field 'layoutCkanswer'", LinearLayout.class);
        target.scllList = Utils.findRequiredViewAsType(source, R.id.scll_list, "field 'scllList'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_many_submit, "field 'tvManySubmit' and method 'onViewClicked'");
        target.tvManySubmit = Utils.castView(view, R.id.tv_many_submit, "field 'tvManySubmit'", TextView.class);
        tvManySubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
        target.tvKaodian = Utils.findRequiredViewAsType(source, R.id.tv_kaodian, "field 'tvKaodian'", HtmlTextView.class);
        target.layoutKaodian = Utils.findRequiredViewAsType(source, R.id.layout_kaodian, "field 'layoutKaodian'", LinearLayout.class);
    }

    /**
     * CallSuper requires any override to call this method; target is copied to a local and the
     * field cleared first, so a second call sees null and throws rather than clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        AnswerMaterialManyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the fragment drop its view references; fragment code that
        // reads these fields afterwards gets null.
        target.tvClTitle = null;
        target.tvClDetail = null;
        target.scllCl = null;
        target.imgClUp = null;
        target.rlayoutCl = null;
        target.tvAnswerLable = null;
        target.imgAnswerQuestion = null;
        target.tvAnswernum = null;
        target.tvAnswerNotes = null;
        target.reclyAnswer = null;
        target.layoutList = null;
        target.tvSuccesAnswer = null;
        target.tvDttime = null;
        target.tvDtzql = null;
        target.tvDterror = null;
        target.layoutSuccessAnswer = null;
        target.tvCkanswerSource = null;
        target.layoutSourceAnswer = null;
        target.tvCkanswer = null;
        target.layoutCkanswer = null;
        target.scllList = null;
        target.tvManySubmit = null;
        target.tvNotes = null;
        target.tvKaodian = null;
        target.layoutKaodian = null;

        // Clearing each listener removes the view's link to a listener that captured the fragment;
        // the stored reference is then released.
        imgClUpView.setOnClickListener(null);
        imgClUpView = null;
        tvAnswerLableView.setOnClickListener(null);
        tvAnswerLableView = null;
        imgAnswerQuestionView.setOnClickListener(null);
        imgAnswerQuestionView = null;
        tvAnswernumView.setOnClickListener(null);
        tvAnswernumView = null;
        tvManySubmitView.setOnClickListener(null);
        tvManySubmitView = null;

    }
}
