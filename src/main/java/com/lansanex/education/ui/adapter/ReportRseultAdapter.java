/*
 * Renders an answer sheet: one numbered cell per answer, numbered from 1, with a background and
 * text colour chosen by the item's is_right value. setData replaces the list and rebinds every
 * cell. Each bind first clears the cell's click handler and then attaches one only if a listener
 * is registered, so a recycled cell does not keep the handler from an earlier bind.
 * ReportRseultManyAdapter uses this behaviour unchanged.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.bean.ReportResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习报告的答题卡：答对绿色，答错红色，未答灰色
 */
public class ReportRseultAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ReportResult.DataBean.AnswerDataBean> list;
    private OnItemClickListener mOnItemClickListener = null;

    public ReportRseultAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<ReportResult.DataBean.AnswerDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // The handler is cleared before the optional one below is set, so the result does not
        // depend on what this recycled view was bound to before.
        holder.itemView.setOnClickListener(null);
        // Numbers start at 1, so position 0 shows "1" and position 9 shows "10".
        holder.tvNum.setText(String.valueOf(position + 1));
        // A value of 1 picks the success drawable and 0 the error drawable, both with white text;
        // any other value, for example -1, falls to the default case with the gray drawable and
        // text colour #465060.
        switch (list.get(position).is_right) {
            case 1:
                holder.tvNum.setBackgroundResource(R.drawable.shape_answer_aly_sucss);
                holder.tvNum.setTextColor(Color.WHITE);
                break;
            case 0:
                holder.tvNum.setBackgroundResource(R.drawable.shape_answer_aly_error);
                holder.tvNum.setTextColor(Color.WHITE);
                break;
            default:
                holder.tvNum.setBackgroundResource(R.drawable.shape_class_gray);
                holder.tvNum.setTextColor(Color.parseColor("#465060"));
        }
        if (mOnItemClickListener != null) {
            // The lambda captures the position passed to this bind, not the position at click
            // time.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Handles a null list, so calling setData(null) gives an empty sheet instead of failing
        // here.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;

        ViewHolder(View view) {
            super(view);
            tvNum = view.findViewById(R.id.tv_num);
        }
    }
}
