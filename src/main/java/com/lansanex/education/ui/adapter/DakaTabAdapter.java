/*
 * Lists check-in tasks by title, one row per DakaList.DataBean, and reports taps to a listener
 * with the row position. setData swaps in the whole list and redraws it.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.bean.DakaList;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡任务列表
 */
public class DakaTabAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<DakaList.DataBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public DakaTabAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DakaList.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, so that context must not be null.
        View view = LayoutInflater.from(context).inflate(R.layout.item_daka_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(list.get(position).title);
        if (mOnItemClickListener != null) {
            // The lambda captures the position at bind time.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
        }
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Register the listener before rows are bound; rows bound earlier get no click handler until
     * they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
