/*
 * Wraps the fragment_wallpaper layout and looks up its loading view, list and pull-to-refresh view
 * once, at construction, where a missing id throws NullPointerException.
 */
package com.beldalix.databinding

import android.view.*
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.beldalix.R

// As view binding makes it.
class FragmentWallpaperBinding(private val rootView: View) : ViewBinding {
    val loadingView: View = rootView.findViewById(R.id.loadingView)!!
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)!!
    val swipeRefresh: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh)!!

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentWallpaperBinding(inflater.inflate(R.layout.fragment_wallpaper, parent, attachToParent))
    }
}
