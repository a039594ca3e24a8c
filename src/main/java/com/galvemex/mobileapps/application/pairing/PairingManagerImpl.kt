/*
 * Forwards each PairingManager call to whichever manager the SwitchingService currently holds.
 */
package com.galvemex.mobileapps.application.pairing

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.services.SwitchingService
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PairingManagerImpl @Inject constructor(
    private val switchingService: SwitchingService<PairingManager>,
) : PairingManager {

    /**
     * Passes switchingFlow a selector for the pairedDevices of the manager it supplies.
     */
    override val pairedDevices: Flow<Set<DeviceKey>> =
        switchingService.switchingFlow { pairedDevices }

    /**
     * Reads currentService once per call, so a later switch does not affect a call that is already
     * running.
     */
    override suspend fun getPairedDevices(): Set<DeviceKey> =
        switchingService.currentService.value.getPairedDevices()

    override suspend fun removeAllPairedDevices(removeRemoteControlData: Boolean) =
        switchingService.currentService.value.removeAllPairedDevices(removeRemoteControlData)
}
