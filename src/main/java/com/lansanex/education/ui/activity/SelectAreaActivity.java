/*
 * Lets the user pick an exam area for the exam already held under EXAM_CACH. getData posts that
 * exam's id to the area endpoint. MyHandler turns the reply into ExamKind rows for the adapter. A
 * tap caches the chosen area under EXAM_AREA_CACH; update sends an area that has sub-areas on to
 * SelectAreaTwoActivity. A leaf tap, update on a leaf, or the top-right button after any tap
 * closes the exam-selection screens and then acts on source: "addExam" posts AddExamRefrshEvent,
 * "new" appends an entry to MY_EXAM and opens MainActivity. The top-right path also saves to
 * MY_EXAM for "addExam".
 */
package com.lansanex.education.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.adapter.SelectAreaAdapter;
import com.lansanex.education.util.eventbus.AddExamRefrshEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SelectAreaActivity extends BaseActivity {

    /**
     * Set in initData to the running screen, so SelectAreaTwoActivity can finish this screen once
     * a sub-area is picked.
     */
    public static SelectAreaActivity instance;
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
    SelectAreaAdapter adapter;
    /**
     * Areas from the server in reply order; adapter positions index straight into this list.
     */
    List<ExamKind> list;
    /**
     * Caller mode from the "source" extra. Only "addExam" and "new" trigger extra work; any other
     * value, null included, just closes the screen.
     */
    private String source = "";
    /**
     * Becomes true on the first item tap and is not reset here. The top-right button does nothing
     * until then.
     */
    private boolean iselect = false;


    @Override
    protected void initData() {
        // Assigned before getData so other screens can reach this one as soon as it starts.
        instance = this;
        list = new ArrayList<>();
        splist = new ArrayList<>();
        // getStringExtra yields null when the extra is absent; the "addExam".equals(source) checks
        // below are written constant-first, so a null source falls through to neither branch.
        source = getIntent().getStringExtra("source");
        getData();
    }

    @Override
    protected void initView() {
        topTitle.setText("选择考试地区");
        topRight.setText("完成");
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyList.setLayoutManager(manager);
        // One-dp horizontal divider in the app_bg colour between rows.
        reclyList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.app_bg)));
        adapter = new SelectAreaAdapter(this);
        reclyList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new SelectAreaAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, TextView tv, int position) {
                Intent intent = new Intent();
                // Any tap, leaf or not, arms the top-right button.
                iselect = true;

                // Clearing first keeps exactly one area in splist, so each tap replaces the
                // previous choice in the cache rather than adding to it.
                splist.clear();
                splist.add(list.get(position));
                saveSP.setExamList("EXAM_AREA_CACH", splist);

                intent.putExtra("source", source);
                // Only areas without sub-areas complete the selection here
                if (list.get(position).children == null || list.get(position).children.size() <= 0) {
                    // Closes the earlier exam-picking screens, when ObjectisEmpty does not report
                    // them empty, so they are not left behind this one.
                    if (!ObjectisEmpty.isEmpty(SelectExamTwoActivity.instance)) {
                        SelectExamTwoActivity.instance.finish();
                    }
                    if (!ObjectisEmpty.isEmpty(SelectExamActivity.instance)) {
                        SelectExamActivity.instance.finish();
                    }
                    if ("addExam".equals(source)) {
                        EventBus.getDefault().post(new AddExamRefrshEvent("add"));
                    } else if ("new".equals(source)) {

                        // savaExam reads EXAM_AREA_CACH, so it must run after the write above and
                        // before both caches are removed below.
                        savaExam();
                        intent.setClass(SelectAreaActivity.this, MainActivity.class);
                        startActivity(intent);

                        saveSP.remove("EXAM_CACH");
                        saveSP.remove("EXAM_AREA_CACH");
                    }

                    finish();
                }

            }
        });
    }


    // Opens the sub-area list, or finishes the selection if the area has none
    public void update(int position) {
        Intent intent = new Intent();

            // The parent area is cached even when sub-areas follow; SelectAreaTwoActivity later
            // reads this entry back and replaces its children with the one sub-area picked there.
            splist.clear();
            splist.add(list.get(position));
            saveSP.setExamList("EXAM_AREA_CACH", splist);

            intent.putExtra("source", source);

            if (list.get(position).children != null && list.get(position).children.size() > 0) {
                // The sub-area list travels as a Serializable extra and is read back under the
                // same "children" key by SelectAreaTwoActivity.
                intent.putExtra("children", (Serializable) list.get(position).children);
                intent.setClass(this, SelectAreaTwoActivity.class);
                startActivity(intent);

            } else {
                if (!ObjectisEmpty.isEmpty(SelectExamTwoActivity.instance)) {
                    SelectExamTwoActivity.instance.finish();
                }
                if (!ObjectisEmpty.isEmpty(SelectExamActivity.instance)) {
                    SelectExamActivity.instance.finish();
                }
                if ("addExam".equals(source)) {
                    EventBus.getDefault().post(new AddExamRefrshEvent("add"));
                } else if ("new".equals(source)) {

                    savaExam();
                    intent.setClass(SelectAreaActivity.this, MainActivity.class);
                    startActivity(intent);

                    saveSP.remove("EXAM_CACH");
                    saveSP.remove("EXAM_AREA_CACH");
                }

                finish();
            }


    }



    /**
     * Builds one MY_EXAM entry from element 0 of each cache, preferring the first child's id over
     * the parent's. Example: EXAM_CACH [{id "5", name "X", children [{id "7", name "Y"}]}] and
     * EXAM_AREA_CACH [{id "3", name "P", no children}] give exam_kind_id "7", region_id "3", title
     * "XY-P". An exception, such as get(0) on an empty cache, is printed and no entry is added.
     */
    private void savaExam() {
        try {
            // Title format: exam name[sub name]-area name[sub area name]
            List<ExamKind> myexamKindList = saveSP.getExamList("MY_EXAM");  //总的我的考试列表

            ExamKind examKind = new ExamKind();//当前要添加的考试

            List<ExamKind> listCach = saveSP.getExamList("EXAM_CACH");
            String strs;
            if (listCach.get(0).children != null && listCach.get(0).children.size() > 0) {
                strs = listCach.get(0).children.get(0).id;
            } else {
                strs = listCach.get(0).id;
            }
            // strs is already a String, so valueOf returns it unchanged, except that a null id
            // becomes the text "null".
            examKind.exam_kind_id = String.valueOf(strs);
            saveSP.put("exam_kind_id", strs);//最新要参与模块的考试

            List<ExamKind> listCachArea = saveSP.getExamList("EXAM_AREA_CACH"); //区域列表
            String strs2;
            if (listCachArea.get(0).children != null && listCachArea.get(0).children.size() > 0) {
                strs2 = listCachArea.get(0).children.get(0).id;
            } else {
                strs2 = listCachArea.get(0).id;
            }
            examKind.region_id = String.valueOf(strs2);
            saveSP.put("region_id", strs2);

            //拼接名字
            String str;
            str = listCach.get(0).name;
            if (listCach.get(0).children != null && listCach.get(0).children.size() > 0) {
                str = str + listCach.get(0).children.get(0).name;
            }
            str = str + "-" + listCachArea.get(0).name;
            if (listCachArea.get(0).children != null && listCachArea.get(0).children.size() > 0) {
                str = str + listCachArea.get(0).children.get(0).name;
            }
            examKind.title = str;


            // Appended as is; an earlier entry with the same ids stays in MY_EXAM next to this
            // one.
            myexamKindList.add(examKind);

            saveSP.setExamList("MY_EXAM", myexamKindList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant used by the top-right button: it records the parent area even if sub-areas exist.
     * With area {id "3", name "P", children [{name "Q"}]} it stores region_id "3" and title
     * "XY-P", not "XY-PQ".
     */
    private void savaExamRight() {
        try {
            // Title format: exam name[sub name]-area name
            List<ExamKind> myexamKindList = saveSP.getExamList("MY_EXAM");  //总的我的考试列表

            ExamKind examKind = new ExamKind();//当前要添加的考试

            List<ExamKind> listCach = saveSP.getExamList("EXAM_CACH");
            String strs;
            if (listCach.get(0).children != null && listCach.get(0).children.size() > 0) {
                strs = listCach.get(0).children.get(0).id;
            } else {
                strs = listCach.get(0).id;
            }
            examKind.exam_kind_id = String.valueOf(strs);
            saveSP.put("exam_kind_id", strs);//最新要参与模块的考试

            List<ExamKind> listCachArea = saveSP.getExamList("EXAM_AREA_CACH"); //区域列表
            String strs2;
            strs2 = listCachArea.get(0).id;
            // Empties the cached area's children and writes the list back, so later readers of
            // EXAM_AREA_CACH see no sub-area that contradicts the saved region_id.
            listCachArea.get(0).children = new ArrayList<>();
            saveSP.setExamList("EXAM_AREA_CACH", listCachArea);

            examKind.region_id = String.valueOf(strs2);
            saveSP.put("region_id", strs2);


            //拼接名字
            String str;
            str = listCach.get(0).name;
            if (listCach.get(0).children != null && listCach.get(0).children.size() > 0) {
                str = str + listCach.get(0).children.get(0).name;
            }
            str = str + "-" + listCachArea.get(0).name;
            examKind.title = str;

            myexamKindList.add(examKind);
            saveSP.setExamList("MY_EXAM", myexamKindList);

        } catch (Exception e) {
            e.printStackTrace();
        }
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
                // Without a prior tap there is no cached area to save, so the button is ignored.
                if (iselect) {
                    if (!ObjectisEmpty.isEmpty(SelectExamTwoActivity.instance)) {
                        SelectExamTwoActivity.instance.finish();
                    }
                    if (!ObjectisEmpty.isEmpty(SelectExamActivity.instance)) {
                        SelectExamActivity.instance.finish();
                    }
                    if ("addExam".equals(source)) {
                        // Unlike the item-tap path, the "addExam" case here also appends to
                        // MY_EXAM before posting the event.
                        savaExamRight();
                        EventBus.getDefault().post(new AddExamRefrshEvent("add"));
                    } else if ("new".equals(source)) {
                        savaExamRight();
                        intent.setClass(SelectAreaActivity.this, MainActivity.class);
                        startActivity(intent);

                        saveSP.remove("EXAM_CACH");
                        saveSP.remove("EXAM_AREA_CACH");
                    }

                    finish();
                }
                break;
        }
    }

    private void getData() {
        // The loading dialog is dismissed in MyHandler on both the failure and the response
        // message.
        initLoding("加载中...");
        HashMap<String, String> params = new HashMap<>();
        List<ExamKind> listCach = saveSP.getExamList("EXAM_CACH");
        // With no cached exam the request goes out without exam_kind_id.
        if (listCach.size() > 0) {
            params.put("exam_kind_id", listCach.get(0).id);
        }
        NetClient.getNetClient().callNetPost("http://app.example/api/Examination/regionByExamid", params, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // 1001 and 1002 are the only codes MyHandler handles; 1002 carries the raw
                // response text in obj.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Log.i("login=====", response);
                Message message = new Message();
                message.obj = response;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_area;
    }

    /**
     * The no-arg Handler constructor runs while the activity is built, binding the handler to that
     * thread's looper. Network callbacks are therefore handled there, where touching the adapter
     * is allowed.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Holds the single chosen area that is written to EXAM_AREA_CACH; created in initData.
     */
    List<ExamKind> splist;

    class MyHandler extends Handler {
        WeakReference weakReference;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                Gson gson = new Gson();
                // Dismissed first so the dialog closes whatever the outcome, including a parse
                // exception below.
                lodingDismiss();
                switch (msg.what) {
                    case 1001:
                        ToastUtil.showToast("获取失败，请检查网络连接");
                        break;
                    case 1002:
                        String res = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(res);
                        // Only code 1 counts as success; data is then read as a JSON array of
                        // ExamKind.
                        if (jsonObject.optInt("code") == 1) {
                            String data = jsonObject.optString("data");
                            List<ExamKind> listTemp  = gson.fromJson(data,
                                    new TypeToken<List<ExamKind>>() {
                                    }.getType());
                            // Appends rather than replaces; getData runs once, from initData, so
                            // the list starts empty.
                            list.addAll(listTemp);

                            adapter.setData(list);

                        } else {
                            // Any other code shows the server's desc text and leaves the list
                            // untouched.
                            ToastUtil.showToast(jsonObject.optString("desc"));
                        }
                        break;

                }
            } catch (Exception e) {
                // Malformed JSON or a Gson mismatch ends here; the list and the adapter stay as
                // they were.
                e.printStackTrace();
            }
        }
    }

}
