package com.elletia.khedutportal.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elletia.khedutportal.Activity_Main;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.apiclass.ApiAboutUs;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.web.MyWebChromeClient;
import com.elletia.khedutportal.web.MyWebViewClient;
import com.elletia.khedutportal.web.WebInterface;
import com.elletia.khedutportal.web.WebViewSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_About_Us extends Fragment implements WebInterface {

    public TextView txt_copywright;
    public TextView txt_version;
    public TextView txt_privacy;
    public CardView btn_open_company_web;
    public WebView web_home;

    public Unbinder unbinder;
    /**
     * Set in onCreateView by casting getActivity() to Activity_Main, so hosting this fragment in
     * any other activity throws ClassCastException there.
     */
    public AppCompatActivity ctx;

    public Fragment_About_Us() {
    }

    @Override
    public void OnWebCurrentUrl(String url) {

    }

    @Override
    public void OnWebFinishedLoading(WebView webView, String url) {

    }

    @Override
    public void OnWebProgress(WebView webView, Integer newProgress) {
        // The page is shown before it has fully loaded. The first report at or above 80 hides the
        // dialog and makes web_home visible. Later reports, such as 90 and then 100, repeat the
        // same two calls.
        if (newProgress >= 80) {
            hideLoadingView();
        }
    }

    @Override
    public void OnWebError(WebView webView, String failingUrl, String description) {
        // Replaces the failed page so its error content is not left on screen.
        web_home.loadUrl("about:blank");
    }

    @Override
    public void OnWebClick(WebView webView, String data) {
    }

    /**
     * Inner, not static, so startActivity in gotoPrivacy runs on the enclosing fragment.
     * initWebView exposes an instance to page script under the name "KimlopInterface".
     */
    public class JavaScriptInterface {
        public Context mContext;

        public JavaScriptInterface(Context c) {
            mContext = c;
        }


        /**
         * Only methods with this annotation are callable from page script. Such calls arrive on a
         * WebView background thread, not the main thread. The url string is handed to ACTION_VIEW
         * as given.
         */
        @JavascriptInterface
        public void gotoPrivacy(String url) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        }
    }


    public CustomProgress customProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment__about__us, container, false);
        // Runs Fragment_About_Us_ViewBinding, which fills the view fields or throws if one is
        // missing. The Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        ctx = (Activity_Main) getActivity();
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so onMessageEvent is only reached while
        // the view exists.
        EventBus.getDefault().register(this);
        // Must be created before initWebView, because initWebView ends in showLoadingView.
        customProgress = new CustomProgress(getActivity());

        initWebView();

        return view;
    }


    /**
     * The order is settings, then both clients, then the JavaScript bridge, then the load.
     * Everything that must see the first page events is in place before loadUrl, and the view
     * stays hidden until OnWebProgress reaches 80.
     */
    private void initWebView() {
        WebViewSettings.applyWebViewSettings(ctx, web_home);
        MyWebViewClient webViewClient = new MyWebViewClient(ctx);
        MyWebChromeClient webChromeClient = new MyWebChromeClient(ctx);

        // Both clients report to this fragment, which is how OnWebProgress and OnWebError get
        // called.
        webViewClient.setWebInterface(this);
        webChromeClient.setWebInterface(this);

        web_home.setWebViewClient(webViewClient);
        web_home.setWebChromeClient(webChromeClient);
        web_home.addJavascriptInterface(new JavaScriptInterface(ctx), "KimlopInterface");
        web_home.loadUrl(Constants.url_aboutus_webview);
        showLoadingView();
    }


    /**
     * Reverses showLoadingView: the web view becomes visible and the dialog closes.
     */
    public void hideLoadingView() {
        web_home.setVisibility(View.VISIBLE);
        customProgress.hideDialog();
    }

    public void showLoadingView() {
        web_home.setVisibility(View.GONE);
        customProgress.showDialog();
    }

    //*********************************************event call *****************************************************


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events are stopped before unbind clears the views that onMessageEvent writes to; so are
        // the page's reports, and the loading dialog closes with the screen.
        EventBus.getDefault().unregister(this);
        customProgress.hideDialog();
        web_home.setWebChromeClient(null);
        web_home.setWebViewClient(new WebViewClient());
        unbinder.unbind();
    }

    /**
     * Uses the default POSTING mode, so it runs on whichever thread posts the event. Because it
     * writes to views, that must be the main thread.
     */
    @Subscribe
    public void onMessageEvent(ApiAboutUs.Event_AboutUs event) {

        // The logo view is looked up through getView() because it is not one of the bound fields.
        // DiskCacheStrategy.RESOURCE keeps the decoded image on disk, not the downloaded source
        // data.
        Glide.with(getActivity())
                .load(event.getModel().getCompanyLogoimage())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into((ImageView) getView().findViewById( R.id.c_conpany_logo12));

        // Underlined so it reads as a link. The click listener below reads the privacy URL from
        // this event's model when tapped, not when bound.
        txt_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        txt_privacy.setPaintFlags(txt_privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = event.getModel().getPrivacyurl();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        txt_copywright.setText(event.getModel().getCopyright());

    }

    /**
     * MAIN mode delivers on the main thread whatever thread posts it, so the dialog can be shown
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiAboutUs.Event_AboutUs_Fail event) {
        Api__General.showFailDialog(((Activity_Main)getActivity()),event.getMessage());
    }

    //*********************************************event call *****************************************************


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here, after the views exist, because the success handler writes to bound views
        // and to getView().
        ApiAboutUs.Api_AboutUs_List();
        //*********************** font change programically ********************************

        Typeface face=Typeface.createFromAsset(getActivity().getAssets(), "Lato-Bold.ttf");

        TextView t1=view.findViewById(R.id.uniq_4554546);
        t1.setTypeface(face);

        TextView t2=view.findViewById(R.id.uniq_4554546456);
        t2.setTypeface(face);

        try {
            // Reads this app's own version name. For example, "1.4" shows as "App Version :- 1.4".
            // On NameNotFoundException the text stays as the layout set it.
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0).versionName;
            txt_version.setText("App Version :- "+ versionName);
        } catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the debounced click listener that Fragment_About_Us_ViewBinding sets on
     * btn_open_company_web.
     */
    public void openWeb() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example"));
        startActivity(browserIntent);
    }


}
