// Stand-in for the AdMob native ad (not served).
package com.google.android.gms.ads.nativead

class NativeAd(val headline: String)
