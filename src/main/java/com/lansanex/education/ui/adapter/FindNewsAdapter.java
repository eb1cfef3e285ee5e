/*
 * Renders the news list of the find page. Each ZiXun.DataBean row shows its thumbnail through
 * GlideUtil, its title and its dateline, and a tap is passed to the listener. setData replaces the
 * list and redraws everything.
 */
package com.lansanex.education.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.bean.ZiXun;
import com.lansanex.education.util.general.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现：资讯列表
 */
public class FindNewsAdapter extends RecyclerView.Adapter<FindNewsAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty; setData swaps in the caller's list.
     */
    private List<ZiXun.DataBean> list;
    private OnItemClickListener mOnItemClickListener = null;

    public FindNewsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<ZiXun.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context, which the image loading in onBindViewHolder then
        // uses.
        if (context == null) {
            context = parent.getContext();
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_news, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ZiXun.DataBean bean = list.get(position);
        GlideUtil.loadImageView(context, bean.thumb, holder.imgNews);
        holder.tvNewsTitle.setText(bean.title);
        holder.tvNewsTime.setText(bean.dateline);
        // A listener is always attached, and it checks for a registered listener only at tap time,
        // so setOnItemClickLitener also takes effect on rows already bound. The position is read
        // at tap time through getAdapterPosition, so it reflects inserts and removals since
        // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgNews;
        TextView tvNewsTitle;
        TextView tvNewsTime;

        ViewHolder(View view) {
            super(view);
            imgNews = (ImageView) view.findViewById(R.id.img_news);
            tvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
            tvNewsTime = (TextView) view.findViewById(R.id.tv_news_time);
        }
    }
}
