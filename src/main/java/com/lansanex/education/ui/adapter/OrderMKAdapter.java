/*
 * Shows an order list of ZhuanXiangOrder.DataBean items in a RecyclerView, using item_order_mokao
 * rows. setData swaps in a new list and rebinds every row. Each bind fills the name, then the
 * order number, price and payment state from the item's orderInfo, and shows the pay time only for
 * paid orders that have one. A row click goes to the listener set through setOnItemClickLitener,
 * with the position the row was bound at.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.bean.ZhuanXiangOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 模考订单列表
 */
public class OrderMKAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ZhuanXiangOrder.DataBean> list;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The context may be null here; onCreateViewHolder fills it in from the parent on first use.
     */
    public OrderMKAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<ZhuanXiangOrder.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_mokao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        ZhuanXiangOrder.DataBean bean = list.get(position);
        myHolder.tvName.setText(bean.name);
        // When orderInfo is null only the name is set, and the order number, price, state and time
        // views are left as they were.
        if (bean.orderInfo != null) {
            myHolder.tvOrderNum.setText(bean.orderInfo.out_trade_no);
            // The formatted price is shown after a yuan sign, for example "12.00" becomes
            // "¥12.00".
            myHolder.tvPrice.setText("¥" + bean.orderInfo.price_format);
            // Only status 1 counts as paid; any other value, such as 0 or 2, shows "未支付" and hides
            // the time line.
            if (bean.orderInfo.status == 1) {
                myHolder.tvOrderState.setText("已支付");
                // TextUtils.isEmpty hides the line when pay_time is null or empty; the text is
                // still set, but it stays hidden.
                myHolder.tvTime.setVisibility(TextUtils.isEmpty(bean.orderInfo.pay_time) ? View.GONE : View.VISIBLE);
                myHolder.tvTime.setText("支付时间：" + bean.orderInfo.pay_time);
            } else {
                myHolder.tvOrderState.setText("未支付");
                myHolder.tvTime.setVisibility(View.GONE);
            }
        }
        if (mOnItemClickListener != null) {
            // The lambda captures the position passed to this bind. When no listener is set, no
            // new click handler is attached to the row.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(myHolder.itemView, position));
        }
        // The bind-time position is stored as an Integer tag for code that reads it back from the
        // row view.
        myHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum;
        TextView tvOrderState;
        TextView tvName;
        TextView tvPrice;
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            tvOrderNum = view.findViewById(R.id.tv_order_num);
            tvOrderState = view.findViewById(R.id.tv_order_state);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
