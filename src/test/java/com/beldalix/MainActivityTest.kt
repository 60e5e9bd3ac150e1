/*
 * Runs MainActivity under Robolectric against the local feed server and checks start-up end to
 * end. It expects an AdView banner to be placed and the latest list to show the native ad at index
 * 1. It then expects the categories tab to show three names. Finally, it checks that two
 * interstitial-gated switches each run their continuation once, before and after maxInterstitialAd
 * is cleared.
 */
package com.beldalix

import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldalix.activity.MainActivity
import com.beldalix.utils.AdsUtils
import com.google.android.gms.ads.AdView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsLatestWithAnAdRowThenCategoriesAndEachSwitchGoesOnOnce() {
        // The server has to be up before setup, because onCreate fetches the settings immediately.
        val server = feed.FeedServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shown(): List<String> {
            // The loop polls up to 300 times, sleeping 10 ms and draining the main looper so that
            // the background fetch's posted callback runs. It keeps going while loadingView is
            // shown or absent.
            repeat(300) {
                if (activity.findViewById<View>(R.id.loadingView)?.isShown != false) { Thread.sleep(10); idleMainLooper() }
            }
            // Rows are read from the laid-out children, so only what the RecyclerView has actually
            // bound is compared.
            return activity.findViewById<RecyclerView>(R.id.recyclerView)!!.run { List(childCount) { "${(getChildAt(it) as TextView).text}" } }
                .also { println("shown: $it") }
        }
        assertTrue(activity.findViewById<ViewGroup>(R.id.banner)!!.getChildAt(0) is AdView)
        assertEquals(listOf("Desert", "Ad 1", "Canyon", "Saloon", "Mustang"), shown())
        activity.findViewById<View>(R.id.buttonCategories)!!.performClick()
        idleMainLooper()
        assertEquals(listOf("Cowboys", "Deserts", "Horses"), shown())
        var switches = 0
        // acak and SWITCH_ADS are pinned so that both switches take the MAX path; the count of 2
        // shows that each continuation ran exactly once.
        AdsUtils.acak = 1
        AdsUtils.SWITCH_ADS = "MAX"
        AdsUtils.showInterstitialWithCount(activity) { switches++ }
        AdsUtils.maxInterstitialAd = null
        AdsUtils.showInterstitialWithCount(activity) { switches++ }
        assertEquals(2, switches)
        server.stop(0)
    }
}
