/*
 * Lists express tracking entries as timeline rows of item_my_wl, each showing a date, a time and a
 * remark. The first row is drawn in #2A52A3 with view1 hidden. Every other row shows view1 and
 * uses the text colours its holder captured from the layout when it was created. Because those
 * colours are set again on each bind, a recycled holder that once showed the first row gets its
 * layout colours back. Clicks are passed with the bound position to the listener set through
 * setOnItemClickLitener.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.ExpressInfo;

import java.util.ArrayList;
import java.util.List;

public class WlListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ExpressInfo.DataBean.ListBean> list;
    private OnItemClickListener mOnItemClickListener = null;

    public WlListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<ExpressInfo.DataBean.ListBean> list) {
        // clear empties the list object held so far, which may be one a caller passed earlier.
        // Passing that same object again therefore leaves it empty.
        this.list.clear();
        // The new list must not be null, since getItemCount calls size on it.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_wl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder myHolder = (ViewHolder) holder;
        // Resets a click listener left from a previous binding before one is possibly set again
        // below.
        myHolder.itemView.setOnClickListener(null);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(myHolder.itemView, position));
        }
        // Only position 0 gets the highlight colour. For example, in a 3-row list, rows 1 and 2
        // use the captured colours.
        if (position == 0) {
            myHolder.view1.setVisibility(View.INVISIBLE);
            myHolder.tvTimeDate.setTextColor(Color.parseColor("#2A52A3"));
            myHolder.tvTimeHh.setTextColor(Color.parseColor("#2A52A3"));
            myHolder.tvWlNotes.setTextColor(Color.parseColor("#2A52A3"));
        } else {
            myHolder.view1.setVisibility(View.VISIBLE);
            // Restores the colours captured in the holder constructor, undoing any highlight this
            // recycled holder had at position 0.
            myHolder.tvTimeDate.setTextColor(myHolder.dateColors);
            myHolder.tvTimeHh.setTextColor(myHolder.hhColors);
            myHolder.tvWlNotes.setTextColor(myHolder.notesColors);
        }
        // remark, dateline_hs and dateline_md fill the note, time and date views.
        myHolder.tvWlNotes.setText(list.get(position).remark);
        myHolder.tvTimeHh.setText(list.get(position).dateline_hs);
        myHolder.tvTimeDate.setText(list.get(position).dateline_md);
        myHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 定义方法并给控件注册监听器
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_date)
        TextView tvTimeDate;
        @BindView(R.id.tv_time_hh)
        TextView tvTimeHh;
        @BindView(R.id.layout_time)
        LinearLayout layoutTime;
        @BindView(R.id.view1)
        View view1;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_wl_notes)
        TextView tvWlNotes;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.layout2)
        View layout2;

        /**
         * Text colours as defined by the layout, saved before any bind changes them.
         */
        ColorStateList dateColors;
        ColorStateList hhColors;
        ColorStateList notesColors;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read straight after ButterKnife.bind and before any setTextColor call, so these hold
            // the layout's own colours.
            dateColors = tvTimeDate.getTextColors();
            hhColors = tvTimeHh.getTextColors();
            notesColors = tvWlNotes.getTextColors();
        }
    }
}
