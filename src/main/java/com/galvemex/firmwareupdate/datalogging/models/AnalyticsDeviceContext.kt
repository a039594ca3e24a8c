package com.galvemex.firmwareupdate.datalogging.models

import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import java.time.OffsetDateTime
import java.util.UUID

/**
 * What is recorded about one device during an update, for its analytics event.
 */
data class AnalyticsDeviceContext(
    val deviceContextId: UUID,
    val serialNumber: String,
    val updateStartDate: OffsetDateTime,
    val updateEndDate: OffsetDateTime? = null,
    val oldFirmwareVersion: String? = null,
    val newFirmwareVersion: String? = null,
    val fittingCountryCode: String? = null,
    val batteryInfo: HiBatteryInfo? = null,
    val updateStage: UpdateStage? = null,
)
