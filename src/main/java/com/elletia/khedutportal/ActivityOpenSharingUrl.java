/*
 * Handles a shared redirect link by passing its URL to a helper web page and letting that page
 * choose the screen to open. The intent supplies the URL, initWebView loads the fixed helper page,
 * and once a load finishes the URL goes into the page through its sendUrlId function. The page
 * answers through the JavaScript bridge with a blog, news or event URL, which starts
 * Act_News_Event_Blog_Detail and closes this activity. While the page loads, a GIF plays and the
 * web view stays hidden until progress reaches 80. Separately, onCreate posts to check_sharurl.php
 * and shows the url field of the reply in a toast.
 */
package com.elletia.khedutportal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.web.MyWebChromeClient;
import com.elletia.khedutportal.web.MyWebViewClient;
import com.elletia.khedutportal.web.WebInterface;
import com.elletia.khedutportal.web.WebViewSettings;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOpenSharingUrl extends AppCompatActivity implements WebInterface {
    public final String TAG="ActivityWebView";
    public ActivityOpenSharingUrl thisCon;


    public WebView web;

    /**
     * Set from the intent before the page loads and read in OnWebFinishedLoading, then nulled in
     * onDestroy.
     */
    public String urlForSendToWeb;
    public ImageView loadingImageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_sharing_url);
        thisCon = this;
        // Must come before onIntentReceived, since initWebView there uses the bound web field.
        ButterKnife.bind(this);
        onIntentReceived(getIntent());
        loadingImageView =  findViewById(R.id.lottie_animation_view_web_redirect);
        Glide.with(thisCon).asGif().load(R.drawable.loading_gif).into(loadingImageView);
        CallAPI();



    }


    /**
     * Reads getIntent(), the same intent onCreate passes in. ACTION_VIEW whose data text contains
     * /redirect.php takes that full data string, and the custom action convertUrl takes the url
     * extra; both then start the web view. Any other action leaves the URL null and loads nothing.
     */
    private void onIntentReceived(Intent receivedIntent) {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // The action is tested first, so data is only read for ACTION_VIEW intents.
        if (Intent.ACTION_VIEW.equals(action) && data.toString().contains("/redirect.php")) {

            urlForSendToWeb = data.toString();
            initWebView();
        }
        if ("convertUrl".equals(action)) {

            urlForSendToWeb = intent.getStringExtra("url");
            initWebView();
        }


    }

    /**
     * Posts the form field urlid=ok to check_sharurl.php under Constants.baseurl through the app's
     * shared request queue. A JSON reply with a string field url is shown in a toast, while a
     * parse error or network failure is only logged.
     */
    public void CallAPI() {

        StringRequest request = new StringRequest(Request.Method.POST, Constants.baseurl + "check_sharurl.php",
                response -> {

                    Log.d(TAG, "A => response "+response);

                    try {
                        JSONObject obj = new JSONObject(response);
                      String url = obj.getString("url");

                      Toast.makeText(thisCon, ""+url, Toast.LENGTH_SHORT).show();


                    } catch (JSONException e) {
                        Log.e(TAG, "Api_AboutUs_List JsonException:- " + e.getMessage() + " \n response :- " + response);
                    }
                },
                error -> Log.e(TAG, "Api_AboutUs_List Error :- " + error.getMessage())) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("urlid", "ok");

                return map;
            }

        };

        MyApp.getInstance().addToRequestQueue(request);
    }

    /**
     * Exposed to the helper page as KimlopAppInterface; its methods run on a WebView background
     * thread and hand control to Act_News_Event_Blog_Detail.
     */
    public class JavaScriptInterface {

        public Context mContext;

        public JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void openBlog(String strValue) {

            // A null value from the page does nothing, while any other value, even an empty one,
            // opens the detail screen with the blog title and finishes this activity so back does
            // not return here.
            if (strValue != null) {

                Intent intent = new Intent(thisCon, Act_News_Event_Blog_Detail.class);
                intent.putExtra("PageTitle", getResources().getString(R.string.menu_blog));
                intent.putExtra("ComeFromNotification", "YES");
                intent.putExtra("WebviewUrl", strValue);
                startActivity(intent);
                finish();

            }
        }

        @JavascriptInterface
        public void openNews(String strValue) {
            Log.d(TAG, "openNews: "+strValue);

            // Same flow as openBlog, with the news title.
            if (strValue != null) {

                Intent intent = new Intent(thisCon, Act_News_Event_Blog_Detail.class);
                intent.putExtra("PageTitle", getResources().getString(R.string.menu_news));
                intent.putExtra("ComeFromNotification", "YES");
                intent.putExtra("WebviewUrl", strValue);
                startActivity(intent);
                finish();

            }
        }

        @JavascriptInterface
        public void openEvent(String strValue) {
            // Same flow as openBlog, with the events title.
            if (strValue != null) {

                Intent intent = new Intent(thisCon, Act_News_Event_Blog_Detail.class);
                intent.putExtra("PageTitle", getResources().getString(R.string.menu_events));
                intent.putExtra("ComeFromNotification", "YES");
                intent.putExtra("WebviewUrl", strValue);
                startActivity(intent);
                finish();


            }
        }


    }

    /**
     * Loads the fixed helper page, not urlForSendToWeb, which reaches the page later through
     * OnWebFinishedLoading.
     */
    private void initWebView() {
        WebViewSettings.applyWebViewSettings(thisCon, web);
        MyWebViewClient webViewClient = new MyWebViewClient(thisCon);
        MyWebChromeClient webChromeClient = new MyWebChromeClient(thisCon);
        webViewClient.setWebInterface(this);
        webChromeClient.setWebInterface(this);
        web.setWebViewClient(webViewClient);
        web.setWebChromeClient(webChromeClient);
        web.loadUrl(Constants.url_convert_share_url);
        web.addJavascriptInterface(new JavaScriptInterface(thisCon), "KimlopAppInterface");
        showLoadingView();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        urlForSendToWeb = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();

                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Only the web view is hidden; the loading GIF is left as it is.
     */
    public void showLoadingView() {
        web.setVisibility(View.GONE);

    }


    public void hideLoadingView() {

        web.setVisibility(View.VISIBLE);


    }


    @Override
    public void OnWebClick(WebView view, String url) {

    }

    @Override
    public void OnWebCurrentUrl(String url) {

    }

    @Override
    public void OnWebError(WebView view, String url, String description) {

    }

    @Override
    public void OnWebFinishedLoading(WebView view, String url) {

        // javascript: URLs are percent-decoded by the WebView, so decode first and re-escape
        // to keep the value inside the quoted string literal
        String safeUrl = String.valueOf(Uri.decode(urlForSendToWeb))
                .replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
        // For example, a stored value a%27b decodes to a'b and is sent as sendUrlId('a\'b'), and a
        // decoded percent sign is written back as %25 so that the WebView's own decoding restores
        // it.
        web.loadUrl("javascript:sendUrlId('" + safeUrl + "')");

    }

    @Override
    public void OnWebProgress(WebView view, Integer n) {
        // 80 or more shows the web view, so 60 keeps it hidden and 100 shows it.
        if (n >= 80) {
            hideLoadingView();
        }
    }
}
