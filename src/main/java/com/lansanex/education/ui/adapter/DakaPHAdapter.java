/*
 * Renders a ranking list where each row shows an avatar, a name and points, and the first three
 * rows show a medal image in place of their rank number. setData replaces the rows and redraws
 * them all. onBindViewHolder decides per position whether the medal image or the number text is
 * shown. It also wires the optional click callback registered through setOnItemClickLitener.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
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
import com.lansanex.education.bean.DakaPaiHang;
import com.lansanex.education.util.general.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class DakaPHAdapter  extends RecyclerView.Adapter{

    private Context context;
    /**
     * Initialised empty, so no rows render until setData; a null passed to setData would make
     * getItemCount throw.
     */
    private List<DakaPaiHang.DataBean.RanklistBean> list = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener = null;

    public DakaPHAdapter(Context context){
        this.context = context;
    }


    public void setData(List<DakaPaiHang.DataBean.RanklistBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daka_jifen_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        GlideUtil.GlideHeade(context,list.get(position).headurl,viewHolder.imgHeader);
        // Both views are set on every branch because holders are recycled: a holder last bound at
        // position 0 and reused at position 5 would otherwise keep its medal showing.
        if(position == 0){
            viewHolder.imgJiangpai.setVisibility(View.VISIBLE);
            viewHolder.tvPaiming.setVisibility(View.GONE);
            viewHolder.imgJiangpai.setImageResource(R.mipmap.jifen1);
        }else if(position == 1){
            viewHolder.tvPaiming.setVisibility(View.GONE);
            viewHolder.imgJiangpai.setVisibility(View.VISIBLE);
            viewHolder.imgJiangpai.setImageResource(R.mipmap.jifen2);
        }else if(position == 2){
            viewHolder.tvPaiming.setVisibility(View.GONE);
            viewHolder.imgJiangpai.setVisibility(View.VISIBLE);
            viewHolder.imgJiangpai.setImageResource(R.mipmap.jifen3);
        }else{
            viewHolder.tvPaiming.setVisibility(View.VISIBLE);
            viewHolder.imgJiangpai.setVisibility(View.GONE);
        }
        // The rank text is set even when hidden and is one-based: position 0 gives 1, position 9
        // gives 10.
        viewHolder.tvPaiming.setText(String.valueOf(position + 1));
        // Points are shown with a fixed suffix, so an integral of 120 displays as 120分.
        viewHolder.tvCanyu.setText(list.get(position).integral+"分");
        viewHolder.tvName.setText(list.get(position).name);



        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The lambda captures the bound position, so a click reports the index the row had
            // when last bound; with no listener registered, no handler is attached here.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
        }

        viewHolder.itemView.setTag(position);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_jiangpai)
        ImageView imgJiangpai;
        @BindView(R.id.tv_paiming)
        TextView tvPaiming;
        @BindView(R.id.img_header)
        RoundImageView imgHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_canyu)
        TextView tvCanyu;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
