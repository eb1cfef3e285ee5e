/*
 * Builds an answer screen that shows a question note and a material panel, each with a coloured
 * HTML prefix, above a vertical list driven by AnswerAdapter. onCreateView inflates the layout,
 * binds the views with ButterKnife and then fills them in initView. The scroll view holding the
 * list starts at half the screen height. Tapping img_cl_up switches between that state and one
 * where the list is gone and the scroll view wraps its content. The bound views are valid only
 * from the bind in onCreateView until unbind in onDestroyView.
 */
package com.lansanex.education.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vondear.rxtool.RxDeviceTool;
import com.lansanex.education.R;
import com.lansanex.education.ui.adapter.AnswerAdapter;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

public class AnswerFragment extends BaseFragment {

    @BindView(R.id.tv_cl_title)
    TextView tvClTitle;
    @BindView(R.id.tv_cl_detail)
    TextView tvClDetail;
    @BindView(R.id.img_cl_up)
    ImageView imgClUp;
    @BindView(R.id.rlayout_cl)
    RelativeLayout rlayoutCl;
    @BindView(R.id.tv_answer_lable)
    TextView tvAnswerLable;
    @BindView(R.id.img_answer_question)
    ImageView imgAnswerQuestion;
    @BindView(R.id.tv_answernum)
    TextView tvAnswernum;
    @BindView(R.id.scll_cl)
    ScrollView scllCl;
    @BindView(R.id.tv_answer_notes)
    TextView tvAnswerNotes;
    @BindView(R.id.recly_answer)
    RecyclerView reclyAnswer;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.scll_list)
    ScrollView scllList;

    /**
     * A new adapter is created by initRvlist each time the view is built, so it never outlives one
     * view.
     */
    AnswerAdapter adapter;

    /**
     * Holds the binding returned in onCreateView; unbinding it a second time throws an
     * IllegalStateException.
     */
    Unbinder unbinder;

    private static final int NET_ERROR = 101;

    private static final int NET_LIST_OK = 102;

    // Whether the question list is hidden and the material area expanded
    private boolean is_none = false;

    /**
     * The arguments Bundle is empty, so the fragment carries no input state.
     */
    public static AnswerFragment newInstance() {
        Bundle args = new Bundle();
        AnswerFragment fragment = new AnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_answer, container, false);
       // Binding has to happen before initView, because initView dereferences the bound fields at
       // once.
       unbinder= ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * Returns the same view it is passed, after setting text, visibility and sizes.
     */
    public View initView(View view) {

        String text="<font color='#2A52A3'>（单选题）</font>"+getString(R.string.test1);
        // Html.fromHtml turns the font tag into a coloured span, so only the bracketed prefix is
        // coloured.
        tvAnswerNotes.setText(Html.fromHtml(text));

        initRvlist();

        rlayoutCl.setVisibility(View.VISIBLE);
        layoutList.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params=  scllList.getLayoutParams();
        // Integer division by 2; for example, a 1920 px screen height gives a scroll view 960 px
        // tall.
        params.height=RxDeviceTool.getScreenHeight(getActivity()) / 2;
        scllList.setLayoutParams(params);
        tvClTitle.setText(Html.fromHtml("<font color='#2A52A3'>（材料）</font>根据所给材料，回答51~55题。"));
        tvClDetail.setText(getString(R.string.test1));


        return view;
    }

    private void initRvlist() {
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        // Vertical orientation stacks the answer rows top to bottom inside the half-height scroll
        // view.
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        reclyAnswer.setLayoutManager(linearLayoutManager);
        adapter = new AnswerAdapter(getActivity());
        reclyAnswer.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and nulls every bound field along with the click
        // listeners.
        unbinder.unbind();
    }



    /**
     * All four ids go to this one handler, but only img_cl_up changes anything; the other cases
     * just break.
     */
    @OnClick({R.id.tv_answer_lable, R.id.img_answer_question, R.id.tv_answernum, R.id.img_cl_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer_lable:
                break;
            case R.id.img_answer_question:
                break;
            case R.id.tv_answernum:
                break;
            case R.id.img_cl_up:
                // is_none is true while collapsed, so this branch restores the expanded layout
                // that initView set up.
                if (is_none != false) {
                    is_none = false;
                    layoutList.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params=  scllList.getLayoutParams();
                    // Recomputes the height rather than caching it, so it uses the screen height
                    // at the time of the tap.
                    params.height=RxDeviceTool.getScreenHeight(getActivity()) / 2;
                    scllList.setLayoutParams(params);
                    imgClUp.setImageResource(R.mipmap.answer_cailiao);
                } else {
                    is_none = true;
                    layoutList.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params=  scllList.getLayoutParams();
                    // With the list gone, WRAP_CONTENT lets the scroll view shrink to the material
                    // content instead of keeping half the screen.
                    params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    scllList.setLayoutParams(params);
                    imgClUp.setImageResource(R.mipmap.answer_cailiao_up);
                }
                break;
        }
    }



    @Override
    public void initData() {

    }
}
