package links;

import android.app.Activity;
import android.view.View;
import android.text.style.ClickableSpan;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.WebPageActivity;

/**
 * A clickable part of a text that opens its link in the app's web page screen, titled with the
 * link text.
 */
public class LinkSpan extends ClickableSpan {

    private final Activity activity;
    private final int linkTextResId;
    private final String link;

    public LinkSpan(Activity activity, int linkTextResId, String link) {
        this.activity = activity;
        this.linkTextResId = linkTextResId;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(WebPageActivity.createIntent(linkTextResId, link, activity));
    }
}
