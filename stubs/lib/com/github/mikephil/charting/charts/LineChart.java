// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Keeps the line data and draws it on the canvas: axes with their labels and grid, the lines with their points, the legend. */
public class LineChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private Description description = new Description();
    private LineData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only stored: this stub never draws the description, while MPAndroidChart draws an enabled
     * description's text in a corner of the chart.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /**
     * The whole chart is redrawn from the data on each pass with fixed margins; unlike
     * MPAndroidChart there is no zoom, drag or highlight on touch.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        boolean hasLabel = false;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                hasLabel |= set.getLabel() != null && !set.getLabel().isEmpty();
                for (Entry e : set.getValues()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        if (!Float.isNaN(xAxis.getAxisMinimum())) {
            xMin = xAxis.getAxisMinimum();
        }
        xMax = Math.max(xMax, xMin + step);
        if (yMax == yMin) {
            yMin -= 1;
            yMax += 1;
        }
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean bottomX = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean showLegend = legend.isEnabled() && legend.getForm() != Legend.LegendForm.NONE && hasLabel;
        float left = 8 * dp + (labels(axisLeft) ? 32 * dp : 0);
        float right = getWidth() - 8 * dp - (labels(axisRight) ? 32 * dp : 0);
        float top = 8 * dp + (xLabels && !bottomX ? 16 * dp : 0);
        float bottom = getHeight() - 8 * dp - (xLabels && bottomX ? 16 * dp : 0) - (showLegend ? 16 * dp : 0);
        if (right <= left || bottom <= top) {
            return;
        }

        // y axes: five levels
        for (int i = 0; i <= 4; i++) {
            // Levels split the y range into four equal parts with no rounding, while
            // MPAndroidChart picks rounded steps from the axis label count, six by default.
            float v = yMin + (yMax - yMin) * i / 4;
            float py = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
            drawYLevel(canvas, axisLeft, v, py, left, right, left - 4 * dp, Paint.Align.RIGHT);
            drawYLevel(canvas, axisRight, v, py, left, right, right + 4 * dp, Paint.Align.LEFT);
        }
        paint.setStrokeWidth(dp);
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, paint);
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(right, top, right, bottom, paint);

        // x axis: labels every granularity step, at most about six of them
        float interval = step * (float) Math.ceil((xMax - xMin) / step / 6);
        for (float v = xMin; v <= xMax + interval / 1000; v += interval) {
            float px = left + (v - xMin) / (xMax - xMin) * (right - left);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, top, px, bottom, paint);
            }
            if (xLabels) {
                textPaint(xAxis, Paint.Align.CENTER);
                canvas.drawText(format(v), px, bottomX ? bottom + 12 * dp : top - 4 * dp, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, bottomX ? bottom : top, right, bottomX ? bottom : top, paint);
        }

        // the lines and their points
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float px = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
                float py = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (first) path.moveTo(px, py);
                else path.lineTo(px, py);
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getValues()) {
                canvas.drawCircle(left + (e.getX() - xMin) / (xMax - xMin) * (right - left),
                        bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top), 4 * dp, paint);
            }
        }

        if (showLegend) {
            float x = left;
            float y = getHeight() - 8 * dp;
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - 8 * dp, x + 8 * dp, y, paint);
                textPaint(legend, Paint.Align.LEFT);
                canvas.drawText(set.getLabel(), x + 12 * dp, y, paint);
                x += 24 * dp + paint.measureText(set.getLabel());
            }
        }
    }

    private static boolean labels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void drawYLevel(Canvas canvas, YAxis axis, float v, float py, float left, float right, float tx, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawGridLinesEnabled()) {
            paint.setStrokeWidth(dp / 2);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left, py, right, py, paint);
        }
        if (axis.isDrawLabelsEnabled()) {
            textPaint(axis, align);
            canvas.drawText(format(v), tx, py + 4 * dp, paint);
        }
    }

    private void textPaint(ComponentBase c, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(c.getTextColor());
        paint.setTextSize(c.getTextSize() * dp);
        paint.setTextAlign(align);
    }

    private static String format(float v) {
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format("%.1f", v);
    }
}
