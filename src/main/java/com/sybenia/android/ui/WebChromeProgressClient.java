/*
 * Mirrors web page loading progress onto the activity's progress bar. The bar is shown with the
 * current value while loading and hidden once progress reaches 100.
 */
package com.sybenia.android.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeProgressClient extends WebChromeClient {

    final WebActivity activity;

    WebChromeProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // For example, 40 shows the bar at 40 and 100 hides it; a later value below 100 shows it
        // again.
        if (newProgress < 100) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(newProgress);
        } else {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }

}
