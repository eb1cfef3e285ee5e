/*
 * Shows study records as RecyclerView rows. Each row has a teacher avatar, the course name and
 * description, a teacher line labelled by course type with its lesson count, and a circular
 * watch-progress view with a matching percentage. setData replaces the backing list and redraws
 * every row. onCreateViewHolder inflates item_my_lesson, and onBindViewHolder fills it from the
 * record at that position. A listener given to setOnItemClickLitener is attached to rows only when
 * they are next bound.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.StudyRecord;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.view.widget.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class MyLessonAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<StudyRecord.DataBean> list;
    private MyLessonAdapter.OnItemClickListener mOnItemClickListener = null;
    public MyLessonAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 until setData is called.
        list=new ArrayList<>();
    }
    public void setData(List<StudyRecord.DataBean> list){
        // Keeps the caller's list object itself, not a copy, and notifyDataSetChanged rebinds
        // every visible row.
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with null, so image
        // loading in onBindViewHolder has a context.
        if(context==null){
            context=parent.getContext();
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_lesson, parent, false);
        return new MyLessonAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyLessonAdapter.ViewHolder viewHolder = (MyLessonAdapter.ViewHolder) holder;
        StudyRecord.DataBean dataBean=list.get(position);
        // If filling the row throws, for example because teacherInfo or courseInfo is null, the
        // exception is printed and the remaining setters are skipped; the tag at the end is still
        // set.
        try {
            GlideUtil.GlideHeade(context,dataBean.teacherInfo.header_url,viewHolder.imgHeader);
            viewHolder.tvCourseName.setText(dataBean.course_name);
            viewHolder.tvCourseKind.setText(dataBean.course_desc);
            // Type 1 gives the recorded label and any other value the live one. For example,
            // course_num 12 yields the teacher name, two spaces, then the label with 12 lesson
            // hours in parentheses.
            if(dataBean.type==1){
                viewHolder.tvCourseTeacher.setText(dataBean.teacherInfo.name+"  录播("+dataBean.courseInfo.course_num+"课时)");
            }else {
                viewHolder.tvCourseTeacher.setText(dataBean.teacherInfo.name+"  直播("+dataBean.courseInfo.course_num+"课时)");
            }
            // One watch_progress value feeds both the progress view and the text, so 40 gives text
            // ending in 40%.
            viewHolder.pvJd.setProgress(dataBean.watch_progress);
            viewHolder.tvJd.setText("观看至"+dataBean.watch_progress+"%");
            // Holders are reused, so the old listener is cleared first. Otherwise a recycled row
            // would keep the click handler from its earlier binding even after the listener has
            // been set to null.
            viewHolder.itemView.setOnClickListener(null);
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * 设置item监听
     *
     * @param listener
     */
    public void setOnItemClickLitener(MyLessonAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_header)
        RoundImageView imgHeader;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_kind)
        TextView tvCourseKind;
        @BindView(R.id.tv_course_teacher)
        TextView tvCourseTeacher;
        @BindView(R.id.pv_jd)
        CircularProgressView pvJd;
        @BindView(R.id.tv_jd)
        TextView tvJd;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
