// AppLovin SDK stand-in (not served).
package com.applovin.sdk

import android.content.Context

object AppLovinSdkUtils {
    fun isTablet(context: Context) = false

    /**
     * Returns dp unscaled, unlike AppLovin, which scales by screen density.
     */
    fun dpToPx(context: Context, dp: Int) = dp
}
