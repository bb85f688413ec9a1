package com.elletia.khedutportal.web;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Common settings of the app's WebViews: JavaScript (the pages call the app's bridges) and DOM
 * storage on. Installs no clients; the callers set their own right after.
 */
public class WebViewSettings {

    public static void applyWebViewSettings(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
