/*
 * Scrolls the list by a fixed step on a repeating timer while running, pauses on touch and resumes
 * on release. start posts scrollTask, which scrolls and re-posts itself every INTERVAL ms until
 * running or canRun is false. stop clears running and removes pending posts. Detaching from the
 * window also stops the loop.
 */
package com.lansanex.education.view.RecyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 在 start() 和 stop() 之间自动缓慢向上滚动（跑马灯）的 RecyclerView，触摸时暂停
 */
public class AutoScrollRecyclerView extends RecyclerView {
    /**
     * About one frame at 60 fps; at STEP 2 that is roughly 125 pixels per second.
     */
    private static final long INTERVAL = 16;
    private static final int STEP = 2;
    private boolean running;
    /**
     * Set by start and never cleared here, so a touch release restarts scrolling only after start
     * has been called at least once.
     */
    private boolean canRun;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (running && canRun) {
                scrollBy(STEP, STEP);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollRecyclerView(Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing the task that is already posted keeps two loops from running at once.
        if (running) stop();
        canRun = true;
        running = true;
        postDelayed(scrollTask, INTERVAL);
    }

    public void stop() {
        running = false;
        removeCallbacks(scrollTask);
    }

    /** 列表比控件长且已滚动到底部时返回 true */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        // Example: extent 800, range 2000, offset 1200 gives 2000 >= 2000, so true. A list no
        // taller than the view (range <= extent) never counts as at the bottom.
        return range > extent && extent + recyclerView.computeVerticalScrollOffset() >= range;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) start();
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
