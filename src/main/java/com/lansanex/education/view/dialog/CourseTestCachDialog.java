/*
 * Loads either exam groups (message "test") or regions (message "address") from the server and
 * lets the user pick one as a filter. The choice is saved in the "User_info" preferences under
 * "group_id_cach" or "region_id_cach". initview shows a LoadingDialog and starts the matching POST
 * request. The network callback wraps the response in a Message for MyHandler. handleMessage
 * dismisses the loader, parses the JSON, refills strings and the parallel groupList or kindList,
 * and calls initFlist to build the tags. "全部" is always inserted at index 0, so tag position p
 * corresponds to list index p-1.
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

public class CourseTestCachDialog extends Dialog {
    /**
     * Shown when a request starts and dismissed at the top of handleMessage for every message
     * kind, including errors.
     */
    LoadingDialog dialog;
    private String message;
    Context context;
    /**
     * Tag labels; after a successful load this holds "全部" followed by one name per entry of
     * groupList or kindList, in the same order.
     */
    private List<String> strings;
    View view;
    public static final int NET_ERROR = 1001;
    public static final int NET_ADDRESS = 1002;
    public static final int NET_TEST = 1003;
    DataSaveSP saveSP;
    TextView tvNotestType;
    TextView tvClose;
    TagFlowLayout idFlowlayout;
    private TagAdapter tagAdapter;
    /**
     * MyHandler calls Handler's no-argument constructor, so it is bound to the looper of the
     * thread that builds the dialog. handleMessage therefore runs there, and that is where it
     * touches the views.
     */
    private MyHandler handler;

    private List<CourceGroup> groupList;
    private List<ExamKind> kindList;
    public CourseTestCachDialog(Context context,String message) {
        super(context, R.style.ShareDialogStyle);
        // this.context is not assigned yet, so the handler's reference stays empty
        handler = new MyHandler((Activity) this.context);
        this.message = message;
        this.context = context;
        setContentView(R.layout.dialog_course_test);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.0f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Unlike the spelling dialog, touches outside do not dismiss this one.
        setCanceledOnTouchOutside(false);
        initview();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initview() {
        saveSP = new DataSaveSP(context,"User_info");
        strings = new ArrayList<>();
        groupList=new ArrayList<>();
        kindList=new ArrayList<>();
        dialog = new LoadingDialog(context, "加载中...");
        tvNotestType = (TextView) findViewById(R.id.tv_notest_type);
        tvClose = (TextView) findViewById(R.id.tv_close);
        idFlowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        view = (View) findViewById(R.id.view);
        tvClose.setOnClickListener((v)->{
            EventBus.getDefault().post(new RefrshEvent("cource_refrsh_cach"));
            dismiss();
        });
        // Any other message starts no request and shows no loader, and the tag layout never gets
        // an adapter.
        if ("test".equals(message)) {
            tvNotestType.setText("选择考试，筛选对应直播");
            getTestData();
        } else if ("address".equals(message)) {
            tvNotestType.setText("选择地区，筛选对应直播");
            getAddressData();
        }
    }
    private void initFlist() {
        final LayoutInflater mInflater = LayoutInflater.from(context);
        idFlowlayout.setMaxSelectCount(1);
        //适配器
        tagAdapter = new TagAdapter<String>(strings)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview_course,
                        idFlowlayout, false);
                tv.setText(strings.get(position));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tvCourse = (TextView) view.findViewById(R.id.tv_course);
                tvCourse.setTextColor(Color.parseColor("#FFFFFF"));
                tvCourse.setBackgroundResource(R.drawable.shape_order_selectbg);
                // Example: groups A (id "7") and B (id "9") give labels ["全部", "A", "B"]; tapping
                // position 2 stores groupList.get(1).id, which is "9". Choosing "全部" stores "",
                // which means no filter.
                if ("test".equals(message)) {
                    if (strings.get(position).equals("全部")) {
                        saveSP.put("group_id_cach","");
                    } else {
                        saveSP.put("group_id_cach",groupList.get(position-1).id);
                    }
                } else if ("address".equals(message)) {
                    if (strings.get(position).equals("全部")) {
                        saveSP.put("region_id_cach","");
                    } else {
                        saveSP.put("region_id_cach",kindList.get(position-1).id);
                    }
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tvCourse = (TextView) view.findViewById(R.id.tv_course);
                tvCourse.setTextColor(Color.parseColor("#26292D"));
                tvCourse.setBackgroundResource(R.drawable.shape_order_selectbg_no);
            }
        };
        // Restores the previous choice. An empty stored id selects "全部"; otherwise each position
        // from 1 on is checked by id. If the saved id no longer appears in the fresh list, nothing
        // is preselected.
        if ("test".equals(message)) {
            if( ObjectisEmpty.isEmpty(saveSP.getString("group_id_cach",""))){
                tagAdapter.setSelectedList(0);
            }else {
                for (int i = 0; i < strings.size(); i++) {
                    // The i>0 test is evaluated first so position 0, the "全部" header, never reads
                    // index -1.
                    if ((i>0)&&(groupList.get(i - 1).id.equals(saveSP.getString("group_id_cach","")))) {
                        tagAdapter.setSelectedList(i);
                    }
                }
            }

        } else if ("address".equals(message)) {
            if( ObjectisEmpty.isEmpty(saveSP.getString("region_id_cach",""))){
                tagAdapter.setSelectedList(0);
            }else {
                for (int i = 0; i < strings.size(); i++) {
                    if ((i>0)&&(kindList.get(i - 1).id.equals(saveSP.getString("region_id_cach","")))) {
                        tagAdapter.setSelectedList(i);
                    }
                }
            }
        }
        // Attached only after preselection, and called again after every successful response, each
        // time with a new adapter over the refilled strings.
        idFlowlayout.setAdapter(tagAdapter);

    }
    private void getAddressData() {
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The region request sends is_courseType=1, while the group request below sends an empty
        // map.
        map.put("is_courseType", "1");
        NetClient.getNetClient().callNetPost("http://learning.example/api/Examination/getAllRegion", map, context, new MyCallBack() {
            @Override
            public void onFailure(int i, String s) {
                // Neither branch touches the views here; the result goes to the handler, where
                // parsing and the view updates happen on its thread.
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String t) {
                Message message = new Message();
                message.obj = t;
                // The what code routes the message to the matching case in handleMessage; the raw
                // response body travels in obj.
                message.what = NET_ADDRESS;
                handler.sendMessage(message);
            }
        });
    }

    private void getTestData() {
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        NetClient.getNetClient().callNetPost("http://learning.example/api/course/getCourseGroup", map, context, new MyCallBack() {
            @Override
            public void onFailure(int i, String s) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String t) {
                Message message = new Message();
                message.obj = t;
                message.what = NET_TEST;
                handler.sendMessage(message);
            }
        });
    }
    class MyHandler extends Handler {
        WeakReference<Activity> weakReference;
        public MyHandler(Activity activity){
            weakReference = new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // Dismissing before parsing ends the loader whatever the outcome, including the
            // exception path below.
            dialog.dismiss();
            try {
                Gson gson = new Gson();
                switch (msg.what) {
                    case NET_ERROR:
                        ToastUtil.showToast("获取失败，请检查网络连接");
                        break;
                    case NET_ADDRESS:
                        String s = (String) msg.obj;
                        // A code of 1 means success, with data holding an array that Gson turns
                        // into ExamKind items. Any other code shows the server's desc text as a
                        // toast and leaves the current tags as they are.
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("code") == 1) {
                            List<ExamKind> list = gson.fromJson(jsonObject.optString("data"), new TypeToken<List<ExamKind>>() {}.getType());
                            // Both lists are cleared before refilling so a repeated response does
                            // not append duplicates and strings stays exactly one longer than
                            // kindList.
                            strings.clear();
                            kindList.clear();
                            kindList.addAll(list);

                            for (int i = 0; i < list.size(); i++) {
                                strings.add(list.get(i).name);
                            }
                            // Added after the names, which shifts every name up by one; this
                            // offset is what onSelected and the restore loop undo with position-1.
                            strings.add(0, "全部");
                            initFlist();
                        } else {
                            String desc1 = jsonObject.optString("desc");
                            ToastUtil.showToast(desc1);
                        }
                        break;
                    case NET_TEST:
                        String s1 = (String) msg.obj;
                        JSONObject jsonObject1 = new JSONObject(s1);
                        if (jsonObject1.optInt("code") == 1) {
                            // Same shape as the region case, but it fills groupList and feeds the
                            // "test" branches of initFlist.
                            List<CourceGroup> list = gson.fromJson(jsonObject1.optString("data"), new TypeToken<List<CourceGroup>>() {}.getType());
                            strings.clear();
                            groupList.clear();
                            groupList.addAll(list);
                            for (int i = 0; i < list.size(); i++) {
                                strings.add(list.get(i).name);
                            }
                            strings.add(0, "全部");
                            initFlist();
                        } else {
                            String desc1 = jsonObject1.optString("desc");
                            ToastUtil.showToast(desc1);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
