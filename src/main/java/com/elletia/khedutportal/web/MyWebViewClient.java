package com.elletia.khedutportal.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every page callback uses webInterface without a null check, so set it before any load starts.
 */
public class MyWebViewClient extends WebViewClient {

    public AppCompatActivity context;
    public WebInterface webInterface;
    public NoInternetInterface noInternetInterface;

    public MyWebViewClient(AppCompatActivity context) {
        this.context = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webInterface.OnWebCurrentUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webInterface.OnWebFinishedLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a page that fails is reported (not an image or script of it), with a fixed message
        // instead of the error details and the failed page's URL.
        if (request.isForMainFrame()) {
            webInterface.OnWebError(view, request.getUrl().toString(), "Something Went Wrong.");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webInterface.OnWebClick(view, url);
        // Returning false lets the WebView load the URL itself; the listener is only notified.
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // A page whose certificate fails is not loaded, and the listener hears of it.
        handler.cancel();
        webInterface.OnWebError(view, error.getUrl(), "Something Went Wrong.");
    }

    public void setWebInterface(WebInterface webInterface) {
        this.webInterface = webInterface;
    }

    public void setNoInternetInterface(NoInternetInterface noInternetInterface) {
        this.noInternetInterface = noInternetInterface;
    }

}
