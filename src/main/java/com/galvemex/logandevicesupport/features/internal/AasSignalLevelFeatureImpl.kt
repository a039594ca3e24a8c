/*
 * Reads the broadband signal level object from one device and turns its payload into an
 * AasSignalLevel. read first checks the per-device feature state, then wraps the request list from
 * createReadObjectRequest in a ReadOperation, with this feature passed in as the SamReadable, and
 * posts it to the inherited dispatch queue. parseObjectResponse converts the device answer into
 * the LDSResult that reaches the caller's completion unchanged.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.BroadbandSignalLevel
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.AasSignalLevelFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.AasSignalLevel
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/**
 * This class is not to be used thread safe. Thread safety has to be ensured by the caller.
 */
internal class AasSignalLevelFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<AasSignalLevel>>(devices),
    AasSignalLevelFeature,
    SamReadable<LDSResult<AasSignalLevel>> {

    /**
     * Starts empty, so a device with no entry is neither NOT_SUPPORTED nor NOT_AVAILABLE, and read
     * goes ahead to the device.
     */
    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(emptyMap())

    /**
     * The single object id is listed under both READ and WRITE; the declared type is a read-only
     * Map, so callers cannot change it even though the instance is mutable.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS)),
    )

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(this, device)
    }

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<AasSignalLevel> {
        return when {
            // A failure reported for the read is passed through as is, without looking at any
            // payload.
            response.failureReason != null -> {
                LDSResult.Failure(response.failureReason)
            }
            else -> {
                // Only the first response with the matching object id is used; if none matches,
                // the result is a SamObjectNotFoundInReadResult failure rather than an exception.
                response.responses.firstOrNull { it.objectId == DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS.value }
                    ?.let {
                        // The payload is converted to an array because the generated deserializer
                        // takes one.
                        val broadbandSignalLevel = BroadbandSignalLevel.deserializeFrom(it.payload.toTypedArray())
                        // Copies the raw value of each wrapped field in constructor order: actual,
                        // max, min, average, variance, then signal type.
                        LDSResult.Success(
                            AasSignalLevel(
                                broadbandSignalLevel.actualLevel.rawValue.get(),
                                broadbandSignalLevel.maxLevel.rawValue.get(),
                                broadbandSignalLevel.minLevel.rawValue.get(),
                                broadbandSignalLevel.averageLevel.rawValue.get(),
                                broadbandSignalLevel.variance.rawValue.get(),
                                broadbandSignalLevel.signalType,
                            )
                        )
                    } ?: LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
            }
        }
    }

    override fun read(device: LDSDevice, completion: (LDSResult<AasSignalLevel>) -> Unit) {
        // Any other state, including a missing entry, falls through to a device read.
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
        ) { result: LDSResult<AasSignalLevel> ->
            completion(result)
        }
        // read returns after posting; apart from the two early failures above, which call
        // completion synchronously, the result arrives later from the queued operation.
        this.taggedDispatchQueue.postRead(operation)
    }
}
