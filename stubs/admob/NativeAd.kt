// AdMob stand-in (not served).
package com.google.android.gms.ads.nativead

class NativeAd(val headline: String)
