/*
 * Holds the feed endpoint URLs the app requests, one per kind of data: latest wallpapers,
 * categories, settings, update notice and privacy text; they differ only in the fungsi parameter.
 */
package com.beldalix.constant

/**
 * Fetched by FragmentWallpaper on every load or pull-to-refresh.
 */
const val LINK_LATEST = "https://api.picture-feed.example/?app_id=com.beldalix.western_wallpaper&fungsi=latest"
const val LINK_CATEGORY = "https://api.picture-feed.example/?app_id=com.beldalix.western_wallpaper&fungsi=category"
const val LINK_SETTINGS = "https://api.picture-feed.example/?app_id=com.beldalix.western_wallpaper&fungsi=setting"
const val LINK_UPDATE = "https://api.picture-feed.example/?app_id=com.beldalix.western_wallpaper&fungsi=notif"
const val LINK_PRIVACY = "https://api.picture-feed.example/?app_id=com.beldalix.western_wallpaper&fungsi=privacy"
