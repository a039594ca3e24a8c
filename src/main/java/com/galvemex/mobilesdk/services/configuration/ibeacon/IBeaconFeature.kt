/*
 * Declares one side-dependent command that switches off a paired device's iBeacon until its next
 * reboot, reporting only success or an SMError.
 */
package com.galvemex.mobilesdk.services.configuration.ibeacon

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** Turns a device's iBeacon off until the device restarts. */
interface IBeaconFeature : MonitoringSideDependentFeature {
    fun disableUntilNextReboot(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)
}
