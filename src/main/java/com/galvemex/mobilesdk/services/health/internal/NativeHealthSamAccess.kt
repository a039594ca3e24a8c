/*
 * Adapts the SamAccess interface to the native device's samAccess by converting each request with
 * its native mapping and forwarding it, returning the native Result as is. Subscriptions are
 * bridged through a coroutine launched in the injected scope that feeds a shared flow, and ending
 * collection cancels that coroutine.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.health.device.samaccess.SamAccess
import com.galvemex.health.device.samaccess.SamAccessPriority
import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamWriteRequest
import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

internal class NativeHealthSamAccess(
    private val nativeDevice: Device,
    private val scope: CoroutineScope
) : SamAccess {

    override suspend fun readObject(samReadRequest: SamReadRequest, priority: SamAccessPriority): Result<DeviceObject> =
        nativeDevice.samAccess.read(samReadRequest.toNativeSamReadRequest())

    override suspend fun readObjects(
        samReadRequests: List<SamReadRequest>,
        priority: SamAccessPriority
    ): Result<List<DeviceObject>> =
        nativeDevice.samAccess.read(samReadRequests.map { it.toNativeSamReadRequest() })

    override fun subscribeToObject(deviceObjectId: DeviceObjectId): Flow<DeviceObject> {
        val mutableSharedFlow = MutableSharedFlow<DeviceObject>()
        // The job starts when this is called, before anyone collects, and the shared flow keeps no
        // replay, so objects arriving before collection are not delivered.
        val job = scope.launch {
            // Each native emission is a collection of objects, which flatMapConcat flattens in
            // order into single elements.
            nativeDevice.samAccess.subscribe(setOf(deviceObjectId)).flatMapConcat { it.asFlow() }
                .collect(mutableSharedFlow)
        }

        // A shared flow never completes on its own, so this runs only when the collector stops or
        // is cancelled, which ends the native subscription.
        return mutableSharedFlow.onCompletion { job.cancel() }
    }

    override suspend fun writeObject(samWriteRequest: SamWriteRequest): Result<Unit> =
        nativeDevice.samAccess.write(samWriteRequest.toNativeSamWriteRequest())

    override suspend fun writeObjects(samWriteRequests: List<SamWriteRequest>): Result<Unit> =
        nativeDevice.samAccess.write(samWriteRequests.map { it.toNativeSamWriteRequest() })
}
