/*
 * Shows a list of teachers in a RecyclerView, and each row has a header image loaded through
 * GlideUtil, a name, a resume, a score, a description and a five-icon star rating. setData swaps
 * the list and redraws it. Each ViewHolder keeps the star drawables from the layout, so a reused
 * row with fewer stars can restore them.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.TeacherInfo;
import com.lansanex.education.util.general.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class LiveTeacherAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mOnItemClickListener = null;
    private Context context;
    /**
     * Replaced by setData without copying; a null list would fail in getItemCount.
     */
    private List<TeacherInfo.DataBean.TeacherListBean> list;

    public LiveTeacherAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    public void setData(List<TeacherInfo.DataBean.TeacherListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Inflates item_live_teacher without attaching it, since RecyclerView attaches rows itself,
     * and falls back to the parent's context when none was given.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }

        /* 将布局 全部转化为View 用于UI 加载  */
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_teacher, viewGroup, false);

        /* 实例化viewholder */
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder1, int i) {
        final ViewHolder holder = (ViewHolder) viewHolder1;
        TeacherInfo.DataBean.TeacherListBean bean = list.get(i);
        GlideUtil.loadImageView(context,bean.header_url,holder.imgHeader);
        holder.tvTeacherName.setText(bean.name);
        holder.tvTeacherKind.setText(bean.resume);
        holder.tvTeacherFen.setText(bean.star+"分");
        holder.tvTeacherNotes.setText(bean.desc);

        // Stars: icons before index star turn yellow and the rest get back their layout drawables.
        // Example: a star of 3 makes imgXin1 to imgXin3 yellow and leaves imgXin4 and imgXin5 at
        // their default.
        List<ImageView> imgxin = new ArrayList<>();
        imgxin.add(holder.imgXin1);
        imgxin.add(holder.imgXin2);
        imgxin.add(holder.imgXin3);
        imgxin.add(holder.imgXin4);
        imgxin.add(holder.imgXin5);
        for(int m = 0; m<imgxin.size(); m++){
            if (m < list.get(i).star) {
                imgxin.get(m).setImageResource(R.mipmap.xin_yellow);
            } else {
                // Restoring is needed because a reused holder may still show yellow icons from a
                // row with more stars.
                imgxin.get(m).setImageDrawable(holder.xinDefault.get(m));
            }
        }

        // Cleared first so a reused row keeps no old listener. The listener is read at bind time,
        // so one set later applies only to rows bound afterwards.
        holder.itemView.setOnClickListener(null);
        if (mOnItemClickListener != null) {
            viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, i);
                }
            });
        }
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_header)
        RoundImageView imgHeader;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_teacher_kind)
        TextView tvTeacherKind;
        @BindView(R.id.layout_name)
        LinearLayout layoutName;
        @BindView(R.id.img_xin1)
        ImageView imgXin1;
        @BindView(R.id.img_xin2)
        ImageView imgXin2;
        @BindView(R.id.img_xin3)
        ImageView imgXin3;
        @BindView(R.id.img_xin4)
        ImageView imgXin4;
        @BindView(R.id.img_xin5)
        ImageView imgXin5;
        @BindView(R.id.tv_teacher_fen)
        TextView tvTeacherFen;
        @BindView(R.id.tv_teacher_notes)
        TextView tvTeacherNotes;

        /**
         * Layout drawables of imgXin1 to imgXin5, captured once in the constructor after binding,
         * so index m matches the imgxin list in onBindViewHolder.
         */
        final List<Drawable> xinDefault = new ArrayList<>();

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            xinDefault.add(imgXin1.getDrawable());
            xinDefault.add(imgXin2.getDrawable());
            xinDefault.add(imgXin3.getDrawable());
            xinDefault.add(imgXin4.getDrawable());
            xinDefault.add(imgXin5.getDrawable());
        }
    }
}
