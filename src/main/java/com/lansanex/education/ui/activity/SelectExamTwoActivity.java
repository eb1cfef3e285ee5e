/*
 * Second step of exam selection: it shows the child kinds passed in by SelectExamActivity and, on
 * a tap, opens SelectAreaActivity and narrows the cached choice. initData reads the "children" and
 * "source" extras, and initView hands the children to the adapter. The tap handler rewrites the
 * "EXAM_CACH" entry so the stored kind keeps only the tapped child.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.adapter.SelectAreaTwoAdapter;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SelectExamTwoActivity extends BaseActivity {
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.recly_list)
    RecyclerView reclyList;

    public static SelectExamTwoActivity instance;
    /**
     * Comes from the Intent extra, so a tapped position indexes directly into it.
     */
    List<ExamKind.ChildrenBean> list;
    List<ExamKind> splist;
    SelectAreaTwoAdapter adapter;
    private String source = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void initView() {
        topTitle.setText("选择考试类型");
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        reclyList.setLayoutManager(layoutManager);
        reclyList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil
                .dp2px(1), getResources().getColor(R.color.app_bg)));
        adapter = new SelectAreaTwoAdapter(this);
        reclyList.setAdapter(adapter);
        // list is whatever initData read, and it is null if no "children" extra was sent.
        adapter.setData(list);
        adapter.setOnItemClickLitener(new SelectAreaTwoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView textView, int position) {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("source", source);
                    intent.setClass(SelectExamTwoActivity.this,
                            SelectAreaActivity.class);

                    // The next screen is started before the cache is rewritten below. Both steps
                    // run inside this one click, so the cache is updated before the handler
                    // returns.
                    startActivity(intent);

                    // Example: the cache holds [K with children A, B, C]. Tapping position 1
                    // clears K's children, adds B, and writes [K with only B] back.
                    List<ExamKind> data = saveSP.getExamList("EXAM_CACH");
                    // Expects SelectExamActivity to have written a one-element list under the same
                    // key. A missing or empty entry throws and is caught below, after the next
                    // screen has already started.
                    ExamKind examKind = data.get(0);
                    examKind.children.clear();
                    examKind.children.add(list.get(position));
                    splist.clear();
                    splist.add(examKind);
                    saveSP.setExamList("EXAM_CACH", splist);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initData() {
        instance = this;
        list = new ArrayList<>();
        // The ArrayList created just above is replaced by the deserialised extra, and
        // getSerializableExtra returns null when the extra is absent.
        list = ((List<ExamKind.ChildrenBean>) getIntent()
                .getSerializableExtra("children"));
        splist = new ArrayList<>();
        // Forwarded unchanged to SelectAreaActivity on each tap.
        source = getIntent().getStringExtra("source");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.top_img_back, R.id.top_right})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_right://             完成
                break;
        }
    }


}
