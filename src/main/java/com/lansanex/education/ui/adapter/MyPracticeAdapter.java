/*
 * Lists practice records as RecyclerView rows, each showing a title and a date line that ends in a
 * coloured status label. setData swaps in a new list and redraws all rows. onCreateViewHolder
 * inflates item_my_practice, and onBindViewHolder formats the row at a position and attaches the
 * listener registered through setOnItemClickLitener.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.Subject;

import java.util.ArrayList;
import java.util.List;

public class MyPracticeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Subject> list;
    private OnItemClickListener mOnItemClickListener = null;
    public MyPracticeAdapter(Context context) {
        this.context = context;
        // Empty until setData is called, so the list shows no rows before then.
        list=new ArrayList<>();
    }
    public void setData(List<Subject> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context when none was passed to the constructor.
        if(context==null){
            context=parent.getContext();
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_practice, parent, false);
        return new MyPracticeAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyPracticeAdapter.ViewHolder viewHolder = (MyPracticeAdapter.ViewHolder) holder;
        viewHolder.tvName.setText(list.get(position).title);
        String time=list.get(position).date_format;
        // Status 0 appends a red unfinished label and status 1 a blue completed label, each after
        // a full-width comma; any other status leaves just date_format. For example, status 1
        // turns the date into the date, a comma, then the blue label.
        if(list.get(position).status==0){
            time=time+"，<font color='#FF5252'>未做完</font>";
        }else if(list.get(position).status==1){
            time=time+"，<font color='#2A52A3'>已完成</font>";
        }
        // Html.fromHtml turns the font tags into coloured spans, so only the status label takes a
        // colour.
        viewHolder.tvTime.setText(Html.fromHtml(time));
        // Clearing the listener first stops a recycled row from keeping its previous listener when
        // none is set now.
        viewHolder.itemView.setOnClickListener(null);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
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
     */
    public void setOnItemClickLitener(MyPracticeAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_kind_contunt)
        TextView tvKindContunt;
        @BindView(R.id.img_main_back)
        ImageView imgMainBack;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
