package com.galvemex.mobilecore.discovery

import kotlinx.coroutines.flow.Flow

/**
 * Finds the hearing devices nearby.
 */
public interface DiscoveryService {
    /**
     * The devices found so far, each time the list changes; fails with a [DiscoveryError].
     */
    suspend fun startDiscovery(): Flow<List<DiscoveredDevice>>

    /**
     * Limits discovery to devices with these names; refused while discovery runs.
     */
    suspend fun setDiscoveryAllowList(allowList: List<String>): Result<Unit>
}
