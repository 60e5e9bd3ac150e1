/*
 * List items: a name with an optional ad, or a category name.
 */
package com.beldalix.model

import com.google.android.gms.ads.nativead.NativeAd

class ModelWallpaper(val name: String, val nativeAd: NativeAd? = null)

class ModelCategories(val name: String)
