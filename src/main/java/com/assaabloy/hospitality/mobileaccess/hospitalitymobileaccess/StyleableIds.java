package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

/**
 * The attribute arrays the custom widgets read (declared in res/values/ui_attrs.xml). The widgets
 * read them by position: see the index comments in each widget.
 */
public final class StyleableIds {
    public static final int[] CustomButton = R.styleable.CustomButton;
    public static final int[] EditText = R.styleable.EditText;
    public static final int[] SwipeToRefreshLayout = R.styleable.SwipeToRefreshLayout;
    public static final int[] TextStatusView = R.styleable.TextStatusView;

    private StyleableIds() {
    }
}
