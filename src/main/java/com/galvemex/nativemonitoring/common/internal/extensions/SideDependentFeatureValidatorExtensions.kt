/*
 * Wraps a device action in validation and logging. The serial number is validated first; if that
 * fails, the action never runs and the validation error is logged and returned.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.LogMessage

internal suspend fun <T> SideDependentFeatureValidator.validateDeviceStateAndRunAction(
    serialNumber: String,
    tag: String,
    vararg methodLog: LogMessage,
    action: suspend (MonitoringDevice) -> Result<T>
): Result<T> {
    logger.info(tag, *methodLog)

    val device = this.validate(serialNumber).getOrElse {
        logger.error(tag, *methodLog, it.toLogError().toPublic())
        return Result.failure(it)
    }

    val result = action(device)

    // A null success value is logged as an empty string; success output is marked private and
    // errors are marked public.
    result.onSuccess { logger.info(tag, *methodLog, (it ?: "").toLogSuccess().toPrivate()) }
    result.onFailure { logger.error(tag, *methodLog, it.toLogError().toPublic()) }

    return result
}
