// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): pull-down-to-refresh around one scrolling child.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. Pulling down while the child is at its top, by more than 60dp, and
 * releasing calls onRefresh once; the layout then stays refreshing until finishRefreshing().
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int REFRESH_DISTANCE_DP = 60;

    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean pulling;
    private float startY;
    private final int touchSlop;
    private final float refreshDistance;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = REFRESH_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Stored only; there is no load-more gesture.
     */
    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    private boolean childCanScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(-1);
    }

    /**
     * Takes the gesture from the child once it moves down past the touch slop while the child is
     * at its top, so it also works over a ScrollView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && ev.getY() - startY > touchSlop && !childCanScrollUp()) {
                    pulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = ev.getY() - startY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                startY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !refreshing && dy > touchSlop && !childCanScrollUp()) {
                    pulling = true;
                }
                if (pulling && child != null) {
                    // 下拉时内容跟随手指移动一半距离
                    child.setTranslationY(Math.max(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && !refreshing && dy > refreshDistance) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                }
                resetPull(child);
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetPull(child);
                return true;
            default:
                return true;
        }
    }

    private void resetPull(View child) {
        pulling = false;
        if (child != null) {
            child.setTranslationY(0);
        }
    }
}
