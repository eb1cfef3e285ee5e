/*
 * Shows a report's answers grouped by question type. Each outer row gets a type label and an inner
 * five-column grid that does not scroll, and that grid's own adapter holds the group's questions.
 * setData replaces the groups and redraws them. setOtherData supplies the exam title, the kind and
 * the whole ReportResult, which a tap on a grid cell packs into an Intent for
 * AnswerAnalyzeActivity. setOtherData must run before any cell is tapped, because the tap handler
 * reads reportResult. An optional row listener receives the outer row view and its position.
 */
package com.lansanex.education.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.ui.activity.AnswerAnalyzeActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportZhentiAnswerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ReportResult.DataBean.AnswerDataTaotiBean> list;
    private OnItemClickListener mOnItemClickListener = null;
    private String titleKind;
    private String examTitle;
    /**
     * Read only inside the cell tap handler, for its group and for the record id of the first
     * userExamCateInfo entry, so that list must hold at least one entry when a cell is tapped.
     */
    private ReportResult reportResult;

    public ReportZhentiAnswerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<ReportResult.DataBean.AnswerDataTaotiBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setOtherData(String titleKind , String examTitle, ReportResult reportResult) {
        this.titleKind = titleKind;
        this.examTitle = examTitle;
        this.reportResult = reportResult;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with null, so the grid
        // layout manager, the inner adapter and the activity launch below all have a context.
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhenti_anwser, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderItem, @SuppressLint("RecyclerView") int position) {
        ViewHolder holder = (ViewHolder) holderItem;
        // 设置子条目布局和数据数据
        holder.itemView.setOnClickListener(null);
        holder.tvKind.setText(list.get(position).typename);

        // Vertical scrolling is refused so the grid shows all its cells and the outer list does
        // the scrolling. With 5 spans, a group of 12 questions lays out as three rows of 5, 5 and
        // 2 cells.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };

        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        holder.reclyResult.setLayoutManager(layoutManager);//创建布局管理


        // A new inner adapter and layout manager are made on every bind, so a recycled holder
        // never keeps showing the previous group's cells.
        ReportRseultManyAdapter adapter = new ReportRseultManyAdapter(context);
        holder.reclyResult.setAdapter(adapter);//设置好显示的行数。根据item个数变化
        adapter.setData(list.get(position).data);
        // 设置子条目点击事件
        adapter.setOnItemClickLitener((v, p) -> {
            Intent intent = new Intent();
            // position selects the outer group and p the tapped cell, so the question id comes
            // from list[position].data[p]. The result_type "2" and screenCondition "all" values
            // are fixed for every tap from this screen.
            intent.putExtra("subject_category_id", list.get(position).data.get(p).subject_id);
            intent.putExtra("examTitle", examTitle);
            intent.putExtra("titleKind", titleKind);
            intent.putExtra("result_type", "2");
            intent.putExtra("postion", p);
            intent.putExtra("group", reportResult.data.group);
            intent.putExtra("screenCondition", "all");
            intent.putExtra("practiseTaoti_record_id", reportResult.data.userExamCateInfo.get(0).practiseTaoti_record_id);

            intent.setClass(context, AnswerAnalyzeActivity.class);
            context.startActivity(intent);
        });

        if (null != mOnItemClickListener) {
            holderItem.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_kind)
        TextView tvKind;
        @BindView(R.id.recly_result)
        RecyclerView reclyResult;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
