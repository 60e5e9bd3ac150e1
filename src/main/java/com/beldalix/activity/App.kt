/*
 * Logs any value, null included, at debug level under tag App.
 */
package com.beldalix.activity

import android.app.Application
import android.util.Log

class App : Application() {
    companion object {
        fun log(message: Any?) {
            Log.d("App", "$message")
        }
    }
}
