package com.lansanex.education.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lansanex.education.R;

/**
 * 点播示例页（VideoActivity 为直播示例）：播放一个点播视频，可暂停、继续。
 */
public class VideoPointActivity extends BaseActivity {

    private static final String VID = "b16a3c275644e83594220840a7d8e834_b";

    private PolyvVideoView polyvVideoView;
    private TextView tvPlay;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_point;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ImageView topImgBack = findViewById(R.id.top_img_back);
        TextView topTitle = findViewById(R.id.top_title);
        polyvVideoView = findViewById(R.id.polyv_video_view);
        tvPlay = findViewById(R.id.tv_play);
        topImgBack.setOnClickListener(v -> finish());
        topTitle.setText("点播");

        polyvVideoView.setVid(VID, PolyvBitRate.ziDong.getNum(), false);
        polyvVideoView.start();
        tvPlay.setText("暂停");
        tvPlay.setOnClickListener(v -> {
            if (polyvVideoView.isPlaying()) {
                polyvVideoView.pause();
                tvPlay.setText("播放");
            } else {
                polyvVideoView.start();
                tvPlay.setText("暂停");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        polyvVideoView.pause();
        tvPlay.setText("播放");
    }

    @Override
    protected void onDestroy() {
        polyvVideoView.release();
        super.onDestroy();
    }
}
