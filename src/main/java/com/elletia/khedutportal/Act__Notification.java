/*
 * Shows the notification web page from Constants.url_notification_webview in a WebView. It uses
 * its own inner client, which sends http and https links to an outside app and reports page starts
 * and finishes back through WebInterface. Each load hides the content behind a progress dialog
 * until OnWebProgress reports 80. Then hideLoadingView shows the content and passes the device id
 * to the page's sendDeviceId script function. Page script can share a notification through the
 * KimlopInterface bridge, the back key reopens Activity_Main when this screen is the only one in
 * its task, and load errors blank the page and offer a Retry that runs initWebView again.
 */
package com.elletia.khedutportal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.DeviceInfoUtils;
import com.elletia.khedutportal.helpers.Utils;
import com.elletia.khedutportal.web.MyWebChromeClient;
import com.elletia.khedutportal.web.NoInternetInterface;
import com.elletia.khedutportal.web.WebInterface;
import com.elletia.khedutportal.web.WebViewSettings;

import java.util.List;

public class Act__Notification extends AppCompatActivity implements WebInterface {
    public static final String TAG = "Notification";
    public WebView web_home;
    public Act__Notification ctx;

    public RelativeLayout mainLayout;
    public SwipeRefreshLayout mySwipeRefreshLayout2;
    public CustomProgress customProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__notification);
        // Fills the view fields that initWebView uses, so it has to come before that call.
        ButterKnife.bind(this);
        ctx = this;
        customProgress = new CustomProgress(ctx);
        Toolbar toolbar = findViewById(R.id.toolbar_notification);
        setSupportActionBar(toolbar);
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
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Reads the first task in the returned list. For example, numActivities 2 means
            // another screen lies beneath, so finishing alone goes back to it, while 1 means
            // finishing would empty the task.
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);
            // Reopen the main screen only when this screen is the only activity left in the task
            if (taskList.get(0).numActivities > 1) {
                finish();
            } else {
                finish();
                // finish does not end this method, so the main screen is still started afterwards.
                Intent i=new Intent(getApplicationContext(),Activity_Main.class);
                startActivity(i);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String openVal = intent.getStringExtra("OPEN");
        if (openVal != null) {
            if (openVal.equals("YES")) {
            }
        }
    }

    private void initWebView() {

        WebViewSettings.applyWebViewSettings(ctx, web_home);
        // Uses the inner WebViewClientUrlClick instead of the shared web client, so web links open
        // outside this screen.
        WebViewClientUrlClick webViewClient = new WebViewClientUrlClick(ctx);
        MyWebChromeClient mChromeClient = new MyWebChromeClient(ctx);
        // Both clients call back into this activity, so their interfaces are set before either
        // client is attached.
        webViewClient.setWebInterface(this);
        mChromeClient.setWebInterface(this);
        web_home.setWebViewClient(webViewClient);
        web_home.setWebChromeClient(mChromeClient);
        loadUrl();

        mySwipeRefreshLayout2.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_dark), getResources()
                .getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_green_dark));
        mySwipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mySwipeRefreshLayout2.setRefreshing(true);
                loadUrl();
            }
        });
    }

    public void loadUrl() {
        // Registers the bridge under the name KimlopInterface before every load, so page script
        // can call shareNotification.
        web_home.addJavascriptInterface(new JavaScriptInterface(ctx), "KimlopInterface");
        web_home.loadUrl(Constants.url_notification_webview);
        showLoadingView();
    }

    public void showLoadingView() {
        web_home.setVisibility(View.GONE);
        mySwipeRefreshLayout2.setVisibility(View.GONE);
        customProgress.showDialog();
    }


    @Override
    public void OnWebError(final WebView view, final String url, String detailed_error) {
        // The blank page replaces the failed one behind the snackbar, and Retry starts the whole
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
        // For example, 60 keeps the dialog up and 80 hides it. Later updates such as 100 call
        // hideLoadingView again, so the device-id script runs again.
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
        // Calls a script function that the page must define, passing the id as a single-quoted
        // string argument.
        web_home.loadUrl("javascript:sendDeviceId('" + DeviceInfoUtils.getUniqueDeviceId(ctx) + "')");
    }

    public class JavaScriptInterface {
        public Context mContext;

        public JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void shareNotification(String noti_title, String noti_desc) {
            // The title is wrapped on both sides in the same fixed character pair. The shared text
            // joins the title, body and footer in that order.
            String notiTitle = "\ud83d\udd25" + noti_title + "\ud83d\udd25" + "\n";
            String notiBody = noti_desc + "\n";
            String notiFooter = Utils.getSharingFooter(Act__Notification.this);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Act__Notification.this.getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, notiTitle + notiBody + notiFooter);
            // The chooser lets the user pick which app receives the plain-text message, with the
            // app name as its subject.
            startActivity(Intent.createChooser(sharingIntent,
                    "\u0a95\u0acb\u0a88 \u0aaa\u0aa3 \u0aaa\u0ab8\u0a82\u0aa6 \u0a95\u0ab0\u0acb"));
        }
    }

    /**
     * setWebInterface must be called before the first load, because the callbacks below forward to
     * webInterface without a null check.
     */
    public class WebViewClientUrlClick extends WebViewClient {
        public WebInterface webInterface;
        public NoInternetInterface noInternetInterface;
        public AppCompatActivity context;

        public WebViewClientUrlClick(AppCompatActivity context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The click is reported before the null check, so OnWebClick also receives null URLs.
            webInterface.OnWebClick(view, url);
            if (url == null) {
                return false;
            }
            // Web links open in an external browser
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                // Other schemes stay in the web view because this returns false. Returning true
                // after starting the outside app stops the web view from loading the link.
                return false;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            // Reports each new page URL as it begins loading.
            webInterface.OnWebCurrentUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Forwards each finished page to OnWebFinishedLoading.
            webInterface.OnWebFinishedLoading(view, url);
        }

        public void setWebInterface(WebInterface webInterface) {
            this.webInterface = webInterface;
        }

        public void setNoInternetInterface(NoInternetInterface noInternetInterface) {
            this.noInternetInterface = noInternetInterface;
        }
    }
}
