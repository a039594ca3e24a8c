package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.datalogging.AnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger as SdkAnalyticsLogger

/** Hands the firmware-update analytics payloads to the SDK user's analytics logger. */
internal class FirmwareUpdateAnalyticsLoggerAdapter(private val analyticsLogger: SdkAnalyticsLogger) : AnalyticsLogger {
    override fun logPayload(payload: String) = analyticsLogger.logPayload(payload)
}
