/*
 * Adapts the SDK pairing service to PairingManager by converting each set of PairedDevice into a
 * set of DeviceKey. Reads come from the service's pairedDevices Observable, either as a one-off
 * snapshot or as a Flow. Removal wraps the callback-based SDK call in suspendForAsyncResult.
 */
package com.galvemex.mobileapps.application.pairing

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.util.asFlow
import com.galvemex.mobileapps.application.util.deviceKey
import com.galvemex.mobileapps.application.util.suspendForAsyncResult
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.pairing.PairingService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MobileSdkPairingManager @Inject constructor() : PairingManager {

    /**
     * Takes a snapshot of the observable's current value at call time and does not wait for later
     * updates.
     */
    override suspend fun getPairedDevices(): Set<DeviceKey> =
        getPairedDevicesObservable().value.toDeviceKeySet()

    /**
     * This runs at construction, so the observable is fetched only once, and GalvemexMobile.shared
     * must already be usable when this singleton is created.
     */
    override val pairedDevices: Flow<Set<DeviceKey>> =
        getPairedDevicesObservable()
            .asFlow()
            .map { it.toDeviceKeySet() }

    override suspend fun removeAllPairedDevices(removeRemoteControlData: Boolean) {
        suspendForAsyncResult { callback ->
            getPairingService().removeAllPairedDevices(removeRemoteControlData, result = callback)
        }
    }

    private fun getPairedDevicesObservable(): Observable<Set<PairedDevice>> =
        getPairingService().pairedDevices

    /**
     * Reads GalvemexMobile.shared on every call instead of caching the service.
     */
    private fun getPairingService(): PairingService =
        GalvemexMobile.shared.getPairingService()

    /**
     * Two devices that map to the same DeviceKey collapse into one, so the result can be smaller
     * than the input.
     */
    @JvmName("toDeviceKeySet")
    private fun Set<PairedDevice>.toDeviceKeySet() =
        map { it.deviceKey() }.toSet()
}
