/*
 * Lists the downloaded lessons of one course, read from the local greenDAO table by course id, and
 * lets the user play or delete each one. initData must run before initView, because initView ends
 * with getData, which queries fileVideoDao filtered by courseId. videoList is the one list shared
 * by getData and VideoAdapter: each reload clears and refills it in place, then notifies the
 * adapter. A row tap launches the player in local-only mode. A delete removes the downloaded
 * video, its row and part of the course summary record, then reloads so the list and the empty
 * view match the database.
 */
package com.lansanex.education.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.bean.CachFileVideo;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourseCach;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.greendao.gen.CachFileVideoDao;
import com.lansanex.education.greendao.gen.CourseCachDao;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的缓存详情：一门课已下载的课时，点击离线播放，可删除（文件和数据库记录）。
 */
public class MyCachDetailActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    /**
     * Filter key for the cached-video and course-summary queries, taken from the "course_id"
     * extra; a missing extra leaves it null.
     */
    private String courseId;
    /**
     * May be null: initView then uses the fallback title, and play forwards it unchanged to the
     * player.
     */
    private Cource.DataBean course;
    private CachFileVideoDao fileVideoDao;
    private CourseCachDao courseCachDao;
    /**
     * Final and mutated in place, because the adapter reads this same list object for its count
     * and rows.
     */
    private final List<CachFileVideo> videoList = new ArrayList<>();
    private VideoAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_cach_detail;
    }

    @Override
    protected void initData() {
        courseId = getIntent().getStringExtra("course_id");
        course = (Cource.DataBean) getIntent().getSerializableExtra("course");
        // Both DAOs must exist before initView runs, since getData and delete use them.
        fileVideoDao = GreenDaoManager.getInstance().getNewSession().getCachFileVideoDao();
        courseCachDao = GreenDaoManager.getInstance().getNewSession().getCourseCachDao();
    }

    @Override
    protected void initView() {
        // Falls back to "我的缓存" when no course object came with the intent.
        topTitle.setText(course != null ? course.title : "我的缓存");

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        // Draws a 1dp divider in the line_bg colour between rows.
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.line_bg)));
        adapter = new VideoAdapter();
        reclyTodaylive.setAdapter(adapter);
        // The first load runs only after the adapter is attached, so its notifyDataSetChanged
        // reaches the list.
        getData();
    }

    @OnClick(R.id.top_img_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Replaces the list with every CachFileVideo row whose Course_id equals courseId, then shows
     * layoutNodata only when nothing matched; for example, deleting a course's last lesson leaves
     * 0 rows and reveals the empty view.
     */
    private void getData() {
        videoList.clear();
        videoList.addAll(fileVideoDao.queryBuilder().where(CachFileVideoDao.Properties.Course_id.eq(courseId)).list());
        adapter.notifyDataSetChanged();
        layoutNodata.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens PolyvPlayerActivity for one cached video, passing its vid, name and lesson id plus the
     * course, together with fixed extras: portrait mode, bitrate 0, startNow true and
     * isMustFromLocal true.
     */
    private void play(CachFileVideo video) {
        Intent intent = new Intent(this, PolyvPlayerActivity.class);
        intent.putExtra("playMode", PolyvPlayerActivity.PlayMode.portrait);
        intent.putExtra("value", video.vid);
        intent.putExtra("bitrate", 0);
        intent.putExtra("startNow", true);
        intent.putExtra("isMustFromLocal", true);
        intent.putExtra("title", video.name);
        intent.putExtra("course", course);
        intent.putExtra("course_lesson_id", video.lesson_id);
        startActivity(intent);
    }

    /**
     * Nothing is removed until the user confirms; the cancel button only closes the dialog.
     */
    private void delete(CachFileVideo video) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除“" + video.name + "”的缓存？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    // The downloaded video files for this vid are removed first, then the row, so
                    // the list reloaded below no longer offers it.
                    PolyvDownloaderManager.getPolyvDownloader(video.vid, 0, 0).deleteVideo();
                    fileVideoDao.delete(video);
                    // One summary row per course is expected: unique() gives null when none
                    // exists, and greenDAO throws if more than one matches.
                    CourseCach courseCach = courseCachDao.queryBuilder()
                            .where(CourseCachDao.Properties.Course_id.eq(courseId)).unique();
                    if (courseCach != null) {
                        // Each deleted lesson lowers the cached-lesson count by exactly one.
                        courseCach.lessonNum--;
                        try {
                            // Subtracts the lesson's size from the course total, clamped at 0. For
                            // example, 120 and "50" give 70, while 120 and "200" give 0. A
                            // file_size that is not an integer, such as "12.5", throws; the total
                            // is then left unchanged while the count still drops.
                            courseCach.courseSize = Math.max(0, courseCach.courseSize - Integer.parseInt(video.file_size));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // When the count reaches zero or below, the summary row is removed so the
                        // emptied course no longer has a record; otherwise the new count and size
                        // are saved.
                        if (courseCach.lessonNum <= 0) {
                            courseCachDao.delete(courseCach);
                        } else {
                            courseCachDao.update(courseCach);
                        }
                    }
                    ToastUtil.showToast(this, "已删除");
                    // Re-queries the database, so the row disappears and the empty view appears if
                    // this was the last lesson.
                    getData();
                })
                .show();
    }

    /**
     * Holds no data of its own; it reads videoList directly, so any change to that list must be
     * followed by a notify call.
     */
    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with a null parent, so the XML root's layout params are dropped;
            // the explicit params set next make it fill the list width.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_cach_video, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new VideoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
            CachFileVideo video = videoList.get(position);
            holder.tvName.setText(video.name);
            // file_size is shown as stored with "MB" appended; no unit conversion is done.
            holder.tvSize.setText(video.file_size + "MB");
            // Listeners are set again on every bind and capture this position's video, so a
            // recycled holder acts on the row it now shows.
            holder.itemView.setOnClickListener(v -> play(video));
            holder.tvDelete.setOnClickListener(v -> delete(video));
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }
    }

    /**
     * Static holder whose name, size and delete views are bound by ButterKnife when it is created.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        VideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
