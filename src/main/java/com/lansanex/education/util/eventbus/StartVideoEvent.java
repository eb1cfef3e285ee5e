package com.lansanex.education.util.eventbus;

/** Play this video (its id), from this position, starting now or not. */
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
