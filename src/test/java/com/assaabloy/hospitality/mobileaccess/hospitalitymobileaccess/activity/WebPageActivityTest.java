/*
 * Opens WebPageActivity on the packaged licences page and calls its WebViewClient callbacks by
 * hand. After each outcome it checks which of two views is visible. A clean finish shows the
 * WebView and hides the information text. An error reported before the finish swaps the two and
 * sets the message for that kind of failure.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The licences page loads from the packaged asset; a disconnected load shows the no-internet card, any other failure the server-error card. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {
    /**
     * A file URL into the app's assets, so loading it needs no network.
     */
    private static final String LICENSES = "file:///android_asset/licenses/open_source_licenses.html";

    @Test
    public void licencesPageLoadsAndOfflineShowsItsMessage() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Opening and closing the asset first makes the test fail early if the page is missing
        // from the packaged assets.
        app.getAssets().open("licenses/open_source_licenses.html").close();
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class,
                WebPageActivity.createIntent(R.string.empty, LICENSES, app)).setup().get();
        WebView web = activity.findViewById(R.id.licenseView);
        ShadowWebView shadow = shadowOf(web);
        // Robolectric renders nothing here; the shadow only records the URL that was last
        // requested.
        assertEquals(LICENSES, shadow.getLastLoadedUrl());
        TextView info = activity.findViewById(R.id.informationDialogTxt);

        shadow.getWebViewClient().onPageFinished(web, LICENSES);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, info.getVisibility());

        // Each error is reported before onPageFinished, and the visibility is checked only after
        // the finish.
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", LICENSES);
        shadow.getWebViewClient().onPageFinished(web, LICENSES);
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(app.getString(R.string.error_no_internet_connection), info.getText().toString());

        // A second failure with a different code and description switches the text to the server
        // error, so the message follows the latest failure and not the first one.
        shadow.getWebViewClient().onReceivedError(web, -6, "net::ERR_CONNECTION_REFUSED", LICENSES);
        shadow.getWebViewClient().onPageFinished(web, LICENSES);
        assertEquals(app.getString(R.string.error_server), info.getText().toString());
    }
}
