/*
 * Shows the URL received in the Web_Url extra in a WebView, titled with Web_Title, using the same
 * client and progress-dialog setup as Act__ArjiList. Back steps through the web history before it
 * closes the screen. A flag set when going back from a page whose URL contains item_arjilist.php
 * makes OnWebCurrentUrl reload the page if its URL contains item_arjidetails.php. Once loading
 * passes 80 percent, the dialog is hidden and the device id is handed to the page's sendDeviceId
 * script function.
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
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.DeviceInfoUtils;
import com.elletia.khedutportal.web.MyWebChromeClient;
import com.elletia.khedutportal.web.MyWebViewClient;
import com.elletia.khedutportal.web.NestedWebView;
import com.elletia.khedutportal.web.WebInterface;
import com.elletia.khedutportal.web.WebViewSettings;

public class Act__ArjiList2 extends AppCompatActivity implements WebInterface {
    /**
     * Set when going back from a list page; read and cleared in OnWebCurrentUrl.
     */
    public Boolean isPreviousRefresh = false;
    public Act__ArjiList2 ctx;

    public static final String TAG = "ArjiList2";
    public CustomProgress customProgress;
    public CoordinatorLayout mainLayout;
    public SwipeRefreshLayout mySwipeRefreshLayout2;
    public NestedWebView web_home;


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked case: on a page whose URL has item_arjilist.php, Back sets the flag and goes
            // back; if the page reached has item_arjidetails.php, OnWebCurrentUrl reloads it once.
            // With no history left, Back closes the screen.
            if (web_home.canGoBack()) {
                if (web_home.getUrl().contains("item_arjilist.php")) {
                    isPreviousRefresh = true;
                }
                web_home.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity___arji_list);
        ctx = this;
        customProgress = new CustomProgress(ctx);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_arji1);
        setSupportActionBar(toolbar);
        TextView mToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(getIntent().getStringExtra("Web_Title"));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initWebView();
    }

    @Override
    public void OnWebError(WebView view, String url, String description) {
        web_home.loadUrl("about:blank");
        // Loading about:blank replaces the WebView's error page; Retry runs initWebView, which
        // reloads the Web_Url extra.
        final Snackbar snackBar = Snackbar.make(mainLayout, description, Snackbar.LENGTH_LONG);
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

    public void OnWebProgress(WebView view, Integer progress) {
        // Below 80 the dialog stays up; at 80 or more the page is shown and the spinner is
        // stopped.
        if (progress >= 80) {
            hideLoadingView();
            mySwipeRefreshLayout2.setRefreshing(false);
            // Runs on each progress report of 80 or more, so one page load can make this call more
            // than once; the javascript: URL calls the page's sendDeviceId with the id from
            // DeviceInfoUtils.getUniqueDeviceId in single quotes.
            web_home.loadUrl("javascript:sendDeviceId('" + DeviceInfoUtils.getUniqueDeviceId(ctx) + "')");
        }
    }

    @Override
    public void OnWebFinishedLoading(WebView view, String url) {

    }

    @Override
    public void OnWebClick(WebView view, String url) {
    }

    @Override
    public void OnWebCurrentUrl(String url) {
        // Reloads only while the flag is set, and clearing it straight after stops the reload from
        // repeating when the reloaded page reports its URL again.
        if (web_home.getUrl().contains("item_arjidetails.php") && isPreviousRefresh) {
            web_home.reload();
            isPreviousRefresh = false;
        }
    }

    public void initWebView() {
        WebViewSettings.applyWebViewSettings(ctx, web_home);
        MyWebViewClient myWebViewClient = new MyWebViewClient(ctx);
        MyWebChromeClient myWebCromeClient = new MyWebChromeClient(ctx);
        myWebViewClient.setWebInterface(this);
        myWebCromeClient.setWebInterface(this);
        web_home.setWebViewClient(myWebViewClient);
        web_home.setWebChromeClient(myWebCromeClient);
        // Registered as EcomInterface before the first load, so the page's scripts can reach it.
        web_home.addJavascriptInterface(new JavaScriptInterface(ctx), "EcomInterface");
        // The start URL comes only from the intent extra.
        web_home.loadUrl(getIntent().getStringExtra("Web_Url"));

        showLoadingView();
        mySwipeRefreshLayout2.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_blue_dark),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_green_dark));
        mySwipeRefreshLayout2.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    // A pull only stops the spinner; it does not reload the page.
                    public void onRefresh() {
                        mySwipeRefreshLayout2.setRefreshing(false);
                    }
                });
    }


    /**
     * Hides the web view and refresh layout behind the dialog until OnWebProgress calls
     * hideLoadingView.
     */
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

    public class JavaScriptInterface{
        public Context mContext;
        /** Instantiate the interface and set the context */
        public JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void getPageUrl(String url) {

        }
    }
}
