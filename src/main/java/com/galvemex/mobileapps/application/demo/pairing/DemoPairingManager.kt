/*
 * Reports the paired devices in demo mode as the device keys listed in the demo mode's info. A
 * flow recomputes them whenever the demo mode name changes, while the one-shot read takes them
 * from a shared state holder.
 */
package com.galvemex.mobileapps.application.demo.pairing

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.demo.DemoModeInfoProvider
import com.galvemex.mobileapps.application.demo.DemoModeNameUseCase
import com.galvemex.mobileapps.application.demo.DemoModeStateHolder
import com.galvemex.mobileapps.application.pairing.PairingManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class DemoPairingManager @Inject constructor(
    stateHolderFactory: DemoModeStateHolder.Factory,
    demoModeNameUseCase: DemoModeNameUseCase,
    private val demoModeInfoProvider: DemoModeInfoProvider,
) : PairingManager {

    private class State(val pairedDevices: Set<DeviceKey>)

    /**
     * The holder gets a mapping from demo mode info to State, and getPairedDevices reads its
     * current state.
     */
    private val stateHolder = stateHolderFactory.build { demoModeInfo ->
        State(
            pairedDevices = demoModeInfo.devices.map { it.deviceKey }.toSet(),
        )
    }

    /**
     * When the demo mode name is null, this emits an empty set; duplicate device keys collapse
     * into one entry.
     */
    override val pairedDevices: Flow<Set<DeviceKey>> =
        demoModeNameUseCase.demoModeName.map { demoMode ->
            demoMode
                ?.let { demoModeInfoProvider.getDemoModeInfo(demoMode) }
                ?.devices
                ?.map { it.deviceKey }
                ?.toSet()
                .orEmpty()
        }

    override suspend fun getPairedDevices(): Set<DeviceKey> = stateHolder.getCurrentState().pairedDevices

    override suspend fun removeAllPairedDevices(removeRemoteControlData: Boolean) {
    }
}
