package com.elletia.khedutportal.helpers;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.internal.bt;
import com.facebook.ads.internal.bw;
import com.facebook.ads.internal.by;
import com.facebook.ads.internal.ei;
import com.elletia.khedutportal.R;

/**
 * Ad helpers keep their state in static fields, so every caller shares one counter and one current
 * interstitial.
 */
public class AppUtils {

    public static int counterShowAd = 1;
    public static InterstitialAd interstitialAd;
    public static InterstitialAd mInterstitialAd;


    /**
     * Each call builds a new InterstitialAd and overwrites interstitialAd, so viewNowFullScreenAd
     * only ever sees the most recent one.
     */
    public static void showFullScreenFbAd(Context context) {
        interstitialAd = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        InterstitialAd interAd = interstitialAd;
        InterstitialAdListener adListener;

        adListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // The listener is assigned before loadAd() runs; interAd and interstitialAd are the same
        // object.
        interAd.a.a.c = adListener;

        interstitialAd.a.loadAd();
    }

    // Shows the loaded interstitial through the SDK's internal controller.
    public static void viewNowFullScreenAd(Context context) {
        // Does nothing until showFullScreenFbAd has run at least once.
        if (interstitialAd == null)
            return;

        by controller = interstitialAd.a.b;
        bw adapter = controller.g;
        // When adapter is null, the check falls back to comparing the state with bt.a_2.LOADED.
        if (adapter != null ? adapter.b : controller.d_5.a == bt.a_2.LOADED) {

            ei adImpl = interstitialAd.a;
            by showController = adImpl.b;
            InterstitialAd ad = adImpl.c;

            if (!showController.d_5.a(bt.a_2.SHOWING, "show()")) {
                showController.f.a(ad);
                if (showController.b.b) {
                    showController.a(1011, null);
                } else {
                    bw showAdapter = showController.g;

                    // A missing adapter is created once and stored back into showController.g so
                    // later calls reuse it.
                    if (showAdapter == null) {
                        showAdapter = new bw(showController.f, showController, showController.c);
                        showController.g = showAdapter;
                    }
                    showAdapter.e();
                }
            }
        }
    }

    /**
     * The counter starts at 1. The first call only raises it to 2, and it then stays at 2, so the
     * second and every later call load a new interstitial.
     */
    public static void loadFullScreenAd(Context context){
        if(counterShowAd == 2) {
            showFullScreenFbAd(context);
            counterShowAd = 2;
        }else {
            counterShowAd++;
        }
    }

    /**
     * Each call adds another 50-dp-high banner to adContainer, using the placement id from
     * R.string.fb_banner_ad.
     */
    public static void showFBBannerAd(LinearLayout adContainer, Context context) {
        AdView adView = new AdView(context, context.getResources().getString(R.string.fb_banner_ad), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

        // Set a listener to get notified on changes or when the user interact with the ad.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("AdUtils",adError.b);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }


}
