/*
 * Reads the fitting id object from one device and wraps the deserialized FittingId in a
 * FittingIdObject. read gates on the per-device feature state, then queues a ReadOperation built
 * from createReadObjectRequest on the inherited dispatch queue. parseObjectResponse turns the raw
 * response into the result given to the completion. Only a READ object id is declared, so this
 * feature never asks for a write.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.DeviceIoState
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.FittingIdFeature
import com.galvemex.logandevicesupport.features.model.FittingIdObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/**
 * This class is not to be used thread safe. Thread safety has to be ensured by the caller.
 */
internal class FittingIdFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<FittingIdObject>>(devices),
    FittingIdFeature,
    SamReadable<LDSResult<FittingIdObject>> {

    /**
     * Empty at construction; a device absent from it passes the state check in read.
     */
    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(emptyMap())

    /**
     * Declares only READ, unlike features that also list the same id for writing.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.FITTING_ID)),
    )

    /**
     * Marks every device given at construction as READY in the inherited deviceIoStates map,
     * before any read can be queued.
     */
    init {
        devices.forEach {
            deviceIoStates[it] = DeviceIoState.READY
        }
    }

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(this, device)
    }

    /**
     * A reported failure short-circuits; otherwise the payload is looked up by object id.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<FittingIdObject> {
        return when {
            response.failureReason != null -> {
                LDSResult.Failure(response.failureReason)
            }
            else -> {
                // Responses with other object ids are ignored, and a missing FITTING_ID yields
                // SamObjectNotFoundInReadResult instead of throwing.
                response.responses.firstOrNull { it.objectId == DeviceObjectId.FITTING_ID.value }
                    ?.let {
                        // The whole payload goes to FittingId.deserializeFrom; no fields are
                        // picked out here.
                        LDSResult.Success(
                            FittingIdObject(
                                FittingId.deserializeFrom(it.payload.toTypedArray()),
                            )
                        )
                    } ?: LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
            }
        }
    }

    override fun read(device: LDSDevice, completion: (LDSResult<FittingIdObject>) -> Unit) {
        // NOT_SUPPORTED and NOT_AVAILABLE end the call at once with a FeatureError through the
        // completion, and nothing is queued.
        when (featureStates.value[device]) {
            FeatureState.NOT_SUPPORTED -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
            FeatureState.NOT_AVAILABLE -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }
            else -> {}
        }
        val operation = ReadOperation(
            device,
            this,
            this.createReadObjectRequest(device)
        ) { result: LDSResult<FittingIdObject> ->
            completion(result)
        }
        // read returns right after posting; the completion is called later from the queued
        // operation.
        this.taggedDispatchQueue.postRead(operation)
    }
}
