/*
 * Stores live metric values reported by devices as per-boot-cycle "current interval" items in
 * DataStorage. The public storeLiveValue walks a map of per-device results and skips failures and
 * values without service data. It then calls the private overload, which holds the single mutex,
 * resolves the boot cycle from the service data and dispatches on the value's runtime type. Each
 * per-metric helper follows the same order: delete the earlier rows for that metric and boot
 * cycle, read the boot cycle's log items, let CurrentIntervalMapper derive the new item from them,
 * and save it.
 */
package com.galvemex.health.component.service.live.manager

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.common.isFailure
import com.galvemex.health.component.service.sync.BootCycleUtils
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.log.mappers.CurrentIntervalMapper
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveServiceData
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.storage.reader.DataStorage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.Instant

internal class LiveDataStorageManagerImpl(
    private val dataStorage: DataStorage
) : LiveDataStorageManager {

    /**
     * One lock for the whole instance, so stores for every device and metric type run one after
     * another. Mutex is not reentrant, so nothing called inside withLock may call the private
     * storeLiveValue again.
     */
    private val mutex = Mutex()

    /**
     * Entries are handled one at a time in map iteration order. Each entry takes and releases the
     * lock on its own, so another caller's store can run between two devices of the same map.
     */
    override suspend fun <T : HealthValue<T>> storeLiveValue(resultMap: Map<DeviceInfo, Result<LiveValueInternal<T>>>) {
        resultMap.forEach { (deviceInfo, result) ->
            if (!result.isFailure) {
                val internalLiveValue = result.success.result
                // A value without serviceData is skipped entirely, because the boot cycle id and
                // time since boot come only from it.
                internalLiveValue.serviceData?.let { serviceData ->
                    storeLiveValue(
                        deviceInfo = deviceInfo,
                        serviceData = serviceData,
                        liveValue = internalLiveValue.value
                    )
                }
            }
        }
    }

    private suspend fun <T : HealthValue<T>> storeLiveValue(
        deviceInfo: DeviceInfo,
        serviceData: LiveServiceData,
        liveValue: T
    ) {
        // Make sure that current values get stored only one value at a given time. Not multiple
        // values at the same time.
        mutex.withLock {
            // Built before the lookup because both the create and the update path below take this
            // state.
            val extBootCycleState = serviceData.toExtBootCycleState()

            // Looks up the boot cycle by the id the device reported, not by the latest stored
            // cycle.
            val latestBootCycle = dataStorage.getBootCycle(serviceData.bootCycleId)

            // No stored cycle with that id means a new one is created. Otherwise the stored one is
            // updated with the fresh state. Either way, the resulting id keys every delete and
            // read below.
            val currentBootCycle = if (latestBootCycle == null) {
                // now is the phone's clock at the moment of storing, not a time from the device.
                BootCycleUtils.createCurrentBootCycle(
                    state = extBootCycleState,
                    candidate = null,
                    now = Instant.now()
                )
            } else {
                // candidate is null on both paths, so no candidate boot cycle takes part here.
                BootCycleUtils.updateCurrentBootCycle(
                    current = latestBootCycle,
                    state = extBootCycleState,
                    candidate = null
                )
            }

            // Used as a statement, so any HealthValue type not listed falls through and stores
            // nothing, although the boot cycle was still resolved above.
            when (liveValue) {
                is Distance -> storeLiveDistance(deviceInfo, currentBootCycle, liveValue)
                is Energy -> storeLiveEnergy(deviceInfo, currentBootCycle, liveValue)
                is StepCount -> storeLiveStepCount(deviceInfo, currentBootCycle, liveValue)
                is WearingTime -> storeWearingTime(deviceInfo, currentBootCycle, liveValue)
                is ActivityLevelTime -> storeLiveActivityLevelTime(
                    deviceInfo,
                    currentBootCycle,
                    liveValue
                )

                is AmbientTime -> storeLiveAmbientTime(deviceInfo, currentBootCycle, liveValue)
                is StreamingTime -> storeLiveStreamingTime(
                    deviceInfo,
                    currentBootCycle,
                    liveValue
                )

                is AmbientAndStreamingTime -> {
                    // The two parts are stored independently. A null part is skipped, so for
                    // example only ambient time may be written while the earlier streaming rows
                    // stay untouched.
                    liveValue.ambientTime?.let {
                        storeLiveAmbientTime(deviceInfo, currentBootCycle, it)
                    }
                    liveValue.streamingTime?.let {
                        storeLiveStreamingTime(deviceInfo, currentBootCycle, it)
                    }
                }
            }
        }
    }

    /**
     * Each helper runs delete, read, map and save in this order, while the caller holds the mutex,
     * so two stores for the same metric cannot interleave their delete and save.
     */
    private suspend fun storeLiveDistance(
        deviceInfo: DeviceInfo,
        currentBootCycle: BootCycle,
        distance: Distance
    ) {
        // Runs before the read, so any current-interval rows for this metric and boot cycle are
        // gone before the log items are fetched.
        dataStorage.deleteCurrentIntervalMeasurementsByType(
            bootCycleId = currentBootCycle.id,
            deviceSerial = deviceInfo.serialNumber,
            metricType = MetricType.DISTANCE
        )

        // intervalsToIgnoreIds is empty, so no interval of this boot cycle is excluded from the
        // list given to the mapper.
        val currentIntervalItems = dataStorage.getHealthLogItems<Distance>(
            metricType = MetricType.DISTANCE,
            ofDevice = deviceInfo.serialNumber,
            ofBootCycle = currentBootCycle.id,
            intervalsToIgnoreIds = emptyList()
        )

        // The mapper combines the live value with the boot cycle's stored items to produce the
        // single item that is saved.
        val currentIntervalItem = CurrentIntervalMapper.extractCurrentDistanceItem(
            distance = distance,
            currentBootCycle = currentBootCycle,
            deviceInfo = deviceInfo,
            bootCycleLogsItems = currentIntervalItems
        )
        // Saved under the device serial, not under deviceInfo as a whole.
        dataStorage.saveCurrentIntervalItem(deviceInfo.serialNumber, currentIntervalItem)
    }

    /**
     * Same delete, read, map and save sequence as for distance, keyed by MetricType.ENERGY.
     */
    private suspend fun storeLiveEnergy(
        deviceInfo: DeviceInfo,
        currentBootCycle: BootCycle,
        energy: Energy
    ) {
        dataStorage.deleteCurrentIntervalMeasurementsByType(
            bootCycleId = currentBootCycle.id,
            deviceSerial = deviceInfo.serialNumber,
            metricType = MetricType.ENERGY
        )

        val currentIntervalItems = dataStorage.getHealthLogItems<Energy>(
            metricType = MetricType.ENERGY,
            ofDevice = deviceInfo.serialNumber,
            ofBootCycle = currentBootCycle.id,
            intervalsToIgnoreIds = emptyList()
        )

        val currentIntervalItem = CurrentIntervalMapper.extractCurrentEnergyItem(
            energy = energy,
            currentBootCycle = currentBootCycle,
            deviceInfo = deviceInfo,
            bootCycleLogsItems = currentIntervalItems
        )
        dataStorage.saveCurrentIntervalItem(deviceInfo.serialNumber, currentIntervalItem)
    }

    /**
     * Same sequence as for distance, keyed by MetricType.STEP_COUNT.
     */
    private suspend fun storeLiveStepCount(
        deviceInfo: DeviceInfo,
        currentBootCycle: BootCycle,
        stepCount: StepCount
    ) {
        dataStorage.deleteCurrentIntervalMeasurementsByType(
            bootCycleId = currentBootCycle.id,
            deviceSerial = deviceInfo.serialNumber,
            metricType = MetricType.STEP_COUNT
        )
        val currentIntervalItems = dataStorage.getHealthLogItems<StepCount>(
            metricType = MetricType.STEP_COUNT,
            ofDevice = deviceInfo.serialNumber,
            ofBootCycle = currentBootCycle.id,
            intervalsToIgnoreIds = emptyList()
        )

        val currentIntervalItem = CurrentIntervalMapper.extractCurrentStepCountItem(
            stepCount = stepCount,
            currentBootCycle = currentBootCycle,
            deviceInfo = deviceInfo,
            bootCycleLogsItems = currentIntervalItems
        )
        dataStorage.saveCurrentIntervalItem(deviceInfo.serialNumber, currentIntervalItem)
    }

    /**
     * Unlike the other helpers, wearing time is stored under MetricType.USAGE_TIME and cleared
     * with the boot-cycle delete call instead of the current-interval delete.
     */
    private suspend fun storeWearingTime(
        deviceInfo: DeviceInfo,
        currentBootCycle: BootCycle,
        wearingTime: WearingTime
    ) {
        // Takes a list of boot cycle ids, here only the current one. Which rows of that boot cycle
        // are removed is decided by DataStorage, not by this class.
        dataStorage.deleteBootCycleMeasurementsOfType(
            bootCycleIds = listOf(currentBootCycle.id),
            metricType = MetricType.USAGE_TIME,
            deviceSerial = deviceInfo.serialNumber
        )

        // Reads USAGE_TIME items, the same metric type that was just deleted, so the read and the
        // delete match.
        val currentIntervalItems = dataStorage.getHealthLogItems<WearingTime>(
            metricType = MetricType.USAGE_TIME,
            ofDevice = deviceInfo.serialNumber,
            ofBootCycle = currentBootCycle.id,
            intervalsToIgnoreIds = emptyList()
        )

        val currentIntervalItem = CurrentIntervalMapper.extractCurrentWearingTimeItem(
            wearingTime = wearingTime,
            currentBootCycle = currentBootCycle,
            deviceInfo = deviceInfo,
            bootCycleLogsItems = currentIntervalItems
        )
        dataStorage.saveCurrentIntervalItem(deviceInfo.serialNumber, currentIntervalItem)
    }

    /**
     * Same sequence as for distance, keyed by MetricType.ACTIVITY_LEVEL_TIME.
     */
    private suspend fun storeLiveActivityLevelTime(
        deviceInfo: DeviceInfo,
        currentBootCycle: BootCycle,
        activityLevelTime: ActivityLevelTime
    ) {
        dataStorage.deleteCurrentIntervalMeasurementsByType(
            bootCycleId = currentBootCycle.id,
            deviceSerial = deviceInfo.serialNumber,
            metricType = MetricType.ACTIVITY_LEVEL_TIME
        )

        val currentIntervalItems = dataStorage.getHealthLogItems<ActivityLevelTime>(
            metricType = MetricType.ACTIVITY_LEVEL_TIME,
            ofDevice = deviceInfo.serialNumber,
            ofBootCycle = currentBootCycle.id,
            intervalsToIgnoreIds = emptyList()
        )

        // The ActivityLevelTime value is passed through the mapper parameter named stepCount.
        val currentIntervalItem = CurrentIntervalMapper.extractCurrentActivityLevelTimeItem(
            stepCount = activityLevelTime,
            currentBootCycle = currentBootCycle,
            deviceInfo = deviceInfo,
            bootCycleLogsItems = currentIntervalItems
        )
        dataStorage.saveCurrentIntervalItem(deviceInfo.serialNumber, currentIntervalItem)
    }

    /**
     * Same sequence as for distance, keyed by MetricType.AMBIENT_TIME. It is also called for the
     * ambient part of AmbientAndStreamingTime.
     */
    private suspend fun storeLiveAmbientTime(
        deviceInfo: DeviceInfo,
        currentBootCycle: BootCycle,
        ambientTime: AmbientTime
    ) {
        dataStorage.deleteCurrentIntervalMeasurementsByType(
            bootCycleId = currentBootCycle.id,
            deviceSerial = deviceInfo.serialNumber,
            metricType = MetricType.AMBIENT_TIME
        )

        val currentIntervalItems = dataStorage.getHealthLogItems<AmbientTime>(
            metricType = MetricType.AMBIENT_TIME,
            ofDevice = deviceInfo.serialNumber,
            ofBootCycle = currentBootCycle.id,
            intervalsToIgnoreIds = emptyList()
        )

        val currentIntervalItem = CurrentIntervalMapper.extractCurrentAmbientTimeItem(
            ambientTime = ambientTime,
            currentBootCycle = currentBootCycle,
            deviceInfo = deviceInfo,
            bootCycleLogsItems = currentIntervalItems
        )
        dataStorage.saveCurrentIntervalItem(deviceInfo.serialNumber, currentIntervalItem)
    }

    /**
     * Same sequence as for distance, keyed by MetricType.STREAMING_TIME. It is also called for the
     * streaming part of AmbientAndStreamingTime.
     */
    private suspend fun storeLiveStreamingTime(
        deviceInfo: DeviceInfo,
        currentBootCycle: BootCycle,
        streamingTime: StreamingTime
    ) {
        dataStorage.deleteCurrentIntervalMeasurementsByType(
            bootCycleId = currentBootCycle.id,
            deviceSerial = deviceInfo.serialNumber,
            metricType = MetricType.STREAMING_TIME
        )

        val currentIntervalItems = dataStorage.getHealthLogItems<StreamingTime>(
            metricType = MetricType.STREAMING_TIME,
            ofDevice = deviceInfo.serialNumber,
            ofBootCycle = currentBootCycle.id,
            intervalsToIgnoreIds = emptyList()
        )

        val currentIntervalItem = CurrentIntervalMapper.extractCurrentStreamingTimeItem(
            streamingTime = streamingTime,
            currentBootCycle = currentBootCycle,
            deviceInfo = deviceInfo,
            bootCycleLogsItems = currentIntervalItems
        )
        dataStorage.saveCurrentIntervalItem(deviceInfo.serialNumber, currentIntervalItem)
    }

    /**
     * Copies the boot cycle id and time since boot from the service data. The charging state is
     * always DISCHARGING, whatever the device reports.
     */
    private fun LiveServiceData.toExtBootCycleState(): ExtBootCycleState =
        ExtBootCycleState(
            bootCycleId = bootCycleId,
            timeSinceBoot = timeSinceBoot,
            chargingState = HCBatteryChargingState.DISCHARGING
        )
}
