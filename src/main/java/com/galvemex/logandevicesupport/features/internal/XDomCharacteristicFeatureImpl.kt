/*
 * Builds and sends hearing-characteristic writes to every device in the set, and publishes whether
 * the feature can be used. Each public action first checks that each device supports the needed
 * device objects. It then validates loudness and tilt per side through SelfFittingPresetsProvider
 * and builds per-device SAM write requests. Those requests are handed to one
 * CompositeMultiWriteOperation on the dispatch queue, whose single outcome is turned into the
 * caller's completion. Feature state is recomputed from object support, connection state and the
 * isFactoryState flag.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.FactoryState
import com.galvemex.communicationtypes.generated.OtcFactoryStateDeviceObject
import com.galvemex.communicationtypes.generated.SetXDomBaseCharActionDeviceObject
import com.galvemex.communicationtypes.generated.SetXDomMaxCharActionDeviceObject
import com.galvemex.communicationtypes.generated.XDomBaseCharDeviceObject
import com.galvemex.communicationtypes.generated.XDomChar
import com.galvemex.communicationtypes.generated.XDomEqBandMappingDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqBarkBandMapping
import com.galvemex.communicationtypes.generated.XDomMaxCharDeviceObject
import com.galvemex.communicationtypes.semantictypes.XDomainValue
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.XDomCharacteristicFeature
import com.galvemex.logandevicesupport.features.selffitting.SelfFittingPresetsProvider
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeMultiWriteOperation

/**
 * Works on the whole device set at once and returns no side-specific results; reads yield only a
 * success or failure flag.
 */
internal class XDomCharacteristicFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<Boolean>>(devices), XDomCharacteristicFeature,
    SamWriteable<LDSResult<Boolean>> {

    /**
     * Supplies the characteristic values, the default max characteristic, the band mapping and the
     * loudness/tilt validity check for each device.
     */
    private val selfFittingPresetsProvider = SelfFittingPresetsProvider()

    // Changing the factory state re-evaluates the feature availability
    internal var isFactoryState: Boolean = true
        set(value) {
            // The field is stored before updateFeatureState runs because that method reads
            // isFactoryState; every assignment triggers a re-evaluation, even when the value does
            // not change.
            field = value
            updateFeatureState()
        }

    /**
     * No read groups are declared, and a single write group holds the four objects that
     * saveSelfFitting writes. The two action objects used by setBaseCharacteristic and
     * resetMaxCharacteristic are not part of this map.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(),
        SamObjectType.WRITE to setOf(
            setOf(
                DeviceObjectId.OTC_FACTORY_STATE,
                DeviceObjectId.X_DOM_BASE_CHAR,
                DeviceObjectId.X_DOM_MAX_CHAR,
                DeviceObjectId.X_DOM_EQ_BAND_MAPPING
            )
        )
    )

    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> = filterAndCreateWriteSamRequests(device, objectArray)

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> =
        filterAndCreateReadSamRequests(device)

    /**
     * The response payload is not inspected; any failureReason becomes a Failure, and otherwise
     * the result is always Success(true).
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Boolean> =
        if (response.failureReason != null)
            LDSResult.Failure(response.failureReason!!)
        else
            LDSResult.Success(true)

    /**
     * Checks run in a fixed priority: support, then connection, then factory state. For example,
     * if one of two devices lacks X_DOM_BASE_CHAR, the state is NOT_SUPPORTED even while that
     * device is disconnected.
     */
    override fun updateFeatureState() {
        val isNotSupported =
            devices.any { !deviceIoInstance.isDeviceObjectSupported(it, DeviceObjectId.X_DOM_BASE_CHAR) }
        if (isNotSupported) {
            featureStates.value = FeatureState.NOT_SUPPORTED
            return
        }

        // An empty connection map counts as connected, so evaluation falls through to the
        // factory-state check.
        val isDisconnected =
            deviceConnectionState.isNotEmpty() && deviceConnectionState.values.any { it == DeviceConnectionState.DISCONNECTED }
        if (isDisconnected) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        // AVAILABLE is reached only when every device supports the object, none is disconnected,
        // and isFactoryState is true.
        featureStates.value = if (isFactoryState) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
    }

    /**
     * Fails fast with one completion call and writes nothing if any device lacks the action object
     * or validation fails; otherwise the completion comes later from writeBoth.
     */
    override fun setBaseCharacteristic(
        loudnessLeft: Int,
        loudnessRight: Int,
        tilt: Int,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        for (device in devices) {
            val isSupported = deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.SET_X_DOM_BASE_CHAR_ACTION)

            if (!isSupported) {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
        }

        // Validation also fails when the set has no LEFT or no RIGHT device, so a single-device
        // set is rejected here.
        if (!areSettingsValid(loudnessLeft, loudnessRight, tilt)) {
            completion(LDSResult.Failure(LDSError.GeneralError("Invalid Input")))
            return
        }

        writeBoth(createXDomBaseActionSamWriteRequests(loudnessLeft, loudnessRight, tilt), completion)
    }


    private fun createXDomBaseActionSamWriteRequests(
        loudnessLeft: Int,
        loudnessRight: Int,
        tilt: Int
    ): Map<LDSDevice, List<SamWriteObjectRequest>> {
        // Tilt is shared, while loudness is picked by side: any device whose side is not LEFT
        // receives loudnessRight.
        return devices.associateWith { device ->
            val loudness = if (device.side == Side.LEFT) loudnessLeft else loudnessRight
            // The provider returns a list of doubles, and each one is wrapped as an XDomainValue
            // to form the XDomChar array.
            val xDomChar = selfFittingPresetsProvider.getCharacteristic(device, loudness, tilt)
            val set =
                SetXDomBaseCharActionDeviceObject(XDomChar(xDomChar.map { xDomainValue -> XDomainValue(xDomainValue) }
                    .toTypedArray()))
            // Uses the plain write helper, so each device gets independent, non-transactional
            // requests for the single action object.
            filterAndCreateWriteSamRequests(
                device,
                listOf(LDSSingularDeviceObject(set))
            )
        }
    }

    override fun saveSelfFitting(
        loudnessLeft: Int,
        loudnessRight: Int,
        tilt: Int,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        // Every device must support all four stored objects. The first device missing any of them
        // ends the call with FeatureNotSupported.
        for (device in devices) {
            if (!deviceIoInstance.isDeviceObjectSupported(
                    device,
                    DeviceObjectId.X_DOM_BASE_CHAR
                )
                || !deviceIoInstance.isDeviceObjectSupported(
                    device,
                    DeviceObjectId.X_DOM_MAX_CHAR
                )
                || !deviceIoInstance.isDeviceObjectSupported(
                    device,
                    DeviceObjectId.X_DOM_EQ_BAND_MAPPING
                )
                || !deviceIoInstance.isDeviceObjectSupported(
                    device,
                    DeviceObjectId.OTC_FACTORY_STATE
                )
            ) {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
        }

        if (!areSettingsValid(loudnessLeft, loudnessRight, tilt)) {
            completion(LDSResult.Failure(LDSError.GeneralError("Invalid Input")))
            return
        }

        // Reaches the devices only after both the support check and the validation check pass.
        writeBoth(createSaveSelfFittingSamWriteRequests(loudnessLeft, loudnessRight, tilt), completion)
    }

    private fun createSaveSelfFittingSamWriteRequests(
        loudnessLeft: Int,
        loudnessRight: Int,
        tilt: Int
    ): Map<LDSDevice, List<SamWriteObjectRequest>> {

        // Each of the four lambdas wraps one provider value into the device object that fills one
        // slot of the transactional write.
        val setBaseChar =
            { characteristic: List<Double> ->
                LDSSingularDeviceObject(
                    XDomBaseCharDeviceObject(
                        XDomChar(characteristic.map { xDomainValue -> XDomainValue(xDomainValue) }
                            .toTypedArray())
                    )
                )
            }

        val setMaxChar =
            { characteristic: List<Double> ->
                LDSSingularDeviceObject(
                    XDomMaxCharDeviceObject(
                        XDomChar(characteristic.map { xDomainValue -> XDomainValue(xDomainValue) }
                            .toTypedArray())
                    )
                )

            }

        // Each Int is narrowed with toShort, which keeps only the low 16 bits; for example, 40000
        // would become -25536. The array object is given 0 and the list size alongside the array.
        val setBandMapping =
            { eqBarkBandMapping: List<Int> ->
                LDSArrayDeviceObject(
                    XDomEqBandMappingDeviceObject(eqBarkBandMapping.map { int -> XDomEqBarkBandMapping(int.toShort()) }
                        .toTypedArray()),
                    0,
                    eqBarkBandMapping.size
                )
            }

        // saveSelfFitting always calls this with false, so every successful save writes a
        // non-default factory state.
        val setFactoryState =
            { isDefault: Boolean -> LDSSingularDeviceObject(OtcFactoryStateDeviceObject(FactoryState(isDefault))) }


        return devices.associateWith { device ->
            val loudness = if (device.side == Side.LEFT) loudnessLeft else loudnessRight

            // All four objects for one device go into one transactional request list, in the order
            // base char, max char, band mapping, factory state.
            filterAndCreateTransactionalWriteSamRequests(
                device, listOf(
                    setBaseChar(selfFittingPresetsProvider.getCharacteristic(device, loudness, tilt)),
                    setMaxChar(selfFittingPresetsProvider.getDefaultXDomMaxCharacteristic()),
                    setBandMapping(selfFittingPresetsProvider.getEqualizerBandMapping(device, tilt)),
                    setFactoryState(false)
                )
            )
        }
    }

    /**
     * Unlike the other two actions, this one takes no loudness or tilt input and so performs no
     * validation. It does reject the call when any known connection state is DISCONNECTED.
     */
    override fun resetMaxCharacteristic(completion: (LDSResult<Unit>) -> Unit) {
        for (device in devices) {
            val isSupported = deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.SET_X_DOM_MAX_CHAR_ACTION)
            if (!isSupported) {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
        }

        val isDisconnected =
            deviceConnectionState.isNotEmpty() && deviceConnectionState.any { it.value == DeviceConnectionState.DISCONNECTED }
        if (isDisconnected) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // One action object is built once from the default max characteristic and shared by the
        // requests of every device.
        val set =
            SetXDomMaxCharActionDeviceObject(
                XDomChar(selfFittingPresetsProvider.getDefaultXDomMaxCharacteristic().map { xDomainValue ->
                    XDomainValue(
                        xDomainValue
                    )
                }.toTypedArray())
            )
        val requestsToWrite = devices.associateWith {
            filterAndCreateWriteSamRequests(it, listOf(LDSSingularDeviceObject(set)))
        }

        writeBoth(requestsToWrite, completion)
    }

    /**
     * Only the first device of each side is checked. Both sides must exist and pass; for example,
     * a set with only a LEFT device returns false even if its values are valid.
     */
    private fun areSettingsValid(loudnessLeft: Int, loudnessRight: Int, tilt: Int): Boolean {
        val leftDevice = devices.firstOrNull { it.side == Side.LEFT }
        val rightDevice = devices.firstOrNull { it.side == Side.RIGHT }
        val isLeftSettingsValid =
            leftDevice != null && selfFittingPresetsProvider.areSettingsValid(leftDevice, loudnessLeft, tilt)
        val isRightSettingsValid =
            rightDevice != null && selfFittingPresetsProvider.areSettingsValid(rightDevice, loudnessRight, tilt)
        return isLeftSettingsValid && isRightSettingsValid
    }

    private fun writeBoth(
        requestsToWrite: Map<LDSDevice, List<SamWriteObjectRequest>>,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        // The device argument of the callback is ignored, and exactly one completion call is made
        // for the whole composite operation.
        val operation = CompositeMultiWriteOperation(requestsToWrite) { _, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(
                        getTAG(),
                        "XDomCharacteristicFeature - Write success".toPublic()
                    )
                    completion(LDSResult.Success(Unit))
                }

                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.error(
                        getTAG(),
                        "XDomCharacteristicFeature - Write failure - ${operationResult.errors}".toPublic()
                    )
                    // When several devices fail, only one error is reported: the first value in
                    // the errors map's iteration order. GeneralError is used if that map is empty.
                    completion(LDSResult.Failure(operationResult.errors.values.firstOrNull() ?: LDSError.GeneralError("Unknown error")))
                }

                is OperationResult.MISMATCH -> completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
            }
        }

        deviceIoInstance.privacyLogger.debug(
            getTAG(),
            "XDomCharacteristicFeature - Posting write operation to dispatch queue".toPublic()
        )
        // No completion is invoked here; results reach the caller only through the operation
        // callback defined above.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(operation)
    }
}
