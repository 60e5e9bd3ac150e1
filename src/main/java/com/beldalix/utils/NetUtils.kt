/*
 * Reads a URL's body on a new thread, parses it as a JSON object and delivers the result on the
 * main thread, so callbacks may touch views.
 */
package com.beldalix.utils

import android.os.*
import com.beldalix.activity.App
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

object NetUtils {
    // null when the read failed
    fun getAsObject(url: String, callback: (JSONObject?) -> Unit) {
        // The handler is bound to the main looper, so posting reaches the main thread whatever
        // thread calls this.
        val main = Handler(Looper.getMainLooper())
        thread {
            val response = runCatching { JSONObject(URL(url).readText()) }.onFailure { App.log("$url: $it") }.getOrNull()
            main.post { callback(response) }
        }
    }
}
