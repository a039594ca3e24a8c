/*
 * Tracks the volume of each connected device, keeping the last read range and step per device. It
 * republishes them as per-device ranges, per-device values and a combined range that every device
 * can honour. Availability is set from the adjustment settings handed in through setAdjustments,
 * together with whether any device is connected. Reads run as one composite operation, and each
 * device's result lands in setResult. Every set, setPersistent and sync call funnels into write,
 * which snaps the requested steps to whole values inside each device's last read range, writes
 * them, and on success updates the cached readings and republishes without reading back.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.Destination
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.VolumeAction
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.connectedDevices
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.VolumeFeature
import com.galvemex.logandevicesupport.features.model.DiscreteVolumeRange
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.ModelSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import kotlin.math.roundToInt
import kotlin.random.Random

/** A device's volume range and current volume step as read. */
internal data class VolumeReading(val range: VolumeRange, val step: Byte)

/**
 * The volume of each device in steps of its range. The local step table maps steps one to one, so
 * a requested step is snapped to the nearest whole step inside the range before it is written.
 * Volume is available when a device is connected and its active program allows end-user
 * adjustments (or none are known yet).
 */
internal class VolumeFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<VolumeReading>>(devices), VolumeFeature, SamWriteable<LDSResult<VolumeReading>> {

    override val range: Observable<Map<LDSDevice, DiscreteVolumeRange>> = Observable(emptyMap())
    override val value: Observable<Map<LDSDevice, Double>> = Observable(emptyMap())
    override val bothRange: Observable<DiscreteVolumeRange> = Observable(DiscreteVolumeRange(0.0, 0.0, 0.0))

    /**
     * This map is the source of everything published. A device appears here only after a
     * successful read, and write refuses any device that is missing.
     */
    private val readings = mutableMapOf<LDSDevice, VolumeReading>()
    private var adjustments: Map<LDSDevice, SupportedFeatures> = emptyMap()

    /**
     * The current step and its range are always read together; writing accepts either action
     * version.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.VOLUME, DeviceObjectId.VOLUME_RANGE)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_VOLUME_ACTION_V2), setOf(DeviceObjectId.SET_VOLUME_ACTION)),
    )

    fun setAdjustments(adjustments: Map<LDSDevice, SupportedFeatures>) {
        this.adjustments = adjustments
        // NOT_SUPPORTED stays in place whatever the settings are.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) return
        // Empty settings count as adjustable; otherwise one enabled device is enough. For example,
        // left disabled and right enabled still allows AVAILABLE when a device is connected.
        val adjustable = adjustments.isEmpty() || adjustments.values.any { it.adjustmentEnabled }
        featureStates.value =
            if (adjustable && deviceConnectionState.connectedDevices.isNotEmpty()) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
    }

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>) =
        filterAndCreateWriteSamRequests(device, objectArray)

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<VolumeReading> {
        response.failureReason?.let { return LDSResult.Failure(it) }
        val rangeBytes = response.responses.firstOrNull { it.objectId == DeviceObjectId.VOLUME_RANGE.value }?.payload
        val stepBytes = response.responses.firstOrNull { it.objectId == DeviceObjectId.VOLUME.value }?.payload
        if (rangeBytes == null || stepBytes == null) {
            return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        }
        return LDSResult.Success(
            VolumeReading(VolumeRange.deserializeFrom(rangeBytes.toTypedArray()), VolumeObject.deserializeFrom(stepBytes.toTypedArray()).currentStep),
        )
    }

    override fun setResult(device: LDSDevice, result: LDSResult<VolumeReading>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            readings[device] = result.result
            publish()
        }
    }

    private fun publish() {
        // The limits and nominal are converted to Double for the public range type, and the step
        // is published as a Double as well.
        val ranges = readings.mapValues { (_, it) -> DiscreteVolumeRange(it.range.lowerLimit.toDouble(), it.range.upperLimit.toDouble(), it.range.nominal.toDouble()) }
        range.value = ranges
        value.value = readings.mapValues { (_, it) -> it.step.toDouble() }
        // With no readings, the combined range keeps its previous value.
        if (ranges.isNotEmpty()) {
            // The combined range is the overlap of all device ranges: the largest offsetRangeMin
            // and the smallest offsetRangeMax, with the lowest nominal. For example, ranges 0..20
            // and 2..18 give 2..18.
            bothRange.value = DiscreteVolumeRange(
                ranges.values.maxOf { it.offsetRangeMin },
                ranges.values.minOf { it.offsetRangeMax },
                ranges.values.minOf { it.nominal },
            )
        }
    }

    /** Reads range and volume of every connected device. */
    fun read(completion: (LDSResult<Unit>) -> Unit) = read(deviceConnectionState.connectedDevices, completion)

    override fun read(device: LDSDevice, completion: (LDSResult<Unit>) -> Unit) = read(setOf(device), completion)

    private fun read(targets: Set<LDSDevice>, completion: (LDSResult<Unit>) -> Unit) {
        featureStates.value.toFailure()?.let { return completion(it) }
        // distinct drops requests that several targets would produce identically.
        val requests = targets.flatMap { createReadObjectRequest(it) }.distinct()
        taggedDispatchQueue.postCompositeReadAfterPreempting(
            CompositeReadOperation(targets, this, requests) { results, operation ->
                results.forEach { (device, result) -> setResult(device, result) }
                completion(operation.toUnitResult())
            },
        )
    }

    /**
     * Left devices get leftStep; every other connected device gets rightStep.
     */
    override fun set(leftStep: Double, rightStep: Double, completion: (LDSResult<Unit>) -> Unit) = write(bySide(leftStep, rightStep), false, completion)

    override fun set(device: LDSDevice, step: Double, completion: (LDSResult<Unit>) -> Unit) = write(mapOf(device to step), false, completion)

    override fun setPersistent(leftStep: Double, rightStep: Double, completion: (LDSResult<Unit>) -> Unit) =
        write(bySide(leftStep, rightStep), true, completion)

    override fun setPersistent(device: LDSDevice, step: Double, completion: (LDSResult<Unit>) -> Unit) = write(mapOf(device to step), true, completion)

    override fun syncToLowest(completion: (LDSResult<Unit>) -> Unit) = syncToLowest(false, completion)

    override fun syncPersistentToLowest(completion: (LDSResult<Unit>) -> Unit) = syncToLowest(true, completion)

    /** The step table is the one-to-one default; resetting it republishes the ranges from the last read. */
    override fun resetStepTable(completion: (LDSResult<Unit>) -> Unit) {
        publish()
        completion(LDSResult.Success(Unit))
    }

    private fun syncToLowest(persistent: Boolean, completion: (LDSResult<Unit>) -> Unit) {
        // Takes the smallest published step across devices. Before anything has been read there is
        // no lowest step, and the call fails.
        val lowest = value.value.values.minOrNull()
            ?: return completion(LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.DeviceNotReadyForIoOperation)))
        // The lowest step goes to every connected device. A connected device without a reading
        // makes the whole write fail.
        write(deviceConnectionState.connectedDevices.associateWith { lowest }, persistent, completion)
    }

    private fun bySide(leftStep: Double, rightStep: Double) =
        deviceConnectionState.connectedDevices.associateWith { if (it.side == Side.LEFT) leftStep else rightStep }

    private fun write(steps: Map<LDSDevice, Double>, persistent: Boolean, completion: (LDSResult<Unit>) -> Unit) {
        // A state that toFailure turns into a failure ends the call before any snapping or
        // writing.
        featureStates.value.toFailure()?.let { return completion(it) }
        val snapped = steps.mapValues { (device, step) ->
            val reading = readings[device] ?: return completion(LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.DeviceNotReadyForIoOperation)))
            // Rounds to the nearest whole step, then clamps into that device's own range. With
            // range 0..10, 7.6 becomes 8, 12.3 becomes 10 and -1.2 rounds to -1 and becomes 0.
            step.roundToInt().coerceIn(reading.range.lowerLimit.toInt(), reading.range.upperLimit.toInt()).toByte()
        }
        // Draws from 1 up to 65534, so the id fits an unsigned 16-bit value and is never zero;
        // every device in this call shares it.
        val transactionId = Random.nextInt(1, UShort.MAX_VALUE.toInt())
        // Only devices that have a snapped step are written, and the callback reports once for the
        // whole group.
        writeToDevices(snapped.keys, { device -> createWriteObjectRequest(device, listOf(action(device, snapped.getValue(device), persistent, transactionId))) }) { result ->
            if (result is LDSResult.Success) {
                // The written steps are stored as if they had been read, so the published values
                // follow the write without a read-back. getValue cannot miss here, because every
                // snapped device had a reading.
                snapped.forEach { (device, step) -> readings[device] = readings.getValue(device).copy(step = step) }
                publish()
            }
            completion(result)
        }
    }

    /** The V2 action when the device has it, else the first version, which names the side. */
    private fun action(device: LDSDevice, step: Byte, persistent: Boolean, transactionId: Int): LDSDeviceObject =
        LDSSingularDeviceObject(
            if (deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.SET_VOLUME_ACTION_V2)) {
                // The V2 action takes no destination.
                ModelSingularDeviceObject(DeviceObjectId.SET_VOLUME_ACTION_V2, VolumeActionV2(persistent, step, false))
            } else {
                // A device whose side is not LEFT is addressed as RIGHT.
                val destination = if (device.side == Side.LEFT) Destination.LEFT else Destination.RIGHT
                ModelSingularDeviceObject(DeviceObjectId.SET_VOLUME_ACTION, VolumeAction(transactionId, persistent, destination, step, false))
            },
        )
}
