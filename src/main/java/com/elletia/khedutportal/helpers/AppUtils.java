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
     * Each call destroys the previous InterstitialAd and builds a new one in interstitialAd, so
     * viewNowFullScreenAd only ever sees the most recent one.
     */
    public static void showFullScreenFbAd(Context context) {
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        InterstitialAdListener adListener = new InterstitialAdListener() {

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

        // The listener is assigned before loadAd() runs.
        interstitialAd.setAdListener(adListener);

        interstitialAd.loadAd();
    }

    public static void viewNowFullScreenAd(Context context) {
        // Does nothing until showFullScreenFbAd has run at least once.
        if (interstitialAd == null)
            return;

        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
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
                Log.e("AdUtils",adError.getErrorMessage());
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
