/*
 * Shows the web page named by the Web_Url intent extra in a NestedWebView, with Web_Title as the
 * toolbar title, and page events come back through WebInterface. initWebView attaches the clients
 * and starts the load behind a progress dialog that OnWebProgress removes at 80. It adds the
 * EcomInterface script bridge only when the URL shares its scheme and host with
 * Constants.url_franchise_webview. The back key walks the web history, and leaving the submit page
 * sets isPreviousRefresh so that OnWebCurrentUrl reloads the page reached. Load errors blank the
 * page and offer a Retry that runs initWebView again.
 */
package com.elletia.khedutportal;

import android.content.Context;
import android.net.Uri;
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
import com.elletia.khedutportal.web.MyWebChromeClient;
import com.elletia.khedutportal.web.MyWebViewClient;
import com.elletia.khedutportal.web.NestedWebView;
import com.elletia.khedutportal.web.WebInterface;
import com.elletia.khedutportal.web.WebViewSettings;

public class Act__FranchizeRequest2 extends AppCompatActivity implements WebInterface {
    public static final String TAG = "FranchizeRequest";
    public NestedWebView web_home;
    public Act__FranchizeRequest2 ctx;
    /**
     * Set when Back leaves a page whose URL contains franchise_request_submit.php, and
     * OnWebCurrentUrl reads and clears it.
     */
    public Boolean isPreviousRefresh = false;

    public CoordinatorLayout mainLayout;
    public SwipeRefreshLayout mySwipeRefreshLayout2;
    public CustomProgress customProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity___arji_list);
        ctx = this;
        customProgress = new CustomProgress(ctx);
        // Must run before initWebView, which uses web_home and mySwipeRefreshLayout2 straight
        // away.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar_arji1);
        setSupportActionBar(toolbar);
        TextView txt_title = toolbar.findViewById(R.id.toolbar_title);
        txt_title.setText(getIntent().getStringExtra("Web_Title"));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back steps through the web view's history first and closes the screen only when
            // there is nothing left to go back to.
            if (web_home.canGoBack()) {
                // Going back from the submit page marks the page reached for one reload once it
                // starts showing.
                if(web_home.getUrl().contains("franchise_request_submit.php")){
                    isPreviousRefresh = true;
                }
                web_home.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initWebView() {

        WebViewSettings.applyWebViewSettings(ctx, web_home);
        MyWebViewClient webViewClient = new MyWebViewClient(ctx);
        MyWebChromeClient mChromeClient = new MyWebChromeClient(ctx);
        webViewClient.setWebInterface(this);
        mChromeClient.setWebInterface(this);
        web_home.setWebViewClient(webViewClient);
        web_home.setWebChromeClient(mChromeClient);

        // The URL is read from the intent on every call, so Retry loads the same page again.
        String webUrl = getIntent().getStringExtra("Web_Url");
        // Gives page script the bridge only for URLs with the franchise site's scheme and host,
        // and any other URL, including a null one, has the bridge removed.
        if (isFranchiseOrigin(webUrl)) {
            web_home.addJavascriptInterface(new JavaScriptInterface(ctx), "EcomInterface");
        } else {
            web_home.removeJavascriptInterface("EcomInterface");
        }
        web_home.loadUrl(webUrl);
        showLoadingView();

        mySwipeRefreshLayout2.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_dark), getResources()
                .getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_green_dark));
        mySwipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only stops the spinner and does not reload the page.
                mySwipeRefreshLayout2.setRefreshing(false);
            }
        });
    }

    /**
     * Compares scheme and host without regard to case and ignores port, path and query. For
     * example, the franchise host over http gives false when the base uses https. A URL without a
     * host, such as about:blank, also gives false, because equalsIgnoreCase(null) is false. The
     * result is false as well when the base URL itself has no host or scheme.
     */
    private boolean isFranchiseOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(Constants.url_franchise_webview);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    public void showLoadingView() {
        web_home.setVisibility(View.GONE);
        mySwipeRefreshLayout2.setVisibility(View.GONE);
        customProgress.showDialog();
    }


    @Override
    public void OnWebError(final WebView view, final String url, String detailed_error) {
        // The blank page replaces the failed one behind the snackbar.
        web_home.loadUrl("about:blank");
        final Snackbar snackBar = Snackbar.make(mainLayout, detailed_error, Snackbar.LENGTH_LONG);
        snackBar.setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // For example, 60 keeps the dialog up, while 80 hides it and stops any refresh spinner.
        if (progress >= 80) {
            hideLoadingView();
            mySwipeRefreshLayout2.setRefreshing(false);
        }
    }

    @Override
    public void OnWebClick(WebView view, String url) {

    }

    @Override
    public void OnWebFinishedLoading(WebView view, String url) {

    }

    @Override
    public void OnWebCurrentUrl(String current_url) {
        // Reloads once when a back step from the submit page set the flag, then clears the flag so
        // later URL reports do not reload again.
        if (isPreviousRefresh) {
            web_home.reload();
            isPreviousRefresh = false;
        }
    }

    public void hideLoadingView() {
        web_home.setVisibility(View.VISIBLE);
        mySwipeRefreshLayout2.setVisibility(View.VISIBLE);
        customProgress.hideDialog();
    }


    public class JavaScriptInterface {
        public Context mContext;

        public JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void getPageUrl(String pageUrl) {
        }
    }

}
