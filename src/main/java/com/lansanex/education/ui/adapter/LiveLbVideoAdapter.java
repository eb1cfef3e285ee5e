/*
 * Shows a course's lessons in a list, marks the ones already cached on the device, and lets a
 * signed-in, enrolled user download one lesson video at a time through the Polyv downloader. The
 * host must call setCourseInfo before setData, because setData and the save step read the course
 * id from it. Download progress, success and failure come from downloader callbacks, which post
 * messages to a Handler that updates the row that started the download. On success, the lesson is
 * recorded in two GreenDao tables: a per-course summary row and a per-lesson video row. The
 * in-memory cached list is also updated, so the row shows as cached without a reload.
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

public class LiveLbVideoAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mOnItemClickListener = null;
    private Context context;
    /**
     * True while no download is running. It is shared by all rows, so tapping a second row's cache
     * icon during a download only shows a toast.
     */
    private boolean isStop = true;
    private List<CourceLesson.DataBeanXX.DataBeanX> list;
    /**
     * Cached lesson videos for this course, loaded in setData and extended after each successful
     * save; onBindViewHolder matches rows against it by lesson id.
     */
    private List<CachFileVideo> videoList;
    CourseCachDao courseCachDao;
    CachFileVideoDao fileVideoDao;
    Gson gson;
    /**
     * Total byte count from the latest progress callback, kept so the success callback can store
     * the file size.
     */
    long videosize = 0;

    private DataSaveSP saveSP;

    public LiveLbVideoAdapter(Context context) {
        this.context = context;
        saveSP = new DataSaveSP(context,"User_info_cach");
        gson = new Gson();
        videoList = new ArrayList<>();
        list = new ArrayList<>();
        courseCachDao = GreenDaoManager.getInstance().getNewSession().getCourseCachDao();
        fileVideoDao = GreenDaoManager.getInstance().getNewSession().getCachFileVideoDao();
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }
    private CachFileVideo fileVideo;
    public void setVideoInfo(CachFileVideo fileVideo){
        this.fileVideo = fileVideo;
    }

    public void setData(List<CourceLesson.DataBeanXX.DataBeanX> lesslist){
        this.list = lesslist;
        // Reads cource.id, so this throws if setCourseInfo has not been called. Rows found here
        // are appended to videoList rather than replacing it.
        List<CachFileVideo>filevideolist = fileVideoDao.queryBuilder().where(CachFileVideoDao.Properties.Course_id.eq(cource.id)).list();
        videoList.addAll(filevideolist);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Falls back to the parent's context when the adapter was built without one.
        if (context == null) {
            context = viewGroup.getContext();
        }

        /* 将布局 全部转化为View 用于UI 加载  */
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_class, viewGroup, false);

        /* 实例化viewholder */
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Rows are recycled, so every visibility, colour and listener is reset here before being
        // set for this lesson.
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.itemView.setOnClickListener(null);
        CourceLesson.DataBeanXX.DataBeanX dataBean = list.get(i);
        holder.imgHc.setVisibility(View.VISIBLE);
        holder.tvIsHc.setVisibility(View.GONE);
        holder.flayoutPro.setVisibility(View.GONE);
        String name = dataBean.name;

        holder.imgClassTv.setImageResource(R.mipmap.video_bg_click);
        holder.tvClassName.setTextColor(Color.parseColor("#2A52A3"));
        holder.tvClassTime.setTextColor(Color.parseColor("#2A52A3"));
        holder.tvTeacherName.setTextColor(Color.parseColor("#2A52A3"));
        holder.tvTeacherName.setBackgroundResource(R.drawable.shape_class_blue);

        holder.tvIsIsbuy.setTextColor(Color.parseColor("#2A52A3"));
        holder.tvIsIsbuy.setBackgroundResource(R.drawable.shape_class_blue);

        holder.tvClassName.setText(name);
        holder.tvClassTime.setText(dataBean.time_format);
        holder.tvTeacherName.setText(dataBean.teacherInfo.name);

        // Linear scan: a lesson counts as cached when any stored video has the same lesson id. In
        // that case the "cached" label replaces the download icon.
        if(null !=videoList && videoList.size()>0){
           for(int m =0 ;m<videoList.size();m++){
               if(dataBean.id.equals(videoList.get(m).lesson_id)){
                   holder.tvIsHc.setVisibility(View.VISIBLE);
                   holder.imgHc.setVisibility(View.GONE);
               }
           }
        }

        // The price must be a numeric string; null or non-numeric text throws here.
        double aDouble = Double.parseDouble(dataBean.price);
        // Not enrolled always shows "未报名", whatever the price. Enrolled hides the label unless the
        // price is 0, where it shows "免费". For example, an enrolled lesson with price "0.00"
        // parses to 0.0 and shows "免费".
        if(dataBean.already_purchased == 0){
            holder.tvIsIsbuy.setVisibility(View.VISIBLE);
            holder.tvIsIsbuy.setText("未报名");
            if(aDouble == 0){
                holder.tvIsIsbuy.setVisibility(View.VISIBLE);
                holder.tvIsIsbuy.setText("未报名");
            }
        }else{
            holder.tvIsIsbuy.setVisibility(View.GONE);
            holder.tvIsIsbuy.setText("已报名");
            if(aDouble == 0){
                holder.tvIsIsbuy.setVisibility(View.VISIBLE);
                holder.tvIsIsbuy.setText("免费");
            }
        }

        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, i);
            }
        });

        holder.imgHc.setOnClickListener(v -> {
             /* 缓存功能 */
            if(BaseApplication.mid == 0 ){
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                context.startActivity(intent);
                return;
            }

           if(dataBean.already_purchased >0){
               if(isStop){
                   /* 实现缓存功能；
                    * */
                   xiazai(dataBean,holder);

               }else{
                   ToastUtil.showToast(context,"缓存进行中，请稍后");
               }
           }else{
               ToastUtil.showToast(context,"请报名课程后缓存下载");
           }
        });

        // The position stored as the tag lets the Handler check whether this holder still shows
        // the lesson a message is about.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private Cource.DataBean cource;
    public void setCourseInfo(Cource.DataBean course){
        this.cource = course;
    }

    @SuppressLint("CheckResult")
    private void xiazai(CourceLesson.DataBeanXX.DataBeanX bean, ViewHolder holder){
        // The context must be a FragmentActivity for RxPermissions, so an adapter built from any
        // other Context fails here when a download is requested.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        /* 展示进度框 */
                        holder.flayoutPro.setVisibility(View.VISIBLE);
                        // Cleared only after permission is granted; success or failure sets it
                        // back to true.
                        isStop = false;
                        /* 开始下载视频 */
                        StartUpdown(bean,holder);
                    } else {
                        ToastUtil.showToast(context,"请允许写入文件的权限");
                    }
                });
    }

    private void StartUpdown(CourceLesson.DataBeanXX.DataBeanX bean, ViewHolder holder){
        // Listeners are attached after start; they are set on the downloader object for this video
        // id.
        PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(bean.video_id,0,0);
        polyvDownloader.start(context);
        polyvDownloader.setPolyvDownloadProressListener2(new IPolyvDownloaderProgressListener2() {
            @Override
            public void onDownload(long currentsize, long totalsize) {
                // Overwritten on every progress call, so the last reported total is what the
                // success callback saves.
                videosize = totalsize;
                Log.i("video===", currentsize+"===="+totalsize);
                int progress = 0;
                if(totalsize != 0){
                    // Long arithmetic avoids int overflow before the division: 5,000,000 of
                    // 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25. A zero total leaves
                    // the progress at 0.
                    progress = (int)(currentsize*100/totalsize);
                }
                Message message = new Message();
                message.obj = holder;
                message.what = 101;
                message.arg1 = progress;
                // The row index is looked up by object, so it is -1 if the list was replaced with
                // one not holding this bean. The Handler then skips the row update.
                message.arg2 = list.indexOf(bean);
                handler.sendMessage(message);
            }
            @Override
            public void onDownloadSuccess(int i) {
                Log.i("video===Success", "===="+i);
                try {
                    // Resets the flag before saving, so a save exception, which is only logged,
                    // still allows new downloads.
                    isStop = true;
                    savaVideoInfo(bean,videosize,holder);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onDownloadFail(@NonNull PolyvDownloaderErrorReason polyvDownloaderErrorReason) {
                Log.i("video===errorReason", "===="+polyvDownloaderErrorReason.toString());
                // Message 103 carries no row index, so the Handler hides the progress on whatever
                // this holder now shows.
                isStop = true;
                Message message = new Message();
                message.obj = holder;
                message.what = 103;
                handler.sendMessage(message);
            }
        });

        polyvDownloader.setPolyvDownloadVideoInfoListener(new IPolyvDownloaderVideoInfoListener() {
            @Override
            public void onVideoInfo(@NonNull PolyvVideoVO polyvVideoVO) {
                Log.i("video===errorReason", "===="+polyvVideoVO.toString());
            }
        });
    }

    private void savaVideoInfo(CourceLesson.DataBeanXX.DataBeanX bean, long videoSize,ViewHolder holder){

        /* 检查下载列表，无有效视频则提示失败 */
        List<PolyvDownloaderVideoVO> polyvDownloaderVideos = PolyvDownloaderUtils.getDownloadVideoList();
        // Only the downloader's overall list is checked. Its first entry must have a non-empty
        // video id, or the save stops with a toast.
        if(polyvDownloaderVideos==null || polyvDownloaderVideos.size()==0){
            ToastUtil.showToast(context,"视频保存失败，请重新下载");
            return;
        }

        PolyvDownloaderVideoVO sdVideo = polyvDownloaderVideos.get(0);
        String vid = sdVideo.getVideoId();
        if(TextUtils.isEmpty(vid)){
           ToastUtil.showToast(context,"视频保存失败，请重新下载");
           return;
        }

        /* 课程缓存统计；
        * course_id  课程的 id
        * title      课程的名字
        * course_region_id  课程的地域
        * course_group_id   课程的分组
        * */
        CourseCach courseCach = new CourseCach();
        courseCach.course_id = cource.id;
        courseCach.title  = cource.title;
        courseCach.introductio = cource.introductio;
        courseCach.course_group_id = cource.group_id;
        courseCach.course_region_id = cource.region_id;
        courseCach.lessonNum = 1;
        courseCach.dateline = String.valueOf(System.currentTimeMillis());
        // course_num must be a numeric string or parseInt throws.
        courseCach.allLesson = Integer.parseInt(cource.course_num);
        courseCach.cachfile_id = bean.id;
        // Converts bytes to whole megabytes with integer division: 52,428,800 bytes becomes 50,
        // and anything under 1 MB becomes 0. The int cast keeps only the low 32 bits, so byte
        // counts above Integer.MAX_VALUE wrap.
        int courseSize = (int) videoSize;
        courseSize = courseSize/1024/1024;
        courseCach.courseSize = courseSize;

        // 开始添加 缓存信息到数据库
        CourseCach courseCachInfo = courseCachDao.queryBuilder().where(CourseCachDao.Properties.Course_id.eq(cource.id)).unique();
        // There is one summary row per course. The first cached lesson inserts it; later lessons
        // add their size and one to the lesson count on the existing row.
        if(ObjectisEmpty.isEmpty(courseCachInfo)){
            courseCachDao.insertOrReplace(courseCach);
        }else{
            courseCachInfo.courseSize = courseCachInfo.courseSize +  courseCach.courseSize;
            courseCachInfo.lessonNum =  courseCachInfo.lessonNum + courseCach.lessonNum;
            courseCachDao.update(courseCachInfo);
        }

        /* 开始添加视频的信息到数据库中 */
        CachFileVideo fileVideo = new CachFileVideo();
        fileVideo.lesson_id  = bean.id;
        fileVideo.vid = bean.video_id;
        fileVideo.course_id = cource.id;
        fileVideo.name = bean.name;
        fileVideo.file_size = String.valueOf(courseSize);

        // 开始添加 缓存信息到数据库
        CachFileVideo videoinfo = fileVideoDao.queryBuilder().where(CachFileVideoDao.Properties.Lesson_id.eq(bean.id)).unique();
        // Inserts a video row only when none exists for this lesson id. The in-memory list below
        // is appended to either way.
        if(ObjectisEmpty.isEmpty(videoinfo)){
            fileVideoDao.insertOrReplace(fileVideo);
        }
        videoList.add(fileVideo);

        Message message = new Message();
        message.obj = holder;
        message.what = 102;
        // Reports a full 100% and the bean's row index, so the Handler can switch that row to
        // "cached".
        message.arg1 = 100;
        message.arg2 = list.indexOf(bean);
        handler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            /* 接收Handler 中的数值，用于更新下载进度 */

            ViewHolder holder = (ViewHolder) msg.obj;
            switch (msg.what) {
                case 101:
                    // The holder may have been rebound to another lesson while downloading;
                    // progress is drawn only if its tag still equals the download's row index.
                    if (!Integer.valueOf(msg.arg2).equals(holder.itemView.getTag())) {
                        break;
                    }
                    holder.tvPronum.setText("已下载"+msg.arg1+"%");
                    holder.numberProgressBar.setProgress(msg.arg1);
                    break;
                case 102:
                    // The completion toast shows even when the row has scrolled away; only the
                    // view changes are guarded by the tag check.
                    ToastUtil.showToast(context,"缓存完成");
                    if (!Integer.valueOf(msg.arg2).equals(holder.itemView.getTag())) {
                        break;
                    }
                    holder.tvIsHc.setVisibility(View.VISIBLE);
                    holder.imgHc.setVisibility(View.GONE);
                    holder.flayoutPro.setVisibility(View.GONE);
                    holder.flayoutPro.setEnabled(true);
                    break;
                case 103:
                    ToastUtil.showToast(context,"视频下载失败，请重新下载");
                    holder.flayoutPro.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Holds the views of item_live_class, bound by ButterKnife in the constructor from the ids in
     * the annotations.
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
}
