package com.lansanex.education.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.Notes;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ObjectisEmpty;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists notes entries with thumbnail, title, description, date and an unread counter.
 */
public class MyNotesAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Notes.DataBean> list;
    private OnItemClickListener mOnItemClickListener = null;
    private int isorder=0;
    public MyNotesAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }
    /**
     * Keeps the caller's list reference instead of copying it, then redraws every row. The list
     * must not be null.
     */
    public void setData(List<Notes.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given, so GlideUtil gets a context.
        if(context==null){
            context=parent.getContext();
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_notes, parent, false);
        return new MyNotesAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final MyNotesAdapter.ViewHolder viewHolder = (MyNotesAdapter.ViewHolder) holder;
        // Returns before any view, listener or tag is set when ObjectisEmpty.isEmpty accepts the
        // entry.
        if (ObjectisEmpty.isEmpty(list.get(position))) return;
        GlideUtil.loadImageView(context,list.get(position).thumb,viewHolder.imgWl);
        viewHolder.tvWl.setText(list.get(position).title);
        viewHolder.tvWlNotes.setText(list.get(position).desc);
        viewHolder.tvWlTime.setText(list.get(position).dateline);

        // The badge shows only for a positive count: 3 shows "3", while 0 or less hides it with
        // GONE so it takes no space.
        if(list.get(position).unread_count >0){
            viewHolder.tvWlNum.setVisibility(View.VISIBLE);
            // The empty-string prefix turns the int into text; setText(int) would treat the number
            // as a resource id.
            viewHolder.tvWlNum.setText(""+list.get(position).unread_count);
        }else {
            viewHolder.tvWlNum.setVisibility(View.GONE);
        }
        // The listener is replaced only when one is set. It reports the position captured at this
        // bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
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
    public void setOnItemClickLitener(MyNotesAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void setOrder(int isorder) {
        this.isorder=isorder;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_wl)
        ImageView imgWl;
        @BindView(R.id.tv_wl_num)
        TextView tvWlNum;
        @BindView(R.id.tv_wl)
        TextView tvWl;
        @BindView(R.id.tv_wl_notes)
        TextView tvWlNotes;
        @BindView(R.id.tv_wl_time)
        TextView tvWlTime;
        @BindView(R.id.layout_wl)
        RelativeLayout layoutWl;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
