/*
 * Declares the asynchronous contract for reading and changing device volume, expressed as dB
 * steps, with results reported both to a completion callback and to observable state. Per-device
 * range and value live in maps keyed by LDSDevice, so two entries for the same serial number
 * collapse into one, while bothRange holds a single range for a binaural pair. The operations
 * split along two axes: one device versus a left/right pair, and transient versus kept across
 * power cycles. Every operation reports only an LDSResult<Unit> through its callback, so callers
 * read the new volume or range from the observables rather than from a return value.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.DiscreteVolumeRange
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * Implementations are side independent, so one instance serves both sides. The left/right
 * overloads of set and setPersistent and both sync methods take no device argument and act on the
 * pair as a whole, while the single-device overloads act on one key of the range and value maps.
 * Requested steps are Doubles that the device snaps to a supported step, so the value observed
 * afterwards can differ from the one passed in. resetStepTable changes only the local table, and
 * because range is derived from that table, a reset can also change range.
 */
interface VolumeFeature : SideIndependentFeature {

    /**
     * Stores the device-specific continuous volume ranges in the range of dB
     * represented in the discrete volume range as dB volume steps.
     *
     * The range will be updated if
     * * The object is initialized
     * * The range or step table is updated by reading or writing
     * * The range or step table is updated after a firmware update
     */
    val range: Observable<Map<LDSDevice, DiscreteVolumeRange>>

    /**
     * Stores the current device-specific volume values in the form of dB volume steps.
     * The value will be updated if
     * * The object is initialized
     * * The volume is changed by the user on the device
     * * The value is updated by reading or writing
     * * The value is changed by changing the range, e.g.
     * when setting a value exceeding the range
     */
    val value: Observable<Map<LDSDevice, Double>>

    /**
     * Stores the continuous range in the range of dB represented in the discrete volume range
     * as dB volume steps for devices which are used in binaural mode.
     *
     * The range will be updated if
     * * The object is initialized
     * * The range or step table is updated by reading or writing
     * * The range or step table is updated after a firmware update
     */
    val bothRange: Observable<DiscreteVolumeRange>

    /**
     * Reads the volume range and the current volume value.
     * This method triggers the update of the range and value variables.
     *
     * @param device The specific device to read from.
     * @param completion A callback with the result of the operation.
     */
    fun read(
        device: LDSDevice,
        completion: (LDSResult<Unit>) -> Unit,
    )

    /**
     * Sets the volume, i.e. the (dB) steps for both sensors to the specified value.
     * It can only be used to set volume for devices used as a binaural pair.
     *
     * @param leftStep The left device’s (dB) step. The volume is adjusted to the closest matching volume step if the exact provided value is not supported.
     * @param rightStep The right device’s (dB) step. The volume is adjusted to the closest matching volume step if the exact provided value is not supported.
     * @param completion A callback with the result of the operation. On failure, if raised as an operation result, the volume was not changed.
     */
    fun set(
        leftStep: Double,
        rightStep: Double,
        completion: (LDSResult<Unit>) -> Unit,
    )

    /**
     * Changes the volume, i.e. the (dB) steps for the respective side of the device.
     *
     * @param device The specific device to set volume.
     * @param step The device’s (dB) step.
     * The volume is adjusted to the closest matching volume step if the exact provided value is not supported.
     * @param completion A callback with the result of the operation. On failure, the volume was not changed.
     */
    fun set(
        device: LDSDevice,
        step: Double,
        completion: (LDSResult<Unit>) -> Unit,
    )

    /**
     * Changes the volume, i.e. the (dB) steps for both sensors to the specified value
     * and stores its value to be applied even after power cycle.
     * It can only be used to set volume for devices used as a binaural pair.
     *
     * @param leftStep The left device’s (dB) step. The volume is adjusted to the closest matching volume step if the exact provided value is not supported.
     * @param rightStep The right device’s (dB) step. The volume is adjusted to the closest matching volume step if the exact provided value is not supported.
     * @param completion A callback with the result of the operation. On failure, if raised as an operation result, the volume was not changed.
     */
    fun setPersistent(
        leftStep: Double,
        rightStep: Double,
        completion: (LDSResult<Unit>) -> Unit,
    )

    /**
     * Sets the volume, i.e. the (dB) steps for the respective side of the device
     * and stores its value to be applied even after power cycle.
     *
     * @param device The device to set volume.
     * @param step The device’s (dB) step.
     * The volume is adjusted to the closest matching volume step if the exact provided value is not supported.
     * @param completion A callback with the result of the operation. On failure, if raised as an operation result, the volume was not changed.
     */
    fun setPersistent(
        device: LDSDevice,
        step: Double,
        completion: (LDSResult<Unit>) -> Unit,
    )

    /**
     * Synchronizes the volume steps to the lowest current value.
     * Lowest value synchronization will be done separately for the left and the right device.
     *
     * @param completion A callback with the result of the operation. On failure, if raised as an operation result, the volume was not changed.
     */
    fun syncToLowest(completion: (LDSResult<Unit>) -> Unit)

    /**
     * Synchronizes the volume steps to the lowest current value
     * and stores its value to be applied even after power cycle.
     * Lowest value synchronization will be done separately for the left and the right device.
     *
     * @param completion A callback with the result of the operation. On failure, if raised as an operation result, the volume was not changed.
     */
    fun syncPersistentToLowest(completion: (LDSResult<Unit>) -> Unit)

    /**
     * Resets the locally used step table to the default values.
     */
    fun resetStepTable(completion: (LDSResult<Unit>) -> Unit)

}
