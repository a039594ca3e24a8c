/*
 * Exposes the read side of remote control as flows, one for each setting value, range and
 * availability flag, and gives access to RemoteControlActions through whileStarted. Consumers
 * collect the flows to show state and call whileStarted to change it.
 */
package com.galvemex.mobileapps.application.remotecontrol

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DevicesManager
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState

import kotlinx.coroutines.flow.Flow

interface RemoteControlManager : DevicesManager {
    /**
     * Value flows are nullable and sit next to a Boolean availability flow, so both a null value
     * and an unavailable flag are states a collector must handle.
     */
    val clarityControlValue: Flow<Double?>
    val clarityControlAvailable: Flow<Boolean>
    val comfortControlValue: Flow<Double?>
    val comfortControlAvailable: Flow<Boolean>
    val ambientBalanceValue: Flow<Double?>
    val ambientBalanceRange: Flow<Range<Double>>
    val ambientBalanceAvailable: Flow<Boolean>
    val directionalityControlValue: Flow<Double?>
    val directionalityControlAvailable: Flow<Boolean>
    val steeringOverride: Flow<SteeringOverrideState>
    val steeringOverrideAvailable: Flow<Boolean>
    val micAttenuationAvailabilityState: Flow<Boolean>
    val micAttenuationStates: Flow<SideRelatedPair<Boolean>>
    /**
     * Volume carries both sides in one SideRelatedPair, and its range is given per side as well.
     */
    val volumeControlValue: Flow<SideRelatedPair<Double>?>
    val volumeControlRange: Flow<SideRelatedPair<Range<Double>>>
    val volumeControlAvailable: Flow<Boolean>
    val tinnitusValue: Flow<Double?>
    val tinnitusRange: Flow<Range<Double>>
    val tinnitusAvailable: Flow<Boolean>
    val equalizerBands: Flow<EqualizerBands>
    val equalizerBandsRange: Flow<EqualizerBandsRange>
    val equalizerAvailablePresets: Flow<List<EqualizerPresetType>>
    val equalizerControlAvailable: Flow<Boolean>
    /**
     * Unlike the other setting values, activeProgram is declared non-null.
     */
    val activeProgram: Flow<Program>
    val programs: Flow<List<Program>>
    val activatablePrograms: Flow<List<Program>>
    val windNoiseCancellerAvailable: Flow<Boolean>
    val windNoiseCancellerStatus: Flow<Map<DeviceKey, Boolean>>
    val dnnNoiseReductionAvailable: Flow<Boolean>
    val dnnNoiseReductionValue: Flow<Double?>

    /**
     * Runs performActions with a RemoteControlActions receiver and returns whatever the block
     * returns, typed as T.
     */
    suspend fun <T> whileStarted(performActions: suspend RemoteControlActions.() -> T): T
}
