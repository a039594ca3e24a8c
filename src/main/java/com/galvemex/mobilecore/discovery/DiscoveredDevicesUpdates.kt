/*
 * Gives State a private accessor returning its discoveredDevicesFlow unchanged.
 */
package com.galvemex.mobilecore.discovery

private fun DiscoveryServiceImpl.State.discoveredDevicesUpdates() =
    discoveredDevicesFlow
