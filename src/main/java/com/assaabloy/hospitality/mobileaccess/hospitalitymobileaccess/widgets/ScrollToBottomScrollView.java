package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that scrolls to its bottom when it gets shorter (for example when the keyboard
 * opens), so the fields and button at the end of the form stay in sight.
 */
public class ScrollToBottomScrollView extends ScrollView {

    public ScrollToBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh > 0 && h < oldh) {
            post(() -> fullScroll(FOCUS_DOWN));
        }
    }
}
