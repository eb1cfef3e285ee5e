/*
 * Shows a set of already answered questions for review, one per pager page, with a collect toggle
 * and a drawing palette overlay. On start it reads intent extras and either fetches one question
 * by id (when the source is "search") or fetches a whole list from one of two endpoints chosen by
 * the result type. Each network callback posts a Message to a main-thread Handler, which parses
 * the JSON with Gson, stamps every Subject with its position, count and analysis flags, and
 * refreshes the adapter. The adapter picks a fragment class for each page from the Subject's type
 * and whether it has an article. The collect icon follows the current page through the page
 * listener and the collect responses, which write is_collect back into the shared subjectList.
 */
package com.lansanex.education.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.youngkaaa.yviewpager.YFragmentPagerAdapter;
import cn.youngkaaa.yviewpager.YViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.ui.fragment.AnswerManyFragment;
import com.lansanex.education.ui.fragment.AnswerMaterialFragment;
import com.lansanex.education.ui.fragment.AnswerMaterialManyFragment;
import com.lansanex.education.ui.fragment.AnswerSingleFragment;
import com.lansanex.education.ui.fragment.AnswerWritingFragment;
import com.lansanex.education.util.eventbus.ViewpageNextEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.TimeStopDialog;
import com.lansanex.education.view.widget.PaletteView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements PaletteView.Callback so that the undo and redo buttons can follow the palette's
 * history state.
 */
public class AnswerAnalyzeActivity extends BaseActivity implements PaletteView.Callback {
    @BindView(R.id.viewpager)
    YViewPager viewpager;
    @BindView(R.id.img_shoucan)
    ImageView imgShoucan;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_anti_cancel)
    ImageView imgAntiCancel;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.palette)
    PaletteView palette;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_update)
    ImageView imgUpdate;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.img_doc)
    ImageView imgDoc;
    @BindView(R.id.layout_palette)
    LinearLayout layoutPalette;
    @BindView(R.id.img_writing_downlod)
    ImageView imgWritingDownlod;
    @BindView(R.id.img_writing_result)
    ImageView imgWritingResult;
    /**
     * Reads subjectList directly, so any change to the list must be followed by
     * notifyDataSetChanged before the pager can show it.
     */
    private FragmentAdapter mAdapter;
    TimeStopDialog stopDialog;
    /**
     * Shared by the handler, the adapter, the page listener and the collect methods; it is created
     * in initData and afterwards only appended to.
     */
    List<Subject> subjectList;
    /**
     * Seconds counted by the timer handler; each tick adds one and shows the formatted value in
     * tvTime.
     */
    private int time = 0;
    private String titleKind = "", examTitle = "";//试题的大类型
    private String resultType = "";
    private String zhuanxiag_record_id;//专项id
    /**
     * Page to open after loading when resultType is "0"; the default of 0 leaves the pager on the
     * first page.
     */
    private int postion = 0;
    /**
     * subject_category_id serves two purposes: it is sent as subject_id for the search fetch, and
     * it is the question id to look for when resultType is "2" or "3".
     */
    private String subject_category_id, practiseTaoti_record_id;
    private int group = 0;
    private String screenCondition;
    private String source_type = "";//从哪里跳转过来的
    /**
     * Static reference to the activity, set in initData.
     */
    public static AnswerAnalyzeActivity instance = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initData() {
        instance = this;
        subjectList = new ArrayList<>();
        subject_category_id = getIntent().getStringExtra("subject_category_id");
        practiseTaoti_record_id = getIntent().getStringExtra("practiseTaoti_record_id");
        // Defaults to 0 when the extra is missing, so no jump happens after loading.
        postion = getIntent().getIntExtra("postion", 0);
        titleKind = getIntent().getStringExtra("titleKind");
        examTitle = getIntent().getStringExtra("examTitle");
        resultType = getIntent().getStringExtra("result_type");
        group = getIntent().getIntExtra("group", 0);
        screenCondition = getIntent().getStringExtra("screenCondition");
        zhuanxiag_record_id = getIntent().getStringExtra("zhuanxiag_record_id");
        source_type = getIntent().getStringExtra("source_type");
        // "search".equals is used rather than source_type.equals because the extra may be null;
        // any other value, including null, loads the full list.
        if ("search".equals(source_type)) {
            getDataByID();
        } else {
            // getData builds its request from the fields read above, so they must be assigned
            // before it is called.
            getData(0, 0);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        //加载Fragment
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.addOnPageChangeListener(new OnFragmentPageChangeListener());
        // Keeps one page on each side of the current page alive, so the neighbouring fragments are
        // ready before a swipe.
        viewpager.setOffscreenPageLimit(1);
        //解析界面不能编辑试卷和查看错题报告
        imgUpdate.setVisibility(View.GONE);
        imgDoc.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        // Hides the collect button for this test type; the list-loading branch of the handler
        // applies the same rule again after loading.
        if (BaseApplication.testType == 3)
            imgShoucan.setVisibility(View.GONE);
        // Palette changes now call onUndoRedoStatusChanged on this activity.
        palette.setCallback(this);
    }

    /**
     * what codes for the network handler. They are separate from the 1001 and 1002 codes and from
     * the timer handler's 0 and 1, which go to a different Handler.
     */
    public static final int NET_SUCCESS_ADDSHOU = 2001, NET_SUCCESS_CANCELSHOU = 2002, NET_SUCCESS_ID = 2003;

    @SuppressLint("HandlerLeak")
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    removeMessages(0);
                    time++;
                    tvTime.setText(FunctionUtil.getTime(time));
                    sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    removeMessages(0);
                    break;
            }
        }
    };
    /**
     * Every message first dismisses the loading dialog, including the failure code 1001, which
     * does nothing else. The callback returns false, so the Handler's own handleMessage still runs
     * afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int i;
            Gson gson = new Gson();
            lodingDismiss();
            switch (msg.what) {
                case 1001:
                    break;
                case 1002://获取试题列表
                    JSONObject object = (JSONObject) msg.obj;
                    if (object.optInt("code") == 1) {
                        // A TypeToken is needed so that Gson keeps the generic List<Subject> type
                        // when it parses the data array.
                        List<Subject> tepic = gson.fromJson(object.optString("data"), new TypeToken<List<Subject>>() {
                        }.getType());
                        if (tepic.size() > 0) {
                            subjectList.addAll(tepic);
                            // Stamps each question with a 1-based position and the total count;
                            // for example, three questions get postion 1, 2, 3 and allNum 3. The
                            // index j covers the first tepic.size() entries of subjectList.
                            for (int j = 0; j < tepic.size(); j++) {
                                subjectList.get(j).postion = j + 1;
                                subjectList.get(j).allNum = tepic.size();
                                subjectList.get(j).titleKind = titleKind;
                                subjectList.get(j).isAnalysis = true;
                                subjectList.get(j).resultType = resultType;
                            }
                            // The adapter is notified before setCurrentItem so that the pager
                            // already has the pages it is asked to show.
                            mAdapter.notifyDataSetChanged();
                            // For "0" the pager jumps to the page index from the intent. For "2"
                            // and "3" it scans for the matching id, and the loop does not stop at
                            // the first hit, so if the id appears more than once the last match
                            // becomes the current page.
                            if (resultType.equals("0")) {
                                if (postion > 0) {
                                    viewpager.setCurrentItem(postion, true);
                                }
                            } else if (resultType.equals("2")) {
                                for (i = 0; i < subjectList.size(); i++) {
                                    if (subjectList.get(i).id.equals(subject_category_id)) {
                                        viewpager.setCurrentItem(i, true);
                                    }
                                }
                            } else if (resultType.equals("3")) {
                                for (i = 0; i < subjectList.size(); i++) {
                                    if (subjectList.get(i).id.equals(subject_category_id)) {
                                        viewpager.setCurrentItem(i, true);
                                    }
                                }
                            }
                            // Only the first question's state is used here, and the icon is set
                            // only when that question is collected; otherwise it keeps its current
                            // image.
                            if (subjectList.get(0).is_collect == 1) {
                                imgShoucan.setImageResource(R.mipmap.shoucang_yes);
                            }
                            if (BaseApplication.testType == 3)
                                imgShoucan.setVisibility(View.GONE);
                        } else {
                            // When the server returns an empty list, the collect button is hidden
                            // because there is nothing to collect.
                            imgShoucan.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showToast(object.optString("desc"));
                    }
                    break;
                case NET_SUCCESS_ADDSHOU:
                    JSONObject object3 = (JSONObject) msg.obj;
                    if (object3.optInt("code") == 1) {
                        ToastUtil.showToast("收藏成功");
                        imgShoucan.setImageResource(R.mipmap.shoucang_yes);
                        // arg1 is the page index captured when the request started, so the flag
                        // goes to that question even if the user has swiped since then. The icon
                        // above is changed no matter which page is now showing.
                        subjectList.get(msg.arg1).is_collect = 1;
                    } else {
                        ToastUtil.showToast(object3.optString("desc"));
                    }
                    break;
                case NET_SUCCESS_CANCELSHOU:
                    JSONObject object2 = (JSONObject) msg.obj;
                    if (object2.optInt("code") == 1) {
                        ToastUtil.showToast("取消成功");
                        subjectList.get(msg.arg1).is_collect = 0;
                        imgShoucan.setImageResource(R.mipmap.shoucang_no);
                    } else {
                        ToastUtil.showToast(object2.optString("desc"));
                    }
                    break;
                // The single question from a search; allNum is fixed at 1 because only one
                // question is shown.
                case NET_SUCCESS_ID:
                    JSONObject object4 = (JSONObject) msg.obj;
                    if (object4.optInt("code") == 1) {
                        Subject subject = gson.fromJson(object4.optString("data"), Subject.class);
                        if (!ObjectisEmpty.isEmpty(subject)) {
                            // Only a subject that passes the emptiness check is added and shown.
                            subjectList.add(subject);
                            for (int j = 0; j < subjectList.size(); j++) {
                                subjectList.get(j).postion = j + 1;
                                subjectList.get(j).allNum = 1;
                                subjectList.get(j).titleKind = titleKind;
                                subjectList.get(j).isAnalysis = true;
                                subjectList.get(j).resultType = resultType;
                            }
                            mAdapter.notifyDataSetChanged();
                            if (subjectList.get(0).is_collect == 1) {
                                imgShoucan.setImageResource(R.mipmap.shoucang_yes);
                            }
                        }
                    } else {
                        ToastUtil.showToast(object4.optString("desc"));
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers the two @Subscribe methods below; onDestroy unregisters them, and the
        // isRegistered check there avoids unregistering twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts what 1 so that any queued tick is removed and the timer stops posting after the
        // activity is gone.
        stopTime();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUndoRedoStatusChanged() {
        // Enables each button only while the palette has a step to undo or redo.
        imgCancel.setEnabled(palette.canUndo());
        imgAntiCancel.setEnabled(palette.canRedo());
    }

    /**
     * Both subscribers receive ViewpageNextEvent, and priority 1 makes this one run first. It
     * advances one page for any event with a positive code, including "select" events. SelectPage
     * then jumps to the code, so for current page 2 and a select event with code 5, the pager
     * moves to 3 and then to 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void EventNextPage(ViewpageNextEvent event) {
        if (event.getCode() > 0) {
            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPage(ViewpageNextEvent event) {
        int code = event.getCode();
        // Because only positive codes are handled, a select event cannot move the pager to the
        // first page, index 0.
        if (code > 0) {
            if ("select".equals(event.getType())) {
                viewpager.setCurrentItem(code, true);
            }
        }
    }

    public void startTime() {
        // Queues one tick immediately; after that the handler schedules each following tick one
        // second later.
        mMessageHandler.sendEmptyMessage(0);
    }

    public void stopTime() {
        mMessageHandler.sendEmptyMessage(1);
    }

    /**
     * With resultType "0" the request targets the special-practice record (group and
     * zhuanxiag_record_id); otherwise it targets the set record (practiseTaoti_record_id).
     * screenCondition is sent in both cases.
     */
    private void getData(final int page, int pageSize) {
        initLoding("加载中...");
        String url = null;
        HashMap<String, String> parms = new HashMap<>();
        parms.put("screenCondition", screenCondition);
        if (resultType.equals("0")) {
            parms.put("group", String.valueOf(group));
            parms.put("zhuanxiag_record_id", zhuanxiag_record_id);
            url = "http://app.example/api/Answer/subjectanalysis";
        } else {
            parms.put("practiseTaoti_record_id", practiseTaoti_record_id);
            url = "http://app.example/api/Answer/subjectanalysis2taoti";
        }
        // The callbacks only forward to the handler. A failure posts 1001, which just dismisses
        // the loading dialog, so the list stays empty and the pager shows no pages.
        NetClient.getNetClient().postNew(url, parms, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorType, String message) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject json) {
                Message message = new Message();
                message.obj = json;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    private void getDataByID() {
        initLoding("加载中...");
        String url = null;
        HashMap<String, String> parms = new HashMap<>();
        // Sends the id from the subject_category_id extra as the single question's id.
        parms.put("subject_id", subject_category_id);
        url = "http://app.example/api/subject/getSubjectInfoById";
        NetClient.getNetClient().postNew(url, parms, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorType, String message) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject json) {
                Message message = new Message();
                message.obj = json;
                message.what = NET_SUCCESS_ID;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * position is final so the callback can put it in arg1, which the handler uses to update the
     * right entry in subjectList.
     */
    private void addShouCang(final int position, String sbuject_id) {
        initLoding("加载中...");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("subject_id", sbuject_id);
        NetClient.getNetClient().postNew("http://app.example/api/Collect/addCollect_tiku", parms, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorType, String message) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject json) {
                Message message = new Message();
                message.obj = json;
                message.arg1 = position;
                message.what = NET_SUCCESS_ADDSHOU;
                handler.sendMessage(message);
            }
        });
    }

    private void cancelShouCang(final int position, String sbuject_id) {
        initLoding("加载中...");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("subject_id", sbuject_id);
        NetClient.getNetClient().postNew("http://app.example/api/Collect/cancelCollect_tiku", parms, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorType, String message) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject json) {
                Message message = new Message();
                message.obj = json;
                message.arg1 = position;
                message.what = NET_SUCCESS_CANCELSHOU;
                handler.sendMessage(message);
            }
        });
    }

    @OnClick({R.id.img_clear, R.id.img_shoucan, R.id.img_update, R.id.tv_time, R.id.img_more, R.id.img_anti_cancel, R.id.img_cancel, R.id.img_back, R.id.img_close, R.id.img_doc, R.id.img_writing_downlod, R.id.img_writing_result})
    public void onViewClicked(View view) {
        // A new Intent is created for every click, but only the report case uses it. Clicks on
        // img_doc and the two writing icons match no case and do nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_clear:
                palette.clear();
                break;
            case R.id.img_shoucan:
                TestShoucang();
                break;
            case R.id.img_update://编辑笔迹
                layoutPalette.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_time://暂停
                if (ObjectisEmpty.isEmpty(stopDialog)) {
                    // The dialog is created once and then reused. Its dismiss listener is set
                    // again on every show, and dismissing it restarts the timer that was stopped
                    // here.
                    stopDialog = new TimeStopDialog(this, "15", "15");
                }
                stopDialog.show();
                stopTime();
                stopDialog.setOnDimssClickLitener(new TimeStopDialog.OnDimssClickListener() {
                    @Override
                    public void onDimssClick() {
                        startTime();
                    }
                });
                break;
            case R.id.img_more://答题报告
                stopTime();
                intent.setClass(AnswerAnalyzeActivity.this, ReportZhentiActivity.class);
                startActivity(intent);
                break;
            case R.id.img_anti_cancel://反撤销
                palette.redo();
                break;
            case R.id.img_cancel://撤销
                palette.undo();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_close:
                layoutPalette.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Toggles the collect state of the question on the current page: collected questions are
     * cancelled and others are added. Pages of type "100" are skipped. With an empty list, get
     * throws, the catch prints the exception, and the tap has no effect.
     */
    private void TestShoucang() {
        try {
            int po = viewpager.getCurrentItem();
            if (!subjectList.get(po).type.equals("100")) {
                if (subjectList.get(po).is_collect == 1) {
                    cancelShouCang(po, subjectList.get(po).id);
                } else {
                    addShouCang(po, subjectList.get(po).id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds page fragments from subjectList on demand; the page count follows the list size.
     */
    class FragmentAdapter extends YFragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Types "1" and "3" map to the single-choice fragments, "2" and "4" to the
            // multiple-choice ones, and "5" to the writing fragment. A non-empty article selects
            // the material variant; for example, type "4" with an article gets
            // AnswerMaterialManyFragment.
            if ("1".equals(subjectList.get(position).type)) {
                //类型为 单选题的
                if (TextUtils.isEmpty(subjectList.get(position).article)) {
                    return AnswerSingleFragment.newInstance(subjectList.get(position));
                } else {
                    //有文章试题,类型为 材料单选题的
                    return AnswerMaterialFragment.newInstance(subjectList.get(position));
                }
            } else if ("2".equals(subjectList.get(position).type)) {
                //类型为 多选题的
                if (TextUtils.isEmpty(subjectList.get(position).article)) {
                    return AnswerManyFragment.newInstance(subjectList.get(position));
                } else {
                    //文章试题,类型为 材料多选题的
                    return AnswerMaterialManyFragment.newInstance(subjectList.get(position));
                }
            } else if ("3".equals(subjectList.get(position).type)) {
                //类型为 不定向单选题的
                if (TextUtils.isEmpty(subjectList.get(position).article)) {
                    return AnswerSingleFragment.newInstance(subjectList.get(position));
                } else {
                    //有文章的,类型为 不定向材料单选题的
                    return AnswerMaterialFragment.newInstance(subjectList.get(position));
                }
            } else if ("4".equals(subjectList.get(position).type)) {
                //类型为 不定向多选题的
                if (TextUtils.isEmpty(subjectList.get(position).article)) {
                    return AnswerManyFragment.newInstance(subjectList.get(position));
                } else {
                    //有文章的,类型为 不定向材料多选题的
                    return AnswerMaterialManyFragment.newInstance(subjectList.get(position));
                }
            } else if ("5".equals(subjectList.get(position).type)) {
                return AnswerWritingFragment.newInstance(subjectList.get(position));
            }
            // Any other type, including "100", gives no fragment.
            return null;
        }

        @Override
        public int getCount() {
            // Guards against a null list so the pager sees zero pages before initData runs.
            return subjectList == null ? 0 : subjectList.size();
        }
    }


    /**
     * Set by the page listener: false while the user drags, true when the pager is settling or
     * idle.
     */
    private boolean mIsScrolled;

    private class OnFragmentPageChangeListener implements YViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case YViewPager.SCROLL_STATE_IDLE:
                    mIsScrolled = true;
                    break;
                case YViewPager.SCROLL_STATE_DRAGGING:
                    mIsScrolled = false;
                    break;
                case YViewPager.SCROLL_STATE_SETTLING:
                    mIsScrolled = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Pages of type "100" leave the icon as it was for the previous page; other pages show
            // it from their own is_collect.
            if (!subjectList.get(position).type.equals("100")) {
                if (subjectList.get(position).is_collect == 1) {
                    imgShoucan.setImageResource(R.mipmap.shoucang_yes);
                } else {
                    imgShoucan.setImageResource(R.mipmap.shoucang_no);
                }
            }
        }
    }

}
