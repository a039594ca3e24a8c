/*
 * Serves demo-mode device configuration from in-memory state instead of real hardware. State seeds
 * one MutableStateFlow per setting from a DemoModeInfo. The service exposes those same flow
 * instances as its observable properties, so a setter's write reaches every collector. Each setter
 * first runs checkFeatureState on the matching feature state and changes its flow only if that
 * call returns normally. Feature-state flows are built once with flowOf, so they show the demo
 * values fixed at construction.
 */
package com.galvemex.mobileapps.application.demo.configuration

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.configuration.StartedConfigurationService
import com.galvemex.mobileapps.application.demo.DemoDeviceServiceDelegate
import com.galvemex.mobileapps.application.demo.DemoModeDeviceInfo
import com.galvemex.mobileapps.application.demo.DemoModeInfo
import com.galvemex.mobileapps.application.demo.checkFeatureState
import com.galvemex.mobileapps.application.demo.devicesMappedTo
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingState
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityState
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandState
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcFittingType
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcSelfFitting
import java.time.Instant
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

/**
 * Device-level properties come from DemoDeviceServiceDelegate, built from the same demoModeInfo as
 * the flows below, so both views describe one demo setup.
 */
class DemoConfigService(
    private val state: State,
) : StartedConfigurationService,
    DeviceProperties by DemoDeviceServiceDelegate(
        demoModeInfo = state.demoModeInfo,
    ) {
    /**
     * Owns every mutable flow; DemoConfigService instances built on one State share its flows and
     * see each other's writes.
     */
    class State(
        val demoModeInfo: DemoModeInfo,
    ) {
        /**
         * Starts ENABLED whatever the demo info says; only setAutoOn changes it.
         */
        val autoOnStateFlow: MutableStateFlow<AsyncResult<AutoOnState, SMError>> =
            MutableStateFlow(AsyncResult.Success(AutoOnState.ENABLED))

        /**
         * Seeded from the first listed device only, and first() throws NoSuchElementException on
         * an empty device list, so a State needs at least one demo device.
         */
        val isStreamingEnabledFlow: MutableStateFlow<AsyncResult<AcceptEndCallOrAcceptStreamState, SMError>> =
            MutableStateFlow(
                value =
                    AsyncResult.Success(
                            demoModeInfo.devices
                                .first()
                                .acceptEndCallOrAcceptStreamState,
                    ),
            )

        /**
         * One entry per demo device, keyed by DeviceKey. A device with no doubleTapAction starts
         * as a DeviceNotPaired Failure until setDoubleTapAction stores a Success for its key.
         */
        val doubleTapActionFlow: MutableStateFlow<PersistentMap<DeviceKey, AsyncResult<DoubleTapAction, SMError>>> =
            MutableStateFlow(
                value =
                    demoModeInfo
                        .devicesMappedTo<AsyncResult<DoubleTapAction, SMError>> { device ->
                            device.doubleTapAction?.let {
                                AsyncResult.Success(it)
                            } ?: AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.DeviceNotPaired("No double tap action found for ${device.deviceKey}")))
                        }.toPersistentMap(),
            )

        /**
         * Built like the double tap map: a null tapSensitivity becomes a DeviceNotPaired Failure
         * for that device.
         */
        val tapSensitivityFlow: MutableStateFlow<PersistentMap<DeviceKey, AsyncResult<TapSensitivity, SMError>>> =
            MutableStateFlow(
                value =
                    demoModeInfo
                        .devicesMappedTo<AsyncResult<TapSensitivity, SMError>> { device ->
                            device.tapSensitivity?.let {
                                AsyncResult.Success(it)
                            } ?: AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.DeviceNotPaired("No tap sensitivity found for ${device.deviceKey}")))
                        }.toPersistentMap(),
            )

        /**
         * Only a value of exactly true maps to ENABLED; every other value falls through to
         * DISABLED.
         */
        val adaptiveBandwidthStateFlow: MutableStateFlow<AsyncResult<HfpWideBandState, SMError>> =
            MutableStateFlow(
                value =
                    AsyncResult.Success(
                        when (demoModeInfo.adaptiveBandwidthState) {
                            true -> HfpWideBandState.ENABLED
                            else -> HfpWideBandState.DISABLED
                        },
                    ),
            )

        /**
         * ACTIVE only when the demo name equals "Demo" exactly (case-sensitive String equality);
         * any other name starts INACTIVE.
         */
        val bluetoothClassicPairingConfigurationValue: MutableStateFlow<AsyncResult<BluetoothClassicPairingActivationState, SMError>> =
            MutableStateFlow(
                value =
                    AsyncResult.Success(
                            when {
                                demoModeInfo.name == "Demo" -> BluetoothClassicPairingActivationState.ACTIVE
                                else -> BluetoothClassicPairingActivationState.INACTIVE
                            },
                    ),
            )
    }

    /**
     * Same instance as state.autoOnStateFlow, not a copy, so setAutoOn's assignment is emitted
     * here.
     */
    override val autoOnState: MutableStateFlow<AsyncResult<AutoOnState, SMError>> = state.autoOnStateFlow

    /**
     * flowOf emits this single value and completes, so later changes to the demo info are not
     * reflected.
     */
    override val autoOnFeatureState: Flow<FeatureState> =
        flowOf(
            value = state.demoModeInfo.autoOnFeatureState,
        )

    override val isStreamingEnabled: MutableStateFlow<AsyncResult<AcceptEndCallOrAcceptStreamState, SMError>> =
        state.isStreamingEnabledFlow

    override val streamingAvailabilityState: Flow<FeatureState> =
        flowOf(
            value = state.demoModeInfo.acceptEndCallOrAcceptStreamFeatureState,
        )

    override val doubleTapActionStates: MutableStateFlow<PersistentMap<DeviceKey, AsyncResult<DoubleTapAction, SMError>>> =
        state.doubleTapActionFlow

    override val tapSensitivityStates: MutableStateFlow<PersistentMap<DeviceKey, AsyncResult<TapSensitivity, SMError>>> =
        state.tapSensitivityFlow

    /**
     * The per-device map is computed once when the service is constructed, not on each collection.
     */
    override val doubleTapActionFeatureStates: Flow<Map<DeviceKey, FeatureState>> =
        flowOf(
            value =
                devicesMappedTo {
                    it.doubleTapActionFeatureState
                },
        )

    override val tapSensitivityFeatureStates: Flow<Map<DeviceKey, FeatureState>> =
        flowOf(
            value =
                devicesMappedTo {
                    it.tapSensitivityFeatureState
                },
        )

    override val adaptiveBandwidthState: MutableStateFlow<AsyncResult<HfpWideBandState, SMError>> =
        state.adaptiveBandwidthStateFlow

    override val adaptiveBandwidthFeatureState: Flow<FeatureState> =
        flowOf(
            value = state.demoModeInfo.adaptiveBandwidthFeatureState,
        )

    override val hfpAvailabilityFeature: Flow<FeatureState> =
        flowOf(
            value = state.demoModeInfo.hfpAvailabilityFeatureState,
        )

    override val bluetoothClassicPairingAvailabilityFeature: Flow<FeatureState> =
        flowOf(
            value = state.demoModeInfo.bluetoothClassicPairingAvailabilityFeatureState,
        )

    override val bluetoothClassicPairingConfigurationFeature: Flow<FeatureState> =
        flowOf(
            value = state.demoModeInfo.bluetoothClassicPairingConfigurationFeatureState,
        )

    override val bluetoothClassicPairingConfigurationValue:
        MutableStateFlow<AsyncResult<BluetoothClassicPairingActivationState, SMError>> = state.bluetoothClassicPairingConfigurationValue

    override suspend fun stop() {
        // Nothing to do
    }

    override suspend fun updateTimestamp(deviceKey: DeviceKey) {
        // Nothing to do
    }

    override suspend fun setAutoOn(value: Boolean) {
        // If this check throws, the assignment below never runs and collectors keep the old value.
        state.demoModeInfo.autoOnFeatureState.checkFeatureState()

        state.autoOnStateFlow.value =
            AsyncResult.Success(
                    when (value) {
                        true -> AutoOnState.ENABLED
                        else -> AutoOnState.DISABLED
                    },
            )
    }

    override suspend fun setAcceptEndCallOrAcceptStream(enabled: Boolean) {
        // Guarded by the same feature state that streamingAvailabilityState reports.
        state.demoModeInfo.acceptEndCallOrAcceptStreamFeatureState.checkFeatureState()

        state.isStreamingEnabledFlow.value =
            AsyncResult.Success(
                when (enabled) {
                    true -> AcceptEndCallOrAcceptStreamState.ENABLED
                    else -> AcceptEndCallOrAcceptStreamState.DISABLED
                },
            )
    }

    override suspend fun setDoubleTapAction(
        deviceKey: DeviceKey,
        type: DoubleTapAction,
    ) {
        // getDeviceInfo throws for an unknown key before the feature check runs, so an unpaired
        // key fails with DeviceNotPaired whatever its feature state.
        getDeviceInfo(deviceKey = deviceKey).doubleTapActionFeatureState.checkFeatureState()

        // update retries its lambda until a compare-and-set succeeds, so concurrent setters for
        // different devices do not lose each other's entries. put returns a new PersistentMap and
        // leaves the old one unchanged, so the flow sees a new value and emits it.
        state.doubleTapActionFlow.update {
            val result: AsyncResult.Success<DoubleTapAction, SMError> = AsyncResult.Success(type)
            it.put(
                key = deviceKey,
                value = result,
            )
        }
    }

    override suspend fun setTapSensitivity(
        deviceKey: DeviceKey,
        sensitivity: TapSensitivity,
    ) {
        // Same order as setDoubleTapAction: device lookup, then feature check, then the map
        // update.
        getDeviceInfo(deviceKey = deviceKey).tapSensitivityFeatureState.checkFeatureState()

        state.tapSensitivityFlow.update {
            val result: AsyncResult.Success<TapSensitivity, SMError> = AsyncResult.Success(sensitivity)
            it.put(
                key = deviceKey,
                value = result,
            )
        }
    }

    /**
     * Turns the feature check into a boolean: a normal return gives true, and any Exception thrown
     * by the check gives false instead of reaching the caller.
     */
    override suspend fun getHfpValue(): HfpAvailabilityState {
        try {
            state.demoModeInfo.hfpAvailabilityFeatureState.checkFeatureState()
            return HfpAvailabilityState(value = true)
        } catch (_: Exception) {
            return HfpAvailabilityState(value = false)
        }
    }

    /**
     * Same pattern as getHfpValue, based on the classic pairing availability feature state.
     */
    override suspend fun getBluetoothClassicValue(): BluetoothClassicPairingState {
        try {
            state.demoModeInfo.bluetoothClassicPairingAvailabilityFeatureState.checkFeatureState()
            return BluetoothClassicPairingState(value = true)
        } catch (_: Exception) {
            return BluetoothClassicPairingState(value = false)
        }
    }

    /**
     * Writes the flow that adaptiveBandwidthState exposes; true maps to ENABLED, false to
     * DISABLED.
     */
    override suspend fun setAdaptiveBandwidth(enabled: Boolean) {
        state.demoModeInfo.adaptiveBandwidthFeatureState.checkFeatureState()

        state.adaptiveBandwidthStateFlow.value =
            AsyncResult.Success(
                when (enabled) {
                    true -> HfpWideBandState.ENABLED
                    else -> HfpWideBandState.DISABLED
                },
            )
    }

    /**
     * Despite its name, this toggles the classic pairing configuration value (ACTIVE or INACTIVE),
     * guarded by the classic pairing configuration feature state.
     */
    override suspend fun setBluetoothStreaming(enabled: Boolean) {
        state.demoModeInfo.bluetoothClassicPairingConfigurationFeatureState.checkFeatureState()

        state.bluetoothClassicPairingConfigurationValue.value =
            AsyncResult.Success(
                when (enabled) {
                    true -> BluetoothClassicPairingActivationState.ACTIVE
                    else -> BluetoothClassicPairingActivationState.INACTIVE
                },
            )
    }

    override suspend fun readHearingSystemId(deviceKey: DeviceKey): String {
        TODO("Not yet implemented")
    }

    override suspend fun readRendezvousId(deviceKey: DeviceKey): String {
        throw Exception("Feature not available in demo mode!")
    }

    override suspend fun readInitialFittingDate(): Instant {
        TODO("Not yet implemented")
    }

    override suspend fun readLastFittingDate(): Instant {
        TODO("Not yet implemented")
    }

    override suspend fun readFittingType(): OtcFittingType {
        TODO("Not yet implemented")
    }

    override suspend fun readSelfFittingState(): OtcSelfFitting {
        TODO("Not yet implemented")
    }

    override suspend fun writeInitialFittingDate(date: Instant) {
        TODO("Not yet implemented")
    }

    override suspend fun writeLastFittingDate(date: Instant) {
        TODO("Not yet implemented")
    }

    override suspend fun writeFittingType(type: OtcFittingType) {
        TODO("Not yet implemented")
    }

    /**
     * Shorthand so the feature-state flows can map demo devices by key without going through
     * state.demoModeInfo.
     */
    private fun <T> devicesMappedTo(value: (DemoModeDeviceInfo) -> T): Map<DeviceKey, T> = state.demoModeInfo.devicesMappedTo(value)

    /**
     * Linear search that returns the first device whose key matches. When nothing matches it
     * throws SMException with DeviceNotPaired, which setters pass on to their callers.
     */
    private fun getDeviceInfo(deviceKey: DeviceKey): DemoModeDeviceInfo =
        state.demoModeInfo.devices.find { it.deviceKey == deviceKey }
            ?: throw SMException(SMError.InvalidArgument(InvalidArgumentReason.DeviceNotPaired("No paired device found for $deviceKey")))
}
