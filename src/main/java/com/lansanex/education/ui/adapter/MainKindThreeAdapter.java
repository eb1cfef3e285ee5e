/*
 * Shows a category list whose rows have a name, a done/total count, five medal icons and an
 * optional continue label, but no nested list and no header toggle. The caller supplies the rows
 * with setData(List) and the title with setData(String). Row clicks go to an OnItemClickListener
 * if one was set before binding. The title is stored but not used during binding.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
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
import com.lansanex.education.bean.Examination;

import java.util.ArrayList;
import java.util.List;

public class MainKindThreeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Boolean> isClicks;
    private List<Examination.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list;

    private MainKindThreeAdapter.OnItemClickListener mOnItemClickListener = null;
    private String exam_title;

    public MainKindThreeAdapter(Context context) {
        this.context = context;
        isClicks = new ArrayList<>();
        list = new ArrayList<>();
    }

    /**
     * Stores the caller's list object as it is and redraws every row. A null list throws at
     * list.size().
     */
    public void setData(List<Examination.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list) {
        this.list = list;
        isClicks.clear();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the title. Nothing is redrawn.
     */
    public void setData(String exam_title) {
        this.exam_title = exam_title;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null context.
        if (context == null) {
            context = parent.getContext();
        }
        // Reuses the same row layout as MainKindOneAdapter, so the holder binds the same twelve
        // views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_kindone, parent, false);

        return new MainKindThreeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder baseHolder, final int i) {
        final MainKindThreeAdapter.ViewHolder holder = (MainKindThreeAdapter.ViewHolder) baseHolder;
        // The arrow icon is hidden with INVISIBLE, so it still keeps its space in the row. This
        // happens on every bind, even when the list is null.
        holder.imgMainClick.setVisibility(View.INVISIBLE);
        // The position is tagged before the null check, unlike MainKindOneAdapter, so even an
        // early return leaves the tag set.
        holder.itemView.setTag(i);
        if (list == null)
            return;

        holder.tvKind.setText(list.get(i).name);
        // Shows done count over total count. For example, user_do_count 3 and subject_count 20
        // display "3/20".
        holder.tvKindNum.setText(list.get(i).user_do_count + "/" + list.get(i).subject_count);

        List<ImageView> imgList = new ArrayList<>();
        imgList.add(holder.imgXin1);
        imgList.add(holder.imgXin2);
        imgList.add(holder.imgXin3);
        imgList.add(holder.imgXin4);
        imgList.add(holder.imgXin5);
        for (int j = 0; j < imgList.size(); j++) {
            // Fills icons whose index is below medal. For example, medal 2 fills icons 0 and 1 and
            // leaves 2, 3 and 4 empty. A medal of 5 or more fills all five.
            if (j < list.get(i).medal) {
                imgList.get(j).setImageResource(R.mipmap.main_bqclick);
            } else {
                imgList.get(j).setImageResource(R.mipmap.main_bq);
            }
        }
        // The continue label shows only for a positive is_continue. Otherwise it is GONE and takes
        // no space.
        if (list.get(i).is_continue > 0) {
            holder.tvKindContunt.setVisibility(View.VISIBLE);
        } else {
            holder.tvKindContunt.setVisibility(View.GONE);
        }

        // Rows bound while no listener is set get no new click listener. The listener receives the
        // position i captured at bind time.
        if (mOnItemClickListener != null) {

            baseHolder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, i));
        }
    }

    @Override
    public int getItemCount() {
        // Uses the list passed to setData, which starts as an empty list.
        return list.size();
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setOnItemClickLitener(MainKindThreeAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_main_click)
        ImageView imgMainClick;
        @BindView(R.id.img_layout)
        LinearLayout imgLayout;
        @BindView(R.id.tv_kind)
        TextView tvKind;
        @BindView(R.id.img_xin1)
        ImageView imgXin1;
        @BindView(R.id.img_xin2)
        ImageView imgXin2;
        @BindView(R.id.img_xin3)
        ImageView imgXin3;
        @BindView(R.id.img_xin4)
        ImageView imgXin4;
        @BindView(R.id.img_xin5)
        ImageView imgXin5;
        @BindView(R.id.tv_kind_num)
        TextView tvKindNum;
        @BindView(R.id.img_main_back)
        ImageView imgMainBack;
        @BindView(R.id.tv_kind_contunt)
        TextView tvKindContunt;
        @BindView(R.id.recly_kind_one)
        RecyclerView reclyKindOne;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
