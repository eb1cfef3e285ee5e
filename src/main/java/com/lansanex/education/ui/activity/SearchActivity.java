/*
 * Search screen: it takes a keyword from the edit box or from a tapped history tag, posts it to a
 * search endpoint together with the saved exam-kind and region ids, and lists the results. History
 * is a string list kept in saveSP under "search_list". Each typed search moves its keyword to the
 * front, saves the list and rebuilds the tag flow layout from it. Network replies come in on a
 * callback and are forwarded as a Message to the handler. The handler parses the JSON into
 * SearchTest and either fills the adapter or shows the empty-state layouts.
 */
package com.lansanex.education.ui.activity;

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
import com.lansanex.education.bean.SearchTest;
import com.lansanex.education.ui.adapter.SearchTestAdapter;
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

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {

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
     * Current results; this same list instance is handed to the adapter and refilled in place.
     */
    private List<SearchTest.DataBean> testList;
    private SearchTestAdapter adapter;
    /**
     * stringList is the saved history, newest first; strings is the copy the tag adapter reads,
     * which initFlist refills from stringList.
     */
    private List<String> strings,stringList;
    private TagAdapter tagAdapter;
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity; network callbacks post here so that views are only touched on that thread.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closes the loading indicator opened by getData, whatever the message code.
            lodingDismiss();
            Gson gson = new Gson();
            switch (msg.what) {
                case 1002:
                    // Code 1002 is what onResponse sends, with the raw response body in msg.obj.
                    SearchTest test = gson.fromJson((String) msg.obj, SearchTest.class);
                    // A response whose data is missing or empty takes the else branch, which
                    // clears old results and shows both empty-state layouts.
                    if (test.data != null&&test.data.size() > 0) {
                        layoutNodata.setVisibility(View.GONE);
                        testList.clear();
                        testList.addAll(test.data);
                        adapter.setData(testList);
                    } else {
                        testList.clear();
                        adapter.notifyDataSetChanged();
                        layoutNotesNodata.setVisibility(View.VISIBLE);
                        layoutNodata.setVisibility(View.VISIBLE);
                    }
                    break;


            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        testList = new ArrayList<>();
        strings = new ArrayList<>();
        stringList = new ArrayList<>();
        // Replaces the empty list made above with the stored history; initFlist copes with a null
        // result here.
        stringList=saveSP.getDataList("search_list");

    }

    @Override
    protected void initView() {
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; any other action returns false so
            // default handling applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                FunctionUtil.hideSoftInput(SearchActivity.this);
                // Blank input shows a prompt toast and sends no request.
                if (TextUtils.isEmpty(edSearch.getText().toString())){
                    ToastUtil.showToast("请输入搜索内容");
                }else {
                    // Drops earlier copies of the keyword so it is listed once. For example,
                    // history [b, a] with input a becomes [b] here and [a, b] after the insert
                    // below.
                    for (int i = 0; i <stringList.size() ; i++) {
                        if (edSearch.getText().toString().equals(stringList.get(i))) {
                            stringList.remove(i);
                        }
                    }
                    stringList.add(0,edSearch.getText().toString());
                    // History is saved before the tags are rebuilt and the request is sent.
                    saveSP.setDataList("search_list", stringList);
                    initFlist();
                    getData(edSearch.getText().toString());
                }

                return true;
            }
            return false;
        });
        // Shows the stored history as tags as soon as the screen opens.
        initFlist();
        initList();
    }

    private void initList() {
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager= new RecyclerViewNoBugLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(linearLayoutManager);
        // Draws a 1dp divider in the line_bg colour between result rows.
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1),getResources().getColor(R.color.line_bg)));
        adapter = new SearchTestAdapter(this);
        reclyTodaylive.setAdapter(adapter);
        // Both pull-to-refresh and load-more are turned off, so the layout only hosts the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }
    /**
     * @Des 流式布局
     */
    private void initFlist() {
        // Rebuilt from stringList on every call, so the tags mirror the saved history.
        strings.clear();
        if(stringList!=null&&stringList.size()>0){
            strings.addAll(stringList);
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Only one tag can be selected; picking another deselects the previous one, which triggers
        // unSelected to restyle it.
        idFlowlayout.setMaxSelectCount(1);
        // A new adapter is created on each call rather than notifying the old one.
        tagAdapter=new TagAdapter<String>(strings){
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview_search,
                        idFlowlayout, false);
                tv.setText(strings.get(position));
                return tv;
            }
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // findViewById also matches the view itself, so this works whether tv_course is
                // the inflated root or a child of it.
                TextView tv=(TextView) view.findViewById(R.id.tv_course);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setBackgroundResource(R.drawable.shape_order_selectbg);
                // Searching from a tag does not reorder or save the history, unlike a typed
                // search.
                getData(strings.get(position));
            }
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv=(TextView) view.findViewById(R.id.tv_course);
                tv.setTextColor(Color.parseColor("#26292D"));
                tv.setBackgroundResource(R.drawable.shape_order_selectbg_no);
            }
        };
        idFlowlayout.setAdapter(tagAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_close, R.id.tv_quxiao, R.id.layout_notes_nodata, R.id.layout_nodata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Clears only the typed text; the result list is left as it is.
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
     *
     * @Des 进行搜索
     */
    private void getData(String keyword){

        // The indicator stays up until the handler calls lodingDismiss.
        initLoding("搜索中...");
        HashMap<String,String> map=new HashMap<>();
        map.put("search_word",keyword);
        map.put("exam_kind_id",saveSP.getString("exam_kind_id",""));
        map.put("region_id",saveSP.getString("region_id",""));
        NetClient.getNetClient().Post("http://app.edu.example/api/search/search_subject",map,this, new MyCallBack() {
            @Override
            public void onFailure(int errorNum, String mes) {
                // Code 1001 has no case in the handler's switch, so a failure only closes the
                // loading indicator.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String object) {
                // The body is wrapped in a Message so that parsing and view updates run on the
                // handler's thread.
                Message msg=new Message();
                msg.what=1002;
                msg.obj=object;
                handler.sendMessage(msg);
            }
        });
    }
}
