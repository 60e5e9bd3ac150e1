package com.beldalix.utils

import android.os.Handler
import android.os.Looper

import com.beldalix.activity.App

import org.json.JSONObject

import java.net.URL

import kotlin.concurrent.thread

object NetUtils {
    // A GET on a background thread; the callback gets the answer, or null when the read failed, on the main thread.
    fun getAsObject(url: String, callback: (JSONObject?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread {
            val response = try {
                JSONObject(URL(url).readText())
            } catch (e: Exception) {
                null.also { App.log("$url: $e") }
            }
            main.post { callback(response) }
        }
    }
}
