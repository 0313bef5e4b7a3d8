/*
 * Toolbar whose background and title come from XML attributes, and whose titles are always wrapped
 * in a span that turns on subpixel text rendering. The toolbar type picks the background: 2 gives
 * a bottom-to-top gradient from transparent to the secondary colour, 1 gives no background, and 0
 * or any other value gives a solid rectangle in the primary colour. Titles given by resource id
 * are read from localized resources. Both setTitle overloads end in the CharSequence one, so every
 * title gets the span.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui2.LocaleUtil;

public class ToolBar extends Toolbar {

    private String fontFamily;

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(null != attrs) {
            // Read indexes follow this array's order, which is ascending by attribute id: 0 is
            // title, 1 primary, 2 secondary and 3 toolbar type.
            TypedArray attrsArr = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.title,
                    R.attr.colorPrimary,
                    R.attr.colorSecondary,
                    R.attr.toolBarType
            });

            int primaryColor = attrsArr.getColor(1,
                    androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
            int secondaryColor = attrsArr.getColor(2,
                    androidx.core.content.ContextCompat.getColor(context, R.color.colorSecondary));

            // A missing type attribute reads as 0, which selects the solid primary background.
            switch (attrsArr.getInteger(3, 0)) {
                case 2:
                    setGradientColors(new int[]{
                            androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent),
                            secondaryColor
                    });
                    break;
                case 1:
                    setBackground(null);
                    break;
                case 0:
                default:
                    ShapeDrawable solidColor = new ShapeDrawable(new RectShape());
                    solidColor.getPaint()
                            .setColor(primaryColor);
                    setBackground(solidColor);
                    break;
            }
            // Without a title attribute, the empty-string resource is used. The call goes through
            // the overridden setTitle(int), so the text is looked up in localized resources.
            setTitle(attrsArr.getResourceId(0, R.string.empty));

            attrsArr.recycle();
        }
    }

    /**
     * With BOTTOM_TOP the first colour sits at the bottom, so transparent is at the bottom edge
     * and the secondary colour is at the top.
     */
    private void setGradientColors(int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(colors);
        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        setBackground(drawable);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title becomes an empty string so the SpannableString can still be built and the
        // span applied.
        if (title == null) {
            title = "";
        }
        final SpannableString s = new SpannableString(title);
        // The span covers the whole title. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either
        // edge is not covered by it.
        s.setSpan(new ToolbarTitleSpan(getContext(), fontFamily), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setTitle(s);
    }

    @Override
    public void setTitle(int titleId) {
        String localizedTitle = LocaleUtil.getLocalizedResources(getContext()).getString(titleId);
        setTitle(localizedTitle);
    }

    /**
     * The span sets the subpixel flag both when measuring and when drawing, ORing it in so the
     * paint's other flags stay as they are.
     */
    private static class ToolbarTitleSpan extends MetricAffectingSpan {

        public ToolbarTitleSpan(Context context, String fontFamily) {

        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
