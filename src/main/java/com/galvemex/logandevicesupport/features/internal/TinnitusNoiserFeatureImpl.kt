/*
 * Controls a single tinnitus noiser step shared by all devices, with one range, one current step
 * and one feature state. programChanged decides availability from the active program, from the
 * adjustment settings passed in through setAdjustments, and from whether any device is connected;
 * when the feature is available it refreshes the values with read. read queues one composite read
 * over every connected device and feeds each result to setResult. set checks the state and the
 * range, then writes the same step to every connected device, and it updates the published step
 * only after the write succeeds.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.Destination
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.VolumeAction
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.connectedDevices
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.TinnitusNoiserFeature
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.ModelSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import kotlin.random.Random

/**
 * The volume step of the tinnitus noiser, the same on both devices. It is available while a
 * program that allows end-user adjustments is active and a device is connected; a step outside the range is refused.
 */
internal class TinnitusNoiserFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<VolumeReading>>(devices), TinnitusNoiserFeature, SamWriteable<LDSResult<VolumeReading>> {

    override val tinnitusNoiser: Observable<Int> = Observable(0)
    override val range: Observable<DiscreteRange<Int>> = Observable(DiscreteRange(0, 0, 0, 0))
    override val dependentOnActiveProgram = true

    /**
     * This map is only stored here; it takes effect at the next programChanged call.
     */
    private var adjustments: Map<LDSDevice, SupportedFeatures> = emptyMap()

    /**
     * Reading needs both the step and its range. Writing accepts either action version, and action
     * picks one per device.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.T_NOISER_VOLUME, DeviceObjectId.T_NOISER_VOLUME_RANGE)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2), setOf(DeviceObjectId.SET_T_NOISER_VOLUME_ACTION)),
    )

    fun setAdjustments(adjustments: Map<LDSDevice, SupportedFeatures>) {
        this.adjustments = adjustments
    }

    /** A program makes the noiser available (and refreshes it); no program makes it unavailable. */
    fun programChanged(programInstance: ProgramInstance?) {
        // NOT_SUPPORTED is final here; a program change never turns it into another state.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) return
        // An empty map means no adjustment settings are known yet and does not block the noiser.
        // Otherwise, one device with adjustments enabled is enough.
        val adjustable = adjustments.isEmpty() || adjustments.values.any { it.adjustmentEnabled }
        val available = programInstance != null && adjustable && deviceConnectionState.connectedDevices.isNotEmpty()
        featureStates.value = if (available) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
        // The refresh completion is empty, so a failed refresh simply leaves the earlier range and
        // step published.
        if (available) read { }
    }

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>) =
        filterAndCreateWriteSamRequests(device, objectArray)

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<VolumeReading> {
        response.failureReason?.let { return LDSResult.Failure(it) }
        // Each object is found by its id, so the order of the responses does not matter; both must
        // be present.
        val rangeBytes = response.responses.firstOrNull { it.objectId == DeviceObjectId.T_NOISER_VOLUME_RANGE.value }?.payload
        val stepBytes = response.responses.firstOrNull { it.objectId == DeviceObjectId.T_NOISER_VOLUME.value }?.payload
        if (rangeBytes == null || stepBytes == null) {
            return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        }
        return LDSResult.Success(
            VolumeReading(VolumeRange.deserializeFrom(rangeBytes.toTypedArray()), VolumeObject.deserializeFrom(stepBytes.toTypedArray()).currentStep),
        )
    }

    override fun setResult(device: LDSDevice, result: LDSResult<VolumeReading>) {
        super.setResult(device, result)
        // Each successful result overwrites the one shared range and step, so with several devices
        // the result applied last is the one that stays published.
        if (result is LDSResult.Success) {
            val reading = result.result
            // The third argument is the count of whole steps including both ends: lower 0 and
            // upper 10 give 11.
            range.value = DiscreteRange(
                reading.range.lowerLimit.toInt(), reading.range.upperLimit.toInt(),
                reading.range.upperLimit - reading.range.lowerLimit + 1, reading.range.nominal.toInt(),
            )
            tinnitusNoiser.value = reading.step.toInt()
        }
    }

    /** Reads the noiser of the connected devices. */
    fun read(completion: (LDSResult<Unit>) -> Unit) {
        // A state that toFailure turns into a failure ends the call before anything is queued.
        featureStates.value.toFailure()?.let { return completion(it) }
        val targets = deviceConnectionState.connectedDevices
        // distinct merges identical requests from several devices. The completion fires once for
        // the whole operation, after every device's result has been applied.
        taggedDispatchQueue.postCompositeReadAfterPreempting(
            CompositeReadOperation(targets, this, targets.flatMap { createReadObjectRequest(it) }.distinct()) { results, operation ->
                results.forEach { (device, result) -> setResult(device, result) }
                completion(operation.toUnitResult())
            },
        )
    }

    override fun set(value: Int, completion: (LDSResult<Int>) -> Unit) {
        featureStates.value.toFailure()?.let { return completion(it) }
        // Asking for the current step succeeds at once, without a write.
        if (value == tinnitusNoiser.value) return completion(LDSResult.Success(value))
        // The check uses the range as last read; before any read it is the initial all-zero range.
        if (value !in range.value) return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
        // Draws from 1 up to 65534, so the id fits an unsigned 16-bit value and is never zero.
        val transactionId = Random.nextInt(1, UShort.MAX_VALUE.toInt())
        // Every connected device gets the same step and transaction id, each in the action form
        // that the device supports.
        writeToDevices(deviceConnectionState.connectedDevices, { createWriteObjectRequest(it, listOf(action(it, value.toByte(), transactionId))) }) { result ->
            if (result is LDSResult.Success) tinnitusNoiser.value = value
            // On success the caller gets back the requested value; on failure it gets the write's
            // error.
            completion(if (result is LDSResult.Failure) LDSResult.Failure(result.error) else LDSResult.Success(value))
        }
    }

    /**
     * The V2 action is used whenever the device supports it. Its first argument, which the volume
     * feature fills with its persistent flag, is always true here. The first-version fallback
     * addresses both sides at once.
     */
    private fun action(device: LDSDevice, step: Byte, transactionId: Int): LDSDeviceObject = LDSSingularDeviceObject(
        if (deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2)) {
            ModelSingularDeviceObject(DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2, VolumeActionV2(true, step, true))
        } else {
            ModelSingularDeviceObject(DeviceObjectId.SET_T_NOISER_VOLUME_ACTION, VolumeAction(transactionId, true, Destination.BOTH, step, true))
        },
    )
}
