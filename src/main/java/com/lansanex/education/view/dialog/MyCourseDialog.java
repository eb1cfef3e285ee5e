/*
 * Shows a top-anchored filter sheet that lists either course groups ("test") or exam regions
 * ("address") as single-choice tags, and stores the picked id in the "User_info" preferences. The
 * constructor starts the matching request at once. The network callback wraps the raw response in
 * a Message for MyHandler, which parses it with Gson and fills the parallel lists with "全部"
 * prepended at position 0. It then calls initFlist to build the tag adapter and preselect the
 * stored id. Any other message string shows no tags and sends no request.
 */
package com.lansanex.education.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansanex.education.R;
import com.lansanex.education.bean.CourceGroup;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyCourseDialog extends Dialog {

    /**
     * Assigned only after the handler is created in the constructor; later it is used for
     * inflation, preferences, the loading dialog and the requests.
     */
    Context context;
    private String message;

    public static final int NET_ERROR = 1001;
    public static final int NET_ADDRESS = 1002;
    public static final int NET_TEST = 1003;

    TextView tvNotestType;
    TextView tvClose;
    TagFlowLayout idFlowlayout;
    View view;
    View view_bg;

    //描述、
    private List<String> strings;
    //网络请求
    private MyHandler handler;
    LoadingDialog dialog;

    /**
     * Parsed course groups; tag position p (p ≥ 1) maps to groupList.get(p - 1).
     */
    private List<CourceGroup> groupList;
    /**
     * Parsed regions; indexed the same way as groupList.
     */
    private List<ExamKind> kindList;

    DataSaveSP saveSP;

    private TagAdapter tagAdapter;

    public MyCourseDialog(Context context, String message) {
        super(context, R.style.ShareDialogStyle);
        handler = new MyHandler((Activity) this.context);
        this.message = message;
        this.context = context;
        // The content view must be set before initview, because initview looks up views by id and
        // starts the request straight away.
        setContentView(R.layout.dialog_course_test);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.TOP;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        wl.dimAmount = 0.0f;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);//去除边框
        this.setCanceledOnTouchOutside(true);
        initview();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initview() {
        saveSP=new DataSaveSP(context,"User_info");
        strings = new ArrayList<>();
        groupList = new ArrayList<>();
        kindList = new ArrayList<>();

        dialog = new LoadingDialog(context, "加载中...");

        tvNotestType= findViewById(R.id.tv_notest_type);
        tvClose= findViewById(R.id.tv_close);
        idFlowlayout= findViewById(R.id.id_flowlayout);
        view= findViewById(R.id.view);
        view_bg= findViewById(R.id.view_bg);

        // Closing through this button posts the "cource_refrsh_my" refresh event before
        // dismissing, so subscribers can reload with the new filter.
        tvClose.setOnClickListener(view -> {
            EventBus.getDefault().post(new RefrshEvent("cource_refrsh_my"));
            dismiss();
        });

        // A tap on the backdrop only dismisses; unlike tvClose it posts no refresh event, even if
        // a tag was picked.
        view_bg.setOnClickListener(view -> {
            dismiss();
        });


        if ("test".equals(message)) {
            tvNotestType.setText("选择考试，筛选对应课程");
            getTestData();
        } else if ("address".equals(message)) {
            tvNotestType.setText("选择地区，筛选对应课程");
            getAddressData();
        }

    }

    /**
     * Must run only after strings and the matching list are filled, since every label and
     * selection is resolved by position. Example: three groups give strings ["全部", g0, g1, g2],
     * and tapping position 2 stores groupList.get(1).id.
     */
    private void initFlist() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Capping selection at 1 makes the tags behave as a single choice.
        idFlowlayout.setMaxSelectCount(1);
        tagAdapter = new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview_course, idFlowlayout, false);
                tv.setText(strings.get(position));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tvCourse = view.findViewById(R.id.tv_course);
                tvCourse.setTextColor(Color.parseColor("#FFFFFF"));
                tvCourse.setBackgroundResource(R.drawable.shape_order_selectbg);
                if ("test".equals(message)) {
                    // Picking "全部" stores an empty id, which initFlist reads back as "select
                    // position 0"; the stored name key is left as it was.
                    if (strings.get(position).equals("全部")){
                        saveSP.put("group_id_my","");
                    }else {
                        saveSP.put("group_id_my",groupList.get(position-1).id);
                        saveSP.put("group_id_name_my",groupList.get(position-1).name);
                    }
                } else if ("address".equals(message)) {
                    if (strings.get(position).equals("全部")){
                        saveSP.put("region_id_my","");
                    }else {
                        saveSP.put("region_id_my",kindList.get(position-1).id);
                        saveSP.put("region_id_name_my",kindList.get(position-1).name);
                    }
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tvCourse = view.findViewById(R.id.tv_course);
                tvCourse.setTextColor(Color.parseColor("#26292D"));
                tvCourse.setBackgroundResource(R.drawable.shape_order_selectbg_no);
            }

        };

        if ("test".equals(message)) {
            // An empty or missing stored id preselects "全部".
            if (ObjectisEmpty.isEmpty(saveSP.getString("group_id_my",""))){
                tagAdapter.setSelectedList(0);
            }else {
                // Position 0 is skipped because it has no list entry. If the stored id matches no
                // group, no tag is preselected.
                for (int i = 0; i < strings.size(); i++) {
                    if (i==0){
                    }else if (saveSP.getString("group_id_my","").equals(groupList.get(i-1).id)){
                        tagAdapter.setSelectedList(i);
                    }
                }
            }
        } else if ("address".equals(message)) {
            if (ObjectisEmpty.isEmpty(saveSP.getString("region_id_my",""))){
                tagAdapter.setSelectedList(0);
            }else {
                for (int i = 0; i < strings.size(); i++) {
                    if (i==0){
                    }else if (saveSP.getString("region_id_my","").equals(kindList.get(i-1).id)){
                        tagAdapter.setSelectedList(i);
                    }
                }
            }
        }
        idFlowlayout.setAdapter(tagAdapter);
    }


    /**
     * Built with Handler's no-argument constructor, so messages are handled on the looper of the
     * thread that constructed the dialog. This is how network results get back to the views.
     */
    class MyHandler extends Handler {
        WeakReference<Activity> weakReference;

        public MyHandler(Activity context) {
            weakReference = new WeakReference<Activity>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message, including a failure, first dismisses the loading dialog that the
            // request showed.
            dialog.dismiss();
            try {
                Gson gson = new Gson();
                switch (msg.what) {
                    case NET_ERROR:
                        ToastUtil.showToast("获取失败，请检查网络连接");
                        break;
                    case NET_ADDRESS: {
                        String result = (String) msg.obj;
                        JSONObject json = new JSONObject(result);
                        // Only code 1 counts as success; any other code shows the server's "desc"
                        // as a toast and keeps the current tags.
                        if (json.optInt("code") == 1) {
                            List<ExamKind> testTypes = gson.fromJson(json.optString("data"), new TypeToken<List<ExamKind>>() {
                            }.getType());

                            //解析数据
                            strings.clear();
                            kindList.clear();
                            kindList.addAll(testTypes);
                            for (int i = 0; i < testTypes.size(); i++) {
                                strings.add(testTypes.get(i).name);
                            }
                            // Inserting at 0 after the loop shifts every name up by one, which is
                            // why the lookups in onSelected use position - 1.
                            strings.add(0,"全部");
                            initFlist();
                        } else {
                            ToastUtil.showToast(json.optString("desc"));
                        }
                        break;
                    }
                    case NET_TEST: {
                        String result = (String) msg.obj;
                        JSONObject json = new JSONObject(result);
                        if (json.optInt("code") == 1) {
                            List<CourceGroup> testTypes = gson.fromJson(json.optString("data"), new TypeToken<List<CourceGroup>>() {
                            }.getType());

                            // Same rebuild as the region branch, but it aligns strings with
                            // groupList.
                            strings.clear();
                            groupList.clear();
                            groupList.addAll(testTypes);
                            for (int i = 0; i < testTypes.size(); i++) {
                                strings.add(testTypes.get(i).name);
                            }
                            strings.add(0,"全部");
                            initFlist();
                        } else {
                            ToastUtil.showToast(json.optString("desc"));
                        }
                        break;
                    }

                }


            } catch (Exception e) {
                // A malformed JSON body, or a missing "data" array that leaves the parsed list
                // null, ends up here. The error is only printed and the previous tags stay.
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts is_courseType=1 to the region endpoint. A failure becomes NET_ERROR and a response
     * becomes NET_ADDRESS, carrying the body as the message object.
     */
    private void getAddressData() {
        dialog.show();
        HashMap<String,String> map= new HashMap<>();
        map.put("is_courseType","1");
        NetClient.getNetClient().callNetPost("http://app.course-platform.example/api/Examination/getAllRegion", map, context, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String obj) {
                Message message = new Message();
                message.obj = obj;
                message.what = NET_ADDRESS;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Posts an empty parameter map to the course-group endpoint and forwards the outcome as
     * NET_ERROR or NET_TEST.
     */
    private void getTestData(){
        dialog.show();
        HashMap<String,String> map= new HashMap<>();
        NetClient.getNetClient().callNetPost("http://app.course-platform.example/api/course/getCourseGroup", map, context, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String obj) {
                Message message = new Message();
                message.obj = obj;
                message.what = NET_TEST;
                handler.sendMessage(message);
            }
        });
    }
}
