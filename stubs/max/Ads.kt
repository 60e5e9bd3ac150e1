// AppLovin MAX stand-in (not served); see README.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.*

private fun MaxAdListener?.load(id: String) = if (id.isEmpty()) this?.onAdLoadFailed(id, MaxError()) else this?.onAdLoaded(MaxAd())

class MaxInterstitialAd(private val id: String, activity: Activity) {
    private var listener: MaxAdListener? = null

    fun setListener(listener: MaxAdListener) = run { this.listener = listener }

    fun loadAd() = listener.load(id)

    // Reports the ad hidden at once, unlike MAX, which displays it first.
    fun showAd() = listener?.onAdHidden(MaxAd())
}

class MaxAdView(private val id: String, context: Context) : FrameLayout(context) {
    private var listener: MaxAdListener? = null

    fun setListener(listener: MaxAdListener) = run { this.listener = listener }

    fun loadAd() = listener.load(id)
}
