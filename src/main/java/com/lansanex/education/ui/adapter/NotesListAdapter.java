/*
 * Shows a list of NotesDetail.DataBean items in a RecyclerView, one row per item with its title,
 * content and dateline text. The caller replaces the whole list through setData, which rebinds
 * every row. Rows are inflated from item_notes_list, and each holder looks up its three text views
 * once. A row click goes to the listener registered with setOnItemClickLitener, if there is one,
 * together with the row's position at the moment of the click.
 */
package com.lansanex.education.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.bean.NotesDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：一个分类下的消息列表
 */
public class NotesListAdapter extends RecyclerView.Adapter<NotesListAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called; setData then
     * keeps the caller's list reference itself.
     */
    private List<NotesDetail.DataBean> list;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The context argument is not stored; rows are inflated from the parent's context instead.
     */
    public NotesListAdapter(Context context) {
        list = new ArrayList<>();
    }

    public void setData(List<NotesDetail.DataBean> list) {
        this.list = list;
        // Every visible row is rebound, because no difference between the old and new lists is
        // computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notes_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        NotesDetail.DataBean bean = list.get(position);
        holder.tvNotesTitle.setText(bean.title);
        holder.tvNotesContent.setText(bean.content);
        holder.tvNotesTime.setText(bean.dateline);
        // The listener field is read when the click happens, not when the row is bound, so a
        // listener set after binding still receives clicks; getAdapterPosition reports where the
        // row sits at that moment.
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
        TextView tvNotesTitle;
        TextView tvNotesContent;
        TextView tvNotesTime;

        ViewHolder(View view) {
            super(view);
            tvNotesTitle = (TextView) view.findViewById(R.id.tv_notes_title);
            tvNotesContent = (TextView) view.findViewById(R.id.tv_notes_content);
            tvNotesTime = (TextView) view.findViewById(R.id.tv_notes_time);
        }
    }
}
