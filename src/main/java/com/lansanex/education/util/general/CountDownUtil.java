/*
 * Configure with the chained setters before calling start. start and reset both cancel any running
 * timer first, so the TextView never has two timers writing to it. onFinish or reset re-enables
 * the view.
 */
package com.lansanex.education.util.general;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * “获取短信验证码”按钮的倒计时：倒计时期间按钮不可点击，显示剩余秒数
 */
public class CountDownUtil {
    private final TextView textView;
    private final CharSequence originalText;
    private long countDownMillis = 60 * 1000L;
    private int availableColorId;
    /**
     * These are color resource ids; 0, the default, leaves the text color unchanged.
     */
    private int unavailableColorId;
    private CountDownTimer timer;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
        // Captured once here. reset restores it, while a natural finish shows 重新获取 instead.
        this.originalText = textView.getText();
    }

    public CountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    public CountDownUtil setCountDownColor(int availableColorId, int unavailableColorId) {
        this.availableColorId = availableColorId;
        this.unavailableColorId = unavailableColorId;
        return this;
    }

    public CountDownUtil start() {
        cancel();
        textView.setEnabled(false);
        setColor(unavailableColorId);
        // Integer division: 1500 ms shows 1s here, while onTick rounds up and shows 2s.
        textView.setText(countDownMillis / 1000 + "s后重新获取");
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the label never reads 0s while time remains; 58,700 ms left shows
                // 59s.
                textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Cleared so a later cancel sees no running timer.
                timer = null;
                textView.setEnabled(true);
                setColor(availableColorId);
                textView.setText("重新获取");
            }
        };
        timer.start();
        return this;
    }

    /** 停止倒计时，恢复按钮原来的文字 */
    public void reset() {
        cancel();
        textView.setEnabled(true);
        setColor(availableColorId);
        textView.setText(originalText);
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void setColor(int colorId) {
        if (colorId != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorId));
        }
    }
}
