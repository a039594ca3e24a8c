/*
 * Derives internet availability and connection type from the active network's capabilities in the
 * system ConnectivityManager, and recomputes both on every read instead of caching them. Callback
 * events can arrive on a thread other than the caller's. The observer list is guarded by this
 * object's monitor, so observers may be added or removed while events are being delivered.
 */
package com.galvemex.platformabstraction.webconnectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * The device's internet connection, read from the ConnectivityManager. Observers are told the
 * connection type whenever the default network comes, goes or changes.
 */
class WebConnectivity(context: Context) {
    /**
     * Null when the service is unavailable; isConnectedToInternet is then false,
     * internetConnectionType is UNKNOWN and observers never receive events.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    private val observers = mutableListOf<WebConnectivityObserver>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyObservers()
        override fun onLost(network: Network) = notifyObservers()
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = notifyObservers()
    }

    val isConnectedToInternet: Boolean
        get() = capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    val internetConnectionType: WebConnectionType
        get() {
            val manager = connectivityManager ?: return WebConnectionType.UNKNOWN
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return WebConnectionType.NOT_CONNECTED)
                ?: return WebConnectionType.NOT_CONNECTED
            return when {
                // Order matters: a Wi-Fi network without internet capability gives NOT_CONNECTED,
                // and a network with both Wi-Fi and cellular transports gives WIFI.
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> WebConnectionType.NOT_CONNECTED
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WebConnectionType.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> WebConnectionType.WWAN
                else -> WebConnectionType.OTHER
            }
        }

    /**
     * The system callback is registered with the first observer and unregistered after the last.
     */
    @Synchronized
    fun registerObserver(observer: WebConnectivityObserver) {
        if (observers.isEmpty()) connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        // Adding the same observer twice makes it notified twice per event, and it needs two
        // unregister calls to stop.
        observers.add(observer)
    }

    @Synchronized
    fun unregisterObserver(observer: WebConnectivityObserver?) {
        if (observers.remove(observer) && observers.isEmpty()) {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    private fun capabilities(): NetworkCapabilities? =
        connectivityManager?.let { manager -> manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } }

    private fun notifyObservers() {
        val type = internetConnectionType
        // The type is read once, so all observers get the same value, and they are called on a
        // copy outside the lock, so an observer can unregister itself without breaking the loop.
        synchronized(this) { observers.toList() }.forEach { it.onConnectivityStateChanged(type) }
    }
}
