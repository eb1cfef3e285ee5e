/*
 * Second step of area choice, opened by SelectAreaActivity.update with the chosen area's sub-areas
 * in the "children" extra. Tapping a sub-area rewrites the cached area in EXAM_AREA_CACH so that
 * its children hold only that sub-area. It then finishes the earlier selection screens and, by
 * source, either posts AddExamRefrshEvent or appends the exam to MY_EXAM and opens MainActivity.
 * The top-right button opens MainActivity without saving anything.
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
import com.lansanex.education.util.eventbus.AddExamRefrshEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAreaTwoActivity extends BaseActivity {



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
    SelectAreaTwoAdapter adapter;
    /**
     * Sub-areas passed in by SelectAreaActivity; adapter positions index into this list.
     */
    List<ExamKind.ChildrenBean> list;
    private String source="";

    @Override
    protected void initData() {
        list=new ArrayList<>();
        splist=new ArrayList<>();
        // Replaces the empty list created just above with the extra's list, or with null if the
        // extra is missing.
        list= (List<ExamKind.ChildrenBean>) getIntent().getSerializableExtra("children");
        source=getIntent().getStringExtra("source");
    }

    @Override
    protected void initView() {
        topTitle.setText("选择考试地区");

        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyList.setLayoutManager(manager);
        reclyList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.app_bg)));
        adapter=new SelectAreaTwoAdapter(this);
        reclyList.setAdapter(adapter);
        adapter.setData(list);
        adapter.setOnItemClickLitener(new SelectAreaTwoAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, TextView tv, int position) {
                splist.clear();
                // Entry 0 is the parent area that SelectAreaActivity.update cached before opening
                // this screen.
                List<ExamKind> listCach = saveSP.getExamList("EXAM_AREA_CACH"); //区域列表
                // Clearing and adding one child makes children.get(0), which savaExam reads, be
                // exactly the tapped sub-area.
                listCach.get(0).children.clear();
                listCach.get(0).children.add(list.get(position));

                // splist is cleared above, so the cache is rewritten with this one updated area
                // only.
                splist.add(listCach.get(0));
                saveSP.setExamList("EXAM_AREA_CACH",splist);
                // This tap ends the selection, so the first area screen is closed as well as the
                // exam screens.
                if (!ObjectisEmpty.isEmpty(SelectAreaActivity.instance)) {
                    SelectAreaActivity.instance.finish();
                }
                if (!ObjectisEmpty.isEmpty(SelectExamTwoActivity.instance)) {
                    SelectExamTwoActivity.instance.finish();
                }
                if (!ObjectisEmpty.isEmpty(SelectExamActivity.instance)) {
                    SelectExamActivity.instance.finish();
                }
                Intent intent=new Intent();
                if ("addExam".equals(source)){
                    EventBus.getDefault().post(new AddExamRefrshEvent("add"));
                }else if ("new".equals(source)){

                    // Must run before the removes below, because it reads both EXAM_CACH and
                    // EXAM_AREA_CACH.
                    savaExam();
                    intent.setClass(SelectAreaTwoActivity.this, MainActivity.class);
                    startActivity(intent);

                    saveSP.remove("EXAM_CACH");
                    saveSP.remove("EXAM_AREA_CACH");
                }


                finish();

            }
        });

    }


    /**
     * Builds a MY_EXAM entry from element 0 of both caches, taking child ids where children exist.
     * Example: exam "X" with sub-exam "Y" and area "P" with sub-area "Q" give the title "XY-PQ".
     * Both caches must be non-empty; there is no catch here, so get(0) on an empty list throws out
     * of the click handler.
     */
    private void savaExam() {
        // Title format: exam name[sub name]-area name[sub area name]
        List<ExamKind> myexamKindList = saveSP.getExamList("MY_EXAM");  //总的我的考试列表

        ExamKind examKind=new ExamKind();//当前要添加的考试

        List<ExamKind> listCach = saveSP.getExamList("EXAM_CACH");
        String strs;
        if (listCach.get(0).children != null && listCach.get(0).children.size() > 0) {
            strs = listCach.get(0).children.get(0).id;
        } else {
            strs = listCach.get(0).id;
        }
        // strs is a String, so valueOf keeps it as is, but a null id becomes the text "null".
        examKind.exam_kind_id=  String.valueOf(strs);
        saveSP.put("exam_kind_id",strs);//最新要参与模块的考试

        List<ExamKind> listCachArea = saveSP.getExamList("EXAM_AREA_CACH"); //区域列表
        String strs2;
        if (listCachArea.get(0).children != null && listCachArea.get(0).children.size() > 0) {
            strs2 = listCachArea.get(0).children.get(0).id;
        } else {
            strs2 = listCachArea.get(0).id;
        }
        examKind.region_id=String.valueOf(strs2);
        saveSP.put("region_id",strs2);

        //拼接名字
        String str;
        str=listCach.get(0).name;
        if (listCach.get(0).children != null && listCach.get(0).children.size() > 0) {
            str= str+listCach.get(0).children.get(0).name;
        }
        str=str+"-"+listCachArea.get(0).name;
        if (listCachArea.get(0).children != null && listCachArea.get(0).children.size() > 0) {
            str= str+listCachArea.get(0).children.get(0).name;
        }
        examKind.title=str;


        // Appended as is; an earlier entry with the same ids remains in MY_EXAM alongside it.
        myexamKindList.add(examKind);

        saveSP.setExamList("MY_EXAM",myexamKindList);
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
            case R.id.top_right:
                // Leaves without writing to MY_EXAM or clearing the caches, and closes only
                // SelectExamActivity and this screen.
                intent.setClass(SelectAreaTwoActivity.this, MainActivity.class);
                startActivity(intent);

                if (!ObjectisEmpty.isEmpty(SelectExamActivity.instance))
                {SelectExamActivity.instance.finish();}
                finish();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_area;
    }

    /**
     * Single-element list used to write the updated area back to EXAM_AREA_CACH; created in
     * initData.
     */
    List<ExamKind> splist;
}
