/*
 * Feeds a scrolling strip of recent group-buy joiners. Each PinMarque row shows the user's avatar
 * and name followed by a fixed joined message. The adapter has no click handling, and setData
 * replaces the list and redraws it.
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

import com.lansanex.education.R;
import com.lansanex.education.bean.PinMarque;
import com.lansanex.education.util.general.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团详情页滚动的最近参团用户
 */
public class HuaDongAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PinMarque> list;

    public HuaDongAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<PinMarque> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huadong, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        PinMarque bean = list.get(position);
        // Example: user_name "A" gives "A刚刚参与了拼团"; a null name is written as "null".
        myHolder.tvName.setText(bean.user_name + "刚刚参与了拼团");
        // The avatar loads through GlideUtil.GlideHeade with the adapter's context, which
        // onCreateViewHolder fills from the parent if the context was null.
        GlideUtil.GlideHeade(context, bean.user_headurl, myHolder.imgHeader);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHeader;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            imgHeader = view.findViewById(R.id.img_header);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
