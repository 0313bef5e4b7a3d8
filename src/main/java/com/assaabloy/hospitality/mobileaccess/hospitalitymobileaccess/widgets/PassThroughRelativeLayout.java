/*
 * Layout that watches touches going to its children without taking them. Every event is fed to a
 * gesture detector: a long press fires a long click, and an up event after neither a long press
 * nor a scroll fires this layout's own click handler. onInterceptTouchEvent always returns false,
 * so children still receive every event.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Custom view that overrides onInterceptTouchEvent and passes it through, performing a click on a
 * tap that was neither a long press nor a scroll.
 */
public class PassThroughRelativeLayout extends RelativeLayout {

    private boolean longPressed = false;
    private boolean scrolled = false;
    private GestureDetector gestureDetector;

    public PassThroughRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Both flags are reset at each new touch down, so the previous gesture cannot
                // suppress this one's click.
                longPressed = false;
                scrolled = false;
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressed = true;
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolled = true;
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // A down then up with no drag and released before the long-press timeout gives a click. A
        // drag sets scrolled, and a long press sets longPressed, and either one blocks the click.
        if (e.getAction() == MotionEvent.ACTION_UP && !longPressed && !scrolled) {
            callOnClick();
        }
        return false;
    }
}
