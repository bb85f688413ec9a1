package com.elletia.khedutportal.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import b.b.k.m_2;

public class MyWebChromeClient extends WebChromeClient {

    public m_2 context;
    public WebInterface webInterface;

    public MyWebChromeClient(m_2 context) {
        this.context = context;
    }

    public void setWebInterface(WebInterface webInterface) {
        this.webInterface = webInterface;
    }

    /**
     * Forwards every progress change; setWebInterface must be called first, because webInterface
     * is used without a null check.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        webInterface.OnWebProgress(view, newProgress);
    }

}
