/*
 * Shows an answer-sheet grid with one numbered cell per MyAnswer. A cell is blue with white text
 * when answered and gray otherwise. What counts as answered depends on the result type from
 * setType, and each setter redraws the whole list. Taps are passed to the registered listener with
 * the cell's position.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.bean.MyAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡：每道题一个题号，已答的标蓝
 */
public class AnswerRseultAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyAnswer> list;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Defaults to "0"; any other value also counts uploaded images as an answer.
     */
    private String resultType;

    public AnswerRseultAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        resultType = "0";
    }

    public void setData(List<MyAnswer> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        resultType = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // Clearing first means a recycled holder keeps no stale listener when none is registered.
        holder.itemView.setOnClickListener(null);
        // Numbers are 1-based: position 0 shows 1.
        holder.tvNum.setText(String.valueOf(position + 1));
        if (isAnswered(list.get(position))) {
            holder.tvNum.setBackgroundResource(R.drawable.shape_bg_blue);
            holder.tvNum.setTextColor(Color.WHITE);
        } else {
            holder.tvNum.setBackgroundResource(R.drawable.shape_class_gray);
            holder.tvNum.setTextColor(Color.parseColor("#465060"));
        }
        if (mOnItemClickListener != null) {
            // The lambda captures the position at bind time.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }
        holder.itemView.setTag(position);
    }

    /**
     * 选了答案算已答；套题（模考、真题、打卡）里的写作题只传了照片也算已答
     */
    private boolean isAnswered(MyAnswer answer) {
        if (!TextUtils.isEmpty(answer.answer)) {
            return true;
        }
        // Example: an empty answer with type "2" and a non-empty image value other than "[]"
        // counts as answered. With type "0", or with an image that is "[]", empty or null, it does
        // not.
        return !"0".equals(resultType) && !TextUtils.isEmpty(answer.image) && !"[]".equals(answer.image);
    }

    @Override
    public int getItemCount() {
        // A null list from setData shows an empty sheet instead of failing.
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
