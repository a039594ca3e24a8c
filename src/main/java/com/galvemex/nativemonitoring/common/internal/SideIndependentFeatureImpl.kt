/*
 * Feature implementation that folds the states of all devices into one FeatureState for the whole
 * set. It republishes the combined value each time a device's state changes, and relies on
 * BaseFeatureImpl for per-device states, observers and starting observation.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.internal.extensions.containsAllBinauralDevices
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Suppress("detekt:CheckInternal")
internal open class SideIndependentFeatureImpl(
    devices: Set<MonitoringDevice>,
    scope: CoroutineScope,
    logger: PrivacyLogger,
    requirements: FeatureRequirements,
    deviceConnectionObserver: DeviceConnectionObserver = DeviceConnectionObserver(scope),
    deviceSupportedFeatureObserver: DeviceSupportedFeatureObserver =
        DeviceSupportedFeatureObserver(
            scope,
        ),
) : BaseFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = requirements,
        deviceConnectionObserver = deviceConnectionObserver,
        deviceSupportedFeatureObserver = deviceSupportedFeatureObserver,
    ),
    SideIndependentFeature {
    /**
     * Seeded from the states present at construction, so it holds a combined value before any
     * update arrives.
     */
    override val state: MutableStateFlow<FeatureState> =
        MutableStateFlow(getCombinedState())

    init {
        // Placed after state is assigned, so updates routed to updateStates find the flow already
        // set.
        observeDevicesFeatureState()
    }

    override fun updateStates(
        device: MonitoringDevice,
        state: FeatureState,
    ) {
        states[device] = state
        // The whole map is re-evaluated on each update, so one device's change can move the
        // combined state up or down.
        getCombinedState().also { combinedState -> this.state.update { combinedState } }
    }

    /**
     * Checks run in priority order: NotSupported on any device beats NotAvailable, which beats a
     * missing binaural partner. Example: left NotAvailable and right NotSupported yields
     * NotSupported.
     */
    private fun getCombinedState(): FeatureState =
        when {
            states.any { it.value is FeatureState.NotSupported } -> {
                FeatureState.NotSupported
            }

            // The device's own unavailability reason is dropped and reported as NotConnected.
            states.any { it.value is FeatureState.NotAvailable } -> {
                FeatureState.NotAvailable(
                    FeatureStateNotAvailabilityReason.NotConnected,
                )
            }

            // Looks at the device set rather than the states, so an incomplete binaural set keeps
            // the feature unavailable even when every state is fine.
            devices.containsAllBinauralDevices().not() -> {
                FeatureState.NotAvailable(
                    FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice,
                )
            }

            else -> {
                FeatureState.Available
            }
        }
}
