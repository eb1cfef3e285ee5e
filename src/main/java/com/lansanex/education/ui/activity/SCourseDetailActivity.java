/*
 * Builds a detail screen for one group-purchase offer, identified by the intent's pin_id, from
 * four server requests: the offer details, the course record, a paged list of open group records
 * and a scrolling list of recent participants. Each request's callback posts a Message with a what
 * code to the shared handler, which parses the reply on the handler's thread and updates the
 * views. The fields course_id, cource, bean, beanList, page and isRefresh are shared by the
 * requests, the handler and the click handlers. initView relies on initData having already filled
 * beanList and the intent values, and the buy and open-group buttons do nothing until cource is
 * loaded.
 */
package com.lansanex.education.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourceLesson;
import com.lansanex.education.bean.CoursePin;
import com.lansanex.education.bean.CourseSpelling;
import com.lansanex.education.bean.PinMarque;
import com.lansanex.education.ui.adapter.HuaDongAdapter;
import com.lansanex.education.ui.adapter.SpellingDetailAdapter;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.GlideImageLoaderUrl;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.util.share.ShareUtil;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.RecyclerView.AutoScrollRecyclerView;
import com.lansanex.education.view.dialog.CourseSelectDialog;
import com.lansanex.education.view.dialog.CourseSelectPingDialog;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public class SCourseDetailActivity extends BaseActivity {
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_img)
    ImageView topRightImg;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recly_huadong)
    AutoScrollRecyclerView reclyHua;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.tv_bt_buy)
    TextView tvBtBuy;
    @BindView(R.id.tv_bt_kaituan)
    TextView tvBtKaituan;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vf_layout)
    LinearLayout vfLayout;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;

    /**
     * what codes for handler messages; the details reply uses the literal 1002 and every request's
     * failure sends 1001, which matches no case in the handler.
     */
    public final static int NET_LIST_SUCCESS = 2001;
    public final static int NET_SUCCESS_ADDSHOU = 2002;
    public final static int NET_SUCCESS_COURSE = 2004;
    public final static int NET_SUCCESS_COURSEMARQEE = 2005;
    /**
     * 1-based page number sent to the record list request; refresh and onResume reset it to 1,
     * load-more adds one, and a failed load-more takes it back.
     */
    private int page = 1;
    /**
     * True means the next list reply replaces beanList; false means it is appended after the rows
     * already shown.
     */
    private boolean isRefresh = true;
    LoadingDialog dialog;
    /**
     * Records from every page loaded since the last refresh; the adapter's rows after its header
     * row map onto this list one position lower.
     */
    List<CourseSpelling.DataBean> beanList;

    SpellingDetailAdapter adapter;
    /**
     * Latest parsed offer-details reply; the share button reads its shareInfo.
     */
    CoursePin bean;
    Timer autoUpdate;
    int index = 0;
    private List<String> list;
    private List<PinMarque> marqueList;
    private View view;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private ImageView view1;
    private ImageView view2;
    private ImageView view3;
    private Context context;
    private String course_id;
    private String pin_id;
    HuaDongAdapter dongAdapter;
    /**
     * Course record taken from the intent extra "course" or from the course-details reply; the
     * buy, open-group and collect actions read it.
     */
    private Cource.DataBean cource;
    /**
     * Static reference to the running screen, assigned in initData.
     */
    public static SCourseDetailActivity instance = null;

    /**
     * Constructed without a Looper, so it uses the looper of the thread that creates the activity,
     * and every network reply is applied to the views on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // These three calls come before the switch, so every message, including a 1001
                // failure, hides the loading dialog and ends any pull-to-refresh or load-more
                // spinner.
                dialog.dismiss();
                Gson gson = new Gson();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (msg.what) {
                    case 1002:
                        // Offer details: fills the banner, the adapter header, the buy-button
                        // price and the collect icon.
                        bean = gson.fromJson((String) msg.obj, CoursePin.class);
                        if (bean.code == 1) {
                            if (bean.data != null) {
                                List<String> list = new ArrayList<>();
                                if (bean.data.img_list != null && bean.data.img_list.size() > 0) {
                                    for (int i = 0; i < bean.data.img_list.size(); i++) {
                                        list.add(bean.data.img_list.get(i));
                                    }
                                } else {
                                    // With no images, one empty entry is used so the banner still
                                    // has a single page.
                                    list.add("");
                                }
                                initBannerView(list);
                                adapter.setDataTop(bean);
                                tvBtBuy.setText("立即购买 \n ¥" + bean.data.line_price);
                                // Only when the screen opened with neither a course object nor a
                                // course_id is the course fetched using the id from these details;
                                // the next step keeps that id for the collect request.
                                if (ObjectisEmpty.isEmpty(cource) && TextUtils.isEmpty(course_id)) {
                                    getCourseData(bean.data.course_id);
                                }
                                if (TextUtils.isEmpty(course_id)) {
                                    course_id = bean.data.course_id;
                                }
                                if (bean.data.is_collect == 1) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.shoucang_yes);
                                    tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.shoucang_no);
                                    tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                                }
                                //列表带来的课程可能不是最新的收藏状态
                                if (!ObjectisEmpty.isEmpty(cource)) {
                                    cource.is_collect = bean.data.is_collect;
                                }
                            }
                        } else {
                            ToastUtil.showToast(bean.desc);
                        }
                        break;
                    case NET_LIST_SUCCESS:
                        CourseSpelling spelling = gson.fromJson((String) msg.obj, CourseSpelling.class);
                        if (spelling.code == 1) {
                            if (spelling.data != null) {
                                // On refresh, old rows are cleared and the adapter is notified
                                // before the new page is added.
                                if (isRefresh) {
                                    beanList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // An empty first page shows the no-data layout; an empty later
                                // page leaves the list and that layout as they are.
                                if (spelling.data.size() == 0 && isRefresh) {
                                    layoutNodata.setVisibility(View.VISIBLE);
                                    adapter.setData(beanList);
                                }
                                if (spelling.data.size() > 0) {
                                    layoutNodata.setVisibility(View.GONE);
                                    beanList.addAll(spelling.data);
                                    // Recomputes useTime for every record, not just the new page:
                                    // the record's dateline is turned into a timestamp and the
                                    // current standard timestamp is subtracted. For example, a
                                    // deadline 120 units ahead gives 120, and a passed deadline
                                    // gives 0. A non-numeric result makes Long.parseLong throw,
                                    // and the outer catch then skips the adapter update.
                                    for (int i = 0; i < beanList.size(); i++) {
                                        String date = FunctionUtil.date2TimeStamp(beanList.get(i).dateline, "yyyy-MM-dd HH:mm:ss");
                                        Log.i("date====", date);
                                        long aLong = Long.parseLong(date) - FunctionUtil.getStandardTimestamp();
                                        if (aLong > 0) {
                                            beanList.get(i).useTime = aLong;
                                        } else {
                                            beanList.get(i).useTime = 0;
                                        }
                                        Log.i("date====1111", "" + beanList.get(i).useTime);
                                    }
                                    adapter.setData(beanList);
                                }
                            }
                        } else {
                            ToastUtil.showToast(spelling.desc);
                        }
                        break;
                    // The collect toggle succeeded: the icon and cource.is_collect flip according
                    // to the state before the request, which matches the endpoint choice in
                    // addShouCang.
                    case NET_SUCCESS_ADDSHOU:
                        // postNew hands over a parsed JSONObject, so this case casts msg.obj
                        // instead of parsing a string.
                        JSONObject object1 = (JSONObject) msg.obj;
                        if (object1.optInt("code") == 1) {
                            if (cource.is_collect == 1) {
                                ToastUtil.showToast("取消收藏");
                                Drawable drawable = getResources().getDrawable(R.mipmap.shoucang_no);
                                tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                                cource.is_collect = 0;
                            } else {
                                ToastUtil.showToast("收藏成功");
                                Drawable drawable = getResources().getDrawable(R.mipmap.shoucang_yes);
                                tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                                cource.is_collect = 1;
                            }
                        } else {
                            ToastUtil.showToast(object1.optString("desc"));
                        }
                        break;
                    case NET_SUCCESS_COURSE:
                        JSONObject object = new JSONObject((String) msg.obj);
                        if (object.optInt("code") == 1) {
                            // The course is also written back onto this activity's intent as
                            // "course", so later reads of that extra see the fetched record.
                            cource = gson.fromJson(object.optString("data"), Cource.DataBean.class);
                            if (!ObjectisEmpty.isEmpty(cource)) {
                                getIntent().putExtra("course", cource);
                                if (cource.is_collect == 0) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.shoucang_no);
                                    tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.shoucang_yes);
                                    tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                                }
                            }
                        } else {
                            ToastUtil.showToast(object.optString("desc"));
                        }
                        break;
                    case NET_SUCCESS_COURSEMARQEE:
                        JSONObject object2 = new JSONObject((String) msg.obj);
                        if (object2.optInt("code") == 1) {
                            marqueList = gson.fromJson(object2.optString("data"),
                                    new TypeToken<List<PinMarque>>() {
                                    }.getType());
                            // The auto-scrolling list is set up only when the reply holds at least
                            // one participant.
                            if (marqueList != null && marqueList.size() > 0) {
                                initRVlist(marqueList);
                            }
                        } else {
                            ToastUtil.showToast(object2.optString("desc"));
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler also run its own handleMessage, which this
            // anonymous Handler does not override.
            return false;
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_spelling_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method to their views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Reads the launch extras: pin_id selects the offer, while course_id and the serialized
        // course are optional.
        instance = SCourseDetailActivity.this;
        beanList = new ArrayList<>();
        marqueList = new ArrayList<>();
        course_id = getIntent().getStringExtra("course_id");
        pin_id = getIntent().getStringExtra("pin_id");
        cource = (Cource.DataBean) getIntent().getSerializableExtra("course");
        context = this;
    }

    @Override
    protected void initView() {
        topTitle.setText("拼课详情");

        topRightImg.setImageResource(R.mipmap.report_share);
        dialog = new LoadingDialog(this, "加载中...");
        initRyList();
        isRefresh = true;
        page = 1;
        // Covers the case of a course_id without a course object; the case with neither is handled
        // when the offer details arrive.
        if (ObjectisEmpty.isEmpty(cource) && !TextUtils.isEmpty(course_id)) {
            getCourseData(course_id);
        }
        // These requests run at the same time and share one loading dialog, so the first reply to
        // reach the handler hides it even if others are still pending.
        getData();
        getListData();
        getPinMarqeeData();
    }

    /**
     * Buy, open group and customer service first send a user with BaseApplication.mid of 0 to
     * LoginActivity; collect has no such check.
     */
    @OnClick({R.id.top_img_back, R.id.top_right_img, R.id.tv_bt_buy,
            R.id.tv_bt_kaituan, R.id.tv_kefu,
            R.id.tv_shoucang})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_right_img:
                // Sharing is possible only after the offer details have loaded with share info.
                if (bean != null && bean.data != null && !ObjectisEmpty.isEmpty(bean.data.shareInfo)) {
                    ShareUtil.showShareUrl(this, bean.data.shareInfo.title,
                            bean.data.shareInfo.desc, bean.data.shareInfo.share_thumb,
                            bean.data.shareInfo.share_url);
                }
                break;
            case R.id.tv_bt_buy:
                if (BaseApplication.mid == 0) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Until the course record has arrived, a tap on buy or open group is ignored
                // without any message.
                if (ObjectisEmpty.isEmpty(cource)) {
                    return;
                }
                new CourseSelectDialog(this, cource).show();
                break;
            case R.id.tv_bt_kaituan:
                if (BaseApplication.mid == 0) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (ObjectisEmpty.isEmpty(cource)) {
                    return;
                }
                // ping_type 1 is set before the open-group dialog; joining an existing group from
                // a list row sets 2 instead.
                BaseApplication.ping_type = 1;
                new CourseSelectPingDialog(this, cource).show();
                break;
            case R.id.tv_kefu:
                if (BaseApplication.mid == 0) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                openKefu();
                break;
            case R.id.tv_shoucang:
                addShouCang();
                break;

        }
    }

    /**
     * Each time the screen returns to the foreground, the record list is reloaded from page 1,
     * replacing what was shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRefresh = true;
        page = 1;
        getListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the participant list's auto-scroll when the screen is destroyed.
        if (reclyHua != null) {
            reclyHua.stop();
        }
    }

    private void initRyList() {
        // Vertical record list with a 1dp divider; the same adapter also draws the offer header
        // set by setDataTop.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(1), getResources().getColor(R.color.line_bg)));
        adapter = new SpellingDetailAdapter(this);
        reclyTodaylive.setHasFixedSize(true);
        ((SimpleItemAnimator) reclyTodaylive.getItemAnimator())
                .setSupportsChangeAnimations(false);
        reclyTodaylive.setAdapter(adapter);


        // A tap on a record row opens order creation to join that group. Position 1 maps to
        // beanList index 0 because row 0 is the header. Both prices are set to the record's
        // product_price and the format id to its product_format_id, and the group id is sent as
        // JSON such as {"pincreate_id":"…"} in "extra_json".
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            if (BaseApplication.mid == 0) {
                intent.setClass(SCourseDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            // the adapter's first row is the header, so list rows are offset by one
            CourceLesson.DataBeanXX.BuyListBean.DataBean dataBean = new CourceLesson.DataBeanXX.BuyListBean.DataBean();
            dataBean.format_pinprice = beanList.get(position - 1).product_price;
            dataBean.format_price = beanList.get(position - 1).product_price;
            dataBean.id = beanList.get(position - 1).product_format_id;
            intent.putExtra("course", cource);
            intent.putExtra("ispin", true);
            intent.putExtra("buyListBean", dataBean);
            HashMap<String, String> params = new HashMap<>();
            params.put("pincreate_id", beanList.get(position - 1).pincreate_id);
            intent.putExtra("extra_json", new Gson().toJson(params));
            BaseApplication.ping_type = 2;
            intent.setClass(SCourseDetailActivity.this, OrderCreatActivity.class);
            startActivity(intent);

        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page = 1;
            getListData();
        });
        // Load-more asks for the next page and appends it; getListData steps page back if the
        // request fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            page = page + 1;

            getListData();
        });

    }

    /**
     * The banner loads image URLs with Glide, turns pages every 5000 ms, and start() must come
     * after all the other settings.
     */
    private void initBannerView(List<String> list) {

        //banner 设置图片加载器

        banner.setImageLoader(new GlideImageLoaderUrl());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(0);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Builds flipper pages that each show three participants: items j, j-1 and j-2 for j = 2, 4, 6
     * and so on, so neighbouring pages share one participant. For example, five entries give pages
     * (2,1,0) and (4,3,2), and fewer than three entries give no pages.
     */
    private void initVF(List<PinMarque> list) {
        viewFlipper.clearFocus();
        List<TextView> list1 = new ArrayList<>();
        List<ImageView> list2 = new ArrayList<>();
        view = LayoutInflater.from(context).inflate(R.layout.viewflipper_item, null);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv3 = view.findViewById(R.id.tv3);
        list1.add(tv1);
        list1.add(tv2);
        list1.add(tv3);
        ImageView img1 = view.findViewById(R.id.img1);
        ImageView img2 = view.findViewById(R.id.img2);
        ImageView img3 = view.findViewById(R.id.img3);
        list2.add(img1);
        list2.add(img2);
        list2.add(img3);
        for (int j = 2; j < list.size(); j = j + 2) {
            view = LayoutInflater.from(context).inflate(R.layout.viewflipper_item,
                    null);
            TextView tv11 = view.findViewById(R.id.tv1);
            TextView tv22 = view.findViewById(R.id.tv2);
            TextView tv33 = view.findViewById(R.id.tv3);
            ImageView image1 = view.findViewById(R.id.img1);
            ImageView image2 = view.findViewById(R.id.img2);
            ImageView image3 = view.findViewById(R.id.img3);
            tv11.setText(list.get(j).user_name + "刚刚参与了拼团");
            tv22.setText(list.get(j - 1).user_name + "刚刚参与了拼团");
            tv33.setText(list.get(j - 2).user_name + "刚刚参与了拼团");
            GlideUtil.GlideHeade(context, list.get(j).user_headurl, image1);
            GlideUtil.GlideHeade(context, list.get(j - 1).user_headurl, image2);
            GlideUtil.GlideHeade(context, list.get(j - 2).user_headurl, image3);
            viewFlipper.addView(view);

        }
        //设置动画效果
        viewFlipper.setInAnimation(context, R.anim.come_in);
        viewFlipper.setOutAnimation(context, R.anim.come_out);

        // Shows each page for 3000 ms, with the come_in and come_out animations.
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();
        //开启自动轮播功能
        viewFlipper.setAutoStart(true);
        viewFlipper.isAutoStart();
    }

    /**
     * Each successful participant reply creates a new adapter and adds another scroll listener to
     * the same view.
     */
    private void initRVlist(List<PinMarque> marqueList) {
        reclyHua.setLayoutManager(new LinearLayoutManager(this));
        dongAdapter = new HuaDongAdapter(this);
        reclyHua.setAdapter(dongAdapter);
        dongAdapter.setData(marqueList);
        reclyHua.start();
        reclyHua.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // jump back near the top once the end is reached so the marquee keeps looping
                if (reclyHua.isSlideToBottom(recyclerView)) {
                    reclyHua.stop();
                    reclyHua.scrollToPosition(1);
                    reclyHua.start();
                }
            }
        });

    }

    /**
     * Chooses the cancel endpoint when the loaded course is already collected and the add endpoint
     * otherwise, including when no course has loaded yet; the result is handled under
     * NET_SUCCESS_ADDSHOU.
     */
    private void addShouCang() {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        String url;
        if (!ObjectisEmpty.isEmpty(cource) && cource.is_collect == 1) {
            url = "http://app.edu-platform.example/api/Collect/cancelCollect_course";
        } else {
            url = "http://app.edu-platform.example/api/Collect/addCollect_course";
        }
        NetClient.getNetClient().postNew(url, params, this, new MyCallBackNew() {
            @Override
            public void onFailure(int errorNo, String message) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = NET_SUCCESS_ADDSHOU;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Requests the offer details for pin_id and shows the loading dialog; the reply arrives as
     * message 1002.
     */
    private void getData() {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("pin_id", pin_id);
        NetClient.getNetClient().Post("https://app.edu-platform.example/api/Course_Pin/getDetails", params, this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String message) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    private void getListData() {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("pin_id", pin_id);
        params.put("page", String.valueOf(page));
        NetClient.getNetClient().Post("http://app.edu-platform.example/api/Course_Pin/getPinRecordBypinId", params, this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String message) {
                // Undoes the load-more increment, so with page 3 failing, page goes back to 2 and
                // the next load-more requests 3 again.
                if (!isRefresh && page > 1) {
                    page--;
                }
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = NET_LIST_SUCCESS;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The parameter hides the field of the same name, and no loading dialog is shown here, so only
     * the handler's common steps react to this reply.
     */
    private void getCourseData(String course_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", course_id);

        NetClient.getNetClient().Post("http://app.edu-platform.example/api/course/getCourseDetails", params, this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String message) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = NET_SUCCESS_COURSE;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Sends no parameters; the reply fills the auto-scrolling participant list through
     * NET_SUCCESS_COURSEMARQEE.
     */
    private void getPinMarqeeData() {
        HashMap<String, String> params = new HashMap<>();

        NetClient.getNetClient().Post("http://app.edu-platform.example/api/Course_Pin/getPinMarqueeList", params, this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String message) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = NET_SUCCESS_COURSEMARQEE;
                handler.sendMessage(msg);
            }
        });
    }
}
