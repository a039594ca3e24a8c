/*
 * Gives access to paired devices as DeviceKey sets, through a Flow, a snapshot and bulk removal.
 */
package com.galvemex.mobileapps.application.pairing

import com.galvemex.mobileapps.application.DeviceKey
import kotlinx.coroutines.flow.Flow

interface PairingManager {

    val pairedDevices: Flow<Set<DeviceKey>>

    suspend fun getPairedDevices(): Set<DeviceKey>

    suspend fun removeAllPairedDevices(removeRemoteControlData: Boolean = true)
}
