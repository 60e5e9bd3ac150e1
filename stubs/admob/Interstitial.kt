// Stand-in for the AdMob interstitial (not served): it loads as the other AdMob stand-ins and, shown, is dismissed at once.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

open class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class InterstitialAd {
    var fullScreenContentCallback = FullScreenContentCallback()

    fun show(activity: Activity) = fullScreenContentCallback.onAdDismissedFullScreenContent()

    companion object {
        fun load(context: Context, id: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            if (id.isEmpty()) callback.onAdFailedToLoad(LoadAdError()) else callback.onAdLoaded(InterstitialAd())
    }
}
