/*
 * Plays one lesson video by vid in a PolyvVideoView and offers a single play/pause button.
 * initData reads the extras into fields and has to run before initView, because initView passes
 * vid, bitrate and the local-only flag to the view and may start playback at once. The first start
 * through play() posts one study record for the course and lesson, and the recorded flag makes
 * later starts skip it. onPause pauses the video and resets the label, and onDestroy releases the
 * player.
 */
package com.lansanex.education.ui.activity;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 播放一个课时视频（保利威 vid）。extras："playMode"、"value"（vid）、"bitrate"、"startNow"、"isMustFromLocal"，
 * 听课记录用的 "course"（Cource.DataBean）和 "course_lesson_id"；"title" 为课时名称
 */
public class PolyvPlayerActivity extends BaseActivity {

    public enum PlayMode {
        landScape, portrait
    }

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.polyv_video_view)
    PolyvVideoView polyvVideoView;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    private String vid;
    private String lessonId;
    private Cource.DataBean course;
    /**
     * Set on the first play() and never cleared, so the study record is posted at most once per
     * activity instance, even if that request fails.
     */
    private boolean recorded;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_polyv_player;
    }

    @Override
    protected void initData() {
        // Only the landScape constant forces landscape; a missing extra or portrait leaves the
        // orientation unchanged.
        if (getIntent().getSerializableExtra("playMode") == PlayMode.landScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        vid = getIntent().getStringExtra("value");
        lessonId = getIntent().getStringExtra("course_lesson_id");
        // May be null when the caller sends no course, and putStudyRecord then does nothing.
        course = (Cource.DataBean) getIntent().getSerializableExtra("course");
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // Falls back to the fixed heading when the extra is null or empty.
        topTitle.setText(TextUtils.isEmpty(title) ? "视频播放" : title);

        // When the extras are absent, bitrate defaults to PolyvBitRate.ziDong's number and
        // isMustFromLocal to false; vid was already read in initData.
        polyvVideoView.setVid(vid, getIntent().getIntExtra("bitrate", PolyvBitRate.ziDong.getNum()),
                getIntent().getBooleanExtra("isMustFromLocal", false));
        // Without startNow the video starts only when tv_play is tapped.
        if (getIntent().getBooleanExtra("startNow", false)) {
            play();
        }
    }

    @OnClick({R.id.top_img_back, R.id.tv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_play:
                // The label follows the player state: pausing shows 播放, and play() sets 暂停.
                if (polyvVideoView.isPlaying()) {
                    polyvVideoView.pause();
                    tvPlay.setText("播放");
                } else {
                    play();
                }
                break;
        }
    }

    /**
     * Both the startNow path and the button go through here, so whichever starts the video first
     * posts the study record.
     */
    private void play() {
        polyvVideoView.start();
        tvPlay.setText("暂停");
        if (!recorded) {
            recorded = true;
            putStudyRecord();
        }
    }

    // 记录学习进度（与课程页点课时相同）
    private void putStudyRecord() {
        // Sends nothing unless both the course bean and a non-empty lesson id are present.
        if (course == null || TextUtils.isEmpty(lessonId)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("group_id", course.group_id);
        map.put("region_id", course.region_id);
        map.put("course_id", course.id);
        map.put("course_lesson_id", lessonId);
        NetClient.getNetClient().Post("https://app.lessons.example/api/course/putStudyRecord", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String erroMsg) {
                // 离线播放时无网络，不影响观看
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Any code other than 1, including a missing code (read as 0), shows the
                    // server's desc as a toast; a body that does not parse is only logged.
                    if (json.optInt("code") != 1) {
                        ToastUtil.showToast(PolyvPlayerActivity.this, json.optString("desc"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resetting the label lets the next tap resume through play(), which does
        // not post the record again.
        if (polyvVideoView.isPlaying()) {
            polyvVideoView.pause();
            tvPlay.setText("播放");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base activity's teardown.
        polyvVideoView.release();
        super.onDestroy();
    }
}
