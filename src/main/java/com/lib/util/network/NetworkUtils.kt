/*
 * Reads the deprecated active-network info, so it reports a connection without checking that the
 * connection can reach the internet.
 */
package com.lib.util.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** True when the device has a connected active network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network gives false.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
