/*
 * Inflates fragment_answer_result and binds its one label view through ButterKnife. Nothing in
 * this class sets the label's text, and initData is empty. The binding made in onCreateView is
 * released in onDestroyView.
 */
package com.lansanex.education.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansanex.education.R;

/**
 * 答题结果页（只有一个标签）
 */
public class AnswerResultFragment extends BaseFragment {

    @BindView(R.id.tv_answer_lable)
    TextView tvAnswerLable;
    /**
     * Keeps the binding from onCreateView so that onDestroyView can clear the bound label field.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
