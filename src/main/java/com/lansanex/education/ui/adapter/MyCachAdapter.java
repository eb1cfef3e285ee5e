/*
 * Lists downloaded courses as rows showing the title, the cached-lesson count and the size. Taps
 * go to a listener with the row position. setVideoInfo replaces the list and redraws it.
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
import com.lansanex.education.bean.CourseCach;

import java.util.ArrayList;
import java.util.List;

/** 我的缓存：已下载课程列表。 */
public class MyCachAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so no rows show before setVideoInfo is called.
     */
    private List<CourseCach> list;
    private OnItemClickListener mOnItemClickListener = null;

    public MyCachAdapter(Context context) {
        list = new ArrayList<>();
    }

    public void setVideoInfo(List<CourseCach> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_cach, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CourseCach item = list.get(position);
        viewHolder.tvTitle.setText(item.title);
        // Example: lessonNum 3 and allLesson 10 give 已缓存3/10课时, and courseSize 12.5 gives 12.5MB
        // with no rounding here.
        viewHolder.tvLessonNum.setText("已缓存" + item.lessonNum + "/" + item.allLesson + "课时");
        viewHolder.tvSize.setText(item.courseSize + "MB");
        // Cleared first so a recycled row loses an old listener when none is registered now; the
        // lambda keeps the bind-time position.
        viewHolder.itemView.setOnClickListener(null);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
        }
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Rows bound before registration get no handler until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvLessonNum;
        TextView tvSize;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvLessonNum = view.findViewById(R.id.tv_lesson_num);
            tvSize = view.findViewById(R.id.tv_size);
        }
    }
}
