/*
 * Shows the URL from createIntent in a WebView, under a toolbar titled from a string resource. The
 * WebViewClient shows a spinner when a page starts. When it finishes, the client shows either the
 * page or a card image with error text. The error text is chosen by handleLoadError from the
 * failure description. Keep-screen-on is set through ConsentStore in onCreate and onResume and
 * cleared in onPause.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import analytics.ScreenNameProvider;
import app.ui.binding.WebPageActivityBinding;
import app.storage.ConsentStore;
import app.ui2.LocaleUtil;
import app.ui2.ToolbarUtil;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

/**
 * Shows a web page in a webview
 */

public class WebPageActivity extends ApplicationSyncActivity implements ScreenNameProvider {

    private WebPageActivityBinding binding;
    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Set by the error callbacks during a load. onPageFinished reads it and resets it, so the next
     * load starts clean.
     */
    private boolean hasLoadError;
    private ConsentStore screenAwakeHelper;

    private String pageTitle = "";

    private Resources localizedResources;

    /**
     * -1 means no error message yet. Once set, it stays for later loads until another error
     * replaces it.
     */
    private int errorMessageRes = -1;

    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        // Fades the WebView in to full opacity over the platform's medium animation time.
        webView.animate().alpha(1).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime)).start();
    }

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static Intent createIntent(int titleRes, String url, Context context) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("key_activity_title", titleRes);
        intent.putExtra("key_resource_url", url);
        return intent;
    }

    private void handleLoadError(String errorDescription) {
        hasLoadError = true;
        // Only this exact WebView description picks the no-internet message. Every other failure
        // shows the generic server error.
        if ("net::ERR_INTERNET_DISCONNECTED".equals(errorDescription)) {
            errorMessageRes = R.string.error_no_internet_connection;
        } else {
            errorMessageRes = R.string.error_server;
        }
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished also fires after a failed load, so the error flag decides whether the
            // page or the error view is shown.
            showWebView();
            setProgressBarVisibility(View.GONE);
            if (hasLoadError) {
                hasLoadError = false;
                setViewVisibility(View.INVISIBLE, View.VISIBLE);
            } else {
                setViewVisibility(View.VISIBLE, View.INVISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setProgressBarVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(description);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The newer overload forwards to the older one, and both reach handleLoadError with
            // the same description.
            onReceivedError(view,
                    error.getErrorCode(),
                    error.getDescription().toString(),
                    request.getUrl().toString());
            handleLoadError(error.getDescription().toString());
        }
    };

    private void setProgressBarVisibility(int visibility) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(visibility);
        }
    }

    /**
     * A null URL is ignored, which leaves the WebView empty.
     */
    void loadPage(String url) {
        if (url != null) {
            this.webView.loadUrl(url);
        }
    }

    protected void setViewVisibility(int visibility, int inverse) {
        // The first argument sets the WebView and the second sets the image and text. For example,
        // (INVISIBLE, VISIBLE) hides the page and shows the error.
        Resources resources = LocaleUtil.getLocalizedResources(this);

        this.webView.setVisibility(visibility);
        this.binding.cardImage.setVisibility(inverse);

        this.binding.informationText.setVisibility(inverse);
        // The text is only replaced when an error message has been chosen.
        if (errorMessageRes != -1) {
            this.binding.informationText.setText(resources.getString(errorMessageRes));
        }
    }

    @Override
    public String getScreenName() {
        // For example, a resolved title of Privacy gives "Privacy View".
        if (pageTitle != null) {
            return pageTitle + " View";
        } else {
            return "Settings Web Page View";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WebPageActivityBinding.inflate(getLayoutInflater());
        // The content view must be set before the binding's views are used below.
        setContentView(binding.getRoot());

        progressBar = this.binding.loadingSpinner;
        webView = this.binding.licenseView;
        localizedResources = LocaleUtil.getLocalizedResources(this);
        webView.setWebViewClient(webViewClient);
        screenAwakeHelper = new ConsentStore(this);
        screenAwakeHelper.setKeepScreenOn(true);
        Intent intent = getIntent();
        if (intent != null) {
            // When the intent has no title extra, the R.string.empty resource is used.
            pageTitle = localizedResources.getString(intent.getIntExtra("key_activity_title", R.string.empty));
        }

        ToolBar toolBar = this.binding.toolBar;
        toolBar.setTitle(pageTitle);
        ToolbarUtil.setupToolbar(this, toolBar, true);

        // Nothing loads when the URL extra is absent. Only the title is set.
        if (intent != null && intent.hasExtra("key_resource_url")) {
            loadPage(intent.getStringExtra("key_resource_url"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keep-screen-on is cleared while paused and set again in onResume.
        screenAwakeHelper.setKeepScreenOn(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenAwakeHelper.setKeepScreenOn(true);
    }
}
