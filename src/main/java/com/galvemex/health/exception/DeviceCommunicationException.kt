package com.galvemex.health.exception

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.extensions.toHealthError
import com.galvemex.health.model.Side

/**
 * Reading from or writing to the device on [side] failed with [healthError].
 */
class DeviceCommunicationException(val side: Side, error: HealthError) :
    Exception("Communication with the $side device failed: $error") {
    val healthError: HealthError = error
}

class DeviceNotFoundException(message: String) : Exception(message)

/**
 * A device's sam-access failure as a [DeviceCommunicationException] of that device's side; a
 * failure that already is one passes through.
 */
internal fun Throwable.toDeviceCommunicationException(device: HCHealthDevice): DeviceCommunicationException =
    this as? DeviceCommunicationException ?: DeviceCommunicationException(device.side, toHealthError())

fun <T> DeviceCommunicationException.toFailureResult(): Result.Failure<T> = Result.Failure(healthError)
