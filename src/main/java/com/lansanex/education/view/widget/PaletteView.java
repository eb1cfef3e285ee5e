/*
 * Lets a finger draw freehand. Each stroke becomes a Path, finished strokes are painted onto an
 * off-screen bitmap, and the stroke in progress is drawn on top each frame. strokes holds finished
 * paths in order and undone holds the paths removed by undo; a new stroke clears undone, so redo
 * works only right after undo. Undo and clear repaint the bitmap from strokes, while redo and a
 * finished stroke only add one path to it. undo, redo, clear and each finished stroke call the
 * callback so callers can refresh their undo/redo buttons.
 */
package com.lansanex.education.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 写字板：手指画出的笔画保存在 bitmap 上，可撤销、重做和清空
 */
public class PaletteView extends View {

    public interface Callback {
        void onUndoRedoStatusChanged();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final List<Path> strokes = new ArrayList<>();
    /**
     * Redo stack; its last element is the stroke undone most recently.
     */
    private final List<Path> undone = new ArrayList<>();
    private Path current;
    private float lastX, lastY;
    private Bitmap bitmap;
    /**
     * Stays null until the view first gets a nonzero size; strokes are still kept in the list and
     * get painted when onSizeChanged builds the bitmap.
     */
    private Canvas bitmapCanvas;
    private Callback callback;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (strokes.isEmpty()) return;
        undone.add(strokes.remove(strokes.size() - 1));
        redrawBitmap();
        notifyStatus();
    }

    public void redo() {
        if (undone.isEmpty()) return;
        Path path = undone.remove(undone.size() - 1);
        strokes.add(path);
        // Redo appends to the end of strokes, so painting only this path on top gives the same
        // result as a full repaint.
        if (bitmapCanvas != null) bitmapCanvas.drawPath(path, paint);
        invalidate();
        notifyStatus();
    }

    public void clear() {
        strokes.clear();
        undone.clear();
        // Also drops any stroke that is still in progress.
        current = null;
        redrawBitmap();
        notifyStatus();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        // A new bitmap is made on each size change and rebuilt from strokes, so no drawing is lost
        // on a resize.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        redrawBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
        if (current != null) canvas.drawPath(current, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the touch go to other views.
        if (!isEnabled()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) break;
                // Curves to the midpoint of the previous and current points, using the previous
                // point as control, which smooths the line. Example: last (10,10) and now (20,30)
                // give a curve ending at (15,20).
                current.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (current == null) break;
                // Extends to the lift-off point, since the curve segments stop at midpoints.
                current.lineTo(x, y);
                strokes.add(current);
                // A new stroke discards the redo history.
                undone.clear();
                if (bitmapCanvas != null) bitmapCanvas.drawPath(current, paint);
                current = null;
                notifyStatus();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is thrown away without being committed.
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    private void redrawBitmap() {
        if (bitmapCanvas != null) {
            // CLEAR mode sets every pixel to fully transparent before the strokes are drawn again.
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (Path path : strokes) {
                bitmapCanvas.drawPath(path, paint);
            }
        }
        invalidate();
    }

    private void notifyStatus() {
        if (callback != null) callback.onUndoRedoStatusChanged();
    }
}
