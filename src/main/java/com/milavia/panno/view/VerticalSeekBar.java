/*
 * A slider view that draws a rounded track, a filled part up to the current progress and an
 * optional bitmap thumb, along either axis. progress is kept in 0..100 by setProgress, which both
 * the public setter and every touch go through before the view is redrawn. onDraw places progress
 * on a track inset by startPad, while touches map the full view length to 0..100. On each touch
 * phase (down, move, up) progress is updated first and then the matching listener method is called
 * with the clamped value.
 */
package com.milavia.panno.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.milavia.panno.util.BitmapUtil;

/**
 * A slider with a rounded track and a bitmap thumb. Progress runs 0..100: left to right when
 * horizontal, bottom to top when vertical.
 */
public class VerticalSeekBar extends View {

    /**
     * Track colours are ARGB ints; the selected one fills from progress 0 up to the thumb.
     */
    private int selectColor = 0xFF1E90FF;
    private int unSelectColor = 0xFFCCCCCC;
    /**
     * Track thickness in pixels; half of it is the corner radius and the amount the track ends
     * reach past progress 0 and 100.
     */
    private int mInnerProgressWidth = 10;
    private Bitmap thumb;
    /**
     * Drawn thumb size; both stay 0 until setThumb or setThumbSize sets them.
     */
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Any value other than LinearLayout.HORIZONTAL is drawn and handled as vertical.
     */
    private int orientation = LinearLayout.VERTICAL;
    private int progress;
    private SlideChangeListener listener;

    /**
     * paint and rect are reused on every draw so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
        invalidate();
    }

    public void setmInnerProgressWidth(int mInnerProgressWidth) {
        this.mInnerProgressWidth = mInnerProgressWidth;
        invalidate();
    }

    /**
     * The thumb image; it is drawn at its own size until setThumbSize.
     */
    public void setThumb(int resId) {
        // Context.getDrawable(int) needs API 21; a BitmapDrawable shares its own bitmap instead of
        // being copied.
        thumb = BitmapUtil.drawable2Bitmap(getContext().getDrawable(resId));
        // The natural bitmap size is taken only when neither dimension has been set to a positive
        // value, so a setThumbSize made earlier is kept.
        if (thumbWidth <= 0 && thumbHeight <= 0) {
            thumbWidth = thumb.getWidth();
            thumbHeight = thumb.getHeight();
        }
        invalidate();
    }

    /**
     * The thumb bitmap is scaled to this size when drawn.
     */
    public void setThumbSize(int width, int height) {
        // Values are used unchanged in onDraw; the bitmap is stretched to fit.
        this.thumbWidth = width;
        this.thumbHeight = height;
        invalidate();
    }

    /**
     * LinearLayout.HORIZONTAL or LinearLayout.VERTICAL.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range input is pinned, e.g. 150 becomes 100 and -5 becomes 0; no listener is
        // called from here.
        this.progress = clamp(progress);
        invalidate();
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.listener = listener;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    private boolean isHorizontal() {
        return orientation == LinearLayout.HORIZONTAL;
    }

    // 轨道两端各留出半个滑块（放不下时不留），使滑块在两端也能完整显示
    private float startPad() {
        // Example: a vertical view 200 px tall with thumbHeight 40 and track width 10 gives pad
        // 20, and since 40 < 200 the track runs from y 180 up to y 20; a 30 px view would give pad
        // 0.
        int length = isHorizontal() ? getWidth() : getHeight();
        int thumbLength = isHorizontal() ? thumbWidth : thumbHeight;
        int pad = Math.max(thumbLength, mInnerProgressWidth) / 2;
        return pad * 2 < length ? pad : 0;
    }

    /**
     * Track start (progress 0) and end (progress 100) along the sliding axis, in view pixels.
     */
    private float trackStart() {
        // When vertical, progress 0 sits at the bottom because view y grows downward.
        return isHorizontal() ? startPad() : getHeight() - startPad();
    }

    private float trackEnd() {
        return isHorizontal() ? getWidth() - startPad() : startPad();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = trackStart();
        float end = trackEnd();
        // Linear interpolation, e.g. start 180, end 20, progress 25 gives 180 + (-160) * 0.25 =
        // 140.
        float pos = start + (end - start) * progress / 100f;
        float half = mInnerProgressWidth / 2f;
        float radius = half;

        if (isHorizontal()) {
            float cy = getHeight() / 2f;
            paint.setColor(unSelectColor);
            // The unselected track is drawn across its full length first, then the selected part
            // from start to pos is painted over it.
            rect.set(start - half, cy - half, end + half, cy + half);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setColor(selectColor);
            rect.set(start - half, cy - half, pos + half, cy + half);
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (thumb != null) {
                rect.set(pos - thumbWidth / 2f, cy - thumbHeight / 2f, pos + thumbWidth / 2f, cy + thumbHeight / 2f);
                // With a null source rect the whole bitmap is scaled into rect, centred on pos.
                canvas.drawBitmap(thumb, null, rect, paint);
            }
        } else {
            float cx = getWidth() / 2f;
            paint.setColor(unSelectColor);
            // RectF needs top below bottom in value, so the end (upper) edge comes first when
            // vertical.
            rect.set(cx - half, end - half, cx + half, start + half);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setColor(selectColor);
            rect.set(cx - half, pos - half, cx + half, start + half);
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (thumb != null) {
                rect.set(cx - thumbWidth / 2f, pos - thumbHeight / 2f, cx + thumbWidth / 2f, pos + thumbHeight / 2f);
                canvas.drawBitmap(thumb, null, rect, paint);
            }
        }
    }

    /**
     * The whole view length maps to 0..100 (left edge 0, right edge 100; or bottom edge 0, top
     * edge 100); the drawn track is only inset so the thumb stays fully visible at both ends.
     */
    private int progressFromEvent(MotionEvent event) {
        if (isHorizontal()) {
            // Before layout the width is 0; the current progress is kept instead of dividing by
            // zero.
            if (getWidth() <= 0) {
                return progress;
            }
            // Example: width 200 and x 50 give 25; x 250 past the edge gives 125, clamped to 100.
            return clamp(Math.round(event.getX() * 100f / getWidth()));
        }
        if (getHeight() <= 0) {
            return progress;
        }
        // y is flipped so the bottom is 0, e.g. height 200 and y 150 give (200 - 150) * 100 / 200
        // = 25.
        return clamp(Math.round((getHeight() - event.getY()) * 100f / getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 拖动期间不让父布局（如ScrollView）抢走事件
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The listener receives progress after clamping, not the raw touch position.
                setProgress(progressFromEvent(event));
                if (listener != null) {
                    listener.onStart(this, progress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressFromEvent(event));
                if (listener != null) {
                    listener.onProgress(this, progress);
                }
                break;
            case MotionEvent.ACTION_UP:
                setProgress(progressFromEvent(event));
                if (listener != null) {
                    listener.onStop(this, progress);
                }
                break;
            // ACTION_CANCEL falls here, so a cancelled gesture sends no onStop.
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    /**
     * onStart comes once per ACTION_DOWN, onProgress on each ACTION_MOVE and onStop on ACTION_UP.
     */
    public interface SlideChangeListener {
        void onStart(VerticalSeekBar slideView, int progress);

        void onProgress(VerticalSeekBar slideView, int progress);

        void onStop(VerticalSeekBar slideView, int progress);
    }
}
