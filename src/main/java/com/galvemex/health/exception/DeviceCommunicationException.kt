package com.galvemex.health.exception

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.model.Side

/**
 * Reading from or writing to the device on [side] failed with [healthError].
 */
class DeviceCommunicationException(val side: Side, error: HealthError) :
    Exception("Communication with the $side device failed: $error") {
    val healthError: HealthError = error
}

class DeviceNotFoundException(message: String) : Exception(message)
