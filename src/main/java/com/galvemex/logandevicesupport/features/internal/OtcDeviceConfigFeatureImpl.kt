/*
 * Controls the configuration shared by the devices of an over-the-counter set. The factory state
 * is read from the connected devices in one composite read and stored in factoryState. Gesture and
 * factory-state changes are written as a single device object to every connected device through
 * the private write helper. In this class, factoryState changes only after a successful read or a
 * successful enableFactoryState, and gesture writes change nothing locally.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DoubleTapConfiguration
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.FactoryState
import com.galvemex.communicationtypes.generated.OtcFactoryStateDeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.connectedDevices
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.OtcDeviceConfigFeature
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation

/**
 * The configuration of an over-the-counter device: whether it still has its factory fitting, and
 * its tap gestures (a double tap that pauses and resumes streams and takes or ends calls).
 */
internal class OtcDeviceConfigFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<Boolean>>(devices), OtcDeviceConfigFeature, SamWriteable<LDSResult<Boolean>> {

    /**
     * null until the first successful read or factory-state write.
     */
    override val factoryState: Observable<Boolean?> = Observable(null)

    /**
     * Reads fetch only OTC_FACTORY_STATE. The write entry covers both that object and the
     * double-tap configuration written below.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.OTC_FACTORY_STATE)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.OTC_FACTORY_STATE, DeviceObjectId.DOUBLE_TAP_CONFIGURATION)),
    )

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>) =
        filterAndCreateWriteSamRequests(device, objectArray)

    /** True while the device keeps its factory fitting. */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Boolean> {
        response.failureReason?.let { return LDSResult.Failure(it) }
        // Uses the first response that carries the OTC_FACTORY_STATE id and ignores any other
        // objects.
        val payload = response.responses.firstOrNull { it.objectId == DeviceObjectId.OTC_FACTORY_STATE.value }?.payload
            ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        // The payload is decoded into a FactoryState, and only its isDefault flag is kept.
        return LDSResult.Success(FactoryState.deserializeFrom(payload.toTypedArray()).isDefault)
    }

    override fun enableGestures(completion: (LDSResult<Unit>) -> Unit) =
        write(DoubleTapConfigurationDeviceObject(DoubleTapConfiguration(true, TapGestureAction.STREAM_PAUSE_RESUME)), completion)

    override fun disableGestures(completion: (LDSResult<Unit>) -> Unit) =
        write(DoubleTapConfigurationDeviceObject(DoubleTapConfiguration(false, TapGestureAction.NONE)), completion)

    /**
     * Writes FactoryState(true) and, only on success, sets factoryState to true without reading it
     * back.
     */
    override fun enableFactoryState(completion: (LDSResult<Unit>) -> Unit) =
        write(OtcFactoryStateDeviceObject(FactoryState(true))) { result ->
            if (result is LDSResult.Success) factoryState.value = true
            completion(result)
        }

    /** Reads the factory state of the connected devices; they must agree. */
    override fun readOTCFactoryState(completion: (LDSResult<Boolean>) -> Unit) {
        // featureStates here is one state for the whole feature, not a map per device, so a single
        // check covers all devices.
        featureStates.value.toFailure()?.let { return completion(it) }
        val connected = deviceConnectionState.connectedDevices
        // Reads every connected device in one composite operation, with requests flattened and
        // duplicates removed. On SUCCESS the first device's value is passed on. Otherwise
        // toUnitResult turns the outcome into a Failure, and a MISMATCH becomes
        // FeatureError.Mismatch.
        taggedDispatchQueue.postCompositeReadAfterPreempting(
            CompositeReadOperation(connected, this, connected.flatMap { createReadObjectRequest(it) }.distinct(), true) { results, operation ->
                val result = if (operation is OperationResult.SUCCESS) results.values.first() else LDSResult.Failure(operation.toUnitResult().ldsError!!)
                // factoryState changes only on a successful read; a failure keeps the earlier
                // value.
                if (result is LDSResult.Success) factoryState.value = result.result
                completion(result)
            },
        )
    }

    private fun write(deviceObject: DeviceObject, completion: (LDSResult<Unit>) -> Unit) {
        // Each write checks the shared feature state first and fails at once if the feature is not
        // supported or not available.
        featureStates.value.toFailure()?.let { return completion(it) }
        val objects = listOf(LDSSingularDeviceObject(deviceObject))
        // The same object goes to every connected device, and one combined result comes back.
        writeToDevices(deviceConnectionState.connectedDevices, { createWriteObjectRequest(it, objects) }, completion)
    }
}
