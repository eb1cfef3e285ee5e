/*
 * Shows a top-anchored, undimmed panel of single-choice tags that filters live lessons either by
 * exam group or by region, depending on the mode string passed in. Construction sets up the window
 * and immediately starts the matching network request. The response goes to an inner Handler,
 * which parses the JSON, fills the label list with "全部" at index 0 and then builds the tag
 * adapter. Each selection is written at once to the "User_info" preferences under group_id_lesson
 * or region_id_lesson. Closing posts a refresh event so that listeners can reload using the stored
 * filter.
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

/**
 * 描述：选择考试或地区，筛选对应直播
 */
public class CourseTestLessonDialog extends Dialog {
    /**
     * Loading indicator shown when a request starts; handleMessage dismisses it first, whatever
     * the outcome.
     */
    LoadingDialog dialog;
    TagFlowLayout idFlowlayout;
    View view;
    Context context;
    TextView tvNotestType;
    TextView tvClose;
    /**
     * Receives both network outcomes, so parsing and view updates run on the Looper of the thread
     * that constructed the dialog.
     */
    private MyHandler handler;
    /**
     * Mode string: "test" loads exam groups and "address" loads regions. Any other value leaves
     * the title unset, sends no request and never builds the tags.
     */
    private String message;
    /**
     * Message.what codes: NET_ERROR for a failed request, NET_ADDRESS for a region response and
     * NET_TEST for an exam-group response.
     */
    public static final int NET_ERROR = 1001;
    public static final int NET_ADDRESS = 1002;
    public static final int NET_TEST = 1003;
    DataSaveSP saveSP;

    /**
     * Tag labels. Once loaded, index 0 is "全部", so label i corresponds to entry i - 1 of groupList
     * or kindList.
     */
    private List<String> strings;
    private List<CourceGroup> groupList;
    private List<ExamKind> kindList;
    private TagAdapter tagAdapter;

    /**
     * Layout and window setup happen here rather than in onCreate, so initview can find its views
     * and start loading as soon as the object exists.
     */
    public CourseTestLessonDialog(Context context, String message) {
        super(context, R.style.ShareDialogStyle);
        handler = new MyHandler((Activity) this.context);
        this.message = message;
        this.context = context;
        setContentView(R.layout.dialog_course_test);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Zero dim keeps the content behind the panel fully visible. Touches outside do not close
        // it.
        params.dimAmount = 0;
        win.setAttributes(params);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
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
        // The refresh event is posted before dismissing; by then onSelected has already stored the
        // chosen id for subscribers to read.
        tvClose.setOnClickListener(v -> {
            EventBus.getDefault().post(new RefrshEvent("cource_refrsh_lesson"));
            dismiss();
        });
        //判断浮层类型是什么，目前以下两种
        if ("test".equals(message)) {
            tvNotestType.setText("选择考试，筛选对应直播");
            getTestData();
        } else if ("address".equals(message)) {
            tvNotestType.setText("选择地区，筛选对应直播");
            getAddressData();
        }
    }

    /**
     * 初始化标签
     */
    private void initFlist() {
        // Runs after each successful response, rebuilding the adapter from the current labels and
        // restoring the previously saved choice.
        LayoutInflater mInflater = LayoutInflater.from(context);
        //最大选中
        idFlowlayout.setMaxSelectCount(1);
        // The adapter is given the same strings list that handleMessage fills, so getView reads
        // labels from one shared source.
        tagAdapter = new TagAdapter(strings) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview_course,
                        idFlowlayout, false);
                tv.setText(strings.get(position));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv_course = view.findViewById(R.id.tv_course);
                tv_course.setTextColor(Color.parseColor("#FFFFFF"));
                tv_course.setBackgroundResource(R.drawable.shape_order_selectbg);
                // Position 0 ("全部") stores an empty id, meaning no filter. Any other position maps
                // back one slot: with labels ["全部", "A", "B"], tapping position 2 saves
                // groupList.get(1).id, the id of "B".
                if ("test".equals(message)) {
                    if (strings.get(position).equals("全部")) {
                        saveSP.put("group_id_lesson", "");
                    } else {
                        saveSP.put("group_id_lesson", groupList.get(position - 1).id);
                    }

                } else if ("address".equals(message)) {
                    if (strings.get(position).equals("全部")) {
                        saveSP.put("region_id_lesson", "");
                    } else {
                        saveSP.put("region_id_lesson", kindList.get(position - 1).id);
                    }

                }

            }

            // Only restores the unselected look; the stored id is not changed here.
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv_course = view.findViewById(R.id.tv_course);
                tv_course.setTextColor(Color.parseColor("#26292D"));
                tv_course.setBackgroundResource(R.drawable.shape_order_selectbg_no);
            }
        };
        // An empty stored id preselects "全部" at index 0. Otherwise the loop skips index 0 and
        // compares the stored id with each entry's id, selecting the matching tag. If nothing
        // matches, no tag starts selected.
        if ("test".equals(message)) {
            if (ObjectisEmpty.isEmpty(saveSP.getString("group_id_lesson", ""))) {
                tagAdapter.setSelectedList(0);
            } else {
                for (int i = 0; i < strings.size(); i++) {
                    if (i > 0) {
                        if (saveSP.getString("group_id_lesson", "").equals(groupList.get(i - 1).id)) {
                            tagAdapter.setSelectedList(i);
                        }
                    }
                }
            }
        } else if ("address".equals(message)) {
            if (ObjectisEmpty.isEmpty(saveSP.getString("region_id_lesson", ""))) {
                tagAdapter.setSelectedList(0);
            } else {
                for (int i = 0; i < strings.size(); i++) {
                    if (i > 0) {
                        if (saveSP.getString("region_id_lesson", "").equals(kindList.get(i - 1).id)) {
                            tagAdapter.setSelectedList(i);
                        }
                    }
                }
            }
        }

        // The preselection is set on the adapter before it is attached, so it is in place when the
        // layout builds its tags.
        idFlowlayout.setAdapter(tagAdapter);

    }

    /**
     * 地区列表数据
     */
    private void getAddressData() {
        // Requests regions with is_courseType set to 1. Both callbacks only post a message,
        // leaving parsing and UI work to MyHandler.
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("is_courseType", "1");
        NetClient.getNetClient().callNetPost("http://app.example/api/Examination/getAllRegion", params, context, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String str) {
                Message msg = new Message();
                msg.obj = str;
                msg.what = NET_ADDRESS;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 考试列表数据
     */
    private void getTestData() {
        // Same flow as getAddressData, but with no parameters and tagged NET_TEST, so the result
        // fills groupList instead of kindList.
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        NetClient.getNetClient().callNetPost("http://app.example/api/course/getCourseGroup", params, context, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String str) {
                Message msg = new Message();
                msg.obj = str;
                msg.what = NET_TEST;
                handler.sendMessage(msg);
            }
        });
    }

    class MyHandler extends Handler {
        WeakReference<Activity> weakReference;

        public MyHandler(Activity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Dismissing before the try means the loading dialog closes even when the response
            // fails to parse.
            dialog.dismiss();
            try {
                Gson gson = new Gson();
                switch (msg.what) {
                    case NET_ERROR:
                        ToastUtil.showToast("获取失败，请检查网络连接");
                        break;
                    case NET_ADDRESS:
                        String data1 = (String) msg.obj;
                        JSONObject jsonObject1 = new JSONObject(data1);
                        // Only code 1 counts as success. Any other code shows the server's desc
                        // text and leaves the current tags as they were.
                        if (jsonObject1.optInt("code") == 1) {
                            List<ExamKind> orderData1 = gson.fromJson(jsonObject1.optString("data"), new TypeToken<List<ExamKind>>() {
                            }.getType());
                            // Both lists are cleared before refilling, so a repeated response does
                            // not duplicate tags. "全部" is inserted after the loop at index 0,
                            // shifting every name up one place to line up with the i - 1 lookups.
                            strings.clear();
                            kindList.clear();
                            kindList.addAll(orderData1);
                            for (int i = 0; i < orderData1.size(); i++) {
                                strings.add(orderData1.get(i).name);
                            }
                            strings.add(0, "全部");
                            initFlist();
                        } else {
                            ToastUtil.showToast(jsonObject1.optString("desc"));
                        }

                        break;
                    case NET_TEST:
                        String data = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.optInt("code") == 1) {
                            List<CourceGroup> orderData = gson.fromJson(jsonObject.optString("data"), new TypeToken<List<CourceGroup>>() {
                            }.getType());
                            strings.clear();
                            groupList.clear();
                            groupList.addAll(orderData);
                            for (int i = 0; i < orderData.size(); i++) {
                                strings.add(orderData.get(i).name);
                            }
                            strings.add(0, "全部");
                            initFlist();
                        } else {
                            ToastUtil.showToast(jsonObject.optString("desc"));
                        }

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
