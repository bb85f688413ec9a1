/*
 * Listener for WebView page events: progress, errors, page start URL, load finish and followed
 * links.
 */
package com.elletia.khedutportal.web;

import android.webkit.WebView;

public interface WebInterface {

    void OnWebProgress(WebView view, Integer progress);

    void OnWebError(WebView view, String currentURL, String error);

    void OnWebCurrentUrl(String currentURL);

    void OnWebFinishedLoading(WebView view, String currentURL);

    void OnWebClick(WebView view, String clickedUrl);

}
