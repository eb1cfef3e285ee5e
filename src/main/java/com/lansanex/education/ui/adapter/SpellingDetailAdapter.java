/*
 * Shows a course header row followed by one row per group purchase, each with a countdown. Row 0
 * is always the header, bound from coursePin via setDataTop, and row n for n ≥ 1 shows list entry
 * n-1 from setData, so list indexes shift by one when notifying or reading. The constructor starts
 * a one-second Timer whose task, run on the UI thread, lowers each entry's useTime and refreshes
 * its row; onBindViewHolder turns useTime into text through setTime and setTimeShow. The context
 * must be an Activity, since the timer casts it to one.
 */
package com.lansanex.education.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.CoursePin;
import com.lansanex.education.bean.CourseSpelling;
import com.lansanex.education.ui.activity.WebviewActivity;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ObjectisEmpty;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.raphets.roundimageview.RoundImageView;

public class SpellingDetailAdapter extends RecyclerView.Adapter {

    /**
     * View types from getItemViewType: TYPE_TOP only for position 0, TYPE_NORMAL for every other
     * position.
     */
    public static final int TYPE_TOP = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * Replaced wholesale by setData; the timer task reads and changes whatever list this field
     * points to at each tick.
     */
    private List<CourseSpelling.DataBean> list;
    DataSaveSP saveSP;
    CoursePin coursePin;
    private Context context;
    private Intent intent;
    Long newtime;

    public SpellingDetailAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        saveSP = new DataSaveSP(context, "User_info");
        intent = new Intent();
        newtime = FunctionUtil.getStandardTimestamp();
        // Ticking begins here, before any data is set; with an empty list each tick does nothing.
        startTime();
    }

    /**
     * The timer and binding use this reference directly, so the countdown changes made by the
     * timer land in the caller's list elements.
     */
    public void setData(List<CourseSpelling.DataBean> data) {
        this.list = data;
        notifyDataSetChanged();

    }

    public void setDataTop(CoursePin dato) {
        this.coursePin = dato;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // getItemViewType only yields these two types, so one of these cases always sets holder.
        switch (viewType) {
            case TYPE_TOP:
                view = LayoutInflater.from(context).inflate(R.layout.itemt_spelling_top_detail, parent, false);
                holder = new ViewHolderTop(view);
                break;
            case TYPE_NORMAL:
                view = LayoutInflater.from(context).inflate(R.layout.item_spelling_detail, parent, false);
                holder = new ViewHolder(view);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderTop) {

            ViewHolderTop viewHolderTop = (ViewHolderTop) holder;
            //加删除线
            viewHolderTop.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Without coursePin the header keeps its layout's default text, but the strike-through
            // above and the click listener below are still applied.
            if (!ObjectisEmpty.isEmpty(coursePin)) {
                viewHolderTop.tvOldPrice.setText("原价：" + "¥" + coursePin.data.original_price);
                viewHolderTop.tvNewPrice.setText("¥" + coursePin.data.pinprice);
                viewHolderTop.tvBuyNum.setText(coursePin.data.create_count + "人已团");
                viewHolderTop.tvCourseName.setText(coursePin.data.title);
                viewHolderTop.tvCouseStitle.setText(coursePin.data.introductio);
                viewHolderTop.tvYhqg.setText("拼团价");
            }

            // Opens WebviewActivity with the FAQ link as "url" only when coursePin and its
            // faq_link are present; otherwise a tap does nothing.
            viewHolderTop.rlayoutToGz.setOnClickListener(v -> {
                if (!ObjectisEmpty.isEmpty(coursePin) && !TextUtils.isEmpty(coursePin.data.faq_link)){
                Intent intent = new Intent();
                intent.putExtra("url", coursePin.data.faq_link);
                intent.putExtra("title","示例学堂");
                intent.setClass(context, WebviewActivity.class);
                context.startActivity(intent);}

            });
        } else if (holder instanceof ViewHolder) {
            // With no entries getItemCount is 1, so only the header exists and this branch binds
            // nothing.
            if (list == null || list.size() == 0) {

            } else {
                // The header takes position 0, so adapter position 3 shows list entry 2.
                CourseSpelling.DataBean data = list.get(position - 1);
                ViewHolder viewHolder = (ViewHolder) holder;
                // Cleared first so a recycled row keeps no old handler when no listener is set;
                // the listener receives the adapter position, header included.
                holder.itemView.setOnClickListener(null);
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                    });
                }
                holder.itemView.setTag(position);

                GlideUtil.GlideHeade(context, data.userInfo.headurl, viewHolder.imgHeader);
                viewHolder.tvUserName.setText(data.userInfo.name);
                viewHolder.tvTuanJianjie.setText(data.product_format + "\n" + data.pin_count + "人团");
                // Places still open, e.g. pin_count 5 and join_count 3 give "差2人拼成" with the 2
                // coloured via Html.fromHtml.
                int cha = data.pin_count - data.join_count;
                String chaNum = data.product_format + "  差<font color='#2952A2'>" + cha + "</font>人拼成";
                viewHolder.tvChaNum.setText(Html.fromHtml(chaNum));
                viewHolder.tvTuanTime.setText("结束：" +data.dateline.replace("2020-",""));

                try {
                    setTime((ViewHolder) holder, position-1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }

        }

    }

    @Override
    public int getItemCount() {
        // One header row plus one per entry: 3 entries give 4 rows, and an empty or null list
        // gives 1.
        return list == null || list.size() == 0 ? 1 : list.size() + 1;
    }

    static class ViewHolderTop extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_new_price)
        TextView tvNewPrice;
        @BindView(R.id.tv_yhqg)
        TextView tvYhqg;
        @BindView(R.id.tv_buy_num)
        TextView tvBuyNum;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_couse_stitle)
        TextView tvCouseStitle;
        @BindView(R.id.tv_liluceng)
        TextView tvLiluceng;
        @BindView(R.id.rlayout_to_gz)
        RelativeLayout rlayoutToGz;


        ViewHolderTop(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_header)
        RoundImageView imgHeader;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_tuan_jianjie)
        TextView tvTuanJianjie;
        @BindView(R.id.tv_cha_num)
        TextView tvChaNum;
        @BindView(R.id.tv_tuan_time)
        TextView tvTuanTime;
        @BindView(R.id.bt_to_speling)
        TextView btToSpeling;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //item 的监听事件
    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    private void startTime() {
        Timer timer = new Timer();

        // 每隔1s执行一次run方法
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer is a local, and this is the only place it is cancelled: once the
                // hosting Activity is finishing or destroyed.
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    timer.cancel();
                    return;
                }
                ((Activity) context).runOnUiThread(() -> {

                    for (int i = 0; i < list.size(); i++) {
                        CourseSpelling.DataBean data = list.get(i);
                        long hs = data.getUseTime();
                        // Entries already at zero are skipped, so they stay on "拼团已经结束" without
                        // further refreshes.
                        if (hs > 0) {
                            data.setUseTime(hs - 1);
                            // The tick that brings useTime to zero clears timeFlag when it was
                            // set; any other tick sets it. Both paths refresh row i+1, the +1
                            // skipping the header.
                            if (data.getUseTime() <= 0 && data.isTimeFlag()) {
                                data.setTimeFlag(false);
                                notifyItemChanged(i + 1);
                            } else {
                                data.setTimeFlag(true);
                                notifyItemChanged(i + 1);
                            }

                        }

                    }
                });
            }
        }, 0, 1000);


    }

    /**
     * position here is already a list index; a useTime of zero or less shows the ended text
     * instead of a countdown.
     */
    private void setTime(ViewHolder viewHolder, int position) throws ParseException {
        CourseSpelling.DataBean data = list.get(position);
        if (data.getUseTime() > 0) {
            setTimeShow(data.getUseTime(), viewHolder);

        } else {
            viewHolder.tvTuanTime.setText("拼团已经结束");
        }


    }

    /**
     * Worked example: secondTime 90061 gives day 1, hour 1, min 1, second 1, which the one-second
     * decrement below turns into "剩余1天  01:01:00".
     */
    private void setTimeShow(long secondTime, ViewHolder viewHolder) {
        // 天数
        int day = (int) (secondTime / 3600 / 24);
        // 小时
        int hour = (int) ((secondTime - day * 24 * 3600) / 3600);
        // 分
        int min = (int) ((secondTime - day * 24 * 3600) / 60 % 60);
        //秒
        int second = (int) ((secondTime - day * 24 * 3600) % 60);
        // Shows one second less than secondTime, borrowing from minutes and then hours: 3600 gives
        // hour 1, min 0, second 0 and becomes "剩余00:59:59".
        second = second - 1;
        if (second < 0) {
            min = min - 1;
            second = 59;
            if (min < 0) {
                hour = hour - 1;
                min = 59;
            }
        }

        String hoursh;
        // Zero-pads each part to two digits, so 7 becomes "07".
        if (hour < 10) {
            hoursh = "0" + hour;
        } else {
            hoursh = "" + hour;
        }
        String minh;
        if (min < 10) {
            minh = "0" + min;
        } else {
            minh = "" + min;
        }
        String miaos;
        if (second < 10) {
            miaos = "0" + second;
        } else {
            miaos = "" + second;
        }
        String s = null;
        // Days appear only when at least one full day remains.
        if (day <= 0) {
            s = "剩余" + "" + hoursh + ":" + minh + ":" + miaos + "";

        } else {
            s = "剩余" + day + "天" + "  " + hoursh + ":" + minh + ":" + miaos + "";
        }

        viewHolder.tvTuanTime.setText(s);
    }


    /**
     * Only position 0 is the header, whether or not list has entries.
     */
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        }

        return TYPE_NORMAL;
    }
}
