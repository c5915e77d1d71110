// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu): a menu view behind a content view that slides right to reveal it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a menu view behind a content view, both filling the layout. showMenu() shifts the content
 * right so the menu shows, leaving behindOffset pixels of the content visible; showContent()
 * shifts it back and hides the menu. No dragging.
 */
public class SlidingMenu extends FrameLayout {

    private View menu;
    private View content;
    private int behindOffset;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        // The menu always sits below the content.
        addView(menu, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menu.setVisibility(menuShowing ? View.VISIBLE : View.GONE);
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyState();
    }

    /**
     * How many pixels of the content stay visible while the menu is open.
     */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        applyState();
    }

    public void showMenu() {
        menuShowing = true;
        applyState();
    }

    public void showContent() {
        menuShowing = false;
        applyState();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The open offset depends on the width, which is only known after layout.
        applyState();
    }

    private void applyState() {
        if (menu != null) {
            menu.setVisibility(menuShowing ? View.VISIBLE : View.GONE);
        }
        if (content != null) {
            content.setTranslationX(menuShowing ? Math.max(0, getWidth() - behindOffset) : 0);
        }
    }
}
