/*
 * Shows the subject tree for the user's current exam kind and region, each subject with its count
 * of wrong questions or, when is_collect is set, collected ones. getKind posts the request. The
 * network callback passes the JSON to a main-thread Handler tagged NET_KIND. The handler parses it
 * with Gson into list, gives it to MyErrorOneAdapter and decides whether the empty view shows. The
 * item-click listener reads the same list to open answering for the tapped subject.
 */
package com.lansanex.education.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansanex.education.R;
import com.lansanex.education.bean.Examination;
import com.lansanex.education.ui.adapter.MyErrorOneAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 错题本、题目收藏：当前考试的科目树，每个科目的错题数或收藏数
 */
public class MyErrorActivity extends BaseActivity {
    /**
     * What value marks a successful response in the handler; failures arrive as 1001, which only
     * dismisses the loading dialog.
     */
    public static final int NET_KIND = 103;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    MyErrorOneAdapter adapter;
    /**
     * Null until the first successful response, and replaced on each later one; the item-click
     * listener indexes into it.
     */
    private List<Examination.ChildrenBeanXX> list;
    /**
     * 0 unless the "is_collect" extra is given; it is sent to the server as is_collect and passed
     * to the adapter.
     */
    private int isCollect;

    /**
     * Created with the activity on the main thread, so messages posted from the network callback
     * are handled where views may be changed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Runs for every message, including the failure code that has no other handling.
            lodingDismiss();
            if (message.what == NET_KIND) {
                JSONObject json = (JSONObject) message.obj;
                // A code of 1 means success; any other code shows the server's desc text as a
                // toast.
                if (json.optInt("code") == 1) {
                    list = new Gson().fromJson(json.optString("data"), new TypeToken<List<Examination.ChildrenBeanXX>>() {
                    }.getType());
                    adapter.setData(list);
                    //没有错题（收藏）时显示暂无数据
                    layoutNodata.setVisibility(View.VISIBLE);
                    // The empty view starts visible and is hidden once any subject's error_count
                    // is not the string "0". For example, counts "0" and "3" hide it, while all
                    // "0" or an empty list keep it shown. A null count counts as non-zero.
                    for (Examination.ChildrenBeanXX kind : list) {
                        if (!"0".equals(kind.error_count)) {
                            layoutNodata.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showToast(json.optString("desc"));
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_error;
    }

    @Override
    protected void initData() {
        isCollect = getIntent().getIntExtra("is_collect", 0);
    }

    @Override
    protected void initView() {
        // The title comes from the caller, so one screen serves both the wrong-question and the
        // collection views.
        topTitle.setText(getIntent().getStringExtra("title"));
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(manager);
        adapter = new MyErrorOneAdapter(this);
        // The adapter gets the collect flag before it is attached, for use when it opens a
        // subject.
        adapter.setCollect(isCollect);
        reclyTodaylive.setAdapter(adapter);
        //做该科目的错题（收藏）
        adapter.setOnItemClickLitener((view, position) -> adapter.openAnswer(list.get(position).id, list.get(position).name, list.get(position).error_count));
        getKind();
    }

    @OnClick(R.id.top_img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reads exam_kind_id and region_id from saveSP, sending empty strings when they are unset,
     * plus the is_collect flag.
     */
    private void getKind() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("exam_kind_id", saveSP.getString("exam_kind_id", ""));
        map.put("region_id", saveSP.getString("region_id", ""));
        map.put("is_collect", String.valueOf(isCollect));
        // The callbacks only forward to handler, so all view work stays on the main thread.
        NetClient.getNetClient().postNew("http://api.example/api/Examination/categoryByKindRegion", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int i, String s) {
                // 1001 matches no branch in the handler, which then only dismisses the loading
                // dialog.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                Message message = new Message();
                message.obj = jsonObject;
                message.what = NET_KIND;
                handler.sendMessage(message);
            }
        });
    }
}
