/*
 * TextView that paints a rounded bar behind its own text. Every setProgress overload brings its
 * input down to a 0..100 percent in mProgress and invalidates; onDraw then paints the track, then
 * the fill, and lets TextView draw the text over both.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text button that fills from the left with the download progress, the text drawn on top:
 * grey track, orange fill. setFillProgress() fills it whole (a plain button).
 */
public class ProgressTextView extends TextView {
    private static final int MAX = 100;
    private static final int TRACK_COLOR = 0xFF9E9E9E;
    private static final int FILL_COLOR = 0xFFFF6A00;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts at MAX, so a view that was never set shows a full fill, the same as setFillProgress.
     */
    private int mProgress = MAX;

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * progress in percent, kept within 0..100.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * soFar of total, e.g. 25 of 200 bytes shows 12 %. A total of 0 or less shows 0.
     */
    public void setProgress(int soFar, int total) {
        // The cast to long keeps soFar * 100 from overflowing int; a soFar above total, say 300 of
        // 200, gives 150, which is clamped to 100.
        setProgress(total <= 0 ? 0 : (int) ((long) soFar * MAX / total));
    }

    public void setProgress(Long soFar, Long total) {
        // A null count counts as 0, so a missing total shows an empty bar.
        long done = soFar == null ? 0 : soFar;
        long all = total == null ? 0 : total;
        setProgress(all <= 0 ? 0 : (int) (done * MAX / all));
    }

    public void setFillProgress() {
        setProgress(MAX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        // At 100 the fill covers the whole view, so the track is skipped; at 0 only the track is
        // drawn.
        if (mProgress < MAX) {
            mPaint.setColor(TRACK_COLOR);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        if (mProgress > 0) {
            mRect.right = getWidth() * mProgress / (float) MAX;
            mPaint.setColor(FILL_COLOR);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        super.onDraw(canvas);
    }
}
