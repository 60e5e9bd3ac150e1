/*
 * Shows each ModelWallpaper as a bare TextView row, labelled with its native ad's headline when it
 * carries one and with its name otherwise.
 */
package com.beldalix.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldalix.model.ModelWallpaper

class AdapterWallpapers(val context: Context, val list: List<ModelWallpaper>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = list.size

    /**
     * Rows with an ad report TYPE_AD so that WallpaperSpanSizeLookup can widen them, although both
     * types get the same TextView holder.
     */
    override fun getItemViewType(position: Int) = if (list[position].nativeAd == null) 0 else TYPE_AD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].run { nativeAd?.headline ?: name }
    }

    companion object {
        const val TYPE_AD = 1
    }
}
