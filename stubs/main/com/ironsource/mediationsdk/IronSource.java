package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Stand-in for the ad SDK, which no registry serves; ad services are not rebuilt. There is no ad
 * network here, so every banner and interstitial load or show reports a failure to its listener,
 * later on the main thread, as the SDK reports its events.
 */
public final class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    private static final IronSourceError NO_AD = new IronSourceError("No ad network in this build");
    private static InterstitialListener interstitialListener;

    private IronSource() {
    }

    /**
     * The SDK's init starts it for the given app key and ad units; this body is empty and ignores
     * all three.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            BannerListener listener = banner.getBannerListener();
            if (listener != null) listener.onBannerAdLoadFailed(NO_AD);
        });
    }

    /**
     * Only drops the listener; the SDK's destroyBanner also tears the banner down.
     */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.setBannerListener(null);
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(NO_AD);
        });
    }

    public static void showInterstitial() {
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(NO_AD);
        });
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
