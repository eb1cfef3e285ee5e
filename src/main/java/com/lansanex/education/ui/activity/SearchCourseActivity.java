/*
 * Searches courses by keyword and keeps a newest-first search history in saved preferences under
 * "search_list_course", showing it as tappable tags. Submitting from the keyboard or tapping a tag
 * sets `keyword`, resets `page` to 1 and calls `getData`, which posts the query and hands the
 * reply to `handler` for parsing and display. Pull-to-refresh restarts at page 1, and load-more
 * asks for the next page. `page`, `isRefresh`, `keyword` and `courceList` are shared by the
 * listeners, the request and the handler, so callers set them before each request. `initView`
 * reads the lists that `initData` creates, so `initData` has to run first.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.lansanex.education.ui.adapter.TodayLiveAdapter;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchCourseActivity extends BaseActivity {


    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;
    @BindView(R.id.layout_notes_nodata)
    LinearLayout layoutNotesNodata;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_histry)
    LinearLayout layoutHistry;
    /**
     * 1-based page sent with each request; load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * When true, the next successful response replaces `courceList`; when false, it is appended.
     */
    private boolean isRefresh = true;
    /**
     * Results gathered across pages; the item click looks entries up by adapter position, so this
     * list must match what the adapter shows.
     */
    List<Cource.DataBean> courceList;
    /**
     * Backing list of the current TagAdapter, refilled from `stringList` on every rebuild.
     */
    private List<String> strings;
    /**
     * Search history as stored in preferences, newest entry at index 0.
     */
    private List<String> stringList;
    private TagAdapter tagAdapter;
    private String keyword;
    TodayLiveAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        courceList = new ArrayList<>();
        strings = new ArrayList<>();
        stringList = new ArrayList<>();
        // The stored history replaces the empty list created just above.
        stringList = saveSP.getDataList("search_list_course");
    }

    @Override
    protected void initView() {
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                FunctionUtil.hideSoftInput(this);
                if (TextUtils.isEmpty(edSearch.getText().toString())) {
                    ToastUtil.showToast("请输入搜索内容");
                } else {

                    // Removes an earlier equal entry so a repeated term moves to the front instead
                    // of appearing twice: history [a, b] and a search for "b" gives [a], then [b,
                    // a].
                    for (int i = 0; i < stringList.size(); i++) {
                        if (edSearch.getText().toString().equals(stringList.get(i))) {
                            stringList.remove(i);
                        }
                    }
                    stringList.add(0, edSearch.getText().toString());
                    // Saved before the tags are rebuilt, so the stored history and the shown tags
                    // stay the same.
                    saveSP.setDataList("search_list_course", stringList);
                    initFlist();
                    keyword = edSearch.getText().toString();
                    // A typed search always starts a fresh first page that replaces the old
                    // results.
                    isRefresh = true;
                    page = 1;
                    getData();
                }
                // True consumes the search action even when the input was empty, so the keyboard
                // does not handle it again.
                return true;
            }
            return false;
        });
        initFlist();
        initList();
    }

    private void initList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new TodayLiveAdapter(this);
        reclyTodaylive.setAdapter(adapter);
        // Opens the detail screen with the course id, the whole course object and its type, all
        // taken from `courceList` at the clicked position.
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("course_id", courceList.get(position).id);
            intent.putExtra("course", courceList.get(position));
            intent.putExtra("type",courceList.get(position).type);
            intent.setClass(this, LiveDetailPolyvActivity.class);
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        // The page is raised before the request; if it fails, the 1001 branch of `handler` undoes
        // this.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            isRefresh = false;
            page = page + 1;
            getData();
        });
    }

    private void initFlist() {
        // The list is cleared and refilled in place, then a new adapter is built over it.
        strings.clear();
        if (stringList != null && stringList.size() > 0) {
            strings.addAll(stringList);
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Only one history tag can be selected, so one highlighted tag matches the current
        // keyword.
        idFlowlayout.setMaxSelectCount(1);
        tagAdapter = new TagAdapter(strings) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview_search,
                        idFlowlayout, false);
                tv.setText(strings.get(position));
                return tv;
            }


            // Selecting a tag highlights it and runs a new first-page search for its text.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = (TextView) view.findViewById(R.id.tv_course);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setBackgroundResource(R.drawable.shape_order_selectbg);
                keyword = strings.get(position);
                isRefresh = true;
                page = 1;
                getData();
            }

            // Restores the normal colours when another tag takes the selection.
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view.findViewById(R.id.tv_course);
                tv.setTextColor(Color.parseColor("#26292D"));
                tv.setBackgroundResource(R.drawable.shape_order_selectbg_no);
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
    }


    // 1002: search response received, 1001: request failed
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message, success or failure, first hides the loading dialog and stops both
            // refresh and load-more indicators.
            try {
                lodingDismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Gson gson = new Gson();
                switch (msg.what) {
                    case 1001:
                        // Undoes a failed load-more: if the request for page 3 fails, page goes
                        // back to 2, so the next load-more asks for 3 again.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        break;
                    case 1002:
                        Cource cource = gson.fromJson((String) msg.obj, Cource.class);
                        // A code of 1 counts as success; any other code shows the server's `desc`
                        // as a toast.
                        if (cource.code == 1) {
                            if (cource.data != null && cource.data.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                // Refresh replaces the list; load-more appends the new page to it.
                                if (isRefresh) {
                                    courceList.clear();
                                }
                                courceList.addAll(cource.data);
                                adapter.setData(courceList);
                            } else {
                                // An empty reply beyond page 1 leaves the shown list alone; an
                                // empty first page clears it and shows both no-data layouts.
                                if (page == 1) {
                                    courceList.clear();
                                    adapter.notifyDataSetChanged();
                                    layoutNotesNodata.setVisibility(View.VISIBLE);
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtil.showToast(cource.desc);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false also lets the Handler's own `handleMessage` run after this callback.
            return false;
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }


    /**
     * The close icon clears the search text and the cancel text ends the activity; the two no-data
     * layouts do nothing.
     */
    @OnClick({R.id.img_close, R.id.tv_quxiao, R.id.layout_notes_nodata, R.id.layout_nodata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                edSearch.setText("");
                break;
            case R.id.tv_quxiao:
                finish();
                break;
            case R.id.layout_notes_nodata:
                break;
        }
    }

    /**
     * Sends the current `keyword` and `page`, so callers set both first; `group_id` and
     * `region_id` are added only when a non-empty value is stored.
     */
    private void getData() {
        initLoding("搜索中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("search_word", keyword);
        if (!TextUtils.isEmpty(saveSP.getString("group_id", ""))) {
            map.put("group_id", saveSP.getString("group_id", ""));
        }
        if (!TextUtils.isEmpty(saveSP.getString("region_id_cource", ""))) {
            map.put("region_id", saveSP.getString("region_id_cource", ""));
        }
        map.put("page", String.valueOf(page));
        // Both callbacks only post a message, so all view changes happen in `handler`, on the
        // thread that created the activity.
        NetClient.getNetClient().Post("http://app.example/api/search/search_course", map, this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String result) {
                Message message = new Message();
                message.obj = result;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });

    }
}
