/*
 * Bundles a name, a data-set description, a device list and many feature states and per-program
 * values into one immutable value; it has no behaviour of its own, so callers build it whole
 * through the constructor and make changed versions with the generated copy.
 */
package com.galvemex.mobileapps.application.demo

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState

/**
 * Only activeProgram and adaptiveBandwidthState may be null. Clarity, comfort and directionality
 * program values hold a plain Double, while ambient and tinnitus hold DefaultValueWithRange. The
 * generated equals compares every property, lists included, element by element.
 */
data class DemoModeInfo(
    val name: String,
    val dataSetDescription: String,
    val devices: List<DemoModeDeviceInfo>,
    val autoOnFeatureState: FeatureState,
    val clarityAvailablePrograms: List<DemoModeProgramValue<Double>>,
    val comfortAvailablePrograms: List<DemoModeProgramValue<Double>>,
    val directionalityAvailablePrograms: List<DemoModeProgramValue<Double>>,
    val ambientAvailablePrograms: List<DemoModeProgramValue<DefaultValueWithRange<Double>>>,
    val acceptEndCallOrAcceptStreamFeatureState: FeatureState,
    val availablePrograms: List<Program>,
    val activeProgram: Program?,
    val steeringOverrideAvailable: Boolean,
    val steeringOverrideState: SteeringOverrideState,
    val micAttenuationFeatureState: FeatureState,
    val tinnitusAvailablePrograms: List<DemoModeProgramValue<DefaultValueWithRange<Double>>>,
    val equalizerInfo: List<DemoModeProgramValue<ProgramEqualizerInfo>>,
    val adaptiveBandwidthState: Boolean?,
    val adaptiveBandwidthFeatureState: FeatureState,
    val hfpAvailabilityFeatureState: FeatureState,
    val bluetoothClassicPairingAvailabilityFeatureState: FeatureState,
    val bluetoothClassicPairingConfigurationFeatureState: FeatureState,
    val bluetoothClassicPairingActiveState: Boolean,
    val isBluetoothEnabled: Boolean,
)
