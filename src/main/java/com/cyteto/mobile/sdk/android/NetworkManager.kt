/*
 * Holds a context and a connectivity callback for one shared instance made through
 * SingletonHolder, and detaches that callback. unregisterCallback returns true when a callback and
 * context exist and no exception occurs, and false otherwise.
 */
package com.cyteto.mobile.sdk.android

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.cyteto.mobile.sdk.android.SingletonHolder

internal class NetworkManager(context: Context) {
    var context: Context? = context
    private val timeoutMillis: Long = 5000
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    var registered = false

    /**
     * Unregister the networkCallback
     */
    fun unregisterCallback() = if (networkCallback != null && context != null) {
        try {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Unregistering runs only when the manufacturer name contains samsung in any case; on
            // other devices the callback is kept, yet true is still returned.
            if (IPConfiguration.instance.run { Build.MANUFACTURER?.lowercase()?.contains("samsung") == true }) {
                manager.unregisterNetworkCallback(networkCallback!!)
                networkCallback = null
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            networkCallback = null
            false
        }
    } else {
        // Without both a callback and a context nothing is unregistered; the reference is dropped.
        networkCallback = null

        false
    }

    companion object : SingletonHolder<NetworkManager, Context>(::NetworkManager)
}
