/*
 * Shows a top-anchored picker that fetches either article kinds or regions, chosen by the mode
 * string, and lists them as single-choice tags led by a "全部" entry. Both requests report back
 * through an inner Handler, which decodes the JSON reply, refills the label list and the matching
 * item list, and then builds the adapter. A tag selection stores its id and name under keys ending
 * in "_find" in the "User_info" store, and the stored id decides which tag is preselected when the
 * list is next built. The close button posts a refresh event before dismissing.
 */
package com.lansanex.education.view.dialog;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansanex.education.R;
import com.lansanex.education.bean.CourceGroup;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.eventbus.RefrshZixunEvent;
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

public class CourseTestFindDialog extends Dialog {
    Context context;
    private MyHandler handler;
    TagFlowLayout idFlowlayout;
    TextView tvClose, tvNotestType;
    View view, view_bg;
    private String message;
    DataSaveSP saveSP;
    LoadingDialog dialog;
    /**
     * Tag labels. Position 0 is "全部" and position p above 0 stands for element p - 1 of groupList
     * or kindList.
     */
    private List<String> strings;
    private TagAdapter tagAdapter;
    /**
     * Holds kinds in "test" mode; kindList holds regions in "address" mode.
     */
    private List<CourceGroup> groupList;
    private List<ExamKind> kindList;
    /**
     * Codes placed in Message.what so MyHandler knows whether a failure, a region reply or a kind
     * reply arrived.
     */
    public static final int NET_ERROR = 1001;
    public static final int NET_ADDRESS = 1002;
    public static final int NET_TEST = 1003;

    /**
     * "test" fetches article kinds and "address" fetches regions; any other mode string shows an
     * empty dialog with no title and no request.
     */
    public CourseTestFindDialog(Context context, String message) {
        super(context, R.style.ShareDialogStyle);
        handler = new CourseTestFindDialog.MyHandler((Activity) this.context);
        this.message = message;
        this.context = context;
        // Must come before initview, which finds its views in this layout.
        setContentView(R.layout.dialog_course_test);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;// 设置Dialog的位置
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;// 这里调整了横向宽度
        params.dimAmount = 0.0f;// 调整背景黑暗度
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);// 去掉默认边框
        this.setCanceledOnTouchOutside(true);// 这里设置点击外部退出
        // Fires the request during construction, before the caller shows the dialog.
        initview();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initview() {
        saveSP = new DataSaveSP(context, "User_info");
        strings = new ArrayList<>();
        groupList = new ArrayList<>();
        kindList = new ArrayList<>();
        dialog = new LoadingDialog(context, "加载中...");

        tvNotestType = (TextView) findViewById(R.id.tv_notest_type);
        tvClose = (TextView) findViewById(R.id.tv_close);
        idFlowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        view = (View) findViewById(R.id.view);
        view_bg = (View) findViewById(R.id.view_bg);

        // Posting happens only on this button; the background tap below just dismisses.
        tvClose.setOnClickListener(view -> {
            EventBus.getDefault().post(new RefrshZixunEvent("cource_refrsh_find"));
            dismiss();
        });
        view_bg.setOnClickListener(view -> dismiss());

        if ("test".equals(message)) {
            tvNotestType.setText("选择类型，筛选对应资讯");
            getTestData();
        } else if ("address".equals(message)) {
            tvNotestType.setText("选择地区，筛选对应资讯");
            getAddressData();
        }
    }

    /**
     * Rebuilds the adapter from scratch over strings, so it depends on strings and the item list
     * having just been refilled together.
     */
    private void initFlist() {
        final LayoutInflater mInflater = LayoutInflater.from(context);
        // Limits the layout to a single selected tag at a time.
        idFlowlayout.setMaxSelectCount(1);
        tagAdapter = new TagAdapter(strings) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview_course, idFlowlayout, false);
                tv.setText(strings.get(position));
                return tv;
            }

            // Subtracts one from position to skip the "全部" tag; position 2, for instance, stores
            // kindList.get(1) in address mode.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv_course = (TextView) view.findViewById(R.id.tv_course);
                tv_course.setTextColor(Color.parseColor("#FFFFFF"));
                tv_course.setBackgroundResource(R.drawable.shape_order_selectbg);
                if ("test".equals(message)) {
                    // Matching is by label, so an item named "全部" also takes this branch. Only the
                    // id key is emptied; the stored name is left unchanged.
                    if (strings.get(position).equals("全部")) {
                        saveSP.put("group_id_find", "");
                    } else {
                        saveSP.put("group_id_find", groupList.get(position - 1).id);
                        saveSP.put("group_id_name_find", groupList.get(position - 1).name);
                    }
                } else if ("address".equals(message)) {
                    if (strings.get(position).equals("全部")) {
                        saveSP.put("region_id_find", "");
                    } else {
                        saveSP.put("region_id_find", kindList.get(position - 1).id);
                        saveSP.put("region_id_name_find", kindList.get(position - 1).name);
                    }
                }
            }


            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv_course = (TextView) view.findViewById(R.id.tv_course);
                tv_course.setTextColor(Color.parseColor("#26292D"));
                tv_course.setBackgroundResource(R.drawable.shape_order_selectbg_no);
            }
        };
        // An empty stored id preselects "全部". Otherwise each item id is compared with the stored
        // one and the tag at index plus one is selected. With no match, nothing is preselected.
        if ("test".equals(message)) {
            if (ObjectisEmpty.isEmpty(saveSP.getString("group_id_find", ""))) {
                tagAdapter.setSelectedList(0);
            } else {
                for (int i = 0; i < strings.size(); i++) {
                    // Skips "全部", which has no item behind it.
                    if (i > 0) {
                        if (saveSP.getString("group_id_find", "").equals(groupList.get(i - 1).id)) {
                            tagAdapter.setSelectedList(i);
                        }
                    }

                }
            }
        } else if ("address".equals(message)) {
            if (ObjectisEmpty.isEmpty(saveSP.getString("region_id_find", ""))) {
                tagAdapter.setSelectedList(0);
            } else {
                for (int i = 0; i < strings.size(); i++) {
                    if (i > 0) {
                        if (saveSP.getString("region_id_find", "").equals(kindList.get(i - 1).id)) {
                            tagAdapter.setSelectedList(i);
                        }
                    }
                }
            }
        }
        // Attaching comes last so the layout draws the preselected tag.
        idFlowlayout.setAdapter(tagAdapter);
    }

    /**
     * 发现里地区筛选
     */
    private void getAddressData() {
        // Stays visible until MyHandler handles the next message, which it dismisses first.
        dialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        // Only the region request carries is_courseType = "1"; the kinds request posts an empty
        // map.
        hashMap.put("is_courseType", "1");
        NetClient.getNetClient().callNetPost("http://app.course-platform.example/api/Article/region", hashMap, context, new MyCallBack() {

            @Override
            public void onFailure(int flag, String msg) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String response) {
                // The response is handed over unparsed; decoding happens in handleMessage on the
                // handler's looper thread.
                Message message = new Message();
                message.obj = response;
                message.what = NET_ADDRESS;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获取类型筛选
     */
    private void getTestData() {
        dialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        NetClient.getNetClient().callNetPost("http://app.course-platform.example/api/Article/kinds", hashMap, context, new MyCallBack() {

            @Override
            public void onFailure(int flag, String msg) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = NET_TEST;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Receives the callbacks' messages and updates the dialog's lists and adapter directly through
     * the enclosing instance.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {

        WeakReference<Activity> weakReference;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message closes the loading dialog before anything else, including failures and
            // replies that fail to parse.
            dialog.dismiss();
            try {
                JSONObject object;
                String data, desc;
                int code;
                Gson gson = new Gson();
                // Success requires "code" equal to 1. Otherwise the "desc" text is toasted, and a
                // missing code reads as 0 through optInt.
                switch (msg.what) {
                    case NET_ERROR:
                        ToastUtil.showToast("获取失败，请检查网络连接");
                        break;
                    case NET_ADDRESS:
                        String obj1 = (String) msg.obj;
                        object = new JSONObject(obj1);
                        code = object.optInt("code");
                        desc = object.optString("desc");
                        if (code == 1) {
                            data = object.optString("data");
                            // Gson maps the "data" array string into ExamKind objects.
                            List<ExamKind> kinds = gson.fromJson(data, new TypeToken<List<ExamKind>>() {
                            }.getType());
                            // Clearing both lists first keeps them aligned and stops a second
                            // reply from appending to the first.
                            strings.clear();
                            kindList.clear();
                            kindList.addAll(kinds);
                            for (int i = 0; i < kinds.size(); i++) {
                                strings.add(kinds.get(i).name);
                            }
                            // Prepended last so every name moves up one index; kinds X, Y, Z give
                            // strings ["全部", X, Y, Z].
                            strings.add(0, "全部");
                            // Must follow the refill, since the restore loop in initFlist reads
                            // groupList or kindList at i - 1.
                            initFlist();
                        } else {
                            ToastUtil.showToast(desc);
                        }
                        break;
                    case NET_TEST:
                        String obj = (String) msg.obj;
                        object = new JSONObject(obj);
                        code = object.optInt("code");
                        desc = object.optString("desc");
                        if (code == 1) {
                            data = object.optString("data");
                            List<CourceGroup> groups = gson.fromJson(data, new TypeToken<List<CourceGroup>>() {
                            }.getType());
                            strings.clear();
                            groupList.clear();
                            groupList.addAll(groups);
                            for (int i = 0; i < groups.size(); i++) {
                                strings.add(groups.get(i).name);
                            }
                            strings.add(0, "全部");
                            initFlist();
                        } else {
                            ToastUtil.showToast(desc);
                        }
                        break;
                }
            } catch (Exception e) {
                // Exceptions are only printed: no toast is shown and the adapter is not rebuilt.
                e.printStackTrace();
            }
        }
    }

}
