package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import java.util.Date
import java.util.UUID

/** Remaining usage time of a device's battery, in minutes, and how precise the estimate is. */
data class BatteryRemainingUsageTime(val time: Int, val quality: BatteryRemainingUsageTimeQuality)

enum class BatteryRemainingUsageTimeQuality { INVALID, LOW_PRECISION_ESTIMATE, HIGH_PRECISION_ESTIMATE }

/** Roger license states of a device for the school and the adult license. */
data class RogerLicenseInfo(val schoolStatus: RogerLicenseStatus, val adultStatus: RogerLicenseStatus)

enum class RogerLicenseStatus { NOT_INSTALLED, INSTALLED, LOCKED, BOOKED }

/** Seconds a device was worn since its usage logging was last reset, and the date of that reset. */
data class WearingTime(val secondsSinceLastReset: Int, val lastResetDate: Date)

/** One round of RSSI reads of an observation started with [RssiProvider.startObservingRssi]. */
data class RssiEvent(val uuid: UUID, val payload: Map<PairedDevice, AsyncResult<Int, SMError>>)

/** Periodic RSSI reads of paired devices. */
interface RssiProvider {
    fun startObservingRssi(readInterval: Int, devices: Set<PairedDevice>, event: (RssiEvent) -> Unit): Result<UUID, SMError>

    fun stopObservingRssi(uuid: UUID)
}
