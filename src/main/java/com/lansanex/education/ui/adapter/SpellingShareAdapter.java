/*
 * Shows the members of a group as cells with an avatar and a name, the first cell carrying an
 * extra label. Each entry in list is one cell; setData replaces the list and redraws everything.
 * Cells without an avatar url show a placeholder image, and entries marked complete show a
 * scholarship amount in red instead of a name. A tap goes to the listener with the adapter
 * position, if one was set before binding.
 */
package com.lansanex.education.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.SpellingInvite;
import com.lansanex.education.util.general.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class SpellingShareAdapter extends RecyclerView.Adapter {

    private List<SpellingInvite.DataBean.JoinUserBean> list ;
    private Context context;

    public SpellingShareAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();

    }

    public void setData(List<SpellingInvite.DataBean.JoinUserBean> data) {
        this.list = data;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_share, parent, false);
        return new ViewHolder(view);

    }

    /**
     * The lint check for colour resources is suppressed; the colour itself is resolved through
     * ContextCompat.getColor.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder) holder;
        // Both branches set visibility, so a recycled first-row view does not carry the label to
        // other rows.
        if (position==0){
            viewHolder.tvTuanz.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvTuanz.setVisibility(View.GONE);

        }

        // An empty or null headurl shows R.mipmap.spelling_add; otherwise GlideUtil loads the
        // avatar.
        if (TextUtils.isEmpty(list.get(position).headurl)){
            viewHolder.imgHeader.setImageResource(R.mipmap.spelling_add);
        }else {
            GlideUtil.GlideHeade(context,list.get(position).headurl,viewHolder.imgHeader);
        }
        // is_complete 1 shows e.g. "+5" above " 奖学金" in red2; any other value shows the name in
        // grey.
        if (list.get(position).is_complete==1){
            viewHolder.tvName.setText("+"+list.get(position).scholarship+"\n"+" 奖学金");
            viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.red2));
        }else {
            // Names of three characters or fewer get a second line of spaces, so they still take
            // two lines like the scholarship text.
            if (list.get(position).name.length()>3){
                viewHolder.tvName.setText(list.get(position).name);
            }else {
                viewHolder.tvName.setText(list.get(position).name+"\n"+"  ");

            }
            viewHolder.tvName.setTextColor(Color.parseColor("#ff828691"));

        }

        // The click handler is attached only while a listener is set, and it reports the position
        // captured at bind time.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(viewHolder.itemView,position);
            });
        }

        // The tag holds the adapter position for any code that reads it back from the view.
        holder.itemView.setTag(position);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_header)
        RoundImageView imgHeader;
        @BindView(R.id.tv_tuanz)
        TextView tvTuanz;
        @BindView(R.id.tv_name)
        TextView tvName;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //item 的监听事件
    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnItemClickListener{
        void onItemClick(View view , int position);
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener){
        this.mOnItemClickListener =onItemClickLitener;
    }
}
