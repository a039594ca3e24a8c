package com.galvemex.mobileapps.application.configuration

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandState
import kotlinx.coroutines.flow.Flow

/**
 * Feature-state flows report whether a setting is supported. The matching value flows carry the
 * setting itself, wrapped in AsyncResult with SMError for failures. Tap sensitivity and double tap
 * are per device and keyed by DeviceKey, so their maps can grow or shrink as devices are paired.
 */
interface ConfigurationProperties : DeviceProperties {
    /**
     * Observes whether a [devices.MobileDevice] is available which supports accept/decline calls, streaming commands and
     * tap feature
     */
    val hfpAvailabilityFeature: Flow<FeatureState>

    /**
     * Observes whether hfp wide band is supported. [FeatureState.Supported] does not mean the feature is enabled. It
     * only means that the feature is available to be toggled.
     */
    val adaptiveBandwidthFeatureState: Flow<FeatureState>

    /**
     * Observes the current hfp wide band setting. Read it together with
     * adaptiveBandwidthFeatureState, since a value here does not say the feature can be toggled.
     * Failures arrive as SMError inside AsyncResult.
     */
    val adaptiveBandwidthState: Flow<AsyncResult<HfpWideBandState, SMError>>

    /**
     * Observes the streaming availability as currently supported by the SDK
     */
    val streamingAvailabilityState: Flow<FeatureState>

    /**
     * Observe whether streaming is currently enabled.
     */
    val isStreamingEnabled: Flow<AsyncResult<AcceptEndCallOrAcceptStreamState, SMError>>

    /**
     * Observes whether [BluetoothClassicPairing] is available
     */
    val bluetoothClassicPairingAvailabilityFeature: Flow<FeatureState>

    /**
     * Observes whether [BluetoothClassicPairing] setting can be configured
     */
    val bluetoothClassicPairingConfigurationFeature: Flow<FeatureState>

    /**
     * Observes whether [BluetoothClassicPairingActivationState] setting is on
     */
    val bluetoothClassicPairingConfigurationValue: Flow<AsyncResult<BluetoothClassicPairingActivationState, SMError>>

    /**
     * Observes whether a [devices.MobileDevice] supports controlling its AutoOn status
     */
    val autoOnFeatureState: Flow<FeatureState>

    /**
     * Observes the state of the AutoOn flag.
     */
    val autoOnState: Flow<AsyncResult<AutoOnState, SMError>>

    /**
     * Observe whether a [devices.MobileDevice] supports controlling its tap sensitivity, per device.
     */
    val tapSensitivityFeatureStates: Flow<Map<DeviceKey, FeatureState>>

    /**
     * Observe the tap sensitivity value. Devices may be added and/or removed from the set of DeviceKey -> TapSensitivity
     * as they are paired.
     */
    val tapSensitivityStates: Flow<Map<DeviceKey, AsyncResult<TapSensitivity, SMError>>>

    /**
     * Observe whether a [devices.MobileDevice] supports controlling its double tap action, per device.
     */
    val doubleTapActionFeatureStates: Flow<Map<DeviceKey, FeatureState>>

    /**
     * Observe currently active feature of the double tap. Devices may be added and/or removed from the set of DeviceKey
     * -> DoubleTapAction as they are paired.
     */
    val doubleTapActionStates: Flow<Map<DeviceKey, AsyncResult<DoubleTapAction, SMError>>>
}
