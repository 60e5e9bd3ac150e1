package com.beldalix

import android.os.Looper.getMainLooper
import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.beldalix.activity.MainActivity
import com.beldalix.utils.AdsUtils
import com.google.android.gms.ads.AdView
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import java.io.File
import java.time.Duration

// Starts MainActivity against the feed stand-in serving stubs/feed.json, some settings changed.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val server = feed.FeedServer.start()
    private lateinit var activity: MainActivity

    @After
    fun stopFeed() = server.stop(0)

    private fun idleUntil(done: () -> Boolean) = repeat(300) {
        if (!done()) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Thread.sleep(10).let { 100 }))
    }

    // The list shown once loaded.
    private fun list(): RecyclerView = activity.findViewById(R.id.recyclerView)!!

    private fun shown() = list().run { List(childCount) { "${(getChildAt(it) as TextView).text}" } }

    // Gives the banner.
    private fun start(vararg settings: Pair<String, Any>, feed: JSONObject = JSONObject(File("stubs/feed.json").readText())): View {
        settings.forEach { feed.getJSONObject("com.beldalix.western_wallpaper").getJSONObject("setting").put(it.first, it.second) }
        System.setProperty("feed.data", File.createTempFile("feed", ".json").apply { writeText("$feed") }.path)
        ShadowView.setUseRealDrawTraversals(true)
        AdsUtils.listNative.clear()
        AdsUtils.mInterstitialAd = null
        AdsUtils.maxInterstitialAd = null
        AdsUtils::class.java.getDeclaredField("clickCount").apply { isAccessible = true }.set(null, 0)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.loadingView)?.isShown == false }
        return activity.findViewById<ViewGroup>(R.id.banner)!!.getChildAt(0)
    }

    // Gives whether the list was loaded again.
    private fun pullToRefresh(): Boolean {
        val adapter = list().adapter
        for ((action, y) in listOf(0 to 0f, 2 to 300f, 2 to 900f, 1 to 900f)) {
            activity.findViewById<View>(R.id.swipeRefresh)!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, y, 0))
        }
        idleUntil { list().adapter !== adapter }
        return list().adapter !== adapter
    }

    // For each switch, whether an interstitial was shown, and its slot loaded again, before the switch went on.
    private fun switches(count: Int) = ArrayList<Boolean>().apply {
        repeat(count) { AdsUtils.mInterstitialAd.let { held -> AdsUtils.showInterstitialWithCount(activity) { add(held !== AdsUtils.mInterstitialAd) } } }
    }

    @Test
    fun startAppliesTheSettingsAndShowsLatestWithOneAdRowThatRefreshReplaces() {
        val banner = start("INTER_START" to 3, "INTER_END" to 3)
        val adRow = shown().indexOf("Ad 1")
        assertEquals(listOf(3, true, true, true, 5, list().width), AdsUtils.run {
            listOf(acak, isBanner(), isLopinBanner(), banner is AdView, listNative.size, list().getChildAt(adRow).width)
        })
        assertEquals(listOf("Desert Sunset", "Canyon Ride", "Old Saloon", "Wild Horses"), shown() - "Ad 1")
        assertEquals(listOf(true, true, 5), listOf(adRow == 1 || adRow == 4, pullToRefresh(), shown().size))
    }

    @Test
    fun categoriesButtonShowsTheCategoriesThatRefreshReplaces() {
        start()
        activity.findViewById<View>(R.id.buttonCategories)!!.performClick()
        assertEquals(listOf(true, "Cowboys", "Deserts", "Horses"), listOf(pullToRefresh()) + shown())
    }

    @Test
    fun everyAcakthSwitchShowsAnInterstitialAndEachGoesOnOnceOnEveryPath() {
        start("INTER_START" to 3, "INTER_END" to 3)
        assertEquals(listOf(false, false, true, false, false, true), switches(6))
        val banner = start("SWITCH_ADS" to "MAX", "INTER_START" to 1, "INTER_END" to 1)
        assertEquals(listOf(true, 0, 4, 2), listOf(banner is MaxAdView, AdsUtils.listNative.size, shown().size, switches(2).size))
        val fallback = start("ADMOB_BANNER" to "", "ADMOB_INTERSTITIAL" to "", "MAX_INTERSTITIAL" to "", "INTER_START" to 1, "INTER_END" to 1)
        assertEquals(listOf(true, 2), listOf(fallback is MaxAdView, switches(2).size))
    }

    @Test
    fun aRefusingFeedKeepsTheSettingsAndEndsLoading() {
        AdsUtils.SWITCH_ADS = "kept"
        start(feed = JSONObject())
        assertEquals(listOf(null, "kept", false), listOf(list().adapter, AdsUtils.SWITCH_ADS, activity.isFinishing))
    }
}
