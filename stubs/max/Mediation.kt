// AppLovin MAX stand-in (not served).
package com.applovin.mediation

class MaxAd

class MaxError

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd) {}
    fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    fun onAdHidden(ad: MaxAd) {}
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}

interface MaxAdViewAdListener : MaxAdListener
