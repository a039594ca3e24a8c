/*
 * Reads interval-logging tables and live metric values from one health device through its SAM
 * access layer, and turns raw device objects into typed lists or live-value wrappers. Each table
 * read asks the injected request creator for a request, reads it in the background, rethrows any
 * failure as a device communication exception for this device, casts the result to an array object
 * and keeps only entries of the expected type. Each live read builds a batch of requests for one
 * metric, reads the batch at high priority, and pulls the metric plus the charging state out of
 * that same batch. Beyond the device and the request creator, no state is held between calls.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.IntervalLoggingActivityTime
import com.galvemex.communicationtypes.generated.IntervalLoggingAmbientClassification
import com.galvemex.communicationtypes.generated.IntervalLoggingEnergyExpenditure
import com.galvemex.communicationtypes.generated.IntervalLoggingRunningDistance
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCount
import com.galvemex.communicationtypes.generated.IntervalLoggingStreamingUsageV2
import com.galvemex.communicationtypes.generated.IntervalLoggingStreamingUsageV3
import com.galvemex.communicationtypes.generated.IntervalLoggingTime
import com.galvemex.communicationtypes.generated.IntervalLoggingWalkingDistance
import com.galvemex.communicationtypes.generated.LiveActivityTime
import com.galvemex.communicationtypes.generated.LiveEnergyExpenditureV2
import com.galvemex.communicationtypes.generated.LiveRunningDistance
import com.galvemex.communicationtypes.generated.LiveStepCount
import com.galvemex.communicationtypes.generated.LiveWalkingDistance
import com.galvemex.health.MetricType
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.dto.SAMLiveEnergyResponse
import com.galvemex.health.device.dto.SAMLiveWalkingAndRunningDistanceResponse
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.StatefulDeviceLiveValue
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.device.samaccess.readObjectInBackground
import com.galvemex.health.device.samaccess.readObjectsHighPriority
import com.galvemex.health.exception.toDeviceCommunicationException
import com.galvemex.health.extensions.extractChargingState
import com.galvemex.health.extensions.extractLiveStreamingTime
import com.galvemex.health.extensions.extractTimeSinceBoot
import com.galvemex.health.extensions.extractContentByObjectId
import com.galvemex.health.utils.SAMIntervalLoggingStreamingTime

/**
 * Implements IntervalLoggingService for a single device; the device supplies samAccess and
 * object-support checks, and requestCreator supplies every read request.
 */
internal class IntervalLoggingServiceImpl(
    private val device: HCHealthDevice,
    private val requestCreator: SamReadRequestCreator
): IntervalLoggingService {

    /**
     * Reads one object and casts it to SingularDeviceObject with IntervalLogging content; a read
     * failure becomes a device communication exception, but a result of another shape makes the
     * cast throw ClassCastException instead.
     */
    override suspend fun readSeqNumbers(): IntervalLogging {
        return (
            device.samAccess.readObjectInBackground(requestCreator.intervalLoggingSeqNumbers()).getOrElse { throw it.toDeviceCommunicationException(device) } as SingularDeviceObject
        ).content as IntervalLogging
    }

    /**
     * The context pointer is handed to the request creator unchanged; filterIsInstance drops
     * elements of any other type, so a result holding no IntervalLoggingTime entries gives an
     * empty list rather than an error.
     */
    override suspend fun readIntervalLoggingTime(context: SamReadRequestPointer): List<IntervalLoggingTime> {
        return (
                device.samAccess.readObjectInBackground(requestCreator.intervalLoggingTimeTable(context)).getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>
                ).content.filterIsInstance<IntervalLoggingTime>()
    }

    /**
     * Same pattern as the time table: a failed read is rethrown as a device communication
     * exception, and the array content is narrowed to step count entries.
     */
    override suspend fun readIntervalLoggingStepCount(context: SamReadRequestPointer): List<IntervalLoggingStepCount> {
        val objectResult = device.samAccess.readObjectInBackground(requestCreator.intervalLoggingStepCountTable(context))
        return (objectResult.getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>).content.filterIsInstance<IntervalLoggingStepCount>()
    }

    /**
     * Walking and running distance are separate tables, each read with its own request from the
     * same context.
     */
    override suspend fun readIntervalLoggingWalkingDistance(context: SamReadRequestPointer): List<IntervalLoggingWalkingDistance> {
        val objectResult = device.samAccess.readObjectInBackground(requestCreator.intervalLoggingWalkingDistanceTable(context))
        return (objectResult.getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>).content.filterIsInstance<IntervalLoggingWalkingDistance>()
    }

    /**
     * Returns only running distance entries; combining them with walking distance is left to the
     * caller.
     */
    override suspend fun readIntervalLoggingRunningDistance(context: SamReadRequestPointer): List<IntervalLoggingRunningDistance> {
        val objectResult = device.samAccess.readObjectInBackground(requestCreator.intervalLoggingRunningDistanceTable(context))
        return (objectResult.getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>).content.filterIsInstance<IntervalLoggingRunningDistance>()
    }

    /**
     * Both branches map to SAMIntervalLoggingStreamingTime, so callers get the same type whichever
     * table version the device has; support is checked again on every call.
     */
    override suspend fun readIntervalLoggingStreamingTime(context: SamReadRequestPointer): List<SAMIntervalLoggingStreamingTime> {
        // Devices without the V3 streaming usage table are read through the V2 table
        if (!device.isObjectSupported(DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3)) {
            val objectResult = device.samAccess.readObjectInBackground(requestCreator.intervalLoggingStreamingTimeV2Table(context))
            return (objectResult.getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>).content
                .filterIsInstance<IntervalLoggingStreamingUsageV2>()
                .map { v2table -> SAMIntervalLoggingStreamingTime(v2table) }
        } else {
            // Taken only when the device reports the V3 table as supported; V2 entries in this
            // result would be filtered out.
            val objectResult = device.samAccess.readObjectInBackground(requestCreator.intervalLoggingStreamingTimeV3Table(context))
            return (objectResult.getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>).content
                .filterIsInstance<IntervalLoggingStreamingUsageV3>()
                .map { v3table -> SAMIntervalLoggingStreamingTime(v3table) }
        }
    }

    /**
     * Ambient classification entries follow the same read, rethrow and filter steps as the other
     * tables.
     */
    override suspend fun readIntervalLoggingAmbientTime(context: SamReadRequestPointer): List<IntervalLoggingAmbientClassification> {
        val objectResult = device.samAccess.readObjectInBackground(requestCreator.intervalLoggingAmbientTimeTable(context))
        return (objectResult.getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>).content.filterIsInstance<IntervalLoggingAmbientClassification>()
    }

    /**
     * Activity time entries are read with the context given by the caller and filtered to
     * IntervalLoggingActivityTime.
     */
    override suspend fun readIntervalLoggingActivityTime(context: SamReadRequestPointer): List<IntervalLoggingActivityTime> {
        val objectResult = device.samAccess.readObjectInBackground(requestCreator.intervalLoggingActivityTimeTable(context))
        return (objectResult.getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>).content.filterIsInstance<IntervalLoggingActivityTime>()
    }

    /**
     * Energy entries are narrowed to IntervalLoggingEnergyExpenditure; other element types in the
     * array are dropped without error.
     */
    override suspend fun readIntervalLoggingEnergy(context: SamReadRequestPointer): List<IntervalLoggingEnergyExpenditure> {
        val objectResult = device.samAccess.readObjectInBackground(requestCreator.intervalLoggingEnergyTable(context))
        return (objectResult.getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>).content.filterIsInstance<IntervalLoggingEnergyExpenditure>()
    }

    /**
     * The batch from liveValueFor is read at high priority, so the step count and the charging
     * state come from one read and describe the same moment.
     */
    override suspend fun readLiveStepCount(): StatefulDeviceLiveValue {
        val requests = requestCreator.liveValueFor(device, MetricType.STEP_COUNT)
        val deviceObjectsResult = device.samAccess.readObjectsHighPriority(requests)
        // Picks the LIVE_STEP_COUNT object out of the batch by its id; the extension also receives
        // the device.
        val objectToFind = deviceObjectsResult.extractContentByObjectId<LiveStepCount>(device, DeviceObjectId.LIVE_STEP_COUNT)
        val chargingState = deviceObjectsResult.extractChargingState(device)
        return StatefulDeviceLiveValue(DeviceLiveValue.create(objectToFind), chargingState)

    }

    /**
     * Walking and running distance come from one batch and are combined into a single response
     * before being wrapped, so the live value carries both parts.
     */
    override suspend fun readLiveDistance(): StatefulDeviceLiveValue {
        val requests = requestCreator.liveValueFor(device, MetricType.DISTANCE)
        val deviceObjectsResult = device.samAccess.readObjectsHighPriority(requests)
        val walkingObjectToFind = deviceObjectsResult.extractContentByObjectId<LiveWalkingDistance>(device, DeviceObjectId.LIVE_WALKING_DISTANCE)
        val runningObjectToFind = deviceObjectsResult.extractContentByObjectId<LiveRunningDistance>(device, DeviceObjectId.LIVE_RUNNING_DISTANCE)
        return StatefulDeviceLiveValue(DeviceLiveValue.create(SAMLiveWalkingAndRunningDistanceResponse(walkingObjectToFind, runningObjectToFind)), deviceObjectsResult.extractChargingState(device))
    }

    /**
     * Energy also needs time since boot from the same batch; the two are passed together in
     * SAMLiveEnergyResponse so the value can be read against the device's uptime.
     */
    override suspend fun readLiveEnergy(): StatefulDeviceLiveValue {
        val requests = requestCreator.liveValueFor(device, MetricType.ENERGY)
        val deviceObjectsResult = device.samAccess.readObjectsHighPriority(requests)
        val objectToFind = deviceObjectsResult.extractContentByObjectId<LiveEnergyExpenditureV2>(device, DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2)
        // Taken from the same batch as the energy object rather than from a separate read.
        val timeSinceBoot = deviceObjectsResult.extractTimeSinceBoot(device)
        val chargingState = deviceObjectsResult.extractChargingState(device)
        return StatefulDeviceLiveValue(DeviceLiveValue.create(SAMLiveEnergyResponse(objectToFind, timeSinceBoot)), chargingState)
    }

    /**
     * Same shape as readLiveStepCount: one batch gives both the LIVE_ACTIVITY_TIME object and the
     * charging state.
     */
    override suspend fun readLiveActivityTime(): StatefulDeviceLiveValue {
        val requests = requestCreator.liveValueFor(device, MetricType.ACTIVITY_LEVEL_TIME)
        val deviceObjectsResult = device.samAccess.readObjectsHighPriority(requests)
        val objectToFind = deviceObjectsResult.extractContentByObjectId<LiveActivityTime>(device, DeviceObjectId.LIVE_ACTIVITY_TIME)
        val chargingState = deviceObjectsResult.extractChargingState(device)
        return StatefulDeviceLiveValue(DeviceLiveValue.create(objectToFind), chargingState)
    }

    /**
     * Returns the same StatefulDeviceLiveValue wrapper as the other live reads, built from the
     * batch that liveValueFor creates for STREAMING_TIME.
     */
    override suspend fun readLiveStreamingTime(): StatefulDeviceLiveValue {
        val requests = requestCreator.liveValueFor(device, MetricType.STREAMING_TIME)
        val deviceObjectsResult = device.samAccess.readObjectsHighPriority(requests)
        val chargingState = deviceObjectsResult.extractChargingState(device)
        // Streaming time is extracted from the batch by its own extension rather than by extractContentByObjectId,
        // then paired with the charging state from the same read.
        return StatefulDeviceLiveValue(DeviceLiveValue.create(deviceObjectsResult.extractLiveStreamingTime(device)), chargingState)
    }
}
