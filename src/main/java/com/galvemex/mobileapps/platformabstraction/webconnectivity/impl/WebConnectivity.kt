/*
 * Wraps the SDK connectivity service behind the app-level type, passing connection queries
 * straight through and adapting observers. Each app observer is paired in a map with an SDK
 * observer that converts the connection type before calling it, and that same SDK instance is
 * unregistered later. Duplicate registration and unregistering an unknown observer are only logged
 * at debugging level.
 */
package com.galvemex.mobileapps.platformabstraction.webconnectivity.impl

import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger

internal class WebConnectivity(private val webConnectivity: com.galvemex.platformabstraction.webconnectivity.WebConnectivity,
                               private val platformLogger: PlatformLogger)
    : com.galvemex.mobileapps.platformabstraction.WebConnectivity() {

    /**
     * Key is the caller's observer, value its SDK wrapper; lookups rely on the observer's equals
     * and hashCode.
     */
    private var observers: MutableMap<com.galvemex.mobileapps.platformabstraction.WebConnectivityObserver,
            com.galvemex.platformabstraction.webconnectivity.WebConnectivityObserver> = mutableMapOf()

    override fun getIsConnectedToInternet(): Boolean {
        return webConnectivity.isConnectedToInternet
    }

    override fun registerObserver(observer: com.galvemex.mobileapps.platformabstraction.WebConnectivityObserver) {
        if(observers.containsKey(observer)) {
            platformLogger.log(LogLevel.DEBUGGING, "Observer already registered")
            return
        }

        val observerWrapped = com.galvemex.platformabstraction.webconnectivity.WebConnectivityObserver {
            observer.onConnectivityStateChanged(it.toWebConnectionType())
        }

        observers[observer] = observerWrapped
        webConnectivity.registerObserver(observerWrapped)
    }

    override fun unregisterObserver(observer: com.galvemex.mobileapps.platformabstraction.WebConnectivityObserver) {
        if(!observers.containsKey(observer)) {
            platformLogger.log(LogLevel.DEBUGGING, "Observer not found")
            return
        }

        // The stored wrapper must be passed, since a newly built wrapper would not match the one
        // the SDK holds.
        webConnectivity.unregisterObserver(observers[observer])
        observers.remove(observer)
    }

    override fun getInternetConnectionType() =
        webConnectivity.internetConnectionType.toWebConnectionType()
}
