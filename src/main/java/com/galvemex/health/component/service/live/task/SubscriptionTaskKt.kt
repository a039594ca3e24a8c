/*
 * Debug logging helpers that subscription tasks call with their own tag. They log, device by
 * device, either the live result or the persisted value. Serial numbers go through a dedicated
 * DebugMessage kind, and values are wrapped as private messages.
 */
@file:JvmName("SubscriptionTaskKt")

package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue

internal fun <T : HealthValue<T>> Map<DeviceInfo, Result<LiveValueInternal<T>>>.logLiveResults(
    tag: String
) {

    // Each entry logs through at most one of the two branches below, depending on whether it holds
    // a success or a failure.
    forEach { (deviceInfo, result) ->
        result.successOrNull?.run {
            // Logs the value inside the live result, marked private.
            logD(
                tag,
                DebugMessage.publicMessage(DEBUG_MESSAGE_PREFIX),
                DebugMessage.serialNumberMessage(deviceInfo.serialNumber),
                DebugMessage.publicMessage(DEBUG_MESSAGE_LIVE_VALUE),
                DebugMessage.privateMessage(this.result.value)
            )

        }

        // The spread operator expands the error into several debug messages, which are appended
        // after the prefix, serial number and label.
        result.asFailure?.run {
            logD(
                tag,
                DebugMessage.publicMessage(DEBUG_MESSAGE_PREFIX),
                DebugMessage.serialNumberMessage(deviceInfo.serialNumber),
                DebugMessage.publicMessage(DEBUG_MESSAGE_LIVE_VALUE_ERROR),
                *this.error.asDebugMessages(),
            )
        }
    }
}

/**
 * Logs one line per device for stored totals, such as those read by the metric service. Devices
 * missing from the map produce no line.
 */
internal fun <T : HealthValue<T>> Map<DeviceInfo, T>.logPersistedResult(tag: String) {
    forEach { (deviceInfo, result) ->
        logD(
            tag,
            DebugMessage.publicMessage(DEBUG_MESSAGE_PREFIX),
            DebugMessage.serialNumberMessage(deviceInfo.serialNumber),
            DebugMessage.publicMessage(DEBUG_MESSAGE_PERSISTED_VALUE),
            DebugMessage.privateMessage(result)
        )
    }
}

/**
 * Each log line is assembled in order: this prefix, the serial number, then one of the labels
 * below, then the value or error.
 */
private const val DEBUG_MESSAGE_PREFIX = "Device: "
private const val DEBUG_MESSAGE_LIVE_VALUE = " has LIVE value "
private const val DEBUG_MESSAGE_PERSISTED_VALUE = " has PERSISTED value "
private const val DEBUG_MESSAGE_LIVE_VALUE_ERROR = " LIVE value error: "
