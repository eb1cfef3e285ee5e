/*
 * Shows a list of exam kind children as rows of text, with at most one tapped row drawn in the
 * highlight colour. isClicks runs parallel to list, one flag per row: setData rebuilds it with
 * every flag false, and a tap sets only the tapped flag, redraws every row and then calls the
 * listener. The listener must be set before rows are bound, since a click handler is attached only
 * while one is present.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.List;

public class SelectExamTwoAdapter extends RecyclerView.Adapter{
    private List<ExamKind.ChildrenBean> list;
    /**
     * Selection flags indexed like list; onBindViewHolder reads isClicks.get(position), so it must
     * hold at least as many entries as list.
     */
    private List<Boolean> isClicks;
    private Context context;
    public SelectExamTwoAdapter(Context context) {
        this.context = context;
        isClicks=new ArrayList<>();
        list=new ArrayList<>();

    }

    public void setData(List<ExamKind.ChildrenBean> data) {
        this.list = data;
        isClicks.clear();
        for (int i= 0; i <list.size();i++){
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null one.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_area, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The selected row gets #2A52A3 and the others #50505E; both branches set the colour, so a
        // recycled view never keeps the previous row's colour.
        if (isClicks.get(position)) {
            viewHolder.tvNotes.setTextColor(Color.parseColor("#2A52A3"));
        } else {
            viewHolder.tvNotes.setTextColor(Color.parseColor("#50505E"));

        }
        if (list.size()>0){
            viewHolder.tvNotes.setText(list.get(position).name);
        }
        viewHolder.itemView.setTag(viewHolder.tvNotes);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag before setting the tapped one, so at most one row is
                    // selected; tapping row 2 after row 0 leaves only index 2 true.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);

                    notifyDataSetChanged();

                    mOnItemClickListener.onItemClick(viewHolder.itemView, viewHolder.tvNotes, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notes)
        TextView tvNotes;
        @BindView(R.id.img_right)
        ImageView imgRight;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, TextView v, int position);
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }
}
