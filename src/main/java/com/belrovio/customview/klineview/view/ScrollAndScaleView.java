package com.belrovio.customview.klineview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

/**
 * Horizontal scrolling, pinch zoom and long-press selection for the K-line chart. The scroll
 * position is kept in mScrollX (0 shows the newest data) and clamped to the range the subclass
 * reports through getMinScrollX and getMaxScrollX.
 */
public abstract class ScrollAndScaleView extends RelativeLayout implements
        GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    protected int mScrollX = 0;
    protected GestureDetectorCompat gestureDetector;
    protected ScaleGestureDetector scaleGestureDetector;
    protected float scaleFactor = 1f;
    protected float scaleFactorMax = 2f;
    protected float scaleFactorMin = 0.5f;
    protected boolean longPressing = false;
    /** The horizontal distance of the latest scroll step. */
    protected float lastScrollX = 0f;
    private boolean scaleEnable = true;
    private boolean scrollEnable = true;

    public ScrollAndScaleView(Context context) {
        super(context);
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getMinScrollX();

    public abstract int getMaxScrollX();

    /** The selected item's info box shows while a long press lasts. */
    public boolean getShowInfoBox() {
        return longPressing;
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    /** With scrolling off, drags leave the chart where it is. */
    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public boolean isScaleEnable() {
        return scaleEnable;
    }

    /** Pulls mScrollX back into the scroll range after the data or the scale changed. */
    protected void updateScrollRange() {
        mScrollX = Math.max(getMinScrollX(), Math.min(mScrollX, getMaxScrollX()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Dragging after a long press moves the selection instead of scrolling.
                if (longPressing && event.getPointerCount() == 1) {
                    onLongPress(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressing = false;
                invalidate();
                break;
        }
        gestureDetector.onTouchEvent(event);
        if (scaleEnable) {
            scaleGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Scrolls by a distance in screen pixels; a positive distance moves toward newer items. */
    public void onScroll(float distanceX, float distanceY) {
        scrollBy(Math.round(distanceX), 0);
        lastScrollX = distanceX;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(mScrollX - Math.round(x / scaleFactor), 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        int oldX = mScrollX;
        mScrollX = Math.max(getMinScrollX(), Math.min(x, getMaxScrollX()));
        onScrollChanged(mScrollX, 0, oldX, 0);
        invalidate();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!scrollEnable || longPressing || e2.getPointerCount() > 1) {
            return false;
        }
        onScroll(distanceX, distanceY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        longPressing = true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scaleFactor = Math.max(scaleFactorMin, Math.min(scaleFactor * detector.getScaleFactor(), scaleFactorMax));
        // Re-applies the scroll position, which the new scale may have put out of range.
        scrollTo(mScrollX, 0);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return scaleEnable;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
