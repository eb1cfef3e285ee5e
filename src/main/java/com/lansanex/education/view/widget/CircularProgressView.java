/*
 * Draws a ring: a full light-grey circle with a blue arc on top whose sweep follows progress,
 * starting at the top. setProgress clamps to 0..100 and requests a redraw, and onDraw fits the
 * largest square inside the padding.
 */
package com.lansanex.education.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度条：灰色底环，进度（0..100）从顶部顺时针绘制
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp stroke in pixels, shared by both paints so the arc covers the ring exactly.
        float width = 8 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(width);
        progressPaint.setColor(Color.parseColor("#2A52A3"));
    }

    public void setProgress(int progress) {
        // Clamping example: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Subtracting the stroke keeps the half of it that lies outside rect inside the view.
        // Example: 100x80 content with a 24 px stroke gives size 56, offset 22 from the left and
        // 12 from the top.
        float size = Math.min(w, h) - stroke;
        if (size <= 0) return;
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        rect.set(left, top, left + size, top + size);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        if (progress > 0) {
            // -90 degrees is 12 o'clock; progress 25 sweeps 90 degrees, ending at 3 o'clock.
            canvas.drawArc(rect, -90, 360f * progress / 100, false, progressPaint);
        }
    }
}
