/*
 * Button whose background is built from styled attributes. The fill colour is read at index 0 with
 * the accent colour as default, the pressed overlay at index 2, and the corner radius at index 1
 * with the corner_radius dimension as default. All three go to the drawable factory. Without
 * attributes the inherited background is kept.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.StyleableIds;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import drawable.DrawableFactory;

public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(null != attrs){
            TypedArray attrsArr = context.obtainStyledAttributes(
                    attrs,
                    StyleableIds.CustomButton,
                    0,
                    0);
            int color = attrsArr.getColor(
                    0,
                    androidx.core.content.ContextCompat
                            .getColor(context, R.color.colorAccent));
            int pressedColor = attrsArr.getColor(
                    2,
                    androidx.core.content.ContextCompat
                            .getColor(context, R.color.button_pressed_overlay));
            // The dimension arrives in pixels, and the int cast truncates it, so 12.6 becomes 12.
            int cornerRadius = (int)attrsArr.getDimension(
                    1,
                    getResources()
                            .getDimension(R.dimen.corner_radius));
            // The fill colour is passed as both the first and the third argument of the factory
            // call.
            setBackground(
                    DrawableFactory.buttonDrawable(
                    color,
                    pressedColor,
                    color,
                    cornerRadius
            ));
            // The typed array is released only after every value has been read; it must not be
            // used after recycle.
            attrsArr.recycle();
        }
    }
}
