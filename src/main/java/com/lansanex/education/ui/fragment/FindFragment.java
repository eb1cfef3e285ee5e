/*
 * Builds a news browsing screen whose tabs come from the server. getTabList requests the category
 * list, and the Handler turns the reply into parallel lists of titles, group records and one
 * FindTuijianFragment per group. initViewpager and then initMagicIndicator show those lists as a
 * pager with a tab strip. Search text and the clear button are broadcast as a RefrshZixunEvent of
 * type "cource_refrsh_find"; the page fragments reload on it, and this fragment also receives it
 * to relabel the exam and region filter buttons from saved preferences. Network callbacks reach
 * the UI only through the Handler, and the lists created in initData must exist before a tab reply
 * arrives.
 */
package com.lansanex.education.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourceGroup;
import com.lansanex.education.ui.adapter.CourseSpelingAdapter;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.util.eventbus.RefrshZixunEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.CourseTestFindDialog;
import com.lansanex.education.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FindFragment extends BaseFragment {

    /**
     * Message code used by the network failure callback; successful replies use the literal 1002
     * instead.
     */
    private static final int NET_ERROR = 101;
    private static final int NET_LIST_OK = 102; // 成功


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears
     * every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.layout_zb)
    LinearLayout layoutZb;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.tv_kaoshi)
    TextView tvKaoshi;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.course_viewpager)
    ViewPager courseViewpager;
    /**
     * fragments, mDataList and groupList are rebuilt together, so index i in each refers to the
     * same server group: its page fragment, its tab title and its record.
     */
    ArrayList<BaseFragment> fragments;

    private int page = 1;
    private boolean isRefresh = true;

    CourseSpelingAdapter adapter;
    List<Cource.DataBean> courceList;
    LoadingDialog dialog;


    /**
     * Id of the first group from the last tab reply, sent with every search event from this
     * screen; it is null until a reply with at least one group arrives.
     */
    private String type_id;

    private List<String> mDataList;

    List<CourceGroup> groupList;

    /**
     * Creates the fragment with an empty argument Bundle; nothing from it is read in this class.
     */
    public static FindFragment newInstance() {
        Bundle bundle = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public FindFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so each onCreateView relies on the previous onDestroyView having
        // unregistered it.
        EventBus.getDefault().register(this);
        return initView(view);
    }

    public View initView(View view) {
        // The tab request starts before the listeners are attached, and its reply arrives later
        // through the Handler, so the view is returned at once with no tabs.
        getTabList();
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the EditText's default handling.
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                FunctionUtil.hideSoftInput(getActivity());
                String keyword;
                // An empty field sends an empty keyword, which FindTuijianFragment treats as no
                // title filter.
                if (!TextUtils.isEmpty(edSearch.getText().toString())) {
                    keyword = edSearch.getText().toString();
                } else {
                    keyword = "";
                }
                // Every registered FindTuijianFragment and this fragment receive the event; the
                // page fragments read only its keyword and keep their own type id.
                EventBus.getDefault().post(new RefrshZixunEvent("cource_refrsh_find", type_id, keyword));
                return true;
            }
            return false;
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text alone would not reload the list, so an event with an empty
                // keyword is posted to make the pages refetch without a title filter.
                edSearch.setText("");
                EventBus.getDefault().post(new RefrshZixunEvent("cource_refrsh_find", type_id, ""));
            }
        });


        return view;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        courceList = new ArrayList<>();
        mDataList = new ArrayList<>();
        groupList = new ArrayList<>();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null; the isRegistered check keeps unregister
        // paired with the register in onCreateView.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void refrshDdtaEvent(RefrshZixunEvent event) {
        if (event.getType().equals("cource_refrsh_find")) {
            initDialogView();
        }
    }


    @OnClick({R.id.tv_kaoshi, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kaoshi:
                CourseTestFindDialog testDialog = new CourseTestFindDialog(getActivity(), "test");
                testDialog.show();
                break;
            case R.id.tv_address:
                CourseTestFindDialog addressDialog = new CourseTestFindDialog(getActivity(), "address");
                addressDialog.show();
                break;
        }
    }


    private void initDialogView() {
        // When an id key (group_id_find or region_id_find) is empty the button shows "全部" whatever
        // name is stored, otherwise it shows the stored name; FindTuijianFragment.getData reads
        // the same id keys as request filters.
        if (!TextUtils.isEmpty(saveSP.getString("group_id_find", ""))) {
            tvKaoshi.setText(saveSP.getString("group_id_name_find", ""));
        } else {
            tvKaoshi.setText("全部");
        }
        if (!TextUtils.isEmpty(saveSP.getString("region_id_find", ""))) {
            tvAddress.setText(saveSP.getString("region_id_name_find", ""));
        } else {
            tvAddress.setText("全部");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Gson gson = new Gson();
                // Dismissed first so the loading dialog closes on failure and success alike; it
                // relies on getTabList having created it.
                dialog.dismiss();
                switch (msg.what) {
                    case NET_ERROR:

                        break;
                    // The raw JSON string arrives in msg.obj; code 1 means success, and any other
                    // code shows the server's desc text as a toast.
                    case 1002:
                        String result = (String) msg.obj;
                        JSONObject jb = new JSONObject(result);
                        int code = jb.optInt("code");
                        if (code == 1) {
                            // Any exception while parsing or building the tabs is caught below and
                            // only printed.
                            List<CourceGroup> courceGroups = gson.fromJson(jb.optString("data"), new TypeToken<List<CourceGroup>>() {
                            }.getType());
                            // An empty group list keeps the current tabs instead of clearing them.
                            if (courceGroups.size() > 0) {
                                groupList.clear();
                                mDataList.clear();
                                fragments.clear();
                                groupList.addAll(courceGroups);
                                // Example: groups [A, B] give titles [A.name, B.name] and pages
                                // for A.id and B.id, in server order.
                                for (int i = 0; i < groupList.size(); i++) {
                                    mDataList.add(groupList.get(i).name);
                                    fragments.add(FindTuijianFragment.newInstance(groupList.get(i).id));
                                }
                                // type_id is assigned only here, so it stays the first group's id
                                // whichever tab is shown later.
                                type_id = groupList.get(0).id;

                                if (mDataList.size() > 0) {
                                    // The pager is rebuilt on each non-empty reply; getTabList
                                    // runs once per onCreateView.
                                    initViewpager();
                                }
                            }
                        } else {
                            ToastUtil.showToast(jb.optString("desc"));

                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for a
            // plain Handler.
            return false;
        }
    });

    private void getTabList() {
        // The dialog is created here, before the request, because the Handler dismisses it on
        // every reply.
        dialog = new LoadingDialog(getActivity(), "");
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The parameter map is empty; a failure is reported as NET_ERROR with no details, and the
        // JSON body is forwarded unparsed as message 1002.
        NetClient.getNetClient().callNetPost("http://app.eduportal.example/api/Article/newsType", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int nettype, String descrip) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String json) {
                Message msg = new Message();
                msg.obj = json;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        // The navigator's adapter reads mDataList on each call, so the tab count and titles follow
        // whatever the Handler last filled in.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#858B97"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#26292D"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                // Tapping a title moves the pager to that index; ViewPagerHelper.bind below
                // carries pager swipes back to the indicator, keeping both in step.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        courseViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than to the whole
                // tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#2A52A3"));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {

                return super.getTitleWeight(context, index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, courseViewpager);
    }

    private void initViewpager() {
        // Uses the child fragment manager because the pages live inside this fragment; a new
        // adapter replaces the old one on every tab reply.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(fragments, getChildFragmentManager());
        courseViewpager.setAdapter(pagerAdapter);
        // All three callbacks are empty, so changing pages triggers no reload and no type_id
        // change here.
        courseViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the pager adapter is set, and builds a new navigator each time.
        initMagicIndicator();
    }


}
