/*
 * Screen that loads the category list: onStarted wires pull-to-refresh and then fetches, and every
 * fetch or refresh requests LINK_CATEGORY with CategoriesSetupDataCallback, which gets the list to
 * fill and this fragment.
 */
package com.beldalix.fragment

import android.os.Bundle

import com.beldalix.base.BaseFragment
import com.beldalix.constant.LINK_CATEGORY
import com.beldalix.databinding.FragmentWallpaperBinding
import com.beldalix.model.ModelCategories
import com.beldalix.utils.NetUtils

class FragmentCategories : BaseFragment<FragmentWallpaperBinding>() {
    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        setupView()
        setupData()
    }

    private fun setupView() {
        binding.swipeRefresh.setOnRefreshListener {
            setupData()
        }
    }

    private fun setupData() {
        // A new empty list on each call, so a refresh starts from nothing and does not add to the
        // previous results.
        val listCategories = ArrayList<ModelCategories>()
        NetUtils.getAsObject(LINK_CATEGORY, CategoriesSetupDataCallback(listCategories, this))
    }
}
