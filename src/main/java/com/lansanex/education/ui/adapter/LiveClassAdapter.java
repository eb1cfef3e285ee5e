/*
 * Shows one course's lessons as RecyclerView rows with each lesson's live status, teacher, time,
 * enrolment label and whether it is already cached offline, and lets a logged-in, enrolled user
 * download a lesson's video. setCourseInfo must run before setData, because setData filters cached
 * videos by the course id, and that same course is later written into the cache tables. A download
 * starts from the cache icon click, asks for storage permission, then runs a Polyv downloader
 * whose progress and failure callbacks post messages to a Handler that updates the row. On success
 * the lesson is recorded in the CourseCach and CachFileVideo tables and in the in-memory
 * videoList, which onBindViewHolder scans to mark rows as cached.
 */
package com.lansanex.education.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vod.common.utils.ToastUtil;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderVideoInfoListener;
import com.easefun.polyvsdk.download.util.PolyvDownloaderUtils;
import com.easefun.polyvsdk.download.vo.PolyvDownloaderVideoVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.CachFileVideo;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourceLesson;
import com.lansanex.education.bean.CourseCach;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.greendao.gen.CachFileVideoDao;
import com.lansanex.education.greendao.gen.CourseCachDao;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.general.ObjectisEmpty;

import java.util.ArrayList;
import java.util.List;

public class LiveClassAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Lessons in display order; a row's position in this list is also written as its view tag and
     * carried in handler messages.
     */
    private List<CourceLesson.DataBeanXX.DataBeanX> list;
    private OnItemClickListener mOnItemClickListener = null;
    private DataSaveSP saveSP;
    private int type = 0;
    private Cource.DataBean cource;
    CachFileVideoDao fileVideoDao;
    CourseCachDao courseCachDao;
    Gson gson;
    /**
     * Cached videos for the current course, loaded from the database in setData and appended to
     * after each successful download; onBindViewHolder scans it to mark rows as cached.
     */
    private List<CachFileVideo> videoList;

    /**
     * Each DAO comes from its own new greenDAO session; the handler field initializer also runs
     * during construction, so it binds to the Looper of the constructing thread.
     */
    public LiveClassAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        saveSP = new DataSaveSP(context, "User_info_cach");
        gson = new Gson();
        videoList = new ArrayList<>();
        list = new ArrayList<>();

        courseCachDao = GreenDaoManager.getInstance().getNewSession().getCourseCachDao();
        fileVideoDao = GreenDaoManager.getInstance().getNewSession().getCachFileVideoDao();
    }

    /**
     * Replaces the lesson list and appends this course's cached videos to videoList, which is
     * added to rather than cleared; cource must already be set, since its id filters the query.
     */
    public void setData(List<CourceLesson.DataBeanXX.DataBeanX> list) {
        this.list = list;
        List<CachFileVideo> videoLists = fileVideoDao.queryBuilder().where(CachFileVideoDao.Properties.Course_id.eq(cource.id)).list();
        videoList.addAll(videoLists);
        notifyDataSetChanged();
    }
    public void setCourseInfo(Cource.DataBean cource) {
        this.cource = cource;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context so toasts, the permission request and the login
        // intent still have one.
        if (context == null) {
            context = parent.getContext();
        }
        RecyclerView.ViewHolder viewHolder;
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_class, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Clears the listener left from the row's previous binding, since a new one is set only
        // when an item listener is registered.
        viewHolder.itemView.setOnClickListener(null);
        CourceLesson.DataBeanXX.DataBeanX item = list.get(position);
        String className;
        // Status picks the prefix, icon and one colour for every text and badge: 0 is blue, 1 is
        // red, and any other value is gray, which is the only case that shows the cache icon.
        if (item.status == 0) {//0未开播
            className = "【未开播】" + item.name;
            viewHolder.imgClassTv.setImageResource(R.mipmap.class_blue);
            viewHolder.tvClassName.setTextColor(Color.parseColor("#2A52A3"));
            viewHolder.tvClassTime.setTextColor(Color.parseColor("#2A52A3"));
            viewHolder.tvTeacherName.setTextColor(Color.parseColor("#2A52A3"));
            viewHolder.tvTeacherName.setBackgroundResource(R.drawable.shape_class_blue);
            viewHolder.tvIsIsbuy.setTextColor(Color.parseColor("#2A52A3"));
            viewHolder.tvIsIsbuy.setBackgroundResource(R.drawable.shape_class_blue);
            viewHolder.imgHc.setVisibility(View.GONE);
        } else if (item.status == 1) {//1直播中
            className = "【直播中】" + item.name;
            viewHolder.imgClassTv.setImageResource(R.mipmap.class_red);
            viewHolder.tvClassName.setTextColor(Color.parseColor("#FF5252"));
            viewHolder.tvClassTime.setTextColor(Color.parseColor("#FF5252"));
            viewHolder.tvTeacherName.setTextColor(Color.parseColor("#FF5252"));
            viewHolder.tvTeacherName.setBackgroundResource(R.drawable.shape_class_red);
            viewHolder.tvIsIsbuy.setTextColor(Color.parseColor("#FF5252"));
            viewHolder.tvIsIsbuy.setBackgroundResource(R.drawable.shape_class_red);
            viewHolder.imgHc.setVisibility(View.GONE);
        } else {//其他：已结束
            className = "【已结束】" + item.name;
            viewHolder.imgClassTv.setImageResource(R.mipmap.class_gray);
            viewHolder.tvClassName.setTextColor(Color.parseColor("#858B97"));
            viewHolder.tvClassTime.setTextColor(Color.parseColor("#858B97"));
            viewHolder.tvTeacherName.setTextColor(Color.parseColor("#858B97"));
            viewHolder.tvTeacherName.setBackgroundResource(R.drawable.shape_class_gray);
            viewHolder.tvIsIsbuy.setTextColor(Color.parseColor("#858B97"));
            viewHolder.tvIsIsbuy.setBackgroundResource(R.drawable.shape_class_gray);
            viewHolder.imgHc.setVisibility(View.VISIBLE);
        }
        viewHolder.tvClassName.setText(className);
        if (!ObjectisEmpty.isEmpty(item.teacherInfo)) {
            viewHolder.tvTeacherName.setText(item.teacherInfo.name);
        }
        viewHolder.tvClassTime.setText(item.time_format);
        // Reset before the cache check so a recycled row does not keep a cached badge or a
        // progress bar from an earlier binding.
        viewHolder.tvIsHc.setVisibility(View.GONE);
        viewHolder.flayoutPro.setVisibility(View.GONE);
        // A lesson counts as cached when any stored video carries its lesson id; that shows the
        // cached badge and hides the download icon, even for an ended lesson.
        if (videoList != null && videoList.size() > 0) {
            for (int i = 0; i < videoList.size(); i++) {
                if (item.id.equals(videoList.get(i).lesson_id)) {
                    viewHolder.tvIsHc.setVisibility(View.VISIBLE);
                    viewHolder.imgHc.setVisibility(View.GONE);
                }
            }
        }
        // A non-numeric price makes Double.parseDouble throw. Worked cases: not purchased shows
        // the not-enrolled badge whatever the price, purchased at 0 shows the free badge, and
        // purchased at a nonzero price hides the badge.
        double danjia = Double.parseDouble(item.price);
        if (item.already_purchased == 0) {
            viewHolder.tvIsIsbuy.setVisibility(View.VISIBLE);
            viewHolder.tvIsIsbuy.setText("未报名");
            if (danjia == 0) {
                viewHolder.tvIsIsbuy.setVisibility(View.VISIBLE);
                viewHolder.tvIsIsbuy.setText("未报名");
            }
        } else {
            viewHolder.tvIsIsbuy.setVisibility(View.GONE);
            viewHolder.tvIsIsbuy.setText("已报名");
            if (danjia == 0) {
                viewHolder.tvIsIsbuy.setVisibility(View.VISIBLE);
                viewHolder.tvIsIsbuy.setText("免费");
            }
        }
        if (mOnItemClickListener != null) {
            // The lambda captures the position given to this binding, so it stays correct only
            // until the row is rebound.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
        }
        // Downloading needs a logged-in user (mid other than 0) and a purchase; otherwise it opens
        // the login screen or shows a toast.
        viewHolder.imgHc.setOnClickListener(view -> {
            if (BaseApplication.mid == 0) {
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                context.startActivity(intent);
                return;
            }
            if (item.already_purchased > 0) {
                //下载视频
                xiazai(item, viewHolder);
            } else {
                ToastUtil.showToast(context, "请报名课程后缓存下载");
            }
        });
        // The tag lets handler messages, which carry a list index, check that this holder still
        // shows the downloading lesson before updating it.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views are injected by ButterKnife from item_live_class; flayoutPro holds the progress bar
     * and percent text while a download runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_class_tv)
        ImageView imgClassTv;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_is_hc)
        TextView tvIsHc;
        @BindView(R.id.tv_is_isbuy)
        TextView tvIsIsbuy;
        @BindView(R.id.tv_class_time)
        TextView tvClassTime;
        @BindView(R.id.img_hc)
        ImageView imgHc;
        @BindView(R.id.number_progress_bar)
        NumberProgressBar numberProgressBar;
        @BindView(R.id.tv_pronum)
        TextView tvPronum;
        @BindView(R.id.flayout_pro)
        FrameLayout flayoutPro;
        @BindView(R.id.fayout_layout)
        FrameLayout fayoutLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Requests write-storage permission through RxPermissions, which needs context to be a
     * FragmentActivity for the cast to succeed; the progress area is shown and the download
     * started only when permission is granted, and a denial only shows a toast.
     */
    @SuppressLint("CheckResult")
    private void xiazai(CourceLesson.DataBeanXX.DataBeanX item, ViewHolder viewHolder) {
        //检测写入存储的权限
        RxPermissions rxPermission = new RxPermissions((FragmentActivity) context);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        viewHolder.flayoutPro.setVisibility(View.VISIBLE);
                        StartUpdown(item, viewHolder);
                    }else{
                        ToastUtil.showToast(context, "请允许写入文件的权限");
                    }
                });
    }
    /**
     * Gets the Polyv downloader for the lesson's video id, starts it and then registers listeners;
     * progress and failure reach the views only through handler messages.
     */
    private void StartUpdown(CourceLesson.DataBeanXX.DataBeanX item, ViewHolder viewHolder) {
        PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(item.video_id, 0 , 0);
        polyvDownloader.start(context);
        polyvDownloader.setPolyvDownloadProressListener2(new IPolyvDownloaderProgressListener2(){
            @Override
            public void onDownload(long current, long total) {
                // Stores the total in the shared videosize field, which onDownloadSuccess later
                // passes on as the file size.
                videosize = total;
                Log.i("video===",current+"===="+total);
                // The percent is computed in long before the int cast, e.g. 512 of 2048 bytes
                // gives 51200 / 2048 = 25; a zero total gives 0 instead of dividing by zero.
                int progress = total != 0 ? (int) (current * 100 / total) : 0;
                Message msg = new Message();
                msg.obj = viewHolder;
                msg.what = 101;
                msg.arg1 = progress;
                // The item's index is sent so handleMessage can compare it with the holder's tag;
                // it is -1 if the item is no longer in the list.
                msg.arg2 = list.indexOf(item);
                handler.sendMessage(msg);
            }

            @Override
            public void onDownloadSuccess(int bitrate) {
                Log.i("video===Success","===="+bitrate);
                try {
                    // Exceptions from saving, such as a non-numeric course_num, are only printed,
                    // and in that case no completion message is posted.
                    savaVideoInfo(item, videosize, viewHolder);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The failure message carries no index, so the handler hides the progress area on this
            // holder whatever lesson it currently shows.
            @Override
            public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
                Log.i("video===errorReason","===="+errorReason.toString());
                Message message = new Message();
                message.obj = viewHolder;
                message.what = 103;
                handler.sendMessage(message);
            }
        });
        polyvDownloader.setPolyvDownloadVideoInfoListener(new IPolyvDownloaderVideoInfoListener(){
            @Override
            public void onVideoInfo(@NonNull PolyvVideoVO videoVO) {
                Log.i("video===errorReason","===="+videoVO.toString());
            }
        });
    }

    /**
     * Applies download events to the row held in msg.obj on the Looper it was created with: 101 is
     * progress, 102 is completion and 103 is failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ViewHolder holder = (ViewHolder) msg.obj;//消息携带对应条目的holder
            int id = msg.what;
            switch (id) {
                case 101:
                    // Skips the update when the holder has been rebound to another position, so
                    // progress does not show on an unrelated lesson.
                    if (!Integer.valueOf(msg.arg2).equals(holder.itemView.getTag())) {
                        break;
                    }
                    holder.tvPronum.setText("已下载" + msg.arg1 + "%");
                    holder.numberProgressBar.setProgress(msg.arg1);
                    break;
                // The toast comes before the position check, so completion is announced even when
                // the row has scrolled away or been reused.
                case 102:
                    ToastUtil.showToast(context, "缓存完成");
                    if (!Integer.valueOf(msg.arg2).equals(holder.itemView.getTag())) {
                        break;
                    }
                    holder.tvIsHc.setVisibility(View.VISIBLE);
                    holder.imgHc.setVisibility(View.GONE);
                    holder.flayoutPro.setVisibility(View.GONE);
                    holder.flayoutPro.setEnabled(true);
                    break;
                case 103:
                    ToastUtil.showToast(context, "视频下载失败，请重新下载");
                    holder.flayoutPro.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Last total byte count reported by any download; all downloads started by this adapter share
     * it.
     */
    long videosize = 0;
    /**
     * Records a finished download in both tables and in videoList, then posts 102. The Polyv
     * download list must be non-empty and its first entry must have a video id; otherwise only a
     * failure toast is shown and nothing is saved.
     */
    private void savaVideoInfo(CourceLesson.DataBeanXX.DataBeanX item, long file_size, ViewHolder viewHolder) {
        List<PolyvDownloaderVideoVO> files = PolyvDownloaderUtils.getDownloadVideoList();
        if (files != null && files.size() != 0) {
            if (TextUtils.isEmpty(files.get(0).getVideoId())) {
                ToastUtil.showToast(context, "视频保存失败，请重新下载");
                return;
            }
            CourseCach courseCach = new CourseCach();
            courseCach.course_id = cource.id;
            courseCach.title = cource.title;
            courseCach.introductio = cource.introductio;
            courseCach.course_group_id = cource.group_id;
            courseCach.course_region_id = cource.region_id;
            courseCach.lessonNum = 1;
            courseCach.dateline = String.valueOf(System.currentTimeMillis());
            // course_num must be an integer string; Integer.parseInt throws otherwise, and
            // onDownloadSuccess catches it.
            courseCach.allLesson = Integer.parseInt(cource.course_num);
            courseCach.cachfile_id = item.id;
            // The cast applies to file_size before the divisions, giving whole megabytes rounded
            // down, e.g. 52,428,800 bytes / 1024 / 1024 = 50.
            courseCach.courseSize = (int) file_size / 1024 / 1024;
            // An existing cache row for the course accumulates this lesson's megabytes and one
            // more lesson; otherwise the new row starts at one lesson with this lesson's size.
            CourseCach courseCach1 = courseCachDao.queryBuilder().where(CourseCachDao.Properties.Course_id.eq(cource.id)).unique();
            if (!ObjectisEmpty.isEmpty(courseCach1)) {
                courseCach1.courseSize = courseCach1.courseSize + courseCach.courseSize;
                courseCach1.lessonNum = courseCach.lessonNum + courseCach1.lessonNum;
                courseCachDao.update(courseCach1);
            } else {
                courseCachDao.insertOrReplace(courseCach);
            }

            CachFileVideo cachFileVideo = new CachFileVideo();
            cachFileVideo.lesson_id = item.id;
            cachFileVideo.vid = item.video_id;
            cachFileVideo.course_id = cource.id;
            cachFileVideo.name = item.name;
            // Holds this lesson's size in whole megabytes as text.
            cachFileVideo.file_size = String.valueOf(courseCach.courseSize);
            CachFileVideo fileVideo = fileVideoDao.queryBuilder().where(CachFileVideoDao.Properties.Lesson_id.eq(item.id)).unique();
            // A lesson already stored is not inserted again, but it is still appended to videoList
            // below.
            if (ObjectisEmpty.isEmpty(fileVideo)) {
                fileVideoDao.insertOrReplace(cachFileVideo);
            }
            videoList.add(cachFileVideo);
            Message message = new Message();
            message.obj = viewHolder;
            message.what = 102;
            message.arg1 = 100;
            // arg1 is set to 100, but the completion case in handleMessage reads only arg2 for the
            // position check.
            message.arg2 = list.indexOf(item);
            handler.sendMessage(message);
        } else {
            ToastUtil.showToast(context, "视频保存失败，请重新下载");
        }
    }

}
