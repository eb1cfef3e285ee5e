/*
 * Loads the exam categories for the exam kind and region saved in shared preferences and shows
 * them in a list that does not scroll on its own. Tapping a category opens AnswerActivity with
 * that category's id and name. getKind runs from initData and shows a loading dialog. Its JSON
 * response reaches the handler as a NET_KIND message, which replaces examinationList and toggles
 * the no-data text. The fragment registers with EventBus when its view is created and unregisters
 * when the view is destroyed.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.bean.Examination;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.SearchActivity;
import com.lansanex.education.ui.adapter.MainKindNewAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MainFragmentNew extends BaseFragment {
    public final static int NET_AD = 101;
    public final static int NET_BANNER = 102;
    /**
     * The only message code the handler acts on; any other code just dismisses the loading dialog.
     */
    public final static int NET_KIND = 103;
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.recly_answer)
    RecyclerView reclyAnswer;
    Unbinder unbinder;
    MainKindNewAdapter kindAdapter;
    /**
     * title stays an empty string and is passed both to the adapter and as the examTitle extra.
     */
    private String title = "";
    private List<Examination> examinationList;


    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            Gson gson = new Gson();
            // Dismissing comes first, so the loading dialog closes for failure messages too.
            lodingDismiss();
            // tvNodata is null when no view is bound, either before binding or after unbind, and
            // the response is then dropped.
            if (tvNodata == null) {
                return false;
            }
            if (message.what == NET_KIND) {
                JSONObject jsonObject = (JSONObject) message.obj;
                if (jsonObject.optInt("code") == 1) {
                    // If data is missing, optString yields an empty string, which Gson turns into
                    // null; that case and an empty list both show the no-data text.
                    List<Examination> examinations = gson.fromJson(jsonObject.optString("data"), new TypeToken<List<Examination>>() {}.getType());
                    // Clearing the list and notifying first removes the old rows even when the new
                    // list turns out empty.
                    examinationList.clear();
                    kindAdapter.notifyDataSetChanged();
                    if (examinations != null && examinations.size() > 0) {
                        tvNodata.setVisibility(View.GONE);
                        examinationList.addAll(examinations);
                        kindAdapter.setData(examinationList);
                    } else {
                        tvNodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(jsonObject.optString("desc"));
                }
            }
            return false;
        }
    });

    public static MainFragmentNew newInstance() {
        Bundle args = new Bundle();
        MainFragmentNew fragment = new MainFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        examinationList = new ArrayList<>();
        getKind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_new, container, false);
        unbinder = ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        initView(v);
        return v;
    }

    public View initView(View v) {
        initKindList();
        return v;
    }

    private void initKindList() {
        // Vertical scrolling is switched off here and nested scrolling is disabled below, so the
        // list does not scroll by itself.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a 10dp white divider between rows.
        reclyAnswer.addItemDecoration(new RecycleViewDivider(getActivity(), 0, DensityUtil.dp2px(10), getResources().getColor(R.color.white)));
        reclyAnswer.setLayoutManager(layoutManager);
        reclyAnswer.setNestedScrollingEnabled(false);
        kindAdapter = new MainKindNewAdapter(getActivity());
        reclyAnswer.setAdapter(kindAdapter);
        kindAdapter.setData(title);
        kindAdapter.setOnItemClickLitener(new MainKindNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent=new Intent();
                // The tapped position indexes examinationList, so it matches the rows set from
                // that list.
                intent.putExtra("subject_category_id",examinationList.get(postion).id);
                intent.putExtra("titleKind",examinationList.get(postion).name);
                intent.putExtra("examTitle",title);
                intent.putExtra("result_type","0");
                intent.setClass(getActivity(), AnswerActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The guard makes unregister run only when this fragment is actually registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.top_right, R.id.top_img_back})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // The right-hand top button has no action; the back image opens SearchActivity.
            case R.id.top_right:
                break;
            case R.id.top_img_back:
                intent.setClass(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    //请求科类数据
    private void getKind() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        // Both values default to empty strings when nothing is saved, and are sent as-is.
        map.put("exam_kind_id", saveSP.getString("exam_kind_id", ""));
        map.put("region_id", saveSP.getString("region_id", ""));
        Log.i("map===",map.toString());
        NetClient.getNetClient().postNew("http://app.edu-platform.example/api/Examination/categoryByKindRegion", map, getActivity(), new MyCallBackNew() {
            @Override
            public void onFailure(int i, String s) {
                // Message 1001 matches no branch in the handler, so a failed request only closes
                // the loading dialog.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject result) {
                Message msg = new Message();
                // Unlike the other fragments, the message carries an already-parsed JSONObject,
                // which the handler casts back.
                msg.obj = result;
                msg.what = NET_KIND;
                handler.sendMessage(msg);
            }
        });
    }

}
