/*
 * Receives the ad SDK's interstitial callbacks and writes each one to the debug log under the
 * CHECK_ADS tag, with no other effect.
 */
package com.evvelix.pubviewerandconverter.activity

import android.util.Log
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

class InterstitialEventLogger : InterstitialListener {
    override fun onInterstitialAdReady() {
        Log.d("CHECK_ADS", "onInterstitialAdReady")
    }

    /**
     * A load failure is logged as the SDK's error message text alone, with no event name before
     * it.
     */
    override fun onInterstitialAdLoadFailed(error: IronSourceError) {
        Log.d("CHECK_ADS", error.errorMessage)
    }

    override fun onInterstitialAdOpened() {
        Log.d("CHECK_ADS", "onInterstitialAdOpened")
    }

    override fun onInterstitialAdClosed() {
        Log.d("CHECK_ADS", "onInterstitialAdClosed")
    }

    override fun onInterstitialAdShowSucceeded() {
        Log.d("CHECK_ADS", "onInterstitialAdShowSucceeded")
    }

    /**
     * Only the event name is logged here; the details of the error argument are not.
     */
    override fun onInterstitialAdShowFailed(error: IronSourceError) {
        Log.d("CHECK_ADS", "onInterstitialAdShowFailed")
    }

    override fun onInterstitialAdClicked() {
        Log.d("CHECK_ADS", "onInterstitialAdClicked")
    }
}
