/*
 * Shows one month of a check-in calendar as a seven-column grid. newInstance stores a DakaRiliList
 * in the arguments, and onCreate reads it back. onCreateView then inflates the layout, binds the
 * views, registers for EventBus events and calls initView, which sets the month title, builds the
 * grid and requests that year and month. The network callback hands the response to a Handler as
 * message 1007, or 1006 on failure. Case 1007 parses the day list, pads the first week with blank
 * cells and passes the list to the adapter. A RiliShowEvent updates the hidden and today state,
 * but only on the current month's page.
 */
package com.lansanex.education.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.DakaRili;
import com.lansanex.education.bean.DakaRiliList;
import com.lansanex.education.ui.adapter.DakaRiliAdapter;
import com.lansanex.education.util.eventbus.RiliShowEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class DakaRiliFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the month bean and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "dakalist";

    @BindView(R.id.img_rl_left)
    ImageView imgRlLeft;
    @BindView(R.id.tv_rili_month)
    TextView tvRiliMonth;
    @BindView(R.id.img_rl_right)
    ImageView imgRlRight;
    @BindView(R.id.recly_rl)
    RecyclerView reclyRl;
    Unbinder unbinder;
    DakaRiliList dataBean;
    List<DakaRili> riliList;
    private static final int NET_ERROR = 101;
    private static final int NET_LIST_OK = 102;
    DakaRiliAdapter riliAdapter;
    /**
     * Created on the thread that constructs the fragment, so this callback runs on that thread's
     * looper rather than on the thread the network callback uses, which lets case 1007 touch the
     * adapter. Any exception while parsing, including a missing field, is printed and the message
     * is dropped. Returning false also lets Handler's own handleMessage see the message.
     */
    private Handler handler = new Handler(message -> {
        Gson gson = new Gson();
        try {
            switch (message.what) {
                case 1006:

                    break;
                case 1007:
                    // A code of 1 means success. The data field holds an object whose
                    // daka_calendar string is itself the JSON array of days, hence the second
                    // parse.
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        List<DakaRili> newList = gson.fromJson(new JSONObject(jsonObject.optString("data")).optString("daka_calendar"), new TypeToken<List<DakaRili>>() {
                        }.getType());
                        // The list is rebuilt from scratch on every successful response, so a
                        // repeated request does not append a second copy of the month.
                        riliList.clear();
                        riliAdapter.notifyDataSetChanged();
                        // pad the first week with empty cells up to the weekday of the first day
                        int week = FunctionUtil.getWeek(newList.get(0).dateline);
                        // If newList is empty, get(0) above throws and the catch drops the
                        // response. Otherwise, if getWeek returns 4, the loop runs for i = 1, 2, 3
                        // and adds three blank cells, so the first day lands in the fourth column;
                        // a value of 1 adds none.
                        for (int i = 1; i < week; i++) {
                            DakaRili dakaRili = new DakaRili();
                            // Day "0" with in_range and today set to 0 marks a placeholder cell;
                            // it takes its month and year from the first real day, so every cell
                            // carries the same month.
                            dakaRili.day = "0";
                            dakaRili.month = newList.get(0).month;
                            dakaRili.year = newList.get(0).year;
                            dakaRili.in_range = 0;
                            dakaRili.today = 0;
                            riliList.add(dakaRili);
                        }
                        riliList.addAll(newList);
                        riliAdapter.setData(riliList);
                    } else {
                        // Any other code shows the server's desc text as a toast and leaves the
                        // grid as it was.
                        ToastUtil.showToast(jsonObject.optString("desc"));
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    });

    public DakaRiliFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory rather than the constructor. The month bean travels in the arguments
     * Bundle, which the framework keeps when it recreates the fragment, and onCreate reads it from
     * there.
     */
    public static DakaRiliFragment newInstance(DakaRiliList param1) {
        DakaRiliFragment fragment = new DakaRiliFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = (DakaRiliList) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view;
        view = inflater.inflate(R.layout.layout_daka_rili_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration happens on each view creation and is undone in onDestroyView. EventBus
        // throws when an already registered subscriber registers again, so the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }


    public View initView(View view) {
        // Needs dataBean from onCreate; without arguments it stays null and this line throws.
        tvRiliMonth.setText(dataBean.title);
        dialog = new LoadingDialog(getActivity(), "");
        initRyList();
        // Sends the bean's year and month as request parameters; the grid is filled only when the
        // response arrives.
        getDakaRili(dataBean.year, dataBean.month);

        return view;
    }

    @Override
    public void initData() {
        // riliList must exist before a 1007 message is handled, because the handler clears and
        // appends to it.
        riliList = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The isRegistered check keeps unregister from running on a subscriber that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRyList() {
        riliAdapter = new DakaRiliAdapter(getActivity());
        // Seven columns, one per weekday, so the padding cells push the first day into its weekday
        // column; vertical scrolling is turned off on the grid itself.
        reclyRl.setLayoutManager(new GridLayoutManager(getActivity(), 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        reclyRl.setAdapter(riliAdapter);

    }

    @Subscribe
    public void showEvent(RiliShowEvent event) {
        // Only the page whose month equals the month from FunctionUtil.getMonth applies the event.
        // It stores the flag and day in BaseApplication's static fields and passes them to the
        // adapter.
        if (dataBean.month == FunctionUtil.getMonth()) {
            BaseApplication.ishiden = event.ishiden;
            BaseApplication.today = event.today;
            riliAdapter.setHidenData(event.ishiden, event.today);
        }
    }

    private void getDakaRili(int year, int month) {
        HashMap<String, String> params = new HashMap<>();
        // The calendar id comes from the application-wide daka_id, not from the bean; year and
        // month are sent as decimal strings.
        params.put("id", BaseApplication.daka_id);
        params.put("year", String.valueOf(year));
        params.put("month", String.valueOf(month));
        NetClient.getNetClient().Post("http://app.edu-service.example/api/daka/getDakaCalendar", params, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1006);
            }

            @Override
            public void onResponse(String Response) {
                Message message = new Message();
                message.obj = Response;
                message.what = 1007;
                handler.sendMessage(message);

            }
        });
    }

}
