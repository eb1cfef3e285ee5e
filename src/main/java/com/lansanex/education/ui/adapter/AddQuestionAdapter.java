/*
 * Shows a list of ExamKind names as a single-choice list. setData replaces the items and resets a
 * parallel list of selection flags, and onBindViewHolder colors each row by its flag. A row tap
 * clears every flag, sets the tapped one, redraws all rows and then tells the registered listener.
 * The listener must be registered before rows are bound, because the click handler is attached
 * only during binding.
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

public class AddQuestionAdapter extends RecyclerView.Adapter {
    private List<ExamKind> list;
    private Context context;
    /**
     * Holds one flag per item in list, and setData keeps the two the same length; true marks the
     * selected row.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener mOnItemClickListener = null;

    public AddQuestionAdapter(Context context) {
        this.context = context;
        isClicks = new ArrayList<>();
        list = new ArrayList<>();
    }

    public void setData(List<ExamKind> list) {
        this.list = list;
        // Old flags are cleared so a new list starts with nothing selected; for example, three
        // kinds give [false, false, false].
        isClicks.clear();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_course)
        TextView tvCourse;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);

        if (isClicks.get(position)) {//等于true是，代表选中状态
            viewHolder.tvCourse.setTextColor(Color.parseColor("#2A52A3"));
        } else {
            viewHolder.tvCourse.setTextColor(Color.parseColor("#50505E"));
        }

        if (list.size() > 0) {
            viewHolder.tvCourse.setText(list.get(position).name);
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Resetting every flag before setting the tapped one keeps at most one row
                    // selected, and notifyDataSetChanged rebinds all rows so the previous
                    // selection loses its color.
                    for (int i=0;i<isClicks.size();i++){
                        isClicks.set(i,false);
                    }
                    isClicks.set(position,true);
                    notifyDataSetChanged();
                    // The listener is called after the flags are updated and the redraw is
                    // requested, and it receives the row view and the position it was bound at.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    public interface OnItemClickListener {
         void onItemClick(View view, int position);
    }
}
