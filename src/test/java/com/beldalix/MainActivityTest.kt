package com.beldalix

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldalix.activity.MainActivity
import com.beldalix.utils.AdsUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsLatestWithAnAdRowThenCategoriesAndEachSwitchGoesOnOnce() {
        val server = feed.FeedServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shown(): List<String> {
            repeat(300) {
                if (activity.findViewById<View>(R.id.loadingView)?.isShown != false) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Thread.sleep(10).let { 100 }))
            }
            return activity.findViewById<RecyclerView>(R.id.recyclerView)!!.run { List(childCount) { "${(getChildAt(it) as TextView).text}" } }
                .also { println("shown: $it") }
        }
        assertEquals(listOf("Desert", "Canyon", "Saloon", "Mustang", 5), shown() - "Ad 1" + AdsUtils.listNative.size)
        activity.findViewById<View>(R.id.buttonCategories)!!.performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("Cowboys", "Deserts", "Horses"), shown())
        var switches = 0
        AdsUtils.acak = 1
        AdsUtils.SWITCH_ADS = "MAX"
        AdsUtils.showInterstitialWithCount(activity) { switches++ }
        AdsUtils.maxInterstitialAd = null
        AdsUtils.showInterstitialWithCount(activity) { switches++ }
        assertEquals(2, switches)
        server.stop(0)
    }
}
