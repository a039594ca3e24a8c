package com.galvemex.health.storage

import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.ActivityLevelTimeRepository
import com.galvemex.health.storage.repository.AmbientTimeRepository
import com.galvemex.health.storage.repository.DeviceRepository
import com.galvemex.health.storage.repository.DistanceRepository
import com.galvemex.health.storage.repository.EnergyRepository
import com.galvemex.health.storage.repository.StepCountRepository
import com.galvemex.health.storage.repository.StreamingTimeRepository
import com.galvemex.health.storage.repository.UsageTimeRepository
import com.galvemex.health.utils.SimpleCache

internal class DataStorageImpl(
    private val usageTimeRepository: UsageTimeRepository,
    private val energyRepository: EnergyRepository,
    private val stepCountRepository: StepCountRepository,
    private val distanceRepository: DistanceRepository,
    private val streamingTimeRepository: StreamingTimeRepository,
    private val ambientTimeRepository: AmbientTimeRepository,
    private val activityLevelTimeRepository: ActivityLevelTimeRepository,
    private val deviceRepository: DeviceRepository,
) : DataStorage {

    /**
     * Saves one log item through the repository that matches its runtime type. Because value is
     * typed Any, passing an unsupported type compiles fine and does nothing.
     */
    internal suspend fun saveLogItem(
        value: Any,
        context: DeviceLogItemContext,
        intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long>,
        source: Source,
    ) {
        // Only the item's class name is logged, never its values.
        logD("DataStorageImpl", DebugMessage.publicMessage("saveLogItem: type = ${value::class.java}"))

        when (value) {
            is WearingTime -> {
                // WearingTime is the only type saved for every device, phone-ear or not. The
                // device record is written only when isSyncEnabled() is true, and the returned id
                // goes straight into the usage-time save.
                val deviceId = deviceRepository.lookupDeviceId(
                    deviceInfo = context.deviceInfo,
                    shouldSaveDevice = isSyncEnabled()
                )
                usageTimeRepository.saveUsageTime(
                    usageTime = value,
                    context = context,
                    deviceId = deviceId,
                    source = source
                )
            }
            else -> {
                if (context.deviceInfo.isPhoneEar()) { // other log types are only saved for a phone-ear device
                    // This inner when has no else, so any type not listed here is dropped without
                    // being saved or logged.
                    when (value) {
                        is HeartRate -> saveHeartRateLogItem(value, context, source)
                        is StepCount -> {
                            // Each interval-based type gets its interval id from the context
                            // through the caller-supplied intervalsCache. Heart rate is saved
                            // without an interval id.
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            stepCountRepository.saveStepCount(value, intervalId, source)

                        }
                        is Distance -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            distanceRepository.saveDistance(value, intervalId, source)
                        }
                        is Energy -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            energyRepository.saveEnergy(value, intervalId, source)
                        }
                        is ActivityLevelTime -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            activityLevelTimeRepository.saveActivityTime(value, intervalId, source)
                        }
                        is AmbientTime -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            ambientTimeRepository.saveAmbientTime(value, intervalId, source)
                        }
                        is StreamingTime -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            streamingTimeRepository.saveStreamingTime(value, intervalId, source)
                        }
                    }
                }
            }
        }
    }
}
