/*
 * Declares a one-shot read of the power source attached to one paired device; the answer arrives
 * through the callback, boxed in AttachedPowerSourceBox, or as an SMError.
 */
package com.galvemex.mobilesdk.services.monitoring.attachedpowersource

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** The power source attached to each device. */
interface AttachedPowerSourceFeature : MonitoringSideDependentFeature {
    fun read(device: PairedDevice, result: (AsyncResult<AttachedPowerSourceBox, SMError>) -> Unit)
}

data class AttachedPowerSourceBox(val attachedPowerSource: AttachedPowerSource)

enum class AttachedPowerSource { RECHARGEABLE, NON_RECHARGEABLE, FITTING_DEVICE }
