// Stand-in for AppLovin MAX (not served): its ad, error and listener types.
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
