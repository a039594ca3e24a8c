/*
 * Reads the device's current steering override, publishes it through steeringOverride, and writes
 * a new value to all connected devices as one composite operation. Each set call is gated by
 * featureStates, which the base class derives from samObjectIds and connection events. A call is
 * skipped when the requested value already equals the published one. A write maps the model value
 * to the device enum, builds requests for every connected device, and updates steeringOverride
 * only after the whole operation succeeds. Read values come back through parseObjectResponse and
 * setResult, with SteeringOverrideMapper translating device values into model values.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetSteeringOverrideAction
import com.galvemex.communicationtypes.generated.SetSteeringOverrideActionDeviceObject
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.SteeringOverrideFeature
import com.galvemex.logandevicesupport.features.model.SteeringOverride
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation

internal class SteeringOverrideFeatureImpl(devices: Set<LDSDevice>) : SideIndependentFeatureImpl<LDSResult<SteeringOverride>>(devices),
    SteeringOverrideFeature, SamWriteable<LDSResult<com.galvemex.logandevicesupport.features.model.SteeringOverride>> {
    /**
     * Holds the last value confirmed by a successful write or a successful read; failures leave it
     * unchanged.
     */
    override val steeringOverride = Observable(com.galvemex.logandevicesupport.features.model.SteeringOverride.NONE)
    /**
     * Overrides the base property, so the base class's state logic reads and writes this
     * Observable.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)

    /**
     * parseObjectResponse looks for the READ id, and set sends the WRITE id. Every device must
     * support both for the feature to leave NOT_SUPPORTED.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.STEERING_OVERRIDE)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_STEERING_OVERRIDE_ACTION))
    )

    override fun set(steeringOverride: com.galvemex.logandevicesupport.features.model.SteeringOverride, completion: (LDSResult<Unit>) -> Unit) {
        // Unsupported and unavailable states fail at once with a FeatureError, before any request
        // is built or queued.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            val error = LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)
            completion.invoke(LDSResult.Failure(error))
            return
        } else if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            val error = LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)
            completion.invoke(LDSResult.Failure(error))
            return
        }

        // The comparison is against the last confirmed value. For example, requesting COMFORT
        // while COMFORT is published succeeds with no device traffic.
        if (this.steeringOverride.value == steeringOverride) {
            completion.invoke(LDSResult.Success(Unit))
            return
        }

        val useSteeringOverrideAction = true

        // This is the reverse of SteeringOverrideMapper: COMFORT goes out as COMFORT_BOOST and
        // CLARITY as CLARITY_BOOST.
        val setToValue: com.galvemex.communicationtypes.generated.SteeringOverride = when (steeringOverride) {
            com.galvemex.logandevicesupport.features.model.SteeringOverride.NONE ->
                com.galvemex.communicationtypes.generated.SteeringOverride.NONE
            com.galvemex.logandevicesupport.features.model.SteeringOverride.COMFORT ->
                com.galvemex.communicationtypes.generated.SteeringOverride.COMFORT_BOOST
            com.galvemex.logandevicesupport.features.model.SteeringOverride.CLARITY ->
                com.galvemex.communicationtypes.generated.SteeringOverride.CLARITY_BOOST
        }

        val comfortPlusAction = SetSteeringOverrideAction(useSteeringOverrideAction, setToValue)

        val steeringOverrideDeviceObject: DeviceObject = SetSteeringOverrideActionDeviceObject(comfortPlusAction)

        // Only devices connected at this moment receive the write.
        val connectedDevices = getConnectedDevices(deviceConnectionState)

        // Delegates to the shared SamWriteable helper, called once per connected device with the
        // same single object.
        val allRequests = connectedDevices.map { createWriteObjectRequest(it, listOf(LDSSingularDeviceObject(steeringOverrideDeviceObject))) }

        // Requests that are equal across devices are collapsed by distinct, so the operation
        // receives each distinct request once.
        val writeRequest = allRequests.flatten().distinct()

        val writeOperation = CompositeWriteOperation(connectedDevices, writeRequest) { writeResult, operationResult ->
            getDeviceIoInstance().privacyLogger.debug(
                getTAG(this),
                toPublic(
                    """
                    Write operation writeResult: $writeResult 
                    writeRequests: $writeRequest
                """.trimIndent()
                ),
                toPrivate(connectedDevices.toString())
            )

            // Only SUCCESS publishes the new value. FAILURE reports the first error in the errors
            // map, and MISMATCH reports a FeatureError; both leave steeringOverride as it was.
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    this.steeringOverride.value = steeringOverride
                    completion.invoke(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.error(
                        getTAG(this),
                        toPublic("Write operation failed: ${operationResult.errors}"),
                        toPrivate(connectedDevices.toString())
                    )
                    val error = operationResult.errors.values.first()
                    completion.invoke(LDSResult.Failure(error))
                }
                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.error(
                        getTAG(this),
                        toPublic("Write operation failed: Mismatch"),
                        toPrivate(connectedDevices.toString())
                    )
                    val error = LDSError.FeatureError(FeatureErrorReason.Mismatch)
                    completion.invoke(LDSResult.Failure(error))
                }
            }
        }
        // Completion is invoked from the callback above once the queued operation finishes.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(writeOperation)
    }

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>): List<SamWriteObjectRequest> {
        return this.filterAndCreateWriteSamRequests(
            device,
            objectArray
        )
    }

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(
            device
        )
    }

    /**
     * A response-level failure is passed through unchanged. Otherwise the STEERING_OVERRIDE entry
     * is required, and a missing entry yields SamObjectNotFoundInReadResult.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<SteeringOverride> {
        response.failureReason?.let { error ->
            return LDSResult.Failure(error)
        }

        val steeringOverrideSamObject =
            response.responses.firstOrNull { it.objectId == DeviceObjectId.STEERING_OVERRIDE.value }
                ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))

        // Only the first payload byte is decoded. toShort sign-extends, so a byte 0x80 becomes
        // -128 before createFromValue sees it.
        val byteArray: Array<Byte> = steeringOverrideSamObject.payload.toTypedArray()
        val shortArray = byteArray.map { it.toShort() }.toTypedArray()
        val steeringOverrideResultFromSam = com.galvemex.communicationtypes.generated.SteeringOverride.createFromValue(shortArray.first())
        val steeringOverride = with(SteeringOverrideMapper) { steeringOverrideResultFromSam.toInternalSteeringOverride() }
        return LDSResult.Success((steeringOverride))
    }

    /**
     * Receives parsed read results. A failure is logged by the base class and otherwise ignored,
     * which keeps the previously published value.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<SteeringOverride>) {
        super.setResult(device, result)

        when (result) {
            is LDSResult.Failure -> {
                return
            }
            is LDSResult.Success -> {
                steeringOverride.value = result.result
            }
        }
    }

    /**
     * Device-to-model mapping used on reads. Any device value other than the three handled ones
     * falls back to NONE, so a value with no model counterpart reads back as NONE.
     */
    object SteeringOverrideMapper {
        fun com.galvemex.communicationtypes.generated.SteeringOverride.toInternalSteeringOverride(): com.galvemex.logandevicesupport.features.model.SteeringOverride =
            if (this == com.galvemex.communicationtypes.generated.SteeringOverride.NONE) {
                com.galvemex.logandevicesupport.features.model.SteeringOverride.NONE
            } else if (this == com.galvemex.communicationtypes.generated.SteeringOverride.CLARITY_BOOST) {
                com.galvemex.logandevicesupport.features.model.SteeringOverride.CLARITY
            } else if (this == com.galvemex.communicationtypes.generated.SteeringOverride.COMFORT_BOOST) {
                com.galvemex.logandevicesupport.features.model.SteeringOverride.COMFORT
            } else {
                com.galvemex.logandevicesupport.features.model.SteeringOverride.NONE
            }
    }
}
