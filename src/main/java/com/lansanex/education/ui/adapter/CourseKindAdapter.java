/*
 * Renders a row of course-kind choices in which at most one is marked selected. A list of six
 * Boolean flags records the selection. Binding colors each row by its flag. A click clears every
 * flag, sets the clicked one, refreshes all rows and then reports the choice to the registered
 * listener.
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

import java.util.ArrayList;
import java.util.List;

public class CourseKindAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener = null;
    private List<String> list;
    /**
     * Index-aligned with adapter positions and sized to six in the constructor, so the item count
     * must stay at six or below or get will fail.
     */
    private List<Boolean> isClicks;
    private Context context;
    public CourseKindAdapter(Context context){
        this.context = context;
        isClicks = new ArrayList<>();
        for (int i= 0 ;i<6;i++){
            isClicks.add(false);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was passed in.
        if (context == null){
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_select, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = ((ViewHolder) viewHolder);
        // Selected rows get white text on the selected background and others get dark text on the
        // plain one. Both branches set both properties, so a recycled row takes on the styling of
        // its new position.
        if (isClicks.get(position)){
            ((ViewHolder) viewHolder).tvCourse.setTextColor(Color.parseColor("#FFFFFF"));
            ((ViewHolder) viewHolder).tvCourse.setBackgroundResource(R.drawable.shape_order_selectbg);
        }else {
            ((ViewHolder) viewHolder).tvCourse.setTextColor(Color.parseColor("#26292D"));
            ((ViewHolder) viewHolder).tvCourse.setBackgroundResource(R.drawable.shape_order_selectbg_no);
        }

        viewHolder.itemView.setTag(holder.tvCourse);
        // No click handler is installed unless a listener was registered before this row was
        // bound.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i =0;i<isClicks.size();i++){
                        isClicks.set(i,false);
                    }
                    isClicks.set(position,true);
                    // A full refresh, so the row that was selected before is redrawn as
                    // unselected.
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(holder.itemView, holder.tvCourse, position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With no list, four placeholder rows are shown, which stays within the six flags.
        if (list == null || list.size() ==0){
            return 4 ;
        }else{
            return list.size();
        }
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TextView textView,int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_course)
        TextView tvCourse;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
