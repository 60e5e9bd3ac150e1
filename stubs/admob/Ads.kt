// AdMob stand-in (not served); see README.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError

class LoadAdError : AdError()

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

class AdSize {
    companion object {
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize()
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adSize: AdSize? = null
    var adListener = AdListener()

    /**
     * Calls the listener at once, unlike AdMob, which loads over the network first.
     */
    fun loadAd(request: AdRequest) = if (adUnitId.isEmpty()) adListener.onAdFailedToLoad(LoadAdError()) else adListener.onAdLoaded()
}

class AdLoader(private val builder: Builder) {
    var isLoading = false

    /**
     * Delivers count ads immediately, headed Ad 1 onward, unlike AdMob's asynchronous network
     * load.
     */
    fun loadAds(request: AdRequest, count: Int) = with(builder) {
        if (id.isEmpty()) listener.onAdFailedToLoad(LoadAdError())
        else for (i in 1..count) onNativeAd(NativeAd("Ad $i").also { isLoading = i < count })
    }

    class Builder(context: Context, val id: String) {
        var onNativeAd: (NativeAd) -> Unit = {}
        var listener = AdListener()

        fun forNativeAd(onNativeAd: (NativeAd) -> Unit) = apply { this.onNativeAd = onNativeAd }

        fun withAdListener(listener: AdListener) = apply { this.listener = listener }

        fun build() = AdLoader(this)
    }
}
