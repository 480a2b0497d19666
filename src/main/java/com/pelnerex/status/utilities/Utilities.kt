/*
 * Reports whether the active network is connected or connecting. A failure while fetching it is
 * logged and counts as no connection.
 */
package com.pelnerex.status.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

object Utilities {
    fun isConnectivityAvailable(context:Context):Boolean {
        var info: NetworkInfo? = null
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            info = connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            Log.e("exception", e.localizedMessage)
        }
        // A null result, which occurs when no network is active, also yields false.
        return (info != null && info.isConnectedOrConnecting)
    }
}
