/*
 * Lists log entries. Each row shows the user's avatar and name, a date text and a count, plus a
 * time taken formatted as minutes and seconds, a rate with a percent sign and further values from
 * the entry. setData replaces the list and refreshes all rows. onBindViewHolder reads every value
 * from the entry at its position and attaches the optional click callback.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.DakaLog;
import com.lansanex.education.util.general.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class DakaPeopleAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Empty by default; setData keeps the given list by reference, and a null one would make
     * getItemCount throw.
     */
    private List<DakaLog.DataBean.LogListBean> list = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener = null;


    public DakaPeopleAdapter(Context context){
        this.context = context;
    }

    public void setData(List<DakaLog.DataBean.LogListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daka_people, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Each entry needs a non-null user, since its avatar url and name are read without checks.
        GlideUtil.GlideHeade(context,list.get(position).user.headurl,viewHolder.imgHeader2);
        viewHolder.tvName.setText(list.get(position).user.name);
        viewHolder.tvDakaTian.setText(list.get(position).dateline);

             // The count is wrapped in fixed text, so a daka_count of 3 yields 已打卡3次.
             viewHolder.tvIsNum.setText("已打卡"+list.get(position).daka_count+"次");


        // cost_time is split into whole minutes and leftover seconds: 125 gives shi 2 and fen 5,
        // shown as 2分5秒.
        int shi = list.get(position).cost_time/60;
        int fen = list.get(position).cost_time-shi*60;
        viewHolder.tvHaoshi.setText(shi+"分"+fen+"秒");
        viewHolder.tvTishu.setText(list.get(position).subject_num);
        viewHolder.tvZql.setText(list.get(position).right_rate+"%");
        viewHolder.tvFenshu.setText(list.get(position).socre);

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The click reports the position captured at bind time, and no handler is attached
            // when no listener is registered.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
        }

        viewHolder.itemView.setTag(position);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_header2)
        RoundImageView imgHeader2;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_daka_tian)
        TextView tvDakaTian;
        @BindView(R.id.tv_is_num)
        TextView tvIsNum;
        @BindView(R.id.tv_haoshi)
        TextView tvHaoshi;
        @BindView(R.id.tv_tishu)
        TextView tvTishu;
        @BindView(R.id.tv_zql)
        TextView tvZql;
        @BindView(R.id.tv_fenshu)
        TextView tvFenshu;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;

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
