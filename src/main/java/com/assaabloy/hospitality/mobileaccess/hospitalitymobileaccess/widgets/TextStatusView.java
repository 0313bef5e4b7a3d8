/*
 * Text view with a solid rounded background from styled attributes. The fill colour is read at
 * index 0, defaulting to gray_ultra_ultra_light, and the corner radius at index 1, defaulting to
 * the corner_radius dimension and truncated to whole pixels. Both go to the drawable factory.
 * Without attributes the inherited background is kept.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.StyleableIds;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import drawable.DrawableFactory;

public class TextStatusView extends androidx.appcompat.widget.AppCompatTextView {

    public TextStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(null != attrs){
            TypedArray attrsArr = context.obtainStyledAttributes(
                    attrs,
                    StyleableIds.TextStatusView,
                    0,
                    0);
            int solidColor = attrsArr.getColor(
                    0,
                    androidx.core.content.ContextCompat
                            .getColor(context, R.color.gray_ultra_ultra_light));
            int cornerRadius = (int)attrsArr.getDimension(
                    1,
                    getResources()
                            .getDimension(R.dimen.corner_radius));

            setBackground(
                    DrawableFactory.solidDrawable(
                            solidColor,
                            cornerRadius)
            );
            // The typed array is released only after both values have been read.
            attrsArr.recycle();
        }
    }
}
