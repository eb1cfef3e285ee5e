/*
 * Shows the user's study records as a paged list with pull-to-refresh and load-more, and opens a
 * course detail screen when a row is tapped. initView builds the list and calls getData, which
 * posts the page number and any saved group or region filter. The network callback passes the
 * result as a Message to handler, which updates the views on the main thread. The fields page and
 * isRefresh are shared state: refresh and the EventBus reload event reset to page 1 and replace
 * the list, load-more advances the page and appends, and a failed load-more steps the page back.
 * The activity registers on EventBus in onCreate and unregisters in onDestroy.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.StudyRecord;
import com.lansanex.education.ui.adapter.MyLessonAdapter;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.dialog.CourseTestLessonDialog;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyLessonRecordActivity extends BaseActivity {

    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.tv_kaoshi)
    TextView tvKaoshi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_lesson;
    }

    MyLessonAdapter adapter;

    /**
     * 1-based page number sent with each request; load-more increments it before calling getData,
     * and handler decrements it again if that request fails.
     */
    private int page = 1;
    /**
     * Tells handler whether a successful page replaces beanList (true) or is appended to it
     * (false); it is set before every getData call.
     */
    private boolean isRefresh = true;

    /**
     * The adapter is given this same list, and item clicks index into it by position, so it must
     * stay in step with what the adapter shows.
     */
    List<StudyRecord.DataBean> beanList;
    LoadingDialog dialog;

    @Override
    protected void initData() {
        beanList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        topTitle.setText("听课记录");
        initRyList();
        getData();
    }

    private void initRyList() {

        RecyclerViewNoBugLinearLayoutManager llm = new RecyclerViewNoBugLinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        reclyTodaylive.setLayoutManager(llm);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.line_bg)));

        adapter = new MyLessonAdapter(this);
        reclyTodaylive.setAdapter(adapter);

        // Both branches send the same extras and open the same screen; only the "type" extra
        // differs, set to 1 when the record's type is 1 and to 0 for any other value.
        adapter.setOnItemClickLitener((view, position) -> {
                Intent intent=new Intent();
                Cource.DataBean tempData = beanList.get(position).courseInfo;
                if (beanList.get(position).type == 1) {
                    intent.putExtra("course_id", beanList.get(position).course_id);
                    intent.putExtra("course", tempData);
                    intent.putExtra("type", 1);
                    intent.setClass(this, LiveDetailPolyvActivity.class);
                } else {
                    intent.putExtra("course_id", beanList.get(position).course_id);
                    intent.putExtra("course", tempData);
                    intent.putExtra("type", 0);
                    intent.setClass(this, LiveDetailPolyvActivity.class);
                }
                startActivity(intent);
        });


        // Pull-to-refresh goes back to page 1 and marks the result to replace the current rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });

        // Load-more asks for the next page and marks the result to be appended.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            ++page;
            getData();
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the isRegistered check there means unregister
        // runs only for a registered instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only events whose type equals "cource_refrsh_lesson" trigger a reload from page 1; any other
     * event is ignored. Without a thread mode, EventBus runs this on the thread that posted the
     * event.
     */
    @Subscribe
    public void refrshDdtaEvent(RefrshEvent refrshEvent) {
        if (refrshEvent.getType().equals("cource_refrsh_lesson")) {
            isRefresh = true;
            page = 1;
            getData();
        }
    }

    @OnClick({R.id.top_img_back, R.id.tv_kaoshi, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_kaoshi:
                CourseTestLessonDialog courseTestLessonDialog =
                        new CourseTestLessonDialog(MyLessonRecordActivity.this,"test");
                courseTestLessonDialog.show();
                break;
            case R.id.tv_address:
                CourseTestLessonDialog courseTestLessonDialog1 =
                        new CourseTestLessonDialog(MyLessonRecordActivity.this,"address");
                courseTestLessonDialog1.show();
                break;
        }
    }



    //获取听课记录
    private void getData() {
        // The loading dialog opens before every request and is closed at the start of handler, for
        // both success and failure.
        initLoding("加载中...");
        HashMap<String, String> params = new HashMap<>();
        // Each filter is sent only when a non-empty value is saved, so the server gets no key at
        // all rather than an empty string.
        if (!TextUtils.isEmpty(saveSP.getString("group_id_lesson", ""))) {
            params.put("group_id", saveSP.getString("group_id_lesson", ""));
        }
        if (!TextUtils.isEmpty(saveSP.getString("region_id_lesson", ""))) {
            params.put("region_id", saveSP.getString("region_id_lesson", "")); //区域id
        }
        params.put("page", String.valueOf(page));
        // The callback does not touch views; it forwards the outcome to handler as what 1001
        // (failure) or 1002 (success, body in obj).
        NetClient.getNetClient().Post("http://app.eduplatform.example/api/course/getUserStudyRecord", params, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Both the refresh and the load-more indicators are finished whatever the outcome,
            // because handler does not know which gesture started the request.
            lodingDismiss();
            Gson gson = new Gson();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            switch (msg.what) {
                case 1001:
                    // Only a failed load-more is rolled back. For example, if page 3 fails, page
                    // returns to 2, so the next load-more asks for page 3 again.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    break;
                case 1002:

                    String json = (String) msg.obj;
                    StudyRecord bean = gson.fromJson(json, StudyRecord.class);

                    // A code of 1 counts as success; any other code shows the server's desc text
                    // as a toast and leaves the list unchanged.
                    switch (bean.code) {
                        case 1:
                            if (bean.data != null && bean.data.size() > 0) {

                                layoutNodata.setVisibility(View.GONE);

                                // A refresh clears the old rows before appending, so page 1
                                // replaces the list; on load-more the new rows are appended after
                                // the existing ones.
                                if (isRefresh) {
                                    beanList.clear();
                                }

                                beanList.addAll(bean.data);
                                adapter.setData(beanList);

                            } else {
                                // An empty page 1 clears the list and shows the no-data view. An
                                // empty later page changes nothing, so the rows already loaded
                                // stay visible.
                                if (page == 1) {
                                    beanList.clear();
                                    adapter.setData(beanList);
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        default:
                            ToastUtil.showToast(bean.desc);
                            break;
                    }
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });
}
