/*
 * Generic over the id type, so senders can pass any id object. The three public fields are set
 * together by the constructor and are also exposed through getters.
 */
package com.lansanex.education.util.eventbus;

/** 播放该视频（id），从 position 处开始，是否立即播放 */
public class StartVideoEvent<T> {
    public T videoId;
    public int position;
    public boolean start;

    public StartVideoEvent(T videoId, int position, boolean start) {
        this.videoId = videoId;
        this.position = position;
        this.start = start;
    }

    public T getVideoId() {
        return videoId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isStart() {
        return start;
    }
}
