/*
 * Shows group-purchase course cards, each with a title, intro, prices, schedule, a participation
 * line and a horizontal strip of teachers. setData replaces the list and refreshes. setDataType
 * chooses how the participation line and the button read. onBindViewHolder builds every row from
 * the Cource.DataBean at its position. The isorder field switches a card into an order view with
 * trade number and paid state, instead of the participation line.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CourseSpelingAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Order-view switch read in onBindViewHolder; only the value 1 shows order details.
     */
    private int isorder = 0;
    /**
     * Selects the card wording: 1 and 2 show group size and joined count, and any other value
     * shows how many groups were created. Changing it does not refresh rows on its own.
     */
    private int type = 0;

    /**
     * Starts empty, so getItemCount is 0 before setData is called.
     */
    private List<Cource.DataBean> list = new ArrayList<>();
    private Context context;

    public CourseSpelingAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Cource.DataBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void setDataType(int type) {
        this.type = type;
    }

    @NonNull
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_speling, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = ((ViewHolder) viewHolder);
        // An empty entry returns before any view, listener or tag is touched.
        if (ObjectisEmpty.isEmpty(list.get(position))) {
            return;
        }
        String buy_num = "";
        if (type == 1) {
            // Html font tags color only the numbers. For example, pin_count 3 and join_count 2
            // render as 3人团  已参与2人 with both digits in the accent color.
            buy_num = "<font color='#2952A2'>" + list.get(position).pinInfo.pin_count + "</font>人团  " + "已参与" + "<font color='#2952A2'>" + list.get(position).pinInfo.join_count + "</font>人";
            ((ViewHolder) viewHolder).btToSpeling.setText("查看详情");
        } else if (type == 2) {
            buy_num = "<font color='#2952A2'>" + list.get(position).pinInfo.pin_count + "</font>人团  " + "已参与" + "<font color='#2952A2'>" + list.get(position).pinInfo.join_count + "</font>人";
            ((ViewHolder) viewHolder).btToSpeling.setText("查看详情");
        } else {
            buy_num = "已创建" + "<font color='#2952A2'>" + list.get(position).create_count + "</font>拼团";
            ((ViewHolder) viewHolder).btToSpeling.setText("立即拼");
        }
        ((ViewHolder) viewHolder).tvBuyNum.setText(Html.fromHtml(buy_num));

        // setFlags replaces the paint's flags with the strike-through flag alone.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setOnClickListener(null);

        ((ViewHolder) viewHolder).tvCourseName.setText(Html.fromHtml(list.get(position).title));
        ((ViewHolder) viewHolder).tvCourseLabe.setText(list.get(position).introductio);
        ((ViewHolder) viewHolder).tvOldPrice.setText("原价¥" + list.get(position).line_price);
        ((ViewHolder) viewHolder).tvNewPrice.setText("¥" + list.get(position).actual_price);
        String datep = "";
        // A start or end of "0", or type 1, drops the date range. With course_num 12 the text is
        // then only "  共12课时"; otherwise the formatted start and end come before that count.
        if ("0".equals(list.get(position).start_time) || "0".equals(list.get(position).end_time) || type == 1) {
            datep = "  " + "共" + list.get(position).course_num + "课时";
        } else {
            datep = list.get(position).start_time_format + " - " + list.get(position).end_time_format + "  " + "共" + list.get(position).course_num + "课时";
        }

        ((ViewHolder) viewHolder).tvTeacherName.setText(datep);
        // In order mode the old price keeps its space but is hidden and the participation line is
        // removed. Status 1 reads as paid and every other status as unpaid. orderInfo must be
        // non-null here.
        if (isorder == 1) {
            ((ViewHolder) viewHolder).tvOldPrice.setVisibility(View.INVISIBLE);
            ((ViewHolder) viewHolder).tvBuyNum.setVisibility(View.GONE);
            ((ViewHolder) viewHolder).layoutOrder.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).tvOrderNum.setText(list.get(position).orderInfo.out_trade_no);
            if (list.get(position).orderInfo.status == 1) {
                ((ViewHolder) viewHolder).tvOrderState.setText("已支付");
            } else {
                ((ViewHolder) viewHolder).tvOrderState.setText("未支付");
            }

        } else {
            ((ViewHolder) viewHolder).tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A new teacher adapter is built on every bind, with a horizontal layout manager whose
        // vertical scrolling is turned off, so the nested list shows this row's teacherInfo.
        CourseTeacherAdapter courseTeacherAdapter = new CourseTeacherAdapter(context);
        RecyclerViewNoBugLinearLayoutManager topicslayout = new RecyclerViewNoBugLinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //禁止垂直滑动;
                return false;
            }
        };
        topicslayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((ViewHolder) viewHolder).reclyAnswerTab.setLayoutManager(topicslayout);
        ((ViewHolder) viewHolder).reclyAnswerTab.setAdapter(courseTeacherAdapter);
        courseTeacherAdapter.setData(list.get(position).teacherInfo);
        // The listener was cleared earlier in this method, so without a registered listener the
        // card is not clickable; position is the index captured at bind time.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            });
        }
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to setData, which must not be null.
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.layout_order)
        LinearLayout layoutOrder;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_labe)
        TextView tvCourseLabe;
        @BindView(R.id.recly_answer_tab)
        RecyclerView reclyAnswerTab;
        @BindView(R.id.tv_new_price)
        TextView tvNewPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_buy_num)
        TextView tvBuyNum;
        @BindView(R.id.bt_to_speling)
        TextView btToSpeling;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
