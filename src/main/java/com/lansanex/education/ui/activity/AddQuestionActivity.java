/*
 * Lets the user edit their saved list of exam kinds. The top list shows the "MY_EXAM" list from
 * saved preferences and supports drag reordering. The bottom list shows all exam kinds fetched
 * from the server. Tapping a bottom item stores it in "EXAM_CACH" and opens a follow-up selection
 * screen. An AddExamRefrshEvent of type "add" arriving through EventBus combines that cache with
 * "EXAM_AREA_CACH" into one entry, which is appended to the top list unless it is already there.
 * Save writes the list back, records the new selection's ids and posts a "newExam" event.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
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
import com.library.flowlayout.FlowLayoutManager;
import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.adapter.AddQuestionAdapter;
import com.lansanex.education.ui.adapter.ItemDragCallback;
import com.lansanex.education.ui.adapter.MyQuestionAdapter;
import com.lansanex.education.util.eventbus.AddExamRefrshEvent;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AddQuestionActivity extends BaseActivity {


    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.recly_add)
    RecyclerView reclyAdd;
    /**
     * Holds every exam kind from the server, in the same order as the bottom adapter's positions.
     */
    private List<ExamKind> alllist;
    /**
     * One-element scratch list written to EXAM_CACH so that getSelectExam can read index 0.
     */
    private List<ExamKind> splist;
    /**
     * The user's own list shown in the top RecyclerView and edited by drag, remove and add events.
     */
    private List<ExamKind> myExamList;
    MyQuestionAdapter myQuestionAdapter;
    AddQuestionAdapter addQuestionAdapter;
    /**
     * Stays empty until an "add" event is accepted; a non-empty value makes save call addNewExam.
     */
    private String newId = "";






    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_question;
    }

    @Override
    protected void initData() {
        alllist = new ArrayList<>();
        splist = new ArrayList<>();
        // initMyQuestion hands this list to the top adapter, so it must be loaded before that
        // runs.
        myExamList = saveSP.getExamList("MY_EXAM");
        getData();
    }

    @Override
    protected void initView() {
        topTitle.setText("添加题库");
        topRight.setText("保存");
        initMyQuestion();
        initNewQuestion();
    }

    private void initNewQuestion() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        addQuestionAdapter = new AddQuestionAdapter(this);
        reclyAdd.setLayoutManager(flowLayoutManager);
        reclyAdd.setAdapter(addQuestionAdapter);
        // position indexes alllist because the handler passes alllist itself to this adapter's
        // setData.
        addQuestionAdapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("source","addExam");
            // Kinds with children go to a second-level picker, which receives the children as a
            // Serializable extra; kinds without children go straight to area selection.
            if (alllist.get(position).children != null && alllist.get(position).children.size() > 0) {
                intent.putExtra("children", (Serializable) alllist.get(position).children);
                intent.setClass(this, SelectExamTwoActivity.class);
            } else {
                intent.setClass(this, SelectAreaActivity.class);
            }
            startActivity(intent);
            // Cleared first so EXAM_CACH always holds just the tapped kind.
            splist.clear();
            splist.add(alllist.get(position));
            saveSP.setExamList("EXAM_CACH", splist);

        });

    }

    private void initMyQuestion() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        myQuestionAdapter = new MyQuestionAdapter(this);
        reclyTodaylive.setLayoutManager(flowLayoutManager);
        reclyTodaylive.setAdapter(myQuestionAdapter);
        myQuestionAdapter.setListData(myExamList);
        // The callback gets the adapter so drag moves reorder its data; save reads that order back
        // through getNewList.
        ItemDragCallback callback = new ItemDragCallback(myQuestionAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(reclyTodaylive);
    }

    /**
     * 删除item
     *
     * @param i
     */
    public void remove(int i) {
        // At least one exam must remain, so removal is refused when only one is left.
        if (myExamList.size() == 1) {
            ToastUtil.showToast(this, "不能全部删除");
            return;
        }
        myExamList.remove(i);
        myQuestionAdapter.notifyItemRemoved(i);
        // Items after i are rebound so their shifted positions are refreshed.
        myQuestionAdapter.notifyItemRangeChanged(i, myExamList.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets refrshDdtaEvent receive events posted by the selection screens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first so unregister runs only for a registered instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.top_img_back, R.id.top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_right:
                // The adapter's current list, including drag order, removals and additions,
                // replaces MY_EXAM.
                List<ExamKind> addlist = myQuestionAdapter.getNewList();
                saveSP.setExamList("MY_EXAM", addlist);
                if(!TextUtils.isEmpty(newId)){
                    addNewExam();
                }
                // Posted on every save, with newId possibly empty; this activity's own subscriber
                // acts only on type "add", so it ignores this event.
                EventBus.getDefault().post(new AddExamRefrshEvent("newExam", newId));
                finish();
                break;
        }
    }

    /**
     * 保存选择的科目领域
     */
    private void addNewExam() {
        ExamKind examKind = getSelectExam();
        // The chosen kind and region become the current ones, and both caches are then cleared so
        // the next selection starts empty.
        saveSP.put("exam_kind_id", examKind.exam_kind_id);
        saveSP.put("region_id", examKind.region_id);
        //清除缓存
        saveSP.remove("EXAM_CACH");
        saveSP.remove("EXAM_AREA_CACH");
    }

    @Subscribe
    public void refrshDdtaEvent(AddExamRefrshEvent event) {
        // Any other event type is ignored here.
        if (event.getType().equals("add")) {
            if (isHasExam()) {
                ToastUtil.showToast("目标题库已经存在，不能重复添加");
                return;
            }
            ExamKind examKind = getSelectExam();
            newId = examKind.exam_kind_id;
            myExamList.add(examKind);
            myQuestionAdapter.notifyDataSetChanged();
        }
    }

    private boolean isHasExam() {
        Boolean isHas = false;
        saveSP.getExamList("EXAM_CACH");
        ExamKind examKind = getSelectExam();
        for (int i = 0; i < myExamList.size(); i++) {
            // Same kind id and same region id count as a duplicate; the same kind in a different
            // region is accepted.
            if (examKind.exam_kind_id.equals(myExamList.get(i).exam_kind_id)&&examKind.region_id.equals(myExamList.get(i).region_id)) {
                isHas = true;
            }
        }
        return isHas;
    }

    private ExamKind getSelectExam() {
        ExamKind examKind = null;
        try {
            String title = "";
            examKind = new ExamKind();
            //以前缓存中的用来获取id
            List<ExamKind> alllist = saveSP.getExamList("EXAM_CACH");
            // The first child's id is preferred when the cached kind has children, else its own id
            // is used, e.g. a kind with id 5 and children [12, 13] gives "12", one without
            // children gives "5".
            examKind.exam_kind_id = String.valueOf(alllist.get(0).children != null && alllist.get(0).children.size() > 0
                    ? alllist.get(0).children.get(0).id
                    : alllist.get(0).id);
            List<ExamKind> alllist2 = saveSP.getExamList("EXAM_AREA_CACH");
            examKind.region_id = String.valueOf(alllist2.get(0).children != null && alllist2.get(0).children.size() > 0
                    ? alllist2.get(0).children.get(0).id
                    : alllist2.get(0).id);

            // Title is kind name, plus first child name if any, "-", area name, plus first area
            // child name if any; e.g. names "A" with child "B" and area "C" without children give
            // "AB-C".
            title = alllist.get(0).name;
            title = alllist.get(0).children != null && alllist.get(0).children.size() > 0
                    ? title + alllist.get(0).children.get(0).name
                    : title;
            title = title + "-";
            title = title + alllist2.get(0).name;
            title = alllist2.get(0).children != null && alllist2.get(0).children.size() > 0
                    ? title + alllist2.get(0).children.get(0).name
                    : title;
            examKind.title = title;
        } catch (Exception e) {
            // An exception, such as an empty or missing cache list, is only printed; the ExamKind
            // is still returned with just the fields set before the failure.
            e.printStackTrace();
        }
        return examKind;
    }


    /**
     * Created when the activity is constructed, so messages from the network callbacks are handled
     * on the main thread, where the adapter may be updated.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            String result = "";
            Gson gson = new Gson();
            // The loading indicator from getData is dismissed on both failure and success.
            lodingDismiss();
            switch (msg.what) {
                case 1001:
                    ToastUtil.showToast("获取失败，请检查网络连接");
                    break;
                case 1002:
                    try {
                        result = (String) msg.obj;
                        JSONObject jobj = new JSONObject(result);
                        // Code 1 means success: "data" is parsed as a list of ExamKind through a
                        // TypeToken; any other code shows the server's "desc" text.
                        if (jobj.optInt("code") == 1) {
                            List<ExamKind> list = gson.fromJson(jobj.optString("data"), new TypeToken<List<ExamKind>>() {
                            }.getType());
                            // Results are appended to alllist and the whole list is handed to the
                            // adapter.
                            alllist.addAll(list);
                            addQuestionAdapter.setData(alllist);
                        } else {
                            ToastUtil.showToast(jobj.optString("desc"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning false lets the Handler run its own handleMessage after this callback.
            return false;
        }
    });

    private void getData() {
        // Shown here and dismissed in the handler for either outcome.
        initLoding("加载中...");
        // The request carries no parameters.
        HashMap<String, String> param = new HashMap<>();
        NetClient.getNetClient().callNetPost("http://api.example/api/Examination/getAllExamKind", param, this, new MyCallBack() {
            @Override
            public void onFailure(int status, String responseString) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Log.i("login=====", response);
                // The response body travels as obj with what 1002; failures send 1001 with no
                // payload.
                Message message = new Message();
                message.obj = response;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

}
