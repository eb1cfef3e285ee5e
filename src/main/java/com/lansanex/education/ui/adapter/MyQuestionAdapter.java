/*
 * Shows exam kinds inside AddQuestionActivity as a reorderable list of rows, each with a title and
 * a close icon. setListData installs the list and resets isClicks to one false flag per item. A
 * row click marks only that row and reports it to the listener, and the close icon asks the
 * activity to remove that position. itemMove shifts an item to a new index, and getNewList returns
 * the list in its current order.
 */
package com.lansanex.education.ui.adapter;

import android.app.Activity;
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
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.activity.AddQuestionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyQuestionAdapter extends RecyclerView.Adapter {
    private List<ExamKind> list;
    /**
     * One flag per row, true only for the last clicked row; its size is matched to list only in
     * setListData.
     */
    private List<Boolean> isClicks;
    private AddQuestionActivity context;
    private OnItemClickListener mOnItemClickListener = null;
    public MyQuestionAdapter(Activity context) {
        // The cast means the adapter must be built with an AddQuestionActivity; any other Activity
        // throws ClassCastException here.
        this.context = (AddQuestionActivity) context;
        isClicks=new ArrayList<>();
    }
    public void setListData(List list){
        // Keeps the raw list by reference, so getNewList returns the caller's own object with any
        // moves applied.
        this.list=list;
        isClicks.clear();
        for (int i = 0; i <list.size() ; i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }
    public List<ExamKind> getNewList(){
        return list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(i);
        viewHolder.tvCourse.setText(list.get(i).title);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every flag and then sets the clicked one, so at most one is true; the
                    // redraw runs before the listener is told.
                    for (int j = 0; j <isClicks.size() ; j++) {
                        isClicks.set(j,false);
                    }
                    isClicks.set(i, true);
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
        viewHolder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is left to the activity, using the index this row was bound with.
                context.remove(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }




    /**
     * Moves one item by swapping it step by step toward the target, so the items in between shift
     * by one. For example, moving from 1 to 3 on [a,b,c,d] swaps (1,2) then (2,3), giving
     * [a,c,d,b].
     */
    void itemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置item监听
     *
     * @param listener
     */
    public void setOnItemClickLitener(MyQuestionAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_course)
        TextView tvCourse;
         @BindView(R.id.img_close)
         ImageView imgClose;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
