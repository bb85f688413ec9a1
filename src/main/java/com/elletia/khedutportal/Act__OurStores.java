/*
 * Shows the stores web page in a swipe-to-refresh container and lets the page call back into the
 * app. onCreate sets up the layout, bindings and toolbar, then calls initWebView, which makes this
 * activity the WebInterface of both web clients, registers a JavaScript bridge and starts the
 * load. Progress and errors come back through the WebInterface methods: progress of 80 or more
 * closes the progress dialog, and an error blanks the page and offers a retry that runs
 * initWebView again. Through the bridge the page can set the toolbar title, open an email intent
 * or open the dialer.
 */
package com.elletia.khedutportal;

import android.content.Context;
import android.os.Bundle;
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
import com.elletia.khedutportal.helpers.Utils;
import com.elletia.khedutportal.web.MyWebChromeClient;
import com.elletia.khedutportal.web.MyWebViewClient;
import com.elletia.khedutportal.web.NestedWebView;
import com.elletia.khedutportal.web.WebInterface;
import com.elletia.khedutportal.web.WebViewSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class Act__OurStores extends AppCompatActivity implements WebInterface {
    public static final String TAG="OurStores";
    /**
     * Assigned in onCreate before initWebView runs; initWebView, the bridge and OnWebError all
     * read it.
     */
    public Act__OurStores ctx;
    public CoordinatorLayout mainLayout;

    public TextView mTitle;


    public SwipeRefreshLayout mySwipeRefreshLayout2;
    public NestedWebView web_home;
    /**
     * Created in onCreate before initWebView, whose showLoadingView call opens its dialog.
     */
    public CustomProgress customProgress;


    @Override
    public void OnWebClick(WebView webView, String url) {

    }

    @Override
    public void OnWebCurrentUrl(String url) {

    }

    @Override
    public void OnWebError(WebView view, String url, final String description) {

        // Blanking to about:blank removes the failed page, and the refresh listener checks for
        // this exact URL to reload the stores page instead.
        web_home.loadUrl("about:blank");
        final Snackbar snackBar = Snackbar.make(mainLayout, description, Snackbar.LENGTH_LONG);
        snackBar.setAction("Retry",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry repeats the whole setup, so the clients, bridge and refresh
                        // listener are created again and the stores URL reloads from the start.
                        initWebView();
                        snackBar.dismiss();

                    }
                });
        if (ctx != null) {
            snackBar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        }

        snackBar.show();

    }

    @Override
    public void OnWebFinishedLoading(WebView view, String url) {

    }

    @Override
    public void OnWebProgress(WebView view, Integer n) {
        // The threshold is 80, not 100: a value of 85 closes the dialog and stops the refresh
        // spinner, while 79 leaves both unchanged.
        if (n >= 80) {
            hideLoadingView();
            mySwipeRefreshLayout2.setRefreshing(false);
        }
    }

    /**
     * Reverses showLoadingView by making the web view and refresh container visible and closing
     * the dialog.
     */
    public void hideLoadingView() {
        web_home.setVisibility(View.VISIBLE);
        mySwipeRefreshLayout2.setVisibility(View.VISIBLE);
        customProgress.hideDialog();
    }

    public void initWebView() {
        WebViewSettings.applyWebViewSettings(ctx, web_home);

        MyWebViewClient webViewClient = new MyWebViewClient(ctx);
        MyWebChromeClient webChromeClient = new MyWebChromeClient(ctx);
        webViewClient.setWebInterface(this);
        webChromeClient.setWebInterface(this);
        web_home.setWebViewClient(webViewClient);
        web_home.setWebChromeClient(webChromeClient);
        // The page reaches the annotated JavaScriptInterface methods through the global name
        // KimlopInterface, and adding it before loadUrl matters because a newly added interface
        // only appears in JavaScript from the next page load on.
        web_home.addJavascriptInterface(new JavaScriptInterface(ctx), "KimlopInterface");
        web_home.loadUrl(Constants.url_our_stores_webview);

        showLoadingView();
        // Set the colors used in the ProgressBar indicator
        mySwipeRefreshLayout2.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_dark)
                , getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_green_dark));
        // Each initWebView call sets a new listener, which replaces the previous one.
        mySwipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mySwipeRefreshLayout2.setRefreshing(true);
                // After a load error the blank page stands in the view: the stores page loads again.
                web_home.loadUrl("about:blank".equals(web_home.getUrl()) ? Constants.url_our_stores_webview : web_home.getUrl());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain the ids that Act__OurStores_ViewBinding looks up, or
        // ButterKnife.bind below throws.
        setContentView(R.layout.activity___arji_list);
        ctx = this;
        customProgress = new CustomProgress(ctx);

        // Fills mainLayout, mySwipeRefreshLayout2 and web_home, so it must follow setContentView
        // and come before initWebView uses them.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar_arji1);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the down event, back closes the screen at once rather than going back through the web
        // view's history, and other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow enabled in onCreate closes the screen like back does, and returning
            // true marks the item as handled.
            case android.R.id.home:
                finish();

                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Hides the content while the dialog shows, so a half-loaded page is not seen until
     * OnWebProgress calls hideLoadingView.
     */
    public void showLoadingView() {
        web_home.setVisibility(View.GONE);
        mySwipeRefreshLayout2.setVisibility(View.GONE);
        customProgress.showDialog();
    }

    /**
     * web interface
     */
    public class JavaScriptInterface {

        public Context mContext;

        public JavaScriptInterface(Context c) {
            mContext = c;
        }


        /**
         * Bridge methods are called on a WebView background thread, so the title change is posted
         * to the UI thread.
         */
        @JavascriptInterface
        public void setPageTitle(String page_title) {

            runOnUiThread(() -> mTitle.setText(page_title));
        }

        @JavascriptInterface
        public void email(String email) {
            Utils.intentEmail(ctx, email);
        }

        @JavascriptInterface
        public void mobile(String mobileData) {
            // Expects JSON text with a string field mobile; for example {"mobile":"12345"} passes
            // 12345 to the dialer, and input without that field or that isn't JSON throws
            // JSONException, which is printed and opens nothing.
            try {
                JSONObject jsonRootObject = new JSONObject(mobileData);
                String mobileNo = jsonRootObject.getString("mobile");
                Utils.intentDialer(ctx, mobileNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


}
