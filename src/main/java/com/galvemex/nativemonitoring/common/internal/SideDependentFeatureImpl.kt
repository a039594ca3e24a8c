/*
 * Feature implementation that exposes each device's feature state separately, as a map in a
 * StateFlow. It builds on BaseFeatureImpl's per-device states and its connection and
 * supported-feature observers.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Suppress("detekt:CheckInternal")
internal open class SideDependentFeatureImpl(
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
    SideDependentFeature {
    /**
     * Seeded with a copy of states, so collectors receive a snapshot rather than the mutable map
     * itself.
     */
    override val state: MutableStateFlow<Map<MonitoringDevice, FeatureState>> =
        MutableStateFlow(states.toMap())

    init {
        // Runs after state is assigned, because declarations initialise in order; an updateStates
        // call before this point would find state unset.
        observeDevicesFeatureState()
    }

    override fun updateStates(
        device: MonitoringDevice,
        state: FeatureState,
    ) {
        // Publishing a new map with the changed entry makes it unequal to the previous value, so
        // the StateFlow emits it.
        states[device] = state
        this.state.update { states.toMap() }
    }
}
