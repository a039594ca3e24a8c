/*
 * Reads usage-period data from a health device through its samAccess channel and returns it as
 * typed objects. Each table reader builds a request from requestCreator, reads it in the
 * background and rethrows any failure as a DeviceCommunicationException tied to this device. Array
 * replies are narrowed to the expected element type, so elements of any other type are silently
 * dropped. The live usage-time read instead uses the high-priority path and pairs time since boot
 * with the charging state.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DoubleTapStats
import com.galvemex.communicationtypes.generated.UsagePeriods
import com.galvemex.communicationtypes.generated.UsagePeriodsExerciseMinutes
import com.galvemex.communicationtypes.generated.UsagePeriodsTime
import com.galvemex.communicationtypes.generated.UsagePeriodsUnixTimeOfBoot
import com.galvemex.health.MetricType
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.StatefulDeviceLiveValue
import com.galvemex.health.device.samaccess.readObjectInBackground
import com.galvemex.health.device.samaccess.readObjectsHighPriority
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.exception.toDeviceCommunicationException
import com.galvemex.health.extensions.extractChargingState
import com.galvemex.health.extensions.extractTimeSinceBoot

internal class UsagePeriodsServiceImpl(
    private val device: HCHealthDevice,
    private val requestCreator: SamReadRequestCreator
) : UsagePeriodsService {

    /**
     * The reply must be a single object whose content is UsagePeriods. If either cast fails,
     * Kotlin throws ClassCastException rather than a DeviceCommunicationException.
     */
    override suspend fun readSeqNumbers(): UsagePeriods {
        val request = requestCreator.usagePeriodsSeqNumbers()
        return (device.samAccess.readObjectInBackground(request)
            .getOrElse { error ->
                throw error.toDeviceCommunicationException(device)
            } as SingularDeviceObject)
            .content as UsagePeriods
    }

    /**
     * An array reply with no UsagePeriodsTime entries yields an empty list, not an error. A reply
     * that is not an ArrayDeviceObject fails the cast instead.
     */
    override suspend fun readUsagePeriods(context: SamReadRequestPointer): List<UsagePeriodsTime> {
        val request = requestCreator.usagePeriodsTimeTable(context)
        return (device.samAccess.readObjectInBackground(request)
            .getOrElse { error ->
                throw error.toDeviceCommunicationException(device)
            } as ArrayDeviceObject<*>)
            .content
            .filterIsInstance<UsagePeriodsTime>()
    }

    override suspend fun readUsagePeriodsBootTime(context: SamReadRequestPointer): List<UsagePeriodsUnixTimeOfBoot> {
        val request = requestCreator.usagePeriodsBootTime(context)
        return (device.samAccess.readObjectInBackground(request)
            .getOrElse { error ->
                throw error.toDeviceCommunicationException(device)
            } as ArrayDeviceObject<*>)
            .content
            .filterIsInstance<UsagePeriodsUnixTimeOfBoot>()
    }

    @Throws(DeviceCommunicationException::class)
    override suspend fun readLiveUsageTime(): StatefulDeviceLiveValue {
        // Both extract helpers work on the same list of results, so the time value and the
        // charging state come from one high-priority read.
        return device.samAccess.readObjectsHighPriority(
            requestCreator.liveValueFor(device, MetricType.USAGE_TIME)
        ).let { listOfResults ->
            StatefulDeviceLiveValue(
                DeviceLiveValue.create(listOfResults.extractTimeSinceBoot(device)),
                listOfResults.extractChargingState(device)
            )
        }
    }

    /**
     * Uses the same read, rethrow and filter steps as the usage-period tables. Only the request
     * built and the element type kept differ.
     */
    override suspend fun readDoubleTapStats(context: SamReadRequestPointer): List<DoubleTapStats> {
        val request = requestCreator.doubleTapStatsTable(context)
        return (device.samAccess.readObjectInBackground(request)
            .getOrElse { error ->
                throw error.toDeviceCommunicationException(device)
            } as ArrayDeviceObject<*>)
            .content
            .filterIsInstance<DoubleTapStats>()
    }

    /**
     * Entries in the reply that are not UsagePeriodsExerciseMinutes are discarded by
     * filterIsInstance. This means a mismatched table comes back as an empty list.
     */
    override suspend fun readExerciseMinutes(context: SamReadRequestPointer): List<UsagePeriodsExerciseMinutes> {
        val request = requestCreator.usagePeriodsExerciseMinutes(context)
        return (device.samAccess.readObjectInBackground(request)
            .getOrElse { error ->
                throw error.toDeviceCommunicationException(device)
            } as ArrayDeviceObject<*>)
            .content
            .filterIsInstance<UsagePeriodsExerciseMinutes>()
    }

}
