/*
 * Shows a list of teachers, each row holding a name and an avatar loaded through GlideUtil.
 * Callers construct it with a context, then hand rows to setData, which swaps the list and redraws
 * every row. RecyclerView then asks getItemCount for the size, onCreateViewHolder for new rows and
 * onBindViewHolder to fill each row by position.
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
import com.lansanex.education.bean.Cource;
import com.lansanex.education.util.general.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class CourseTeacherAdapter extends RecyclerView.Adapter{

    private Context context;

    /**
     * Starts empty, so getItemCount is 0 before setData runs; setData keeps the given list by
     * reference, and passing null would make getItemCount throw.
     */
    private List<Cource.DataBean.TeacherInfoBean> list ;

    private  OnItemClickListener mOnItemClickListener = null;

    public CourseTeacherAdapter(Context context){
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<Cource.DataBean.TeacherInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null context from the constructor is replaced with the parent's, so the avatar load in
        // onBindViewHolder still has a context.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_teacher, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTeacherName.setText(list.get(position).name);
        GlideUtil.GlideHeade(context,list.get(position).header_url,viewHolder.imgHeader);

        // The tag holds the position at bind time, so code reading it from the row view gets that
        // row's index.
        viewHolder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_header)
        RoundImageView imgHeader;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;


        /**
         * ButterKnife fills imgHeader and tvTeacherName here; both ids must exist in
         * item_course_teacher or construction fails.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TextView isDele, int position);
    }
}
