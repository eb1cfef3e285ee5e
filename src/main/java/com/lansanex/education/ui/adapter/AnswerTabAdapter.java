/*
 * Shows exam kinds as tabs, one title per row, and colours the selected tab. Each tap is passed to
 * a listener together with the row view, its label and its position. The selection is a list of
 * flags that setItemCheck rebuilds to the list's size, with at most the given position set.
 * setData must come before setItemCheck, because setItemCheck reads the list's size.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;

import java.util.ArrayList;
import java.util.List;

public class AnswerTabAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ExamKind> list;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Filled with six false flags in the constructor, so rows can bind before setItemCheck runs as
     * long as there are at most six tabs.
     */
    private List<Boolean> isClicks;

    public AnswerTabAdapter(Context context) {
        this.context = context;
        isClicks = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            isClicks.add(false);
        }
    }

    public void setData(List<ExamKind> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A position outside the list leaves every flag false, and isSelect false also clears every
     * selection. For example, position 2 with a list of 4 gives false, false, true, false.
     */
    public void setItemCheck(int position, boolean isSelect) {
        isClicks.clear();
        for (int i=0;i<list.size();i++) {
            if (i==position)
               isClicks.add(isSelect);
            else
                isClicks.add(false);

        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer_tab, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewholder, int i) {
        // Any exception while binding is printed and swallowed, for example a flag index past the
        // flag list. That row is then left partly bound.
        try {
            final ViewHolder holder = (ViewHolder) viewholder;
            if(isClicks.get(i))
                holder.tvItemTab.setTextColor(Color.parseColor("#2A52A3"));
            else
                holder.tvItemTab.setTextColor(Color.parseColor("#50505E"));
            holder.tvItemTab.setText(list.get(i).title);
            // The tag holds the label view, not the position.
            holder.itemView.setTag(holder.tvItemTab);
            if (mOnItemClickListener != null) {
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is the position captured when this row was bound.
                        mOnItemClickListener.onItemClick(holder.itemView, holder.tvItemTab, i);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TextView tvItemTab, int position);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_tab)
        TextView tvItemTab;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
