// AdMob stand-in (not served); see README.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.*

open class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class InterstitialAd {
    var fullScreenContentCallback = FullScreenContentCallback()

    /**
     * Reports dismissal at once without showing anything, unlike AdMob's full-screen ad.
     */
    fun show(activity: Activity) = fullScreenContentCallback.onAdDismissedFullScreenContent()

    companion object {
        fun load(context: Context, id: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            if (id.isEmpty()) callback.onAdFailedToLoad(LoadAdError()) else callback.onAdLoaded(InterstitialAd())
    }
}
