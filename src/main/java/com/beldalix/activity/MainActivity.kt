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
        // A failed read keeps the default settings.
        NetUtils.getAsObject(LINK_SETTINGS) { settings ->
            settings?.applySettings()
            AdsUtils.init(this)
            AdsUtils.loadBanner(this, findViewById(R.id.banner)!!)
            AdsUtils.loadNative(this, AdsUtils.ADMOB_NATIVE) { show(FragmentWallpaper()) }
        }
    }

    private fun JSONObject.applySettings() = with(AdsUtils) {
        SWITCH_ADS = optString("SWITCH_ADS")
        SLIDE_ADS_ACTIVE = optString("SLIDE_ADS_ACTIVE")
        LOPIN_BANNER = optString("LOPIN_BANNER")
        ADMOB_BANNER = optString("ADMOB_BANNER")
        ADMOB_NATIVE = optString("ADMOB_NATIVE")
        ADMOB_INTERSTITIAL = optString("ADMOB_INTERSTITIAL")
        MAX_INTERSTITIAL = optString("MAX_INTERSTITIAL")
        MAX_BANNER = optString("MAX_BANNER")
        INTER_START = optInt("INTER_START", INTER_START)
        INTER_END = optInt("INTER_END", INTER_END)
        NATIVE_ITEM_RANGE = optInt("NATIVE_ITEM_RANGE")
        NATIVE_ITEM_RANGE_END = optInt("NATIVE_ITEM_RANGE_END")
        acak = (INTER_START..INTER_END).random()
    }

    private fun switchTo(fragment: Fragment) = AdsUtils.showInterstitialWithCount(this) { show(fragment) }

    private fun show(fragment: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
}
