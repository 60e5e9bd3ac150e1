/*
 * Turns feed responses into list screens. A shared helper extracts the data array of names. The
 * wallpaper callback appends those names to the fragment's list, may splice in one native-ad row,
 * and hands the list to the fragment, while the categories callback builds a three-column grid
 * itself. endLoading hides the spinner and stops pull-to-refresh, and WallpaperSpanSizeLookup
 * makes ad rows span the whole grid.
 */
package com.beldalix.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.beldalix.adapter.AdapterWallpapers
import com.beldalix.databinding.FragmentWallpaperBinding
import com.beldalix.model.*
import com.beldalix.utils.AdsUtils
import org.json.JSONObject

// The feed answers {"data": ["name", ...]}.
private fun JSONObject.dataNames() = getJSONArray("data").let { data -> List(data.length()) { data.getString(it) } }

internal fun FragmentWallpaperBinding.endLoading() {
    loadingView.visibility = View.GONE
    swipeRefresh.isRefreshing = false
}

class WallpaperSetupDataCallback(val rand: Int, val listWallpaper: ArrayList<ModelWallpaper>, val fragment: FragmentWallpaper) :
    (JSONObject?) -> Unit {
    override fun invoke(response: JSONObject?) {
        // On a failed fetch the list is left untouched and only the loading indicators stop.
        if (response == null) return fragment.binding.endLoading()
        // A response that arrives after the fragment has left its activity is dropped.
        if (!fragment.isAdded) return
        response.dataNames().mapTo(listWallpaper) { ModelWallpaper(it) }
        // rand is the insert index, and it may not exceed the size, since add past the end throws.
        // For example, Desert, Canyon, Saloon and Mustang with rand 1 give Desert, Ad 1, Canyon,
        // Saloon, Mustang.
        if (AdsUtils.isLoaded() && rand <= listWallpaper.size) listWallpaper.add(rand, ModelWallpaper("", AdsUtils.listNative[0]))
        fragment.setupRecyclerView(listWallpaper)
    }
}

class CategoriesSetupDataCallback(val listCategories: ArrayList<ModelCategories>, val fragment: FragmentCategories) :
    (JSONObject?) -> Unit {
    override fun invoke(response: JSONObject?) {
        // A null response skips building the grid, but endLoading below still runs.
        response?.dataNames()?.mapTo(listCategories) { ModelCategories(it) }?.let { list ->
            fragment.binding.recyclerView.apply {
                layoutManager = GridLayoutManager(context, 3)
                // Categories reuse the wallpaper adapter as ad-free rows, so each row shows its
                // name.
                adapter = AdapterWallpapers(context, list.map { ModelWallpaper(it.name) })
            }
        }
        fragment.binding.endLoading()
    }
}

class WallpaperSpanSizeLookup(val adapter: AdapterWallpapers) : GridLayoutManager.SpanSizeLookup() {
    /**
     * In a three-span grid an ad row takes all three columns and every other row takes one.
     */
    override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == AdapterWallpapers.TYPE_AD) 3 else 1
}
