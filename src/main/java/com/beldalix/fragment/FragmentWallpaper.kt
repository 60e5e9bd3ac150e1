/*
 * Screen that shows the latest wallpapers in a three-column grid with a native ad placed at a
 * randomly chosen position. Each load or pull-to-refresh picks that position, then requests
 * LINK_LATEST with WallpaperSetupDataCallback, passing the position, an empty list and this
 * fragment. setupRecyclerView takes a filled list, builds a new adapter and grid, and ends the
 * loading state. Unlike the categories screen, the fetch here starts before the refresh listener
 * is set.
 */
package com.beldalix.fragment

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.beldalix.activity.App
import com.beldalix.adapter.AdapterWallpapers
import com.beldalix.base.BaseFragment
import com.beldalix.constant.LINK_LATEST
import com.beldalix.databinding.FragmentWallpaperBinding
import com.beldalix.model.ModelWallpaper
import com.beldalix.utils.AdsUtils
import com.beldalix.utils.NetUtils

class FragmentWallpaper : BaseFragment<FragmentWallpaperBinding>() {
    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        setupData()
        setupView()
    }

    private fun setupView() {
        binding.swipeRefresh.setOnRefreshListener {
            setupData()
        }
    }

    private fun setupData() {
        val listWallpaper = ArrayList<ModelWallpaper>()

        // Random native ad position, picked from the configured range in steps of 3
        val rand = (AdsUtils.NATIVE_ITEM_RANGE..AdsUtils.NATIVE_ITEM_RANGE_END step 3).shuffled().last()
        App.log("rand latest $rand")
        NetUtils.getAsObject(LINK_LATEST, WallpaperSetupDataCallback(rand, listWallpaper, this))
    }

    internal fun setupRecyclerView(listWallpaper: ArrayList<ModelWallpaper>) {
        // A new adapter is built each time, so a refresh replaces the old grid contents.
        val wallpapersAdapter = AdapterWallpapers(requireContext(), listWallpaper)

        binding.recyclerView.apply {
            val gridLayoutManager = GridLayoutManager(requireContext(), 3)
            layoutManager = gridLayoutManager
            adapter = wallpapersAdapter
            // The lookup gets the adapter so that for each position it can return how many of the
            // 3 columns that item spans.
            gridLayoutManager.spanSizeLookup = WallpaperSpanSizeLookup(wallpapersAdapter)
        }
        // Runs only after the adapter is attached, so the loading state ends once the grid has its
        // data.
        binding.endLoading()
        App.log("refreshed")
    }
}
