/*
 * Shows the web page named by the WebviewUrl extra under the PageTitle extra. onCreate shows a
 * progress dialog, and initWebView hides the WebView behind a loading image until OnWebProgress
 * reports 90 or more. A JavaScript bridge lets the page supply the text that the share button
 * sends and open an image in the full-screen viewer. Back navigation opens Activity_Main when the
 * ComeFromNotification extra is present. Views and the back and share clicks are bound through
 * Act_News_Event_Blog_Detail_ViewBinding.
 */
package com.elletia.khedutportal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.web.MyWebChromeClient;
import com.elletia.khedutportal.web.MyWebViewClient;
import com.elletia.khedutportal.web.WebInterface;
import com.elletia.khedutportal.web.WebViewSettings;

public class Act_News_Event_Blog_Detail extends AppCompatActivity implements WebInterface {


    public static final String TAG = "Act_News_Detail";

    /**
     * Set to this in onCreate before anything uses it. It serves as the Context for the web
     * helpers and intents, including inside JavaScriptInterface.
     */
    public Act_News_Event_Blog_Detail thisCon;

    public CustomProgress customProgress;

    public WebView web_news;

    public ImageView loadingImageView;

    public TextView txtTitle;

    /**
     * Stays null until the page calls getSharingContent, so sharing before then sends a null text
     * extra.
     */
    public String sharingText = null;


    /**
     * Settings and both clients, each with this activity as its WebInterface, are attached before
     * loadUrl, so progress callbacks for this load reach OnWebProgress. showLoadingView then keeps
     * the WebView hidden until those callbacks reveal it.
     */
    private void initWebView() {
        WebViewSettings.applyWebViewSettings(thisCon, web_news);
        MyWebViewClient mWebViewClient = new MyWebViewClient(thisCon);
        MyWebChromeClient mMyChromeClient = new MyWebChromeClient(thisCon);

        mWebViewClient.setWebInterface(this);
        mMyChromeClient.setWebInterface(this);
        web_news.setWebViewClient(mWebViewClient);
        web_news.setWebChromeClient(mMyChromeClient);
        web_news.loadUrl(getIntent().getStringExtra("WebviewUrl"));
        // Page scripts reach the inner JavaScriptInterface under the name KimlopAppInterface, and
        // can call only its @JavascriptInterface methods.
        web_news.addJavascriptInterface(new JavaScriptInterface(thisCon), "KimlopAppInterface");
        showLoadingView();
    }

    //==========================================================================================
    //                                          Mandatory WEBVIEW Event and interfaces
    //==========================================================================================


    @Override
    public void OnWebFinishedLoading(WebView view, String url) {

    }

    @Override
    public void OnWebError(WebView view, String url, String error) {

    }

    @Override
    public void OnWebClick(WebView view, String url) {

    }

    /**
     * For example, 75 leaves the loading view and dialog up, while 90 hides both. Any later report
     * of 90 or more repeats the hide.
     */
    @Override
    public void OnWebProgress(WebView view, Integer progress) {
        // Treat the page as loaded once it is nearly complete
        if (progress >= 90) {
            customProgress.hideDialog();
            hideLoadingView();
        }
    }

    @Override
    public void OnWebCurrentUrl(String url) {

    }


    //==========================================================================================
    //                                                 Override Methods
    //==========================================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView, which is why this block
        // runs first. Explode is used when this activity starts another one with an activity
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_news_event_blog_detail);

        thisCon = this;

        ButterKnife.bind(this);

        customProgress = new CustomProgress(thisCon);

        // The "" prefix turns an absent PageTitle into the text "null" instead of passing null.
        txtTitle.setText("" + getIntent().getStringExtra("PageTitle"));

        // Shown before the load starts; OnWebProgress hides it.
        customProgress.showDialog();

        initWebView();

    }

    /**
     * Bound to the toolbar back view. It finishes, then opens Activity_Main if
     * ComeFromNotification holds any non-null value, so a page opened from a notification leads to
     * the main screen.
     */
    public void onBackButtonClick() {
        String comeFrom = getIntent().getStringExtra("ComeFromNotification");
        finish();
        if (comeFrom != null) {
            startActivity(new Intent(thisCon, Activity_Main.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animations override the default transition for this exit.
        overridePendingTransition(0, 0);
        finish();

        // Like the toolbar's back: Activity_Main only when opened from a notification.
        if (getIntent().getStringExtra("ComeFromNotification") != null)
            startActivity(new Intent(thisCon, Activity_Main.class));
    }

    /**
     * Only android.R.id.home is handled here, and it finishes without the notification check.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bound to the share button; sends sharingText as plain text through the system chooser.
     */
    public void onShareButtonClick() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingText);
        startActivity(Intent.createChooser(sharingIntent, "Share Using"));
    }

    //==========================================================================================
    //                              Methods to Deal With LoadingView
    //==========================================================================================

    public void showLoadingView() {
        web_news.setVisibility(View.GONE);
        loadingImageView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        web_news.setVisibility(View.VISIBLE);
        loadingImageView.setVisibility(View.GONE);
    }

    //==========================================================================================
    //                                          Java Script Interface
    //==========================================================================================

    public class JavaScriptInterface {

        public Context mContext;

        public JavaScriptInterface(Context context) {
            mContext = context;
        }

        /**
         * JavascriptInterface methods run on a WebView background thread, not the main thread, and
         * this one only stores the joined text. For example, Head "Rain" and Body "Today" give
         * "Rain\n\nToday".
         */
        @JavascriptInterface
        public void getSharingContent(String Head, String Body) {
            sharingText = Head + "\n\n" + Body;
        }

        /**
         * Opens the full-screen viewer with the URL the page passes, as the ImageUrl extra.
         */
        @JavascriptInterface
        public void openImageZoomView(String imgUrl) {
            Intent intent = new Intent(thisCon, Act_Full_Screen_Single_Image_Viewer.class);
            intent.putExtra("ImageUrl", imgUrl);
            startActivity(intent);
        }

    }
}
