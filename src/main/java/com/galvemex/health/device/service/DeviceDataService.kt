/*
 * Declares the per-device data service and builds two composite reads on it. The boot cycle state
 * is assembled from three separate device reads. The sequence-number response is assembled by
 * asking the features handler which feature groups the device supports, then reading sequence
 * numbers from the matching per-group service.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.generated.BasalMetabolicRate
import com.galvemex.communicationtypes.generated.BootCycleId
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.communicationtypes.generated.PhoneEarSide
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.health.MetricType
import com.galvemex.health.cache.FetchGroup
import com.galvemex.health.cache.SeqNumbersReadResponse
import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.component.service.sync.toBootCycleState
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.device.model.LiveValuesResult
import com.galvemex.health.device.model.StatefulDeviceLiveValue
import com.galvemex.health.extensions.toSeqNumbers
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.features.internal.HealthFeatureGroup
import kotlinx.coroutines.flow.Flow

/** The device objects the health component reads from and writes to one device. */
internal interface DeviceDataService {
    val hcHealthDevice: HCHealthDevice
    val chargingPeriodsService: ChargingPeriodsService
    val usagePeriodsService: UsagePeriodsService
    val intervalLoggingService: IntervalLoggingService
    val heartRateLoggingService: HeartRateLoggingService

    suspend fun readCurrentBootCycleId(): BootCycleId
    suspend fun readDeviceStartTime(): TimeInSeconds
    suspend fun readBatteryChargingState(): ChargingState
    suspend fun readBMR(): BasalMetabolicRate
    suspend fun writeBMR(bmr: Int)
    suspend fun writeHRThreshold(moderate: Int, vigorous: Int)
    suspend fun readFittingId(): FittingId
    suspend fun readPhoneEarSide(): PhoneEarSide
    suspend fun readLiveValue(type: MetricType): StatefulDeviceLiveValue
    suspend fun readAmbientPlusStreamingTimeLiveValue(types: List<MetricType>): List<StatefulDeviceLiveValue>
    suspend fun readLiveValues(typesList: List<MetricType>): LiveValuesResult
    fun getBatteryChargingStateFlow(): Flow<ChargingState>
    suspend fun reboot()
}

/**
 * The three reads run one after another in argument order: boot cycle id, then start time, then
 * charging state; a throw from any of them ends the call.
 */
internal suspend fun DeviceDataService.readCurrentBootCycleState(): ExtBootCycleState {
    return toBootCycleState(
        readCurrentBootCycleId(),
        readDeviceStartTime(),
        readBatteryChargingState()
    )
}

/**
 * Groups are looked up by the device's serial number and handled in order, with one
 * sequence-number read per group; if no groups are supported, no device read happens and the
 * response holds an empty list.
 */
internal suspend fun DeviceDataService.readSeqNumbers(featuresHandler: SupportedFeaturesHandler): SeqNumbersReadResponse {
    val features = featuresHandler.getSupportedFeatures(hcHealthDevice.serialNumber)
        .map {
            FetchGroup(
                it.group,
                it.features.toList(),
                getSeqNumbers(it.group)
            )
        }
    return SeqNumbersReadResponse(
        fetchGroups = features
    )
}

/**
 * The when has no else branch, so it must cover every HealthFeatureGroup; adding a group without a
 * branch here fails to compile. Each branch converts that service's own result to the common
 * SeqNumbers form.
 */
private suspend fun DeviceDataService.getSeqNumbers(featureGroup: HealthFeatureGroup): SeqNumbers =
    when (featureGroup) {
        HealthFeatureGroup.CHARGING_PERIODS -> chargingPeriodsService.readSeqNumbers().toSeqNumbers()
        HealthFeatureGroup.USAGE_PERIODS -> usagePeriodsService.readSeqNumbers().toSeqNumbers()
        HealthFeatureGroup.INTERVAL_LOGGING -> intervalLoggingService.readSeqNumbers().toSeqNumbers()
        HealthFeatureGroup.HR_LOGGING -> heartRateLoggingService.readSeqNumbers().toSeqNumbers()
    }
