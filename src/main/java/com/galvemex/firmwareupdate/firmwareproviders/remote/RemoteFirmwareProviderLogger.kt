/*
 * Logs remote firmware availability outcomes under one tag, marking the device id as a serial
 * number and the result as private text, so the privacy logger handles each part by its kind.
 */
package com.galvemex.firmwareupdate.firmwareproviders.remote

import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Private
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber
import com.galvemex.firmwareupdate.network.ApiResponseResult

internal class RemoteFirmwareProviderLogger(private val log: PrivacyLogger) {

    fun logSuccess(deviceIdentifier: String, apiResponseResult: ApiResponseResult<*>) =
        log.debug(TAG, SerialNumber(deviceIdentifier), Public("Firmware availability received:"), Private("$apiResponseResult"))

    /**
     * Failures go to the error level with the full stack trace.
     */
    fun logError(deviceIdentifier: String, error: Throwable) =
        log.error(TAG, SerialNumber(deviceIdentifier), Public("Firmware availability failed: ${error.stackTraceToString()}"))

    private companion object {
        const val TAG = "RemoteFirmwareProvider"
    }
}
