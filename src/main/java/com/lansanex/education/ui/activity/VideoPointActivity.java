/*
 * Plays one fixed on-demand video as soon as the view is set up. One button toggles pause and
 * resume, and the back arrow closes the page. The player is paused in onPause and released in
 * onDestroy.
 */
package com.lansanex.education.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lansanex.education.R;

/**
 * 点播示例页（VideoActivity 为直播示例）：播放一个点播视频，可暂停、继续。
 */
public class VideoPointActivity extends BaseActivity {

    private static final String VID = "b16a3c275644e83594220840a7d8e834_b";

    @BindView(R.id.polyv_video_view)
    PolyvVideoView polyvVideoView;
    @BindView(R.id.tv_play)
    TextView tvPlay;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_point;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Uses the automatic bitrate and allows network playback (local-only is false), then
        // starts at once, so the label begins as 暂停.
        polyvVideoView.setVid(VID, PolyvBitRate.ziDong.getNum(), false);
        polyvVideoView.start();
        tvPlay.setText("暂停");
    }

    @OnClick({R.id.top_img_back, R.id.tv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_play:
                if (polyvVideoView.isPlaying()) {
                    polyvVideoView.pause();
                    tvPlay.setText("播放");
                } else {
                    polyvVideoView.start();
                    tvPlay.setText("暂停");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resets the label whether or not the video was playing, so after returning the
        // page shows 播放 and needs a tap to resume.
        polyvVideoView.pause();
        tvPlay.setText("播放");
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the base activity's teardown.
        polyvVideoView.release();
        super.onDestroy();
    }
}
