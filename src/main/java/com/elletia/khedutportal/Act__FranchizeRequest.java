/*
 * Shows the franchise web page from Constants.url_franchise_webview inside a NestedWebView, and
 * page events come back to this activity through WebInterface. onCreate binds the views with
 * ButterKnife and sets up the toolbar. It then calls initWebView, which attaches the web clients,
 * registers the script bridge and starts the load. While a load runs, the web view and swipe
 * layout stay hidden behind a progress dialog until OnWebProgress reports 80 or more. A load error
 * blanks the page and offers a Retry that runs initWebView again, and the page's script can open
 * Act__FranchizeRequest2 through gotonextpage.
 */
package com.elletia.khedutportal;

import android.content.Context;
import android.content.Intent;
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

public class Act__FranchizeRequest extends AppCompatActivity implements WebInterface {
    public static final String TAG = "FranchizeRequest";
    public NestedWebView web_home;
    public Act__FranchizeRequest ctx;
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
        // Fills web_home, mySwipeRefreshLayout2 and mainLayout, so it has to run before
        // initWebView, which uses the first two at once.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar_arji1);
        setSupportActionBar(toolbar);
        TextView txt_title = toolbar.findViewById(R.id.toolbar_title);
        txt_title.setText(getResources().getString(R.string.menu_franchise_us));
        // The title is shown in the custom toolbar TextView, so the action bar's own title is
        // turned off.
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
        // Back closes the screen at once, without stepping back through the web view's history.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Retry also calls this method, so each call applies the settings again, creates fresh
     * clients, reloads the start URL and sets the refresh listener again.
     */
    public void initWebView() {

        WebViewSettings.applyWebViewSettings(ctx, web_home);
        MyWebViewClient webViewClient = new MyWebViewClient(ctx);
        MyWebChromeClient mChromeClient = new MyWebChromeClient(ctx);
        webViewClient.setWebInterface(this);
        mChromeClient.setWebInterface(this);
        web_home.setWebViewClient(webViewClient);
        web_home.setWebChromeClient(mChromeClient);
        loadurl();

        mySwipeRefreshLayout2.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_dark), getResources()
                .getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_green_dark));
        mySwipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the start page, and OnWebProgress stops the spinner once the load
                // reaches 80.
                mySwipeRefreshLayout2.setRefreshing(true);
                loadurl();
            }
        });
    }

    public void loadurl() {
        // Registers the bridge under the name EcomInterface before every load, so page script can
        // call gotonextpage.
        web_home.addJavascriptInterface(new JavaScriptInterface(ctx), "EcomInterface");
        web_home.loadUrl(Constants.url_franchise_webview);
        showLoadingView();
    }

    public void showLoadingView() {
        // The content stays hidden until OnWebProgress calls hideLoadingView.
        web_home.setVisibility(View.GONE);
        mySwipeRefreshLayout2.setVisibility(View.GONE);
        customProgress.showDialog();
    }


    @Override
    public void OnWebError(final WebView view, final String url, String detailed_error) {
        // The blank page replaces the failed page behind the snackbar, and Retry starts the whole
        // setup over.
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
        // For example, an update of 60 keeps the dialog up while 80 hides it, and later updates
        // such as 100 call hideLoadingView again.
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
        public void gotonextpage(String Web_Url, String Web_Title) {
            // Both values go to the next screen as extras under the keys it reads back, Web_Url
            // and Web_Title.
            Intent mIntent = new Intent(getApplicationContext(), Act__FranchizeRequest2.class);
            mIntent.putExtra("Web_Url", Web_Url);
            mIntent.putExtra("Web_Title", Web_Title);
            startActivity(mIntent);
        }
    }

}
