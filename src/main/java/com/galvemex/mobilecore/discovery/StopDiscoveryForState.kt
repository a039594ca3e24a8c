/*
 * Delegates to stopDiscovery with the given state and does nothing more.
 */
package com.galvemex.mobilecore.discovery

internal fun DiscoveryServiceImpl.stopDiscoveryForState(state: DiscoveryServiceImpl.State) {
    stopDiscovery(state)
}
