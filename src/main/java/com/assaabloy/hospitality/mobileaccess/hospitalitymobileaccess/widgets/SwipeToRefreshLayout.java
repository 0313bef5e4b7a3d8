/*
 * Swipe-refresh layout that keeps its spinner visible for at least one second. postBeginRefresh
 * records the start time and shows the spinner. postRefreshCheck hides it once a second has
 * passed, or re-checks after the remaining time. Both queue their work on the view's message
 * queue. Attribute index 1 sets the spinner colour, defaulting to gray_beige. Index 0 names a
 * scroll target, found after inflation, that decides whether a pull may start a refresh.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.StyleableIds;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public class SwipeToRefreshLayout extends SwipeRefreshLayout {

    private ViewGroup scrollTarget;
    private int scrollTargetId;
    private long lastRefreshTime;

    public SwipeToRefreshLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        // Every instance is given this same fixed id.
        setId(R.id.swipe_refresh_view);
        TypedArray attrsArr = context.obtainStyledAttributes(
                attrs,
                StyleableIds.SwipeToRefreshLayout,
                0,
                0);
        int color = attrsArr.getColor(
                1,
                androidx.core.content.ContextCompat
                        .getColor(context, R.color.gray_beige));
        setColorSchemeColors(color);
        // When the attribute is absent this is 0.
        scrollTargetId = attrsArr.getResourceId(
                0,
                0);
        attrsArr.recycle();
    }

    private void beginRefresh() {
        this.lastRefreshTime = new java.util.Date().getTime();
        this.setRefreshing(true);
    }

    /***
     * Schedules another refresh check after the given delay.
     */
    private void scheduleRefreshCheck(long delay) {
        // The handler is created on the thread running the check, which is the view's thread
        // because checks arrive through post.
        new Handler().postDelayed(() -> requestCheck(), delay);
    }

    private void requestCheck() {
        postRefreshCheck();
    }

    // keeps the refresh indicator visible for at least one second
    private void checkMinimumDuration() {
        // Example: if the refresh started 300 ms ago, duration is 300 and a re-check is scheduled
        // in 700 ms. That re-check then finds at least 1000 and hides the spinner.
        long duration = new java.util.Date().getTime() - this.lastRefreshTime;

        if (duration >= 1000) {
            this.lastRefreshTime = 0;
            this.setRefreshing(false);
        } else {
            scheduleRefreshCheck(1000 - duration);
        }
    }

    public synchronized boolean postBeginRefresh() {
        return post(() -> beginRefresh());
    }


    @Override
    public boolean canChildScrollUp() {
        // When the target can still scroll up (direction -1), this returns true so the pull does
        // not start a refresh. Otherwise the default check decides.
        if (null != scrollTarget) {
            if (scrollTarget.canScrollVertically(-1)) {
                return scrollTarget.canScrollVertically(-1);
            } else {
                return super.canChildScrollUp();
            }
        } else {
            return super.canChildScrollUp();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup runs once after inflation. If no view is found, scrollTarget stays null and
        // the default check is used.
        scrollTarget = (ViewGroup) findViewById(scrollTargetId);
    }

    public synchronized boolean postRefreshCheck() {
        return post(() -> checkMinimumDuration());
    }
}
