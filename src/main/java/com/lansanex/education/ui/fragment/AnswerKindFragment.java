/*
 * Shows a name and a description taken from a Serializable Subject.SubjectCategoryInfoBean given
 * to newInstance. The bean is put into the arguments bundle, read back in onCreate and written
 * into the two bound text views in onCreateView. The ButterKnife binding made there is released in
 * onDestroyView.
 */
package com.lansanex.education.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansanex.education.R;
import com.lansanex.education.bean.Subject;

/**
 * 套题中一个题型的说明页：题型名称和答题说明，插在该题型第一道题之前
 */
public class AnswerKindFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_kind_name)
    TextView tvKindName;
    @BindView(R.id.tv_kind_notes)
    TextView tvKindNotes;
    Unbinder unbinder;
    private Subject.SubjectCategoryInfoBean categoryInfo;

    /**
     * Passing the bean in the arguments instead of a field lets it survive when the system
     * recreates the fragment, because arguments are restored with it.
     */
    public static AnswerKindFragment newInstance(Subject.SubjectCategoryInfoBean categoryInfo) {
        AnswerKindFragment fragment = new AnswerKindFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, categoryInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments categoryInfo stays null, and onCreateView leaves both texts as the
        // layout defines them.
        if (getArguments() != null) {
            categoryInfo = (Subject.SubjectCategoryInfoBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_kind, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (categoryInfo != null) {
            tvKindName.setText(categoryInfo.name);
            tvKindNotes.setText(categoryInfo.desc);
        }
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on onCreateView having set unbinder for the current view.
        unbinder.unbind();
    }
}
