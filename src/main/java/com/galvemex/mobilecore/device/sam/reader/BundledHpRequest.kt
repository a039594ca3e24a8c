package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.protocols.hp.HpRequest

/**
 * The HP requests that read a group of SAM read requests, with what is needed to rebuild the
 * objects from their answers.
 */
sealed class BundledHpRequest {
    abstract val hpRequests: List<HpRequest>
}

/**
 * One READ_OBJECTS command reading the singular objects [ids], answered back to back.
 */
data class SingularBundledHpRequest(val ids: List<DeviceObjectId>, val hpRequest: HpRequest) : BundledHpRequest() {
    override val hpRequests: List<HpRequest> get() = listOf(hpRequest)
}

/**
 * The commands reading the elements that [samReadRequest] asks for, answered in order.
 */
data class ArrayBundledHpRequest(
    val samReadRequest: ArraySamReadRequest,
    override val hpRequests: List<HpRequest>,
) : BundledHpRequest()

fun List<BundledHpRequest>.toHpRequests(): List<HpRequest> = flatMap { it.hpRequests }

/**
 * A read request with its position in the caller's list.
 */
internal data class IndexedSamReadRequest(val index: Int, val samRequest: SamReadRequest)

/**
 * The outcome of the read request at [index] of the caller's list.
 */
internal data class IndexedDeviceObject(val index: Int, val deviceObjectResult: Result<DeviceObject>)
