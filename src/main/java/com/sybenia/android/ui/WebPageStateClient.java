/*
 * Keeps the activity's title bar in step with the web view. A fixed loading text is shown when a
 * page starts loading, and the page's own title replaces it once loading finishes.
 */
package com.sybenia.android.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageStateClient extends WebViewClient {
    final WebActivity activity;

    WebPageStateClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.getTitleBar().setTitle(view.getTitle());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.getTitleBar().setTitle("加载中…");
    }

}
