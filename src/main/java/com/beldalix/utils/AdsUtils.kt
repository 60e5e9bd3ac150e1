/*
 * Central ad controller that switches between AdMob and AppLovin MAX based on the SWITCH_ADS
 * string, keeping unit IDs, native-ad positions and loaded ads in shared mutable fields. init
 * loads one interstitial per network. Showing one prefers the AdMob ad, falls back to MAX, and
 * finally runs the caller's callback directly, so callers pass the work to do after the ad.
 * Banners are loaded on demand into a given container, and native ads are collected into
 * listNative.
 */
package com.beldalix.utils

import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout

import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.beldalix.activity.App

import android.app.Activity

object AdsUtils {
    /**
     * Native-ad position settings; FragmentWallpaper picks its slot from NATIVE_ITEM_RANGE to
     * NATIVE_ITEM_RANGE_END in steps of 3, so the end must not be below the start.
     */
    var NATIVE_ITEM_FIRST = 0
    var NATIVE_ITEM_RANGE= 0
    var NATIVE_ITEM_RANGE_END= 0
    var NATIVE_ITEM_CATEGORIES= 0
    var NATIVE_ITEM_CATEGORIES_END= 0

    var NATIVE_ITEM_ON_SLIDE= 0
    var NATIVE_ITEM_ON_SLIDE_END= 0

    /**
     * Assigned on each AdMob loadNative call, before loadAds runs. Reading it before the first
     * such call throws UninitializedPropertyAccessException.
     */
    lateinit var adLoader: AdLoader
    internal var mInterstitialAd: InterstitialAd? = null
    internal var maxInterstitialAd: MaxInterstitialAd? = null

    var SWITCH_ADS = ""
    var SLIDE_ADS_ACTIVE = ""
    var LOPIN_BANNER = ""
    var ADMOB_OPEN = ""
    var ADMOB_BANNER = ""
    var ADMOB_NATIVE = ""
    var ADMOB_INTERSTITIAL = ""
    var INTER_START = 2
    var INTER_END= 5
    var MAX_INTERSTITIAL = ""
    var MAX_BANNER = ""
    private var clickCount = 0
    /**
     * Interval used by showInterstitialWithCount; it must not be 0, because the modulo would throw
     * ArithmeticException.
     */
    internal var acak = 1

    /**
     * Only added to by loadNative and never cleared here, so repeated loads keep growing the list.
     */
    val listNative = ArrayList<NativeAd>()

    // Shows an interstitial on every acak-th call, otherwise just runs the callback
    fun showInterstitialWithCount(activity: Activity, callback: () -> Unit) {
        // The pre-increment counts this call first. With acak = 3, calls 1 and 2 only run the
        // callback, and call 3 shows the interstitial and resets the count to 0.
        if (++clickCount % acak == 0) {
            showInterstitial(activity, callback)
            clickCount = 0
        } else {
            callback.invoke()
        }
    }

    fun showInterstitial(activity: Activity, callback: () -> Unit) {
        if (isAdmob()) {
            showInterstitialAdmob(activity, callback)
        } else {
            showInterstitialMax(activity, callback)
        }
    }

    private fun showInterstitialMax(activity: Activity, callback: () -> Unit) {
        // With no MAX ad held, the callback runs at once; otherwise it is handed to the listener
        // instead of being run here.
        maxInterstitialAd?.apply {
            setListener(ShowInterstitialMaxListener(callback, activity))
            showAd()
        } ?: callback.invoke()
    }

    private fun showInterstitialAdmob(activity: Activity, callback: () -> Unit) {
        if (mInterstitialAd != null) {
            mInterstitialAd?.apply {
                fullScreenContentCallback = ShowInterstitialAdmobCallback(
                    activity,
                    callback
                )
                show(activity)
            }
        } else {
            // No AdMob interstitial is held, so MAX is tried, which runs the callback directly if
            // it has none either.
            showInterstitialMax(activity, callback)
        }
    }

    internal fun loadInterstitialMax(activity: Activity, callback: () -> Unit) {
        // An empty unit ID clears any previous ad and runs the callback immediately, so the caller
        // is not left waiting on a load that cannot start.
        if(!TextUtils.isEmpty(MAX_INTERSTITIAL)) {
            maxInterstitialAd = MaxInterstitialAd(MAX_INTERSTITIAL, activity)
            maxInterstitialAd!!.setListener(LoadInterstitialMaxListener(callback))

            // Load the first ad
            maxInterstitialAd!!.loadAd()
        }else{
            maxInterstitialAd = null
            callback.invoke()
        }
    }

    internal fun loadInterstitialAdmob(activity: Activity, callback: () -> Unit) {
        if(!TextUtils.isEmpty(ADMOB_INTERSTITIAL)) {
            // The result arrives later through LoadInterstitialAdmobCallback, not by the time this
            // returns.
            InterstitialAd.load(activity, ADMOB_INTERSTITIAL,
                AdRequest.Builder().build(), LoadInterstitialAdmobCallback(callback)
            )
        }else{
            mInterstitialAd = null
            App.log("ID INTER admob kusong")
            callback.invoke()
        }
    }

    fun loadBanner(activity: Activity, view: ViewGroup) {
        if(isAdmob()) loadBannerAdmob(activity, view)
        else loadBannerMax(activity, view)
    }

    private fun loadBannerAdmob(activity: Activity, view: ViewGroup) {
        val adView = AdView(activity)
        adView.adUnitId = ADMOB_BANNER
        // Adaptive size is computed from the container's width, not a fixed banner size.
        adView.adSize = adSize(activity, view)

        val adRequest = AdRequest.Builder().build()
        adView.adListener = LoadBannerAdmobListener(view, adView, activity)
        adView.loadAd(adRequest)
    }

    //lopin = max
    internal fun loadBannerMax(activity: Activity, view: ViewGroup) {
        val adView = MaxAdView(MAX_BANNER, activity)
        adView.setListener(LoadBannerMaxListener(view, adView))

        // Stretch to the width of the screen for banners to be fully functional
        val width = ViewGroup.LayoutParams.MATCH_PARENT

        // Get the adaptive banner height.
        val heightDp = if (AppLovinSdkUtils.isTablet(activity)) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)

        adView.layoutParams = FrameLayout.LayoutParams(width, heightPx)

        // Set background or background color for banners to be fully functional
        adView.setBackgroundColor(Color.WHITE)
        adView.loadAd()
    }

    fun init(activity: Activity) {
        // Each network loads only when it holds no ad, so calling init again keeps ads already
        // loaded. Because loads are asynchronous, a second call made before a load finishes starts
        // another one.
        if (mInterstitialAd == null) {
            App.log("admob kusong")
            loadInterstitialAdmob(activity, AdmobInitCallback)
        }
        if (maxInterstitialAd == null) {
            App.log("max kusong")
            loadInterstitialMax(activity, MaxInitCallback)
        }
    }

    fun loadNative(activity: Activity, nativeId:String, block: () -> Unit) {
        if (isAdmob()) {
            // The lambda runs once per received ad. block fires only when the loader reports it is
            // no longer loading, meaning after the last requested ad rather than after each one.
            adLoader = AdLoader.Builder(activity, nativeId).forNativeAd { ad ->
                listNative.add(ad)
                App.log(adLoader.isLoading)
                if(!adLoader.isLoading) block()
            }.withAdListener(
                LoadNativeAdListener(block)
            ).build()
            // Requests up to 5 native ads in a single call.
            adLoader.loadAds(AdRequest.Builder().build(), 5)
        } else block()
    }

    private fun adSize(activity: Activity, view: ViewGroup): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density

        var adWidthPixels = view.width.toFloat()
        // A container not yet laid out reports a width of 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp; for example, 1080 px at density 2.75 gives 392.7, truncated to
        // 392.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * An exact, case-sensitive match; any other SWITCH_ADS value selects the MAX path in every
     * branch here.
     */
    internal fun isAdmob() = SWITCH_ADS == "ADMOB"
    fun isBanner() = SLIDE_ADS_ACTIVE == "banner"
    fun isLopinBanner(): Boolean {
        return LOPIN_BANNER == "ON"
    }

    fun isLoaded(): Boolean{
        // True as soon as any native ad has arrived, even while others are still loading.
        return listNative.size != 0
    }
}
