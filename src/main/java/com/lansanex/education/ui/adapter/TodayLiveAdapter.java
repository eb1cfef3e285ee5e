/*
 * Shows course entries as rows of item_todaylive_new, with price, enrolment count, schedule and a
 * horizontal strip of teacher tags. setData swaps in the list and redraws. setOrder and setType
 * only store flags that onBindViewHolder reads on the next bind. With isorder set to 1, a row
 * shows order number, payment state and order price in place of the list price and enrolment
 * count. Row clicks are passed with their bound position to the listener set through
 * setOnItemClickLitener.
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

public class TodayLiveAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setData. It must not be null, because
     * getItemCount calls size on it.
     */
    private List<Cource.DataBean> list;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * 1 switches rows to the order layout. Any other value keeps the normal course listing.
     */
    private int isorder = 0;
    /**
     * 1 drops the start/end dates from the schedule line, leaving only the lesson count.
     */
    private int type = 0;

    public TodayLiveAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear on the
     * next bind.
     */
    public void setData(List<Cource.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null context.
        // onBindViewHolder needs it for the teacher tag adapter.
        if (context == null){
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todaylive_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder myHolder = (ViewHolder) holder;
        // Entries that ObjectisEmpty reports as empty are skipped entirely, so their holder keeps
        // whatever it showed before.
        if (ObjectisEmpty.isEmpty(list.get(position))) {
            return;
        }
        // buy_count is wrapped in a font tag and rendered through Html.fromHtml. For example, 12
        // reads "已有12人报名" with 12 in blue.
        String str = "已有<font color='#2A52A3'>" + list.get(position).buy_count + "</font>人报名";
        myHolder.tvBuyNum.setText(Html.fromHtml(str));
        // Sets the paint flags to strike-through so the list price shows crossed out.
        myHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Removes a listener left from an earlier binding of this recycled holder. Without it, the
        // old click target would stay active when no listener is set now.
        myHolder.itemView.setOnClickListener(null);
        myHolder.tvCourseName.setText(Html.fromHtml(list.get(position).title));
        myHolder.tvCourseLabe.setText(list.get(position).introductio);
        myHolder.tvOldPrice.setText("¥" + list.get(position).line_price);
        myHolder.tvNewPrice.setText("¥" + list.get(position).actual_price);
        //免费处理
        if (Double.parseDouble(list.get(position).actual_price) <= 0) {
            // Reached when actual_price parses to 0 or less, for example "0.00". Non-numeric text
            // makes Double.parseDouble throw instead.
            myHolder.tvNewPrice.setText("免费");
            myHolder.tvYhqg.setVisibility(View.INVISIBLE); //优惠抢购
        } else {
            myHolder.tvYhqg.setVisibility(View.VISIBLE);
        }

        String ssss;
        // A start or end time of "0", or type 1, gives only the lesson count, for example "
        // 共8课时". Otherwise the text is "start_time_format - end_time_format  共8课时".
        if (("0".equals(list.get(position).start_time)) || ("0".equals(list.get(position).end_time)) || type == 1) {
            ssss = "  共" + list.get(position).course_num + "课时";
        } else {
            ssss = list.get(position).start_time_format +
                    " - " +
                    list.get(position).end_time_format +
                    "  共" +
                    list.get(position).course_num +
                    "课时";
        }
        myHolder.tvTeacherName.setText(ssss);

        //课程订单列表类型
        if (isorder == 1) {
            // Order mode hides the list price and enrolment count and shows the order block.
            // orderInfo must be non-null from here on.
            myHolder.tvOldPrice.setVisibility(View.INVISIBLE);
            myHolder.tvBuyNum.setVisibility(View.GONE);
            myHolder.layoutOrder.setVisibility(View.VISIBLE);
            myHolder.tvOrderNum.setText(list.get(position).orderInfo.out_trade_no);
            // Status 1 shows as paid. Any other status shows as unpaid.
            if (list.get(position).orderInfo.status == 1) {
                myHolder.tvOrderState.setText("已支付");
            } else {
                myHolder.tvOrderState.setText("未支付");
            }
            // The order's formatted price replaces the price set earlier. The free check below
            // runs again so free courses still read "免费".
            myHolder.tvNewPrice.setText(list.get(position).orderInfo.price_format);

            //免费处理
            if (Double.parseDouble(list.get(position).actual_price) <= 0) {
                myHolder.tvNewPrice.setText("免费");
                myHolder.tvYhqg.setVisibility(View.INVISIBLE); //优惠抢购
            }
        } else {
            // Normal mode sets the enrolment text again as a plain string, which replaces the
            // coloured HTML version set earlier.
            myHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            myHolder.tvBuyNum.setText("已有" + list.get(position).buy_count + "人报名");
        }

        //老师标签
        final CourseTeacherAdapter answerTabAdapter = new CourseTeacherAdapter(context);
        // A new layout manager and teacher adapter are built on every bind. Overriding
        // canScrollVertically to false keeps the strip scrolling only sideways inside the row.
        RecyclerViewNoBugLinearLayoutManager recyCardLm = new RecyclerViewNoBugLinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {   //禁止纵向滚动,但横向可以
                return false;
            }
        };
        recyCardLm.setOrientation(LinearLayoutManager.HORIZONTAL);
        myHolder.reclyAnswerTab.setLayoutManager(recyCardLm);
        myHolder.reclyAnswerTab.setAdapter(answerTabAdapter);
        answerTabAdapter.setData(list.get(position).teacherInfo);
        if (mOnItemClickListener != null) {
            // The lambda captures position as bound. If items move without a rebind, the listener
            // still reports the old index.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(myHolder.itemView, position));
        }
        myHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Counts entries the bind method skips as empty, so those rows still take a slot.
        return list.size();
    }

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 定义方法并给控件注册监听器
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //区分课程订单列表类型
    public void setOrder(int isorder) {
        this.isorder = isorder;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, which finds the
     * matching ids in the inflated row.
     */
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
        @BindView(R.id.tv_yhqg)
        TextView tvYhqg;
        @BindView(R.id.tv_new_price)
        TextView tvNewPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_buy_num)
        TextView tvBuyNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
