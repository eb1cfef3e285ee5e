/*
 * Shows the outcome of a group course purchase and fills the screen from two network requests. The
 * Intent extras read in initData (record id, course id, outcome type, own-group flag) feed
 * initView and both requests. Both request callbacks post messages to one Handler. The Handler
 * parses the replies with Gson: the record details fill the member grid and course title, and the
 * course details are kept in cource for the title click. The type field decides both the header
 * and which clicks open another screen.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.hjq.toast.ToastUtils;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.SpellingInvite;
import com.lansanex.education.ui.adapter.SpellingShareAdapter;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SpellingResultActivity extends BaseActivity {

    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_img)
    ImageView topRightImg;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.img_result)
    ImageView imgResult;
    @BindView(R.id.tv_tesult)
    TextView tvTesult;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.bt_to_share)
    TextView btToShare;
    @BindView(R.id.tv_tuan_name)
    TextView tvTuanName;
    @BindView(R.id.layout_tuan_name)
    LinearLayout layoutTuanName;
    @BindView(R.id.tv_info_dd)
    TextView tvInfoDd;
    @BindView(R.id.layout_tuan_dd)
    LinearLayout layoutTuanDd;

    /**
     * An Intent without the extra gives 0, which matches neither branch in initView, so the header
     * stays as laid out; the order and title clicks then behave as for a failure.
     */
    int type; // 1 拼团成功  2 拼团失败
    /**
     * Only when this is true can initCourse fill the scholarship note; it defaults to false.
     */
    boolean isMyTuan;
    SpellingShareAdapter adapter;
    List<String> beanList;
    SpellingInvite bean;
    String pincreate_id;
    String course_id;

    /**
     * Stays null until the 2004 message is handled, so a title click before then passes null as
     * the "course" extra.
     */
    private Cource.DataBean cource;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_spelling_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        beanList = new ArrayList<>();
        pincreate_id = getIntent().getStringExtra("pincreate_id");
        course_id = getIntent().getStringExtra("course_id");
        type = getIntent().getIntExtra("type", 0);
        isMyTuan = getIntent().getBooleanExtra("isMyTuan", false);
    }

    @Override
    protected void initView() {
        topTitle.setText("拼课结果");
        dialog = new LoadingDialog(SpellingResultActivity.this, "加载中...");
        // Both replies reach the Handler through its message queue, so they are handled only after
        // initView returns, by which time initRyList has created the adapter.
        getData();
        getCourseData();
        initRyList();
        if (type == 1) {
            tvTesult.setText("拼课成功");
            // The note is made visible here, but initCourse may hide it again once the record
            // details arrive.
            tvNotes.setVisibility(View.VISIBLE);
            imgResult.setImageResource(R.mipmap.tuan_success);
        } else if (type == 2) {
            tvTesult.setText("拼课失败");
            tvNotes.setVisibility(View.GONE);
            imgResult.setImageResource(R.mipmap.faile);
        }
    }

    @OnClick({R.id.top_img_back, R.id.layout_tuan_name, R.id.layout_tuan_dd, R.id.top_right_img, R.id.bt_to_share})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            // Only a successful group (type 1) leads to the order list; any other type just shows
            // a toast.
            case R.id.layout_tuan_dd:
                if (type == 1) {
                    intent.setClass(SpellingResultActivity.this, MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show("当前拼团已经失败，请重新开团邀请");
                }
                break;
            case R.id.layout_tuan_name:
                if (type == 1) {
                    intent.putExtra("course_id", course_id);
                    // The course screen gets type 0 plus this screen's own course_id and whatever
                    // course details have loaded so far.
                    intent.putExtra("type", 0);
                    intent.putExtra("course", cource);
                    intent.setClass(SpellingResultActivity.this, LiveDetailPolyvActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void initRyList() {
        // Five avatars per row.
        GridLayoutManager layoutManager = new GridLayoutManager(SpellingResultActivity.this, 5);
        reclyTodaylive.setLayoutManager(layoutManager);
        adapter = new SpellingShareAdapter(this);
        reclyTodaylive.setAdapter(adapter);
    }

    private void initCourse(SpellingInvite.DataBean data) {
        // A missing data object leaves the title and note untouched.
        if (ObjectisEmpty.isEmpty(data)) {
            return;
        }
        tvTuanName.setText(data.productInfo.title);
        // The note keeps its text only for the user's own group with a non-empty
        // total_scholarship; in every other case it is hidden, even after a success.
        if (isMyTuan && !TextUtils.isEmpty(data.scholarship_info.total_scholarship)) {
            tvNotes.setText("恭喜您，获得" + data.scholarship_info.total_scholarship + "奖学金，点击查看详情");
        }else{
            tvNotes.setVisibility(View.GONE);
        }
    }

    private void getData() {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("pincreate_id", pincreate_id);
        NetClient.getNetClient().Post("https://app.example/api/Course_Pin/getPinRecordDetails", params, SpellingResultActivity.this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // What 1001 triggers in the Handler: no case matches it, so the only effect is
                // that the loading dialog is dismissed.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String result) {
                Message message = new Message();
                message.obj = result;
                // The 1002 code tells the Handler this is the record-details reply, since both
                // requests share the same Handler.
                message.what = 1002;
                handler.sendMessage(message);

            }
        });
    }

    /**
     * 获取课程信息接口
     */
    private void getCourseData() {
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("course_id", course_id);
        NetClient.getNetClient().Post("http://app.example/api/course/getCourseDetails", params1, SpellingResultActivity.this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String result) {
                Message message = new Message();
                message.obj = result;
                // 2004 marks the course-details reply; the raw JSON string rides in obj.
                message.what = 2004;
                handler.sendMessage(message);
            }
        });
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            try {
                // Every message dismisses the dialog, so whichever reply comes first closes it.
                dialog.dismiss();
                Gson gson = new Gson();
                switch (msg.what) {
                    // 课程信息
                    case 2004:
                        JSONObject json = new JSONObject((String) msg.obj);
                        // A code of 1 counts as success; any other code shows the server's desc
                        // text instead.
                        if (json.optInt("code") == 1) {
                            cource = gson.fromJson(json.optString("data"), Cource.DataBean.class);
                        } else {
                            ToastUtil.showToast(json.optString("desc"));
                        }
                        break;
                    case 1002:
                        // The whole response maps onto SpellingInvite, unlike case 2004, which
                        // extracts the data field before parsing.
                        bean = gson.fromJson((String) msg.obj, SpellingInvite.class);
                        if (bean.code == 1) {
                            if (bean.data != null) {
                                List<SpellingInvite.DataBean.JoinUserBean> joinUserBeans = new ArrayList<>();
                                // The adapter gets data only when at least one member has joined;
                                // an empty or missing list leaves the grid unchanged.
                                if (bean.data.join_user != null && bean.data.join_user.size() > 0) {
                                    for (int i = 0; i < bean.data.join_user.size(); i++) {
                                        joinUserBeans.add(bean.data.join_user.get(i));
                                    }
                                    // Pads the grid up to pin_count with placeholder members. For
                                    // example, with pin_count 5 and 2 joined, 3 placeholders with
                                    // an empty headurl are added, so 5 cells show.
                                    if (bean.data.join_user.size() < bean.data.pin_count) {
                                        int num = bean.data.pin_count - bean.data.join_user.size();
                                        for (int i = 0; i < num; i++) {
                                            SpellingInvite.DataBean.JoinUserBean join_user = new SpellingInvite.DataBean.JoinUserBean();
                                            join_user.headurl = "";
                                            join_user.name = "待邀请";
                                            joinUserBeans.add(join_user);
                                        }
                                    }
                                    adapter.setData(joinUserBeans);
                                }
                                initCourse(bean.data);
                            }
                        } else {
                            ToastUtil.showToast(bean.desc);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
