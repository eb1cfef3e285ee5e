/*
 * Lists answer results grouped by question type. Each row shows a type name above a five-column
 * grid of that group's answers, backed by its own AnswerRseultAdapter. Tapping an answer in a grid
 * posts a "selectMany" ViewpageNextEvent with that question's subject_id on the default EventBus,
 * then finishes the hosting activity. resultType is handed to a grid only when its row binds, so
 * setType should be called before setData or before rows are rebound.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.MyTrueAnswer;
import com.lansanex.education.ui.activity.AnswerResultManyActivity;
import com.lansanex.education.util.eventbus.ViewpageNextEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerRseultManyAdapter extends RecyclerView.Adapter {
    private AnswerResultManyActivity context;
    private List<MyTrueAnswer> list;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Starts as "0". Changing it does not notify the adapter, so grids that are already bound keep
     * the old value until they are rebound.
     */
    private String resultType;

    public AnswerRseultManyAdapter(AnswerResultManyActivity context) {
        this.context = context;
        list = new ArrayList<>();
        resultType = "0";
    }

    /**
     * Stores the given list itself rather than a copy, and getItemCount reads its size.
     */
    public void setData(List<MyTrueAnswer> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        resultType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_result_many, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewholder, int i) {
        final ViewHolder holder = (ViewHolder) viewholder;
        // Cleared first so that a recycled row does not keep a click listener from an earlier bind
        // when no listener is set now.
        holder.itemView.setOnClickListener(null);

        if (list.get(i).myAnswerList != null && list.get(i).myAnswerList.size() > 0) {
            holder.tvTestType.setText(list.get(i).typename);
            // A vertical grid with five columns that refuses vertical scrolling, so scroll
            // gestures are left to the outer list.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL,false){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.reclyResult.setLayoutManager(layoutManager);
            // Every bind creates a fresh nested adapter, so a recycled row never shows another
            // group's answers.
            AnswerRseultAdapter adapter = new AnswerRseultAdapter(context);
            holder.reclyResult.setAdapter(adapter);
            adapter.setData(list.get(i).myAnswerList);
            adapter.setType(resultType);
            adapter.setOnItemClickLitener((view1, position) -> {
                // list.get(i) uses the position captured at bind time, not the row's current
                // position.
                EventBus.getDefault().post(new ViewpageNextEvent<>("selectMany",list.get(i).myAnswerList.get(position).subject_id));
                context.finish();
            });
        } else {
            // Groups with a null or empty answer list show no title and no grid, which clears
            // anything a recycled row was showing.
            holder.tvTestType.setText("");
            holder.reclyResult.setAdapter(null);
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.itemView, i);
            });
        }
        holder.itemView.setTag(i);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_test_type)
        TextView tvTestType;
        @BindView(R.id.recly_result)
        RecyclerView reclyResult;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
