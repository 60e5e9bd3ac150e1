/*
 * Sets up the main screen with two tab buttons, then fetches the remote settings. Once the
 * settings arrive on the main thread, their values overwrite the AdsUtils fields, ads are
 * initialised, a banner is requested and a native ad is loaded, with the first wallpaper list
 * shown as that load's completion. Every ad call runs only after the settings are applied, because
 * the calls are nested inside the fetch callback. Tab clicks also go through AdsUtils, which runs
 * the fragment swap as its continuation.
 */
package com.beldalix.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.*
import com.beldalix.R
import com.beldalix.constant.LINK_SETTINGS
import com.beldalix.fragment.*
import com.beldalix.utils.*
import org.json.JSONObject

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.buttonLatest)!!.setOnClickListener { switchTo(FragmentWallpaper()) }
        findViewById<View>(R.id.buttonCategories)!!.setOnClickListener { switchTo(FragmentCategories()) }
        // A failed fetch gives null, so every AdsUtils value stays as it was and the ad setup
        // still runs.
        NetUtils.getAsObject(LINK_SETTINGS) { settings ->
            settings?.applySettings()
            AdsUtils.init(this)
            AdsUtils.loadBanner(this, findViewById(R.id.banner)!!)
            AdsUtils.loadNative(this, AdsUtils.ADMOB_NATIVE) { show(FragmentWallpaper()) }
        }
    }

    private fun JSONObject.applySettings() = with(AdsUtils) {
        // Each property's name is its JSON key, and a missing key falls back to the property's
        // current value; for example {"INTER_START": 2} changes only INTER_START.
        for (setting in listOf(::SWITCH_ADS, ::SLIDE_ADS_ACTIVE, ::LOPIN_BANNER, ::ADMOB_BANNER, ::ADMOB_NATIVE, ::ADMOB_INTERSTITIAL,
            ::MAX_INTERSTITIAL, ::MAX_BANNER)) setting.set(optString(setting.name, setting.get()))
        for (setting in listOf(::INTER_START, ::INTER_END, ::NATIVE_ITEM_RANGE, ::NATIVE_ITEM_RANGE_END)) setting.set(optInt(setting.name, setting.get()))
        // acak is drawn after both bounds are read; with INTER_START 2 and INTER_END 5 it is one
        // of 2, 3, 4 or 5, and a start above the end gives an empty range, where random() throws
        // NoSuchElementException.
        acak = (INTER_START..INTER_END).random()
    }

    /**
     * The fragment replace is the continuation of showInterstitialWithCount, so that call decides
     * whether an interstitial comes first.
     */
    private fun switchTo(fragment: Fragment) = AdsUtils.showInterstitialWithCount(this) { show(fragment) }

    private fun show(fragment: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
}
