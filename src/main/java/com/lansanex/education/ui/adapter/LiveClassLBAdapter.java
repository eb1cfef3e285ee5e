/*
 * Fills a RecyclerView with live-class rows and styles them by position: the first row one way,
 * the second another, every later row a third way. Only the second row shows a cache icon. Tapping
 * that icon asks for storage permission, downloads a video on a new thread and shows the progress
 * in the row's overlay. The row count comes from the data list, but each title is a fixed string.
 * An item-click callback can be registered. Each row's tag holds its bound position, and download
 * callbacks check it so they do not touch a holder that now shows another row.
 */
package com.lansanex.education.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lansanex.education.R;
import com.lansanex.education.bean.CourceLesson;
import com.lansanex.education.util.http.okhttp.DownloadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveClassLBAdapter extends RecyclerView.Adapter {

    //声明自己的Viewholder实体
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_class_tv)
        ImageView imgClassTv;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_is_hc)
        TextView tvIsHc;
        @BindView(R.id.tv_class_time)
        TextView tvClassTime;
        @BindView(R.id.img_hc)
        ImageView imgHc;
        @BindView(R.id.number_progress_bar)
        NumberProgressBar numberProgressBar;

        //进度条
        @BindView(R.id.tv_pronum)
        TextView tvPronum;
        @BindView(R.id.flayout_pro)
        FrameLayout flayoutPro;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null is allowed here; onCreateViewHolder then takes the parent's context, and xiazai casts
     * it to FragmentActivity for the permission request.
     */
    private Context context;
    /**
     * Only its size is read, by getItemCount; row contents do not come from it.
     */
    private List<CourceLesson.DataBeanXX.DataBeanX> list;//数据源

    //利用构造函数传递上下文
    public LiveClassLBAdapter(Context context) {
        this.context = context;
        this.context = context;
        list = new ArrayList<>();
    }

    /*
    设置Items数据
     */
    public void setData(List<CourceLesson.DataBeanXX.DataBeanX> data) {
        // Keeps the caller's list itself rather than a copy, then redraws every row. A null or
        // empty list makes getItemCount fall back to ten rows.
        this.list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //获取载体上下文
        if (context == null) {
            context = parent.getContext();
        }
        // 给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_class, parent, false);

        // This is the only holder type created, which is what lets onBindViewHolder cast without
        // checking.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Holders are recycled, so the listener, cache icon, cached label and progress overlay are
        // reset first; otherwise a holder that showed the download state at position 1 would carry
        // it into another row.
        holder.itemView.setOnClickListener(null);
        holder.imgHc.setVisibility(View.GONE);
        holder.tvIsHc.setVisibility(View.GONE);
        holder.flayoutPro.setVisibility(View.GONE);

        // Position picks the style: 0 uses the red icon and background resources, 1 the blue ones,
        // any other position the gray ones.
        if (position == 0) {
            holder.imgClassTv.setImageResource(R.mipmap.class_red);
            holder.tvClassName.setTextColor(Color.parseColor("#FF5252"));
            holder.tvClassTime.setTextColor(Color.parseColor("#FF5252"));
            holder.tvTeacherName.setTextColor(Color.parseColor("#FF5252"));
            holder.tvTeacherName.setBackgroundResource(R.drawable.shape_class_red);

        } else if (position == 1) {
            // Only this branch makes the cache icon visible, so only the second row can start a
            // download.
            holder.imgClassTv.setImageResource(R.mipmap.class_blue);
            holder.tvClassName.setTextColor(Color.parseColor("#2A52A3"));
            holder.tvClassTime.setTextColor(Color.parseColor("#2A52A3"));
            holder.tvTeacherName.setTextColor(Color.parseColor("#2A52A3"));
            holder.tvTeacherName.setBackgroundResource(R.drawable.shape_class_blue);

            //显示缓存按钮
            holder.imgHc.setVisibility(View.VISIBLE);
        } else {
            holder.imgClassTv.setImageResource(R.mipmap.class_gray);
            holder.tvClassName.setTextColor(Color.parseColor("#858B97"));
            holder.tvClassTime.setTextColor(Color.parseColor("#858B97"));
            holder.tvTeacherName.setTextColor(Color.parseColor("#858B97"));
            holder.tvTeacherName.setBackgroundResource(R.drawable.shape_class_gray);
        }
        // 绑定数据
        String name = "【已结束】事业单位综合D类——考情解读";
        // Titles longer than 12 characters are split onto two lines at index 12, so a 19-character
        // title becomes its first 12 characters, a newline and the last 7.
        if (name.length() > 12) {//判断字数是否超过12字
            name = name.substring(0, 12) + "\n" + name.substring(12, name.length());
        }
        holder.tvClassName.setText(name);

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The callback reports the position captured at bind time, not one read again at click
            // time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }
//下载视频
        holder.imgHc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay appears as soon as the icon is tapped, before permission is
                // answered, and stays visible if permission is refused.
                holder.flayoutPro.setVisibility(View.VISIBLE);
                xiazai("http://video.example/d3950cdfb8fc488b9b0bf432f2059e4c/4715facce77447c098e3147e7ff26da7-bdc39908480c4b9babbb9d8f181c295a-ld-encrypt-stream.m3u8",
                        "这是一个视频，点击播放",holder);
            }
        });
        // The tag is set last; StartUpdown reads it when a download begins and compares it with
        // the current tag on every update.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        //返回子项数量
        if (list == null || list.size() == 0) {
            // A null or empty list still shows ten rows.
            return 10;
        } else {
            return list.size();
        }
    }


    //声明自定义的监听接口
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and its adapter position.
         */
        void onItemClick(View view, int position);
    }

    //定义一个OnItemClickListener 成员变量
    private OnItemClickListener mOnItemClickListener = null;

    // 暴露接口给外部调用
    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        // Passing null removes the callback for rows bound after this call.
        this.mOnItemClickListener = onItemClickLitener;
    }

    /*
      * 下载到本地start
      * */
    @SuppressLint("CheckResult")
    private void xiazai(final String url, final String name, final ViewHolder holder) {
        //请求存储权限
        RxPermissions mRxPermissions = new RxPermissions((FragmentActivity) context);
        // The request emits one boolean after the user answers: true starts the download, false
        // shows a toast. The cast throws a ClassCastException if the context is not a
        // FragmentActivity.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                StartUpdown(url, name, holder);
            } else {
                ToastUtil.showToast(context, "请允许必要的权限");
            }
        });

    }

    /**
     * Starts the download of url to a file named after name, reporting into holder's progress text
     * and overlay.
     */
    private void StartUpdown(final String url, final String name, final ViewHolder holder) {
        // Resets the progress text to zero before any callback arrives.
        holder.tvPronum.setText("已下载0%");
        // The position this holder showed when the download started; later updates are applied
        // only while the holder still shows that position.
        final Object tag = holder.itemView.getTag();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file goes in a lansanex folder under external storage, named name plus
                // ".mp4".
                DownloadUtil.get().download(url,
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/lansanex",
                        name + ".mp4", new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                // On success only the file path is logged; the row is finished off
                                // by the progress-100 update.
                                Log.i("down===file", file.getPath());
                            }

                            @Override
                            public void onDownloading(int progress) {
                                // 回到主线程更新进度
                                holder.itemView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips the update when the holder has no tag or has been
                                        // rebound to another position, so progress never appears
                                        // on the wrong row.
                                        if (tag == null || !tag.equals(holder.itemView.getTag())) {
                                            return;
                                        }
                                        holder.tvPronum.setText("已下载" + progress + "%");
                                        // At exactly 100 the cached label replaces the progress
                                        // overlay; any other value only updates the percentage
                                        // text.
                                        if (progress == 100) {
                                            holder.tvIsHc.setVisibility(View.VISIBLE);
                                            holder.flayoutPro.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                // String.valueOf turns a null exception message into the text
                                // "null" for the log.
                                Log.i("down===", String.valueOf(e.getMessage()));
                                holder.itemView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The overlay is hidden only if the holder still shows the
                                        // same position, but the failure toast is shown in every
                                        // case.
                                        if (tag != null && tag.equals(holder.itemView.getTag())) {
                                            holder.flayoutPro.setVisibility(View.GONE);
                                        }
                                        ToastUtil.showToast(context, "下载失败");
                                    }
                                });
                            }
                        });
            }
        }).start();
    }
    /*
      * 下载到本地end
      * */
}
