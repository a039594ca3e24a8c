package com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads the back telemetry signal strengths an implant recorded.
 */
interface ImplantBackTelemetryRssiTableFeature : SideDependentFeature {
    suspend fun read(serialNumber: String?): Result<List<ImplantBackTelemetryRssiTable>>
}

/** One recorded signal strength and when it was taken. */
data class ImplantBackTelemetryRssiTable(val timeStamp: Long, val trueRssi: Byte)
