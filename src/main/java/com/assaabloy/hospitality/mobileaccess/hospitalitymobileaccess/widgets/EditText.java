/*
 * Text field whose background is a rounded GradientDrawable built from styled attributes. Fill
 * colour (index 0) and border colour (index 2) default to white. Corner radius (index 1) and
 * border width (index 3) both default to the corner_radius dimension. Padding is then fixed at
 * 20dp left and right and 10dp top and bottom. Without attributes, neither the background nor the
 * padding is changed.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.StyleableIds;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public class EditText extends androidx.appcompat.widget.AppCompatEditText {

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(null != attrs){
            TypedArray attrsArr = context.obtainStyledAttributes(
                    attrs,
                    StyleableIds.EditText,
                    0,
                    0);
            int solidColor = attrsArr.getColor(
                    0,
                    androidx.core.content.ContextCompat
                            .getColor(context, android.R.color.white));
            int cornerRadius = (int)attrsArr.getDimension(
                    1,
                    getResources()
                            .getDimension(R.dimen.corner_radius));
            int borderColor = attrsArr.getColor(
                    2,
                    androidx.core.content.ContextCompat
                            .getColor(context, android.R.color.white));
            float borderWidth = attrsArr.getDimension(
                    3,
                    getResources()
                            .getDimension(R.dimen.corner_radius));
            GradientDrawable gd = new GradientDrawable();
            // setStroke takes whole pixels, so the border width is truncated; 2.7 becomes 2.
            gd.setStroke((int)borderWidth, borderColor); //thickness,borderColor
            gd.setColor(solidColor); // Color of editText
            gd.setCornerRadius(cornerRadius); // radius
            setBackground(gd);
            Resources r = context.getResources();
            // applyDimension converts dp to pixels for the screen density. At density 2.0, 20dp
            // gives 40px and 10dp gives 20px, and the cast drops any fraction.
            int padding20 = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20,
                    r.getDisplayMetrics());
            int padding10 = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10,
                    r.getDisplayMetrics());
            // Order is left, top, right, bottom. This replaces any padding set in XML.
            setPadding(padding20,padding10,padding20,padding10);
            attrsArr.recycle();
        }
    }
}
