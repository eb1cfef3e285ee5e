/*
 * Shows the top level of exam-point results in a report: each row has the category name in bold, a
 * summary of question count, correct count, percentage and time in seconds, an optional nested
 * list of child categories and an optional recommended-course link. Child lists use
 * ReportTestOneAdapter under a layout manager that never scrolls, and the arrow image toggles
 * their visibility. Tapping the course text opens LiveDetailPolyvActivity with that course's ids.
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

import com.lansanex.education.R;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告里的考点情况（第一级），下级用 ReportTestOneAdapter
 */
public class ReportTestAdapter extends RecyclerView.Adapter {
    private List<ReportResult.DataBean.UserExamCateInfo> list;
    private Context context;

    public ReportTestAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<ReportResult.DataBean.UserExamCateInfo> data) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        list = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_test, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ReportResult.DataBean.UserExamCateInfo item = list.get(position);
        // Style is set on every bind because holders are reused across rows.
        viewHolder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        viewHolder.tvTitle.setTextColor(Color.parseColor("#333333"));
        viewHolder.tvTitle.setText(item.name);
        // The rate is truncated, not rounded: 7 right out of 9 gives 77.77..., shown as 77%.
        String right = (int) ((float) item.rightCount / (float) item.total_subject * 100) + "%";
        viewHolder.tvResult.setText("共" + item.total_subject + "题，答对" + item.rightCount + "题，正确率" + right + "，用时" + item.sum_usetime + "秒");
        // Rows with at least one child get a new inner adapter and layout manager each time they
        // bind; rows without children clear the adapter and hide the list.
        if (item.children != null && item.children.size() > 0) {
            viewHolder.imgUp.setVisibility(View.VISIBLE);
            ReportTestOneAdapter reportTestAdapter = new ReportTestOneAdapter(context);
            // 内层列表自身不滚动，由外层列表滚动
            RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            viewHolder.reclyList.setLayoutManager(layoutManager);
            viewHolder.reclyList.setAdapter(reportTestAdapter);
            viewHolder.reclyList.setNestedScrollingEnabled(false);
            reportTestAdapter.setData(item.children);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout for rows without
            // children.
            viewHolder.imgUp.setVisibility(View.INVISIBLE);
            viewHolder.reclyList.setAdapter(null);
            viewHolder.reclyList.setVisibility(View.GONE);
        }

        // Every bind resets the arrow to the up image; the click handler then flips the image and
        // the list's visibility together.
        viewHolder.imgUp.setImageResource(R.mipmap.main_click_up);
        viewHolder.imgUp.setOnClickListener(v -> {
            // The toggle reads the list's current visibility, so both GONE and INVISIBLE count as
            // closed and a tap opens it.
            if (viewHolder.reclyList.getVisibility() == View.VISIBLE) {
                viewHolder.reclyList.setVisibility(View.GONE);
                viewHolder.imgUp.setImageResource(R.mipmap.main_click_up);
            } else {
                viewHolder.reclyList.setVisibility(View.VISIBLE);
                viewHolder.imgUp.setImageResource(R.mipmap.main_click_upwhite);
            }
        });
        // The course link is shown only when ObjectisEmpty judges recommend_course not empty;
        // otherwise it is hidden.
        if (!ObjectisEmpty.isEmpty(item.recommend_course)) {
            viewHolder.tvCourse.setVisibility(View.VISIBLE);
            viewHolder.tvCourse.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("course_id", item.recommend_course.course_id);
                intent.putExtra("course_lesson_group_id", item.recommend_course.course_lesson_group_id);
                // LiveDetailPolyvActivity reads these extras under these keys; type is always 1
                // from here.
                intent.putExtra("type", 1);
                intent.setClass(context, LiveDetailPolyvActivity.class);
                // Starts from the adapter's context, which is the one passed in or, if that was
                // null, the first parent's context.
                context.startActivity(intent);
            });
        } else {
            viewHolder.tvCourse.setVisibility(View.GONE);
        }
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgUp;
        TextView tvTitle;
        TextView tvCourse;
        TextView tvResult;
        RecyclerView reclyList;

        ViewHolder(View view) {
            super(view);
            imgUp = view.findViewById(R.id.img_up);
            tvTitle = view.findViewById(R.id.tv_title);
            tvCourse = view.findViewById(R.id.tv_course);
            tvResult = view.findViewById(R.id.tv_result);
            reclyList = view.findViewById(R.id.recly_list);
        }
    }
}
