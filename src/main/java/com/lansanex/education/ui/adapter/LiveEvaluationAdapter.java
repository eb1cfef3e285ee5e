/*
 * Shows course evaluations in a RecyclerView, one row per entry in the data list. Each row shows
 * the user's avatar, name, comment text, date and a five-star rating. setData replaces the list
 * and redraws all rows. onBindViewHolder reads the entry at its position, and getItemCount returns
 * the list's size. A click callback registered with setOnItemClickLitener gets the row view and
 * its position.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.CourceEvaluation;
import com.lansanex.education.util.general.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class LiveEvaluationAdapter  extends RecyclerView.Adapter {
    //声明自己的Viewholder实体
    static  class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_header)
        RoundImageView imgHeader;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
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
        @BindView(R.id.layout_name)
        LinearLayout layoutName;
        @BindView(R.id.tv_teacher_notes)
        TextView tvTeacherNotes;
        @BindView(R.id.tv_teacher_time)
        TextView tvTeacherTime;

        /**
         * The layout's original star images, kept so stars above the rating can be turned off
         * again after a recycled holder showed a higher rating.
         */
        Drawable[] xinOff;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding, before onBindViewHolder changes any star, so index i holds
            // the default image of star i + 1.
            xinOff = new Drawable[]{imgXin1.getDrawable(), imgXin2.getDrawable(),
                    imgXin3.getDrawable(), imgXin4.getDrawable(), imgXin5.getDrawable()};
        }
    }

    private Context context;
    private List<CourceEvaluation.DataBeanX.DataBean> list;//数据源



    //利用构造函数传递上下文
    public LiveEvaluationAdapter(Context ctx) {
        this.context = ctx;
        list =  new ArrayList<>();
    }

    /*
    设置Items数据
     */
    public void setData( List<CourceEvaluation.DataBeanX.DataBean> data ){
        // Stores the caller's list itself rather than a copy and redraws every row; later changes
        // to that list show only after another notify call.
        this.list = data;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //获取载体上下文
        if (context == null) {
            // Falls back to the parent's context when none was given; GlideHeade uses this
            // context.
            context = parent.getContext();
        }
         /*
        设置布局
         */
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_evaluation, parent, false);

        return new LiveEvaluationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LiveEvaluationAdapter.ViewHolder viewHolder = (LiveEvaluationAdapter.ViewHolder) holder;
        // position comes from the RecyclerView and is below getItemCount, which is the list size.
        CourceEvaluation.DataBeanX.DataBean data = list.get(position);
        //绑定数据
        GlideUtil.GlideHeade(context,data.user_info.headurl,viewHolder.imgHeader);
        viewHolder.tvTeacherName.setText(data.user_info.name);
        viewHolder.tvTeacherNotes.setText(data.content);
        viewHolder.tvTeacherTime.setText(data.dateline);

        // The five star views in order, so index i matches xinOff[i].
        List<ImageView> imgs = new ArrayList<>();
        imgs.add(viewHolder.imgXin1);
        imgs.add(viewHolder.imgXin2);
        imgs.add(viewHolder.imgXin3);
        imgs.add(viewHolder.imgXin4);
        imgs.add(viewHolder.imgXin5);
        //按星级点亮星星
        for (int i = 0; i < imgs.size(); i++) {
            // With star 3, indices 0 to 2 get the yellow image and 3 and 4 get their defaults
            // back; a rating of 0 or less leaves all five off, and 5 or more lights all five.
            if (i < list.get(position).star) {
                imgs.get(i).setImageResource(R.mipmap.xin_yellow);
            } else {
                imgs.get(i).setImageDrawable(viewHolder.xinOff[i]);
            }
        }

        // Cleared first so a recycled holder keeps no listener once the callback has been removed.
        viewHolder.itemView.setOnClickListener(null);
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The lambda reports the position captured at bind time.
            holder.itemView.setOnClickListener(v->
                            mOnItemClickListener.onItemClick(viewHolder.itemView, position)
            );

        }
        // Stores the bound position on the row view.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        //返回子项数量
        return list.size();
    }

    //声明自定义的监听接口
    public interface OnItemClickListener{
      /**
       * Gets the tapped row view and the position it was bound to.
       */
      void  onItemClick(View view, int position);
    }
    //定义一个OnItemClickListener 成员变量
    private OnItemClickListener mOnItemClickListener=null;
    // 暴露接口给外部调用
    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        // Applies to rows bound after this call; passing null turns clicks off for them.
        this.mOnItemClickListener = onItemClickLitener;
    }

}
