/*
 * Full-screen WebView that loads the "url" extra. Setting a plain WebViewClient keeps link clicks
 * inside this view instead of handing them to another app.
 */
package com.alretec.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page: the "url" extra.
 */
public class BrowserFrgtActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
