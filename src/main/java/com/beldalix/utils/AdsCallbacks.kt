/*
 * Holds the callbacks that AdsUtils hands to AdMob and AppLovin MAX. Interstitial load callbacks
 * store or clear the shared AdsUtils interstitial fields and then continue the caller's flow. Show
 * callbacks start preloading the next interstitial before continuing. Banner listeners place a
 * loaded ad view in its container, and an AdMob banner failure falls back to MAX. In every case
 * the continuation runs whether or not an ad was obtained.
 */
package com.beldalix.utils

import android.app.Activity
import android.view.*
import com.applovin.mediation.*
import com.google.android.gms.ads.*
import com.google.android.gms.ads.interstitial.*
import com.beldalix.activity.App

/**
 * This is the after-load step for the reload that follows a dismissal, and it only logs the stored
 * ad.
 */
object AdmobInitCallback : () -> Unit {
    override fun invoke() = App.log("admob inter ${AdsUtils.mInterstitialAd}")
}

object MaxInitCallback : () -> Unit {
    override fun invoke() = App.log("max inter ${AdsUtils.maxInterstitialAd}")
}

class LoadInterstitialAdmobCallback(val callback: () -> Unit) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AdsUtils.mInterstitialAd = interstitialAd
        callback()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Clearing the field on failure means a later show finds no AdMob interstitial.
        AdsUtils.mInterstitialAd = null
        callback()
    }
}

class LoadInterstitialMaxListener(val callback: () -> Unit) : MaxAdListener {
    /**
     * Success leaves maxInterstitialAd as it is; only a failure clears it.
     */
    override fun onAdLoaded(ad: MaxAd) = callback()

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        AdsUtils.maxInterstitialAd = null
        callback()
    }
}

/**
 * Both dismissal and a failed show start loading the next AdMob interstitial before the
 * continuation runs.
 */
class ShowInterstitialAdmobCallback(val activity: Activity, val callback: () -> Unit) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdsUtils.loadInterstitialAdmob(activity, AdmobInitCallback)
        callback()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()
}

/**
 * This mirrors the AdMob callback, but the constructor takes the callback first and the activity
 * second.
 */
class ShowInterstitialMaxListener(val callback: () -> Unit, val activity: Activity) : MaxAdListener {
    override fun onAdHidden(ad: MaxAd) {
        AdsUtils.loadInterstitialMax(activity, MaxInitCallback)
        callback()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = onAdHidden(ad)
}

/**
 * The container is emptied first, so repeated loads leave exactly one banner in it.
 */
private fun ViewGroup.show(adView: View) {
    removeAllViews()
    addView(adView)
}

class LoadBannerMaxListener(val view: ViewGroup, val adView: View) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) = view.show(adView)
}

class LoadBannerAdmobListener(val view: ViewGroup, val adView: View, val activity: Activity) : AdListener() {
    override fun onAdLoaded() = view.show(adView)

    /**
     * A failed AdMob banner hands the same container to loadBannerMax, whose banner then replaces
     * whatever is there.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) = AdsUtils.loadBannerMax(activity, view)
}

class LoadNativeAdListener(val block: () -> Unit) : AdListener() {
    /**
     * Only a failure runs block; a successful load does nothing here.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) = block()
}
