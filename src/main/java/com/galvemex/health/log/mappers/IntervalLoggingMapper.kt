/*
 * Turns interval logging data into six HealthLogs: step count, distance, streaming time, ambient
 * time, activity level time and energy. Data comes either from a sync response or from a cached
 * IntervalLoggingContainer, and both paths run the same loop. For each boot cycle, the matching
 * time entries are reconstructed into timestamps. Each entry's position in the full time table
 * then indexes the parallel metric tables. A metric whose table is empty is skipped. The two paths
 * differ in how the sequence number is set, and the small map functions copy device fields into
 * log models, with energy also scaling bmr by the interval duration.
 */
package com.galvemex.health.log.mappers

import com.galvemex.health.component.service.sync.response.IntervalDeviceLog
import com.galvemex.health.log.MeasurementTime
import com.galvemex.health.log.reconstructMeasurementTime
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.cache.IntervalLoggingContainer
import com.galvemex.health.model.cache.deviceInfo
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime
import com.galvemex.health.model.device.HCIntervalLoggingEnergy
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance
import com.galvemex.health.model.device.HCIntervalLoggingStepCount
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime
import com.galvemex.health.model.device.HCIntervalLoggingTime
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.IntervalLogs
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.utils.HealthProfileUtils

/**
 * Stateless; every function builds its result only from its arguments.
 */
internal object IntervalLoggingMapper {

    /**
     * Reads the response's metric tables as parallel to intervalLoggingTimeTable: the entry at
     * position i in any non-empty table belongs to time entry i.
     */
    fun extractIntervalHealthLogs(
        deviceInfo: DeviceInfo,
        bootCycles: List<BootCycle>,
        response: IntervalDeviceLog
    ): IntervalLogs {
        val stepCountItems = mutableListOf<HealthLog.Item<StepCount>>()
        val distanceItems = mutableListOf<HealthLog.Item<Distance>>()
        val streamingTimeItems = mutableListOf<HealthLog.Item<StreamingTime>>()
        val ambientTimeItems = mutableListOf<HealthLog.Item<AmbientTime>>()
        val activityLevelTimeItems = mutableListOf<HealthLog.Item<ActivityLevelTime>>()
        val energyItems = mutableListOf<HealthLog.Item<Energy>>()

        // Only time entries whose bootCycleId matches one of bootCycles produce items; others are
        // dropped without logging, unlike the heart-rate mapper.
        bootCycles.forEach { bootCycle ->
            response.intervalLoggingTimeTable
                .filter { it.bootCycleId == bootCycle.id }
                .run {
                    // Reconstructed times are paired with the filtered time entries by index, so
                    // the helper must return them in input order.
                    extractIntervalsReconstructedTime(bootCycle, this).forEachIndexed { index, reconstructedTime ->
                        val timeItem = this[index]
                        // indexOf returns the position of the first equal entry in the full table,
                        // not the index within this boot cycle's subset; that position addresses
                        // every metric table below.
                        val intervalIndexInResponse = response.intervalLoggingTimeTable.indexOf(timeItem)
                        // Sequence numbers are counted from the oldest one in the response, offset
                        // by one; for example, oldest 100 and table position 0 give 101, and
                        // position 4 gives 105.
                        val seqNo = response.seqNumbers.oldest + (intervalIndexInResponse + 1)
                        val deviceLogItemContext = DeviceLogItemContext(
                            interval = DeviceLogItemContext.Interval(
                                timeItem.bootCycleId,
                                timeItem.startTime,
                                timeItem.duration
                            ),
                            reconstructedTime = reconstructedTime,
                            sequenceNumber = seqNo,
                            deviceInfo = deviceInfo
                        )

                        // An empty table means the device sent no step data; a non-empty table is
                        // indexed directly, so one shorter than the time table throws
                        // IndexOutOfBoundsException.
                        if (response.intervalLoggingStepCountTable.isNotEmpty()) {
                            val stepCount = response.intervalLoggingStepCountTable[intervalIndexInResponse]
                            stepCountItems.add(HealthLog.Item(mapStepCount(stepCount), deviceLogItemContext))
                        }

                        // Distance is built only when both walking and running tables are present;
                        // if either is empty, no distance item is added for any interval.
                        if (response.intervalLoggingWalkingDistanceTable.isNotEmpty() &&
                            response.intervalLoggingRunningDistanceTable.isNotEmpty()
                        ) {
                            val walkingDistance =
                                response.intervalLoggingWalkingDistanceTable[intervalIndexInResponse]
                            val runningDistance =
                                response.intervalLoggingRunningDistanceTable[intervalIndexInResponse]
                            distanceItems.add(
                                HealthLog.Item(
                                    mapDistance(walkingDistance, runningDistance),
                                    deviceLogItemContext
                                )
                            )
                        }

                        // Same pattern as step count: the table is skipped when empty, otherwise
                        // read at the same position.
                        if (response.intervalLoggingStreamingTimeTable.isNotEmpty()) {
                            val streamingTime = response.intervalLoggingStreamingTimeTable[intervalIndexInResponse]
                            streamingTimeItems.add(HealthLog.Item(mapStreamingTime(streamingTime), deviceLogItemContext))
                        }

                        if (response.intervalLoggingAmbientTimeTable.isNotEmpty()) {
                            val ambientTime = response.intervalLoggingAmbientTimeTable[intervalIndexInResponse]
                            ambientTimeItems.add(HealthLog.Item(mapAmbientTime(ambientTime), deviceLogItemContext))
                        }

                        // Activity level time follows the same presence check and indexing as the
                        // other tables.
                        if (response.intervalLoggingActivityLevelTimeTable.isNotEmpty()) {
                            val activityTime = response.intervalLoggingActivityLevelTimeTable[intervalIndexInResponse]
                            activityLevelTimeItems.add(
                                HealthLog.Item(
                                    mapActivityTime(activityTime),
                                    deviceLogItemContext
                                )
                            )
                        }

                        // Energy also needs the interval's duration, because the resting part is
                        // derived from bmr per interval.
                        if (response.intervalLoggingEnergyTable.isNotEmpty()) {
                            val energy = response.intervalLoggingEnergyTable[intervalIndexInResponse]
                            energyItems.add(
                                HealthLog.Item(
                                    mapEnergy(energy, timeItem.duration),
                                    deviceLogItemContext
                                )
                            )
                        }
                    }
                }
        }

        // Any of the six logs can be empty, for example when a table was empty or no boot cycle
        // matched.
        return IntervalLogs(
            stepCount = HealthLog(stepCountItems),
            distance = HealthLog(distanceItems),
            streamingTime = HealthLog(streamingTimeItems),
            ambientTime = HealthLog(ambientTimeItems),
            activityLevelTime = HealthLog(activityLevelTimeItems),
            energy = HealthLog(energyItems)
        )
    }

    /**
     * Delegates to the container overload, using this data set's deviceInfo and
     * intervalLoggingData.
     */
    fun DeviceDataSet.extractIntervalLogs(
        bootCycles: List<BootCycle>
    ): IntervalLogs =
        extractIntervalLogs(deviceInfo, bootCycles, intervalLoggingData)

    /**
     * Same loop as extractIntervalHealthLogs, but over a cached container whose lists are parallel
     * to loggingContainer.time.
     */
    fun extractIntervalLogs(
        deviceInfo: DeviceInfo,
        bootCycles: List<BootCycle>,
        loggingContainer: IntervalLoggingContainer
    ): IntervalLogs {
        val stepCountItems = mutableListOf<HealthLog.Item<StepCount>>()
        val distanceItems = mutableListOf<HealthLog.Item<Distance>>()
        val streamingTimeItems = mutableListOf<HealthLog.Item<StreamingTime>>()
        val ambientTimeItems = mutableListOf<HealthLog.Item<AmbientTime>>()
        val activityLevelTimeItems = mutableListOf<HealthLog.Item<ActivityLevelTime>>()
        val energyItems = mutableListOf<HealthLog.Item<Energy>>()

        // Boot cycles drive the iteration, so cached time entries for boot cycles not in the list
        // produce no items.
        bootCycles.forEach { bootCycle ->
            loggingContainer.time
                .filter { it.bootCycleId == bootCycle.id }
                .run {
                    // As in the response path, reconstructed times are matched to the filtered
                    // entries by index.
                    extractIntervalsReconstructedTime(bootCycle, this).forEachIndexed { index, reconstructedTime ->
                        val timeItem = this[index]
                        // This is the position in the full cached time list; the metric lists are
                        // read at that same position.
                        val intervalIndexInCache = loggingContainer.time.indexOf(timeItem)
                        // Unlike the response path, the sequence number is taken directly from the
                        // cached time entry instead of being computed from an offset.
                        val deviceLogItemContext = DeviceLogItemContext(
                            interval = DeviceLogItemContext.Interval(
                                timeItem.bootCycleId,
                                timeItem.startTime,
                                timeItem.duration
                            ),
                            reconstructedTime = reconstructedTime,
                            sequenceNumber = timeItem.seqNo,
                            deviceInfo = deviceInfo
                        )

                        // An empty list means step counts were not cached; a non-empty list
                        // shorter than the time list throws IndexOutOfBoundsException here.
                        if (loggingContainer.stepCount.isNotEmpty()) {
                            val stepCount = loggingContainer.stepCount[intervalIndexInCache]
                            stepCountItems.add(HealthLog.Item(mapStepCount(stepCount), deviceLogItemContext))
                        }

                        // Both distance lists must be non-empty, because one Distance combines
                        // walking and running for the same interval.
                        if (loggingContainer.walkingDistance.isNotEmpty() &&
                            loggingContainer.runningDistance.isNotEmpty()
                        ) {
                            val walkingDistance =
                                loggingContainer.walkingDistance[intervalIndexInCache]
                            val runningDistance =
                                loggingContainer.runningDistance[intervalIndexInCache]
                            distanceItems.add(
                                HealthLog.Item(
                                    mapDistance(walkingDistance, runningDistance),
                                    deviceLogItemContext
                                )
                            )
                        }

                        // Streaming time is skipped when its list is empty, otherwise read at the
                        // cached position.
                        if (loggingContainer.streamingTime.isNotEmpty()) {
                            val streamingTime = loggingContainer.streamingTime[intervalIndexInCache]
                            streamingTimeItems.add(HealthLog.Item(mapStreamingTime(streamingTime), deviceLogItemContext))
                        }

                        // Ambient time follows the same presence check and indexing.
                        if (loggingContainer.ambientTime.isNotEmpty()) {
                            val ambientTime = loggingContainer.ambientTime[intervalIndexInCache]
                            ambientTimeItems.add(HealthLog.Item(mapAmbientTime(ambientTime), deviceLogItemContext))
                        }

                        // Activity time is read from the container's activityTime list at the same
                        // position.
                        if (loggingContainer.activityTime.isNotEmpty()) {
                            val activityTime = loggingContainer.activityTime[intervalIndexInCache]
                            activityLevelTimeItems.add(
                                HealthLog.Item(
                                    mapActivityTime(activityTime),
                                    deviceLogItemContext
                                )
                            )
                        }

                        // The interval duration from the time entry is passed on so resting energy
                        // can be derived from bmr.
                        if (loggingContainer.energy.isNotEmpty()) {
                            val energy = loggingContainer.energy[intervalIndexInCache]
                            energyItems.add(HealthLog.Item(mapEnergy(energy, timeItem.duration), deviceLogItemContext))
                        }
                    }
                }
        }

        // Returns all six logs even when some are empty.
        return IntervalLogs(
            stepCount = HealthLog(stepCountItems),
            distance = HealthLog(distanceItems),
            streamingTime = HealthLog(streamingTimeItems),
            ambientTime = HealthLog(ambientTimeItems),
            activityLevelTime = HealthLog(activityLevelTimeItems),
            energy = HealthLog(energyItems)
        )
    }

    /**
     * Helper method to transform [HCIntervalLoggingTime] interval-based time into [ReconstructedTime] (timestamped)
     */
    private fun extractIntervalsReconstructedTime(
        bootCycle: BootCycle,
        samHeartRateItems: List<HCIntervalLoggingTime>
    ) = reconstructMeasurementTime(
        bootCycle,
        samHeartRateItems.map { MeasurementTime.Interval(it.startTime, it.duration) }
    )


    /**
     * Copies the three step buckets one to one, with no summing or scaling.
     */
    fun mapStepCount(hcStepCount: HCIntervalLoggingStepCount): StepCount {
        return StepCount(
            lowActivity = hcStepCount.lowActivity,
            mediumActivity = hcStepCount.mediumActivity,
            highActivity = hcStepCount.highActivity
        )
    }

    /**
     * Combines two separate device records into one Distance, with walking first and running
     * second.
     */
    fun mapDistance(
        hcWalkingDistance: HCIntervalLoggingWalkingDistance,
        hcRunningDistance: HCIntervalLoggingRunningDistance
    ): Distance {
        return Distance(hcWalkingDistance.distance, hcRunningDistance.distance)
    }

    /**
     * Copies each streaming source field unchanged into the log model.
     */
    fun mapStreamingTime(hcStreamingTime: HCIntervalLoggingStreamingTime): StreamingTime {
        return StreamingTime(
            mediaStreamer = hcStreamingTime.mediaStreamer,
            bleAudioBroadcast = hcStreamingTime.bleAudioBroadcast,
            btA2dp = hcStreamingTime.btA2dp,
            btHfpPhone = hcStreamingTime.btHfpPhone,
            btHfpVoiceAssistance = hcStreamingTime.btHfpVoiceAssistance,
            rogerSchool = hcStreamingTime.rogerSchool,
            rogerAdult = hcStreamingTime.rogerAdult,
            airstreamMic = hcStreamingTime.airstreamMic
        )
    }

    /**
     * Copies each ambient class field, plus inputLevel, unchanged.
     */
    fun mapAmbientTime(hcAmbientTime: HCIntervalLoggingAmbientTime): AmbientTime {
        return AmbientTime(
            speechInQuiet = hcAmbientTime.speechInQuiet,
            quiet = hcAmbientTime.quiet,
            speechInNoise = hcAmbientTime.speechInNoise,
            noise = hcAmbientTime.noise,
            reverberantSpeech = hcAmbientTime.reverberantSpeech,
            inCar = hcAmbientTime.inCar,
            music = hcAmbientTime.music,
            inputLevel = hcAmbientTime.inputLevel
        )
    }

    /**
     * Copies activity levels, off-body detection and position times unchanged.
     */
    fun mapActivityTime(hcActivityTime: HCIntervalLoggingActivityTime): ActivityLevelTime {
        return ActivityLevelTime(
            noActivity = hcActivityTime.noActivity,
            lowActivity = hcActivityTime.lowActivity,
            mediumActivity = hcActivityTime.mediumActivity,
            highActivity = hcActivityTime.highActivity,
            offBodyDetection = hcActivityTime.offBodyDetection,
            recumbentPosition = hcActivityTime.recumbentPosition,
            uprightPosition = hcActivityTime.uprightPosition
        )
    }

    /**
     * Only the resting value is computed: bmr and the interval duration, widened to Long, go
     * through HealthProfileUtils.calculateBmrPerDuration, while normal, exerciseAutomatic and
     * exerciseManual are copied as they are.
     */
    fun mapEnergy(hcEnergy: HCIntervalLoggingEnergy, intervalDuration: Int): Energy {
        return Energy(
            normal = hcEnergy.normal,
            resting = HealthProfileUtils.calculateBmrPerDuration(hcEnergy.bmr, intervalDuration.toLong()),
            exerciseAutomatic = hcEnergy.exerciseAutomatic,
            exerciseManual = hcEnergy.exerciseManual
        )
    }
}
