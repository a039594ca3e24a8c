/*
 * Reads device objects from a MonitoringDevice at background priority and converts them into typed
 * values. Singular reads return a Result, and a conversion error thrown inside mapCatching becomes
 * a failure. Array reads return either a Result or a cold Flow that reads each request in list
 * order. Support checks use the keys of the current supportedDeviceObjects value.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.toArraySAMReadRequest
import com.galvemex.nativemonitoring.common.internal.extensions.toFittingDate
import com.galvemex.nativemonitoring.common.internal.extensions.toRollingLogState
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A read failure passes through unchanged, while an exception from toFittingDate becomes a failed
 * Result.
 */
internal suspend fun MonitoringDevice.readFittingDate(): Result<Instant> {
    return read(SingularSamReadRequest(DeviceObjectId.FITTING_ID), ObjectAccessPriority.BACKGROUND)
        .mapCatching { it.toFittingDate() }
}

internal suspend fun MonitoringDevice.readRollingLogState(stateObjectId: DeviceObjectId): Result<RollingLogState> {
    return read(SingularSamReadRequest(stateObjectId), ObjectAccessPriority.BACKGROUND)
        .mapCatching { it.toRollingLogState() }
}

internal suspend fun MonitoringDevice.readSingularDeviceObject(deviceObjectId: DeviceObjectId): Result<DeviceObject> {
    return read(SingularSamReadRequest(deviceObjectId), ObjectAccessPriority.BACKGROUND)
}

internal fun MonitoringDevice.readArrayDeviceObjects(requests: List<ArrayDeviceObjectRequest>): Flow<ArrayDeviceObject<*>> =
    readArrayDeviceObjectsWithArraySamReadRequest(requests.map { it.toArraySAMReadRequest() })

internal fun MonitoringDevice.readArrayDeviceObjectsWithArraySamReadRequest(requests: List<ArraySamReadRequest>): Flow<ArrayDeviceObject<*>> {
    // Nothing is read until the flow is collected, and each read waits for the previous emit to
    // return.
    return flow {
        // A failed read or a non-array object throws inside the flow, which ends collection, so
        // later requests are never read.
        requests.forEach { request ->
            emit(
                when (
                    val result = read(
                        samRequest = request,
                        priority = ObjectAccessPriority.BACKGROUND
                    ).getOrThrow()
                ) {
                    is ArrayDeviceObject<*> -> result
                    else -> throw MonitoringError.Internal("Unexpected singular device object $result")
                }
            )
        }
    }
}

internal suspend fun MonitoringDevice.readArrayDeviceObject(requests: ArraySamReadRequest): Result<ArrayDeviceObject<*>> {
    return read(requests, ObjectAccessPriority.BACKGROUND)
        .mapCatching {
            // A non-array object becomes a failed Result holding MonitoringError.Internal rather
            // than a thrown exception.
            when (it) {
                is ArrayDeviceObject<*> -> it
                else -> throw MonitoringError.Internal("Failed to map calling object into ArrayDeviceObject")
            }
        }
}

/**
 * True only if every given id is a key; with no ids, containsAll on an empty list returns true.
 */
internal fun MonitoringDevice.areObjectsSupported(vararg objectIds: DeviceObjectId): Boolean =
    supportedDeviceObjects.value.keys.containsAll(objectIds.asList())
