/*
 * Hosts a WebView that loads the URL passed in the extra_url extra, with JavaScript, DOM storage
 * and database storage turned on. Page-state and progress callbacks go to WebPageStateClient and
 * WebChromeProgressClient, both of which receive this activity.
 */
package com.sybenia.android.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sybenia.android.R;
import com.sybenia.android.ui.page.BasePageActivity;

public class WebActivity extends BasePageActivity {

  private WebView webView;
  ProgressBar progressBar;

  @Override public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_web, container, false);
  }

  @Override public void onContentCreated(Bundle savedInstanceState) {
    super.onContentCreated(savedInstanceState);
    webView = (WebView) getContentContainer().findViewById(R.id.web_page);
    progressBar = (ProgressBar) getContentContainer().findViewById(R.id.progressbar);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // Only releases before KitKat get an explicit database path in the app's data folder; from
    // KitKat on, WebView manages that location itself.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      webView.getSettings()
          .setDatabasePath("/data/data/" + webView.getContext().getPackageName() + "/databases/");
    }
    webView.setWebViewClient(new WebPageStateClient(this));
    webView.setWebChromeClient(new WebChromeProgressClient(this));
    final String link = getIntent().getStringExtra("extra_url");
    webView.loadUrl(link);
  }

  @Override public void onBackPressed() {
    // Back walks the page history first and leaves the screen only when there is no earlier page.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
