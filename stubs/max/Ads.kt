// Stand-in for the AppLovin MAX banner and interstitial (not served): nothing is fetched; a load succeeds for a
// non-empty ad unit id, fails for an empty one; a shown interstitial is hidden at once.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

private fun MaxAdListener.load(id: String) = if (id.isEmpty()) onAdLoadFailed(id, MaxError()) else onAdLoaded(MaxAd())

class MaxInterstitialAd(private val id: String, activity: Activity) {
    private var listener: MaxAdListener = object : MaxAdListener {}

    fun setListener(listener: MaxAdListener) = run { this.listener = listener }

    fun loadAd() = listener.load(id)

    fun showAd() = listener.onAdHidden(MaxAd())
}

class MaxAdView(private val id: String, context: Context) : FrameLayout(context) {
    private var listener: MaxAdListener = object : MaxAdListener {}

    fun setListener(listener: MaxAdListener) = run { this.listener = listener }

    fun loadAd() = listener.load(id)
}
