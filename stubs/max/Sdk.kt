// Stand-in for the AppLovin SDK's utilities (not served).
package com.applovin.sdk

import android.content.Context

object AppLovinSdkUtils {
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    fun dpToPx(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density).toInt()
}
