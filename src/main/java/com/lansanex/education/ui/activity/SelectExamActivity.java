/*
 * Lets the user pick an exam kind from a list fetched over HTTP, then moves on either to a second
 * level of kinds or to area selection. getData posts the request, and its callback forwards the
 * outcome as a Message to MyHandler, which closes the loading dialog and fills list and the
 * adapter. A tap stores the chosen kind in saveSP under "EXAM_CACH" as a one-element list and
 * passes on the incoming "source" extra. SelectExamTwoActivity later reads that cached entry back
 * and narrows it.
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
import com.lansanex.education.ui.adapter.SelectExamAdapter;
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
import java.util.Map;

import org.json.JSONObject;

public class SelectExamActivity extends BaseActivity {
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

    /**
     * Holds the caller's "source" extra, which is passed unchanged to whichever screen a tap
     * opens.
     */
    private String source = "";
    /**
     * Keeps the kinds in the order the server sent them, so a position reported by the adapter
     * indexes straight into this list.
     */
    List<ExamKind> list;
    /**
     * Reused on each tap as the single-item list written to the cache.
     */
    List<ExamKind> splist;
    SelectExamAdapter adapter;

    public static SelectExamActivity instance;
    /**
     * Built with the no-argument Handler constructor while the fields are initialised, so it
     * delivers messages on the thread that creates the activity, where the adapter may be updated.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void initView() {
        topTitle.setText("选择考试类型");
        topRight.setText("完成");
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        reclyList.setLayoutManager(layoutManager);
        reclyList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil
                .dp2px(1), getResources().getColor(R.color.app_bg)));
        adapter = new SelectExamAdapter(this);
        reclyList.setAdapter(adapter);
        // Example: tapping position 0 on a kind with three children caches [list.get(0)] and opens
        // SelectExamTwoActivity with those three children. A kind whose children are null or empty
        // goes straight to SelectAreaActivity.
        adapter.setOnItemClickLitener((view, textView, position) -> {
            Intent intent = new Intent();
            // Clearing first makes the cache hold exactly the tapped kind and nothing from earlier
            // taps.
            splist.clear();
            splist.add(list.get(position));
            saveSP.setExamList("EXAM_CACH", splist);
            intent.putExtra("source", source);
            if (list.get(position).children != null
                    && list.get(position).children.size() > 0) {
                // The children list is cast to Serializable so it can travel as an Intent extra,
                // and the second screen casts it back.
                intent.putExtra("children", ((Serializable) list
                        .get(position).children));
                intent.setClass(SelectExamActivity.this,
                        SelectExamTwoActivity.class);
            } else {
                intent.setClass(SelectExamActivity.this,
                        SelectAreaActivity.class);
            }

            SelectExamActivity.this.startActivity(intent);
        });

    }

    @Override
    protected void initData() {
        instance = this;
        list = new ArrayList<>();
        splist = new ArrayList<>();
        // This is null when the caller set no "source" extra, and it is forwarded as it is.
        source = getIntent().getStringExtra("source");
        getData();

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

    private void getData() {
        // The dialog opened here is closed in handleMessage on both the failure path and the
        // response path.
        initLoding("加载中...");
        Map<String, String> params = new HashMap<>();
        NetClient.getNetClient().callNetPost("http://app.exam-service.example/api/Examination/getAllExamKind", params, SelectExamActivity.this, new MyCallBack() {
            @Override
            public void onFailure(int errorCode, String message) {
                // Both callbacks only post a Message, 1001 for failure and 1002 carrying the raw
                // body, so parsing and UI work happen in MyHandler.
                handler.sendEmptyMessage(1001);

            }

            @Override
            public void onResponse(String jsonStr) {
                Log.i("login=====", jsonStr);
                Message message = new Message();
                message.obj = jsonStr;
                message.what = 1002;
                handler.sendMessage(message);

            }
        });
    }


    /**
     * As an inner class it reads list and adapter of the enclosing activity directly.
     */
    class MyHandler extends Handler {
        WeakReference weakReference;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                Gson gson = new Gson();
                // Dismissing before the switch closes the dialog whatever the message code is.
                lodingDismiss();
                switch (msg.what) {
                    case 1001:
                        ToastUtil.showToast("获取失败，请检查网络连接");
                        break;
                    case 1002:

                        String stringSys = (String) msg.obj;
                        JSONObject jsheet = new JSONObject(stringSys);
                        // A code of 1 marks success, and "data" holds the JSON array of kinds,
                        // decoded through a TypeToken because the element type is generic. Any
                        // other code shows the server's "desc" text instead.
                        if (jsheet.optInt("code") == 1) {
                            List<ExamKind> data = gson.fromJson(jsheet.optString("data"), new TypeToken<List<ExamKind>>() {
                            }.getType());
                            // This appends rather than replaces, so list keeps every kind received
                            // so far.
                            list.addAll(data);
                            adapter.setData(list);

                        } else {
                            ToastUtil.showToast(jsheet.optString("desc"));
                        }
                        break;


                }
            } catch (Exception e) {
                // A JSON or Gson failure is only printed, and no toast is shown.
                e.printStackTrace();
            }
        }
    }


}
