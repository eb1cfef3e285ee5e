/*
 * Shows an order's remaining time as mm:ss in one TextView and refreshes it every second. Callers
 * set the duration and text color through the chained setters, then call start. start cancels any
 * running timer, writes the full time at once, and starts a CountDownTimer whose ticks rewrite the
 * text. When the timer ends, onFinish replaces the text with the timeout message. reset cancels
 * the timer and does nothing when no timer is running.
 */
package com.lansanex.education.util.general;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.util.Locale;

/**
 * 订单剩余支付时间，显示为 mm:ss，每秒刷新（使用“不可用”颜色，
 * 与 CountDownUtil 倒计时中的短信按钮相同）
 */
public class CountOrderUtil {
    private final TextView textView;
    private long countDownMillis;
    /**
     * Color resource id applied by start; 0 leaves the TextView's current color, because setColor
     * skips it.
     */
    private int unavailableColorId;
    private CountDownTimer timer;

    public CountOrderUtil(TextView textView) {
        this.textView = textView;
    }

    public CountOrderUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    public CountOrderUtil setCountDownColor(int availableColorId, int unavailableColorId) {
        this.unavailableColorId = unavailableColorId;
        return this;
    }

    public CountOrderUtil start() {
        // Cancels an earlier timer first, so two timers never write into the same TextView.
        reset();
        setColor(unavailableColorId);
        // Written before the timer starts, so the text is correct at once.
        textView.setText(format(countDownMillis));
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Cleared so that a later reset has no finished timer to cancel.
                timer = null;
                textView.setText("订单已超时");
            }
        };
        timer.start();
        return this;
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static String format(long millis) {
        // Rounds up to whole seconds, so 00:00 is only reached at the end. For example, 61001 ms
        // gives 62 seconds, shown as 01:02; 60000 ms gives 01:00; 1 ms gives 00:01.
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void setColor(int colorId) {
        if (colorId != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorId));
        }
    }
}
