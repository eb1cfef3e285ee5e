/*
 * Lists the child entries of an exam kind as single-choice rows, colouring the chosen row's label
 * blue and the rest grey from the parallel flag list isClicks. setData clears and refills isClicks
 * with one false per child, so a new list starts with nothing chosen and the flags line up with
 * positions. A row tap resets all flags, marks its own, redraws and reports the row view, label
 * and position to the listener. The listener must be set before rows are bound for taps to be
 * handled.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaTwoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ExamKind.ChildrenBean> list;
    private List<Boolean> isClicks;// 设置值改变背景颜色
    private OnItemClickListener mOnItemClickListener = null;

    public SelectAreaTwoAdapter(Context context) {
        this.context = context;
        isClicks = new ArrayList<>();
        list = new ArrayList<>();
    }

    public void setData(List<ExamKind.ChildrenBean> list) {
        this.list = list;
        // Clearing first keeps isClicks exactly as long as list. Loading 3 children and then 2
        // leaves 2 flags, all false.
        isClicks.clear();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_area, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderItem, int position) {
        ViewHolder holder = (ViewHolder) holderItem;
        //如果选中，显示状态
        if (isClicks.get(position)) {
            holder.tvNotes.setTextColor(Color.parseColor("#2A52A3"));
        } else {
            holder.tvNotes.setTextColor(Color.parseColor("#50505E"));
        }
        // 设置布局内容
        if (list.size() > 0) {
            holder.tvNotes.setText(list.get(position).name);
        }
        holder.itemView.setTag(holder.tvNotes);
        if (null != mOnItemClickListener) {
            holderItem.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //重置，清空状态
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    //选中指定的位置
                    isClicks.set(position, true);
                    // Every row is redrawn so the old choice loses its blue and the new one gains
                    // it before the listener runs.
                    notifyDataSetChanged();//刷新
                    mOnItemClickListener.onItemClick(holder.itemView, holder.tvNotes, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_notes)
        TextView tvNotes;
        @BindView(R.id.img_right)
        ImageView imgRight;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TextView textView, int position);
    }
}
