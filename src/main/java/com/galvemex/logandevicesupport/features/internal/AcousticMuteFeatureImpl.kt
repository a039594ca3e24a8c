/*
 * Tracks and sets the acoustic mute of each device separately. parseObjectResponse turns a read of
 * the state object into a Boolean result, and setResult records it. set writes to a separate
 * action object and, once that succeeds, calls setResult with the requested value, so the map
 * follows writes without a new read.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.AcousticMuteFeature
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.ModelSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.PayloadStructure
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.flagOf
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable

/** Whether each device's microphones are acoustically muted (a one-byte flag), and muting them. */
internal class AcousticMuteFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<Boolean>>(devices), AcousticMuteFeature, SamWriteable<LDSResult<Boolean>> {

    /**
     * Starts empty. A device gets an entry only after its first successful result, and a failure
     * leaves its earlier value in place.
     */
    override val acousticMuteValue: Observable<Map<LDSDevice, Boolean?>> = Observable(emptyMap())

    /**
     * Reads and writes use different objects: the state comes from ACOUSTIC_MUTE, and changes go
     * to ACOUSTIC_MUTE_ACTION.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.ACOUSTIC_MUTE)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.ACOUSTIC_MUTE_ACTION)),
    )

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>) =
        filterAndCreateWriteSamRequests(device, objectArray)

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Boolean> {
        // An error reported with the response is returned as it is, before any payload is
        // examined.
        response.failureReason?.let { return LDSResult.Failure(it) }
        // A response without the mute object becomes a SamObjectNotFoundInReadResult failure
        // instead of defaulting to false.
        return response.flagOf(DeviceObjectId.ACOUSTIC_MUTE)?.let { LDSResult.Success(it) }
            ?: LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
    }

    override fun setResult(device: LDSDevice, result: LDSResult<Boolean>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) acousticMuteValue.value = acousticMuteValue.value + (device to result.result)
    }

    override fun set(device: LDSDevice, isMuted: Boolean, completion: (LDSResult<Unit>) -> Unit) {
        // Stops early on NOT_SUPPORTED or NOT_AVAILABLE. A device with no state entry (null) is
        // let through.
        featureStates.value[device].toFailure()?.let { return completion(it) }
        // The action payload is a single value: 1 mutes and 0 unmutes.
        val action = LDSSingularDeviceObject(
            ModelSingularDeviceObject(DeviceObjectId.ACOUSTIC_MUTE_ACTION, PayloadStructure(if (isMuted) 1 else 0)),
        )
        writeToDevices(setOf(device), { createWriteObjectRequest(it, listOf(action)) }) { result ->
            if (result is LDSResult.Success) setResult(device, LDSResult.Success(isMuted))
            completion(result)
        }
    }
}
