/*
 * Passes each page load progress update from the WebView on to the WebInterface given to
 * setWebInterface, which must be set before loading begins because onProgressChanged calls it
 * without a check.
 */
package com.elletia.khedutportal.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class MyWebChromeClient extends WebChromeClient {

    public AppCompatActivity context;
    public WebInterface webInterface;

    public MyWebChromeClient(AppCompatActivity context) {
        this.context = context;
    }

    public void setWebInterface(WebInterface webInterface) {
        this.webInterface = webInterface;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        webInterface.OnWebProgress(view, newProgress);
    }

}
