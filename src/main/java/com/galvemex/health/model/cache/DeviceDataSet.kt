package com.galvemex.health.model.cache

import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.device.BootCycleOwner
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.device.HCTemperature
import com.galvemex.health.profile.HealthProfile
import java.time.Instant
import java.util.UUID

/**
 * One read of a device's rolling logs at [readAt], with the device, its boot cycle then, the user
 * profile then and the schemas the user consented to.
 */
data class DeviceDataSet(
    val uuid: UUID,
    val readAt: Instant,
    val currentBootCycle: ExtBootCycleState,
    val cacheDevice: CacheDevice,
    val chargingData: List<HCChargingPeriod>,
    val usagePeriodsData: UsagePeriodsContainer,
    val intervalLoggingData: IntervalLoggingContainer,
    val heartRateLogsData: HeartRateLogsContainer,
    val userGeneralData: HealthProfile?,
    val fittingDate: Instant,
    val consentedSchemaIds: List<String>,
)

val DeviceDataSet.deviceInfo: DeviceInfo
    get() = DeviceInfo(cacheDevice.serialNumber, cacheDevice.side, cacheDevice.isPhoneEar)

/** A one-line summary per data set for the logs: device, time, counts per log. */
fun List<DeviceDataSet>.describe(): String = joinToString("\n") {
    "${it.cacheDevice} readAt=${it.readAt} fittingDate=${it.fittingDate} charging=${it.chargingData.size} " +
        "usage=${it.usagePeriodsData.usagePeriodsTime.size} interval=${it.intervalLoggingData.time.size} " +
        "heartRate=${it.heartRateLogsData.heartRate.size}"
}

/** Heart-rate and temperature logs of one read; the temperatures pair with the heart rates by index. */
data class HeartRateLogsContainer(val heartRate: List<HCHeartRate>, val temperature: List<HCTemperature>) {
    val temperatureBootCycleOwner: List<BootCycleOwner<HCTemperature>>
        get() = temperature.mapIndexed { index, item -> TemperatureBootCycleOwner(heartRate[index].bootCycleId, item) }

    fun isNotEmpty(): Boolean = heartRate.isNotEmpty() || temperature.isNotEmpty()

    private data class TemperatureBootCycleOwner(override val bootCycleId: Long, override val data: HCTemperature) :
        BootCycleOwner<HCTemperature> {
        override val seqNo: Int get() = data.seqNo
    }

    companion object {
        val EMPTY = HeartRateLogsContainer(emptyList(), emptyList())
    }
}

/** The oldest and newest sequence numbers cached for each log of a device's fitting. */
data class CacheSeqNumbers(val oldestSeqNumbers: LastSeqNumbers, val newestSeqNumbers: LastSeqNumbers)

/** The charging periods without those of the given boot cycles. */
fun List<HCChargingPeriod>.filterLogsOf(bootCycles: List<Long>): List<HCChargingPeriod> = filterNot { it.bootCycleId in bootCycles }
