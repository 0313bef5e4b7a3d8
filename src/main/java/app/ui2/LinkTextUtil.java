/*
 * Builds a SpannableString in which the first occurrence of a localized link phrase is bold,
 * colored and clickable through a LinkSpan.
 */
package app.ui2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import links.LinkSpan;

public class LinkTextUtil {
    public static SpannableString createLinkText(final Activity activity, String text, final int linkTextResId, int colorResId, final String link) {
        // The phrase is looked up in resources for the saved app language, so text must be in that
        // same language.
        Resources resources = LocaleUtil.getLocalizedResources(activity);
        SpannableString spanTxt = new SpannableString(text);

        // Precondition: text contains the phrase, since indexOf returns -1 otherwise and setSpan
        // rejects a negative start. Example: "Read our Terms" with phrase "Terms" gives start 9
        // and end 14.
        int start = text.indexOf(resources.getString(linkTextResId));
        final int end = resources.getString(linkTextResId).length() + start;

        LinkSpan clickableSpanTerms = new LinkSpan(activity, linkTextResId, link);

        // All three spans cover the same start-to-end range.
        spanTxt.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTxt.setSpan(clickableSpanTerms, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTxt.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(activity, colorResId)), start, end, 0);

        return spanTxt;
    }
}
