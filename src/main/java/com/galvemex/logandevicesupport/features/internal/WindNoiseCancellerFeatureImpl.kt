/*
 * Reads, on demand and per device, whether that device's wind noise canceller is active, and hands
 * the flag straight to the caller's completion without keeping it. Availability comes from the
 * per-device state map of the base class. read queues a single-device read only when that device's
 * state allows it.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.WindNoiseCancellerFeature
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.flagOf
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/** Whether each device's wind noise canceller is working now (a one-byte activity flag). */
internal class WindNoiseCancellerFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<Boolean>>(devices), WindNoiseCancellerFeature, SamReadable<LDSResult<Boolean>> {

    override val samObjectIds = mapOf(SamObjectType.READ to setOf(setOf(DeviceObjectId.WIND_NOISE_CANCELLER_ACTIVITY)))

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Boolean> {
        response.failureReason?.let { return LDSResult.Failure(it) }
        // A successful response that lacks the flag is reported as the object not being found.
        return response.flagOf(DeviceObjectId.WIND_NOISE_CANCELLER_ACTIVITY)?.let { LDSResult.Success(it) }
            ?: LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
    }

    override fun read(device: LDSDevice, completion: (LDSResult<Boolean>) -> Unit) {
        // A device that has never connected has no entry, so the lookup gives null and toFailure
        // decides the outcome. A refused call never reaches the queue.
        featureStates.value[device].toFailure()?.let { return completion(it) }
        taggedDispatchQueue.postRead(ReadOperation(device, this, createReadObjectRequest(device), completion))
    }
}
