/*
 * Declares the observable state a remote-control service exposes, with each setting as a Flow that
 * collectors follow for changes. Most features come as a value, a range and an availability flag,
 * and several of the values are nullable.
 */
package com.galvemex.mobileapps.application.remotecontrol

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState
import kotlinx.coroutines.flow.Flow

interface RemoteControlProperties : DeviceProperties {

    val equalizerBands: Flow<EqualizerBands>

    val equalizerBandsRange: Flow<EqualizerBandsRange>

    val equalizerControlAvailable: Flow<Boolean>

    val equalizerAvailablePresets: Flow<List<EqualizerPresetType>>

    /**
     * Volume is reported per side, and the whole pair is nullable, unlike the range, whose type
     * always carries a value.
     */
    val volumeControlValue: Flow<SideRelatedPair<Double>?>

    val volumeControlRange: Flow<SideRelatedPair<Range<Double>>>

    val volumeControlAvailable: Flow<Boolean>

    val micAttenuationStates: Flow<SideRelatedPair<Boolean>>

    val micAttenuationAvailabilityState: Flow<Boolean>

    val tinnitusValue: Flow<Double?>

    val tinnitusRange: Flow<Range<Double>>

    val tinnitusAvailable: Flow<Boolean>

    val programs: Flow<List<Program>>

    /**
     * Nullable, so collectors must handle the case of no active program.
     */
    val activeProgram: Flow<Program?>

    val activatablePrograms: Flow<List<Program>>

    val windNoiseCancellerAvailable: Flow<Boolean>

    /**
     * Wind noise canceller status is keyed per device rather than by side, as volume and mic
     * attenuation are.
     */
    val windNoiseCancellerStatus: Flow<Map<DeviceKey, Boolean>>

    val ambientBalanceValue: Flow<Double?>

    val ambientBalanceRange: Flow<Range<Double>>

    val ambientBalanceAvailable: Flow<Boolean>

    /**
     * Directionality, DNN noise reduction, clarity and comfort expose a value and an availability
     * flag but no range flow.
     */
    val directionalityControlValue: Flow<Double?>

    val directionalityControlAvailable: Flow<Boolean>

    val dnnNoiseReductionValue: Flow<Double?>

    val dnnNoiseReductionAvailable: Flow<Boolean>

    val clarityControlValue: Flow<Double?>

    val clarityControlAvailable: Flow<Boolean>

    val comfortControlValue: Flow<Double?>

    val comfortControlAvailable: Flow<Boolean>

    val steeringOverride: Flow<SteeringOverrideState>

    val steeringOverrideAvailable: Flow<Boolean>

}
