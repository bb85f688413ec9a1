/*
 * Shows the web page at Constants.url_arji_webview in a WebView, with pull-to-refresh and a
 * progress dialog. initWebView attaches the project's WebView and Chrome clients, which report
 * back through the WebInterface callbacks. OnWebProgress hides the dialog once the page is far
 * enough along, and OnWebError swaps in a blank page and offers a retry. The page can call
 * gotonextpage through the registered script interface to open Act__ArjiList2 with a URL and a
 * title.
 */
package com.elletia.khedutportal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.web.MyWebChromeClient;
import com.elletia.khedutportal.web.MyWebViewClient;
import com.elletia.khedutportal.web.NestedWebView;
import com.elletia.khedutportal.web.WebInterface;
import com.elletia.khedutportal.web.WebViewSettings;

public class Act__ArjiList extends AppCompatActivity implements WebInterface {
    public Act__ArjiList ctx;

    public static final String TAG = "ArjiList";
    public CustomProgress customProgress;
    public CoordinatorLayout mainLayout;
    public SwipeRefreshLayout mySwipeRefreshLayout2;
    public NestedWebView web_home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity___arji_list);

        ctx = this;
        customProgress = new CustomProgress(ctx);
        // ButterKnife.bind runs before initWebView, which uses the web view and refresh layout
        // fields.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_arji1);
        setSupportActionBar(toolbar);
        TextView mToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(R.string.menu_arji);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initWebView();
    }


    @Override
    public void OnWebError(WebView view, String url, String description) {
        // Loading about:blank replaces the WebView's own error page; the Snackbar then shows the
        // error text with a Retry action.
        web_home.loadUrl("about:blank");
        final Snackbar snackBar = Snackbar.make(mainLayout, description, Snackbar.LENGTH_LONG);
        snackBar.setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry rebuilds both clients and reloads the start URL through initWebView.
                initWebView();
                snackBar.dismiss();
            }
        });
        if (ctx != null) {
            snackBar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackBar.setBackgroundTint(getResources().getColor(R.color.md_red_400));
            snackBar.setTextColor(getResources().getColor(android.R.color.white));
        }
        snackBar.show();
    }

    @Override
    public void OnWebProgress(WebView view, Integer progress) {
        // The page counts as ready at 80 percent. Example: reports of 40 and 79 keep the dialog
        // up; a report of 80 shows the web view and stops the refresh spinner.
        if (progress >= 80) {
            hideLoadingView();
            mySwipeRefreshLayout2.setRefreshing(false);
        }
    }

    @Override
    public void OnWebFinishedLoading(WebView view, String url) {

    }

    @Override
    public void OnWebClick(WebView view, String url) {
        Log.d(TAG, "OnWebClick: " + url);

    }

    @Override
    public void OnWebCurrentUrl(String url) {

    }

    public void initWebView() {
        // Fresh clients are created on every call, including each Retry.
        WebViewSettings.applyWebViewSettings(ctx, web_home);
        MyWebViewClient myWebViewClient = new MyWebViewClient(ctx);
        MyWebChromeClient myWebCromeClient = new MyWebChromeClient(ctx);
        myWebViewClient.setWebInterface(this);
        myWebCromeClient.setWebInterface(this);
        web_home.setWebViewClient(myWebViewClient);
        web_home.setWebChromeClient(myWebCromeClient);
        loadUrl();
        mySwipeRefreshLayout2.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_blue_dark),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_green_dark));
        // A pull reloads the start URL and shows the loading view again; OnWebProgress later
        // clears the spinner.
        mySwipeRefreshLayout2.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    public void onRefresh() {
                        mySwipeRefreshLayout2.setRefreshing(true);
                        loadUrl();
                    }
                });
    }

    public void loadUrl() {
        // Added again on each load under the same name, KimlopInterface, which exposes
        // gotonextpage to the page's scripts.
        web_home.addJavascriptInterface(new JavaScriptInterface(ctx), "KimlopInterface");
        web_home.loadUrl(Constants.url_arji_webview);
        // Hides the web view and refresh layout behind the dialog until OnWebProgress calls
        // hideLoadingView.
        showLoadingView();
    }


    public void showLoadingView() {
        web_home.setVisibility(View.GONE);
        mySwipeRefreshLayout2.setVisibility(View.GONE);
        customProgress.showDialog();
    }

    public void hideLoadingView() {
        web_home.setVisibility(View.VISIBLE);
        mySwipeRefreshLayout2.setVisibility(View.VISIBLE);
        customProgress.hideDialog();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back always closes the screen rather than stepping back through the web view's history.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any item other than the up arrow goes to the default handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    public class JavaScriptInterface {
        public Context mContext;
        /** Instantiate the interface and set the context */
        public JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void gotonextpage(String url, String title) {
            Intent i = new Intent(getApplicationContext(), Act__ArjiList2.class);
            i.putExtra("Web_Url", url);
            i.putExtra("Web_Title", title);
            startActivity(i);
        }


    }
}
