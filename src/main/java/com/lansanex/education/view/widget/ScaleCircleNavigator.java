/*
 * Draws a page indicator for MagicIndicator with one circle per page in a centred row; the
 * selected circle is larger and drawn in selectedColor, the others smaller in normalColor. Each
 * circle's radius and colour fraction live in radii and fractions, which notifyDataSetChanged
 * reallocates to circleCount. onPageScrolled blends the current and next circle between the two
 * sizes and colours as the pager moves, and onPageSelected snaps to one circle. On touch release,
 * the circle whose centre is nearest horizontally is reported to the click listener, if one is
 * set.
 */
package com.lansanex.education.view.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * MagicIndicator 的页面圆点指示器：当前页的圆点更大、颜色更深，随滑动放大缩小；
 * 点击圆点时回调点击监听
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Radii and gap come from 3, 4 and 8 dp; e.g. at density 2 they are 6, 8 and 16 px.
     */
    private final int minRadius;
    private final int maxRadius;
    private final int spacing;
    private int circleCount;
    private int normalColor = Color.LTGRAY;
    private int selectedColor = Color.GRAY;
    private int currentIndex;
    /**
     * Kept at length circleCount by notifyDataSetChanged, which setCircleCount calls.
     */
    private float[] radii = new float[0];
    private float[] fractions = new float[0];
    private OnCircleClickListener listener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = Math.round(3 * density);
        maxRadius = Math.round(4 * density);
        spacing = Math.round(8 * density);
    }

    public void setCircleCount(int count) {
        circleCount = count;
        notifyDataSetChanged();
    }

    public void setNormalCircleColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every circle takes a slot sized by maxRadius. Example: 5 circles with maxRadius 8 and
        // spacing 16 give 80 + 64 = 144 px plus padding.
        int width = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * spacing
                + getPaddingLeft() + getPaddingRight();
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        // resolveSize lets the parent's measure spec limit or override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            // Fraction 0 gives normalColor, 1 gives selectedColor, and values in between blend the
            // two.
            paint.setColor((Integer) argbEvaluator.evaluate(fractions[i], normalColor, selectedColor));
            canvas.drawCircle(circleX(i), cy, radii[i], paint);
        }
    }

    private float startX() {
        float content = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * spacing;
        // Centres the row inside the padding; in a view narrower than the row the offset goes
        // negative, so the row overflows equally on both sides.
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2f;
    }

    private float circleX(int i) {
        // Example: startX 10, maxRadius 8 and spacing 16 put circle 2's centre at 10 + 8 + 2 * 32
        // = 82.
        return startX() + maxRadius + i * (maxRadius * 2 + spacing);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches get the default View handling.
        if (listener == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = -1;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < circleCount; i++) {
                // Only horizontal distance counts, so a tap anywhere in the view picks a circle,
                // even far past either end of the row.
                float d = Math.abs(event.getX() - circleX(i));
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            if (nearest >= 0) listener.onClick(nearest);
        }
        // Returning true for every event, ACTION_DOWN included, keeps the gesture coming so
        // ACTION_UP arrives.
        return true;
    }

    private void select(int index) {
        for (int i = 0; i < circleCount; i++) {
            boolean selected = i == index;
            // Passing an index that matches no circle, such as -1, makes every circle small and in
            // normalColor.
            radii[i] = selected ? maxRadius : minRadius;
            fractions[i] = selected ? 1f : 0f;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount == 0 || position < 0 || position >= circleCount) return;
        // Resets every circle first, so none stays enlarged from an earlier position.
        select(-1);
        // Example: position 1, offset 0.25, min 6 and max 8 give circle 1 radius 7.5 and fraction
        // 0.75, and circle 2 radius 6.5 and fraction 0.25.
        radii[position] = maxRadius - (maxRadius - minRadius) * positionOffset;
        fractions[position] = 1 - positionOffset;
        if (position + 1 < circleCount) {
            radii[position + 1] = minRadius + (maxRadius - minRadius) * positionOffset;
            fractions[position + 1] = positionOffset;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        select(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void notifyDataSetChanged() {
        radii = new float[circleCount];
        fractions = new float[circleCount];
        // Clamps the stored index when the count shrinks; with zero circles it becomes 0 and
        // select changes nothing.
        if (currentIndex >= circleCount) currentIndex = Math.max(0, circleCount - 1);
        select(currentIndex);
        // The measured width depends on circleCount, so a new layout pass is needed.
        requestLayout();
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Sets up the arrays and selection when attached, in case setCircleCount was never called.
        notifyDataSetChanged();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
