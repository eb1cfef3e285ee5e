/*
 * Shows the middle level of a test report, one row per child of a ReportTestOneAdapter row. Each
 * row carries a name, a result summary and an optional course link. Rows whose entry has children
 * get a ReportTestThreeAdapter inside a nested list that does not scroll itself. The image beside
 * the title toggles that list and swaps between main_jia and main_jian. The adapter's context
 * builds the nested adapter and starts the course screen.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ReportTestTwoAdapter extends RecyclerView.Adapter{

    private ReportTestTwoAdapter.OnItemClickListener mOnItemClickListener = null;
    /**
     * Empty until setData; afterwards it is the caller's list itself.
     */
    private List<ReportResult.DataBean.UserExamCateInfo.ChildrenBeanXX.ChildrenBeanX> list;
    private Context context;

    public ReportTestTwoAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    /**
     * Swaps in the caller's list and redraws every row; the data must not be null, because
     * getItemCount reads its size.
     */
    public void setData(List<ReportResult.DataBean.UserExamCateInfo.ChildrenBeanXX.ChildrenBeanX> data) {
        list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null context from the constructor is taken from the parent before any bind needs it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_test, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // This image is replaced by R.mipmap.test further down in the same bind, so a freshly
        // bound row shows that image until its first click.
        viewHolder.imgUp.setImageResource(R.mipmap.main_jia);
        // Clearing first stops a reused holder from keeping an earlier row's handler when no
        // listener is set.
        viewHolder.itemView.setOnClickListener(null);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
        }
        viewHolder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        viewHolder.tvTitle.setTextColor(Color.parseColor("#465060"));
        viewHolder.tvTitle.setText(list.get(position).name);
        // Accuracy is truncated: 5 right of 8 gives 5/8*100 = 62.5, cast to 62, shown as "62%". A
        // total_subject of 0 with 0 right gives NaN, which casts to 0.
        String right = (int) ((float)list.get(position).rightCount/(float)list.get(position).total_subject * 100) + "%";
        // The summary gives the total questions, those answered right, the accuracy and the
        // seconds used.
        viewHolder.tvResult.setText("共"+list.get(position).total_subject+"题，答对" + list.get(position).rightCount+"题，正确率" + right + "，用时"+list.get(position).sum_usetime+"秒");
        if (list.get(position).children != null && list.get(position).children.size() > 0){
            viewHolder.imgUp.setVisibility(View.VISIBLE);
            // A new inner adapter and layout manager are made each bind, so nested rows from a
            // reused holder are never shown.
            ReportTestThreeAdapter reportTestAdapter = new ReportTestThreeAdapter(context);
            // the nested list does not scroll on its own; the outer list scrolls it
            RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            viewHolder.reclyList.setLayoutManager(layoutManager);
            viewHolder.reclyList.setAdapter(reportTestAdapter);
            viewHolder.reclyList.setNestedScrollingEnabled(false);
            if (list.get(position).children != null && list.get(position).children.size() > 0){
                reportTestAdapter.setData(list.get(position).children);
            }
        }else {
            // INVISIBLE keeps the image's space in the row. Dropping the adapter and hiding the
            // list clears children left from a reused holder.
            viewHolder.imgUp.setVisibility(View.INVISIBLE);
            viewHolder.reclyList.setAdapter(null);
            viewHolder.reclyList.setVisibility(View.GONE);
        }

        viewHolder.imgUp.setImageResource(R.mipmap.test);
        // The toggle's only state is the nested list's visibility: VISIBLE turns to GONE with
        // main_jia, and anything else turns to VISIBLE with main_jian.
        viewHolder.imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.reclyList.getVisibility() == View.VISIBLE){
                    viewHolder.reclyList.setVisibility(View.GONE);
                    viewHolder.imgUp.setImageResource(R.mipmap.main_jia);
                }else {
                    viewHolder.reclyList.setVisibility(View.VISIBLE);
                    viewHolder.imgUp.setImageResource(R.mipmap.main_jian);
                }
            }
        });
        // The link shows only for a recommend_course that ObjectisEmpty judges non-empty. Its
        // click opens LiveDetailPolyvActivity with the course id, lesson group id and type 1.
        if (!ObjectisEmpty.isEmpty(list.get(position).recommend_course)){
            viewHolder.tvCourse.setVisibility(View.VISIBLE);
            viewHolder.tvCourse.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("course_id", list.get(position).recommend_course.course_id);
                intent.putExtra("course_lesson_group_id", list.get(position).recommend_course.course_lesson_group_id);
                intent.putExtra("type", 1);
                intent.setClass(context, LiveDetailPolyvActivity.class);
                context.startActivity(intent);
            });
        }else {
            viewHolder.tvCourse.setVisibility(View.GONE);
        }
        // Records the bind position on the row view for any code that reads the tag.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Takes effect for rows bound after the call; rows already on screen keep their old handler.
     */
    public void setOnItemClickLitener(ReportTestTwoAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * ButterKnife.bind fills these through ReportTestTwoAdapter$ViewHolder_ViewBinding, so
     * item_report_test must hold all five ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_up)
        ImageView imgUp;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_course)
        TextView tvCourse;
        @BindView(R.id.tv_result)
        TextView tvResult;
        @BindView(R.id.recly_list)
        RecyclerView reclyList;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
