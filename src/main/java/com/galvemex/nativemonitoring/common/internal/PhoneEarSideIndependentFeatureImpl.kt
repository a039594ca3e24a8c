/*
 * Publishes one feature state for a set of devices whose availability depends on the phone ear
 * side device reported by phoneEarSideObserver. The starting value comes from folding the
 * per-device states map. After that, updateStates sends each device update either into a
 * NotSupported/NotAvailable decision or into a single collector of the phone ear side flow. Both
 * paths write state, so the most recent write decides the published value.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A feature managing itself in a Independent way. It takes a dependency to [PhoneEarSideObserver]
 * since it has to use the phone ear side device reported by it. In general it will reduce the multiple device
 * states to one and make this one available to the user.
 */
internal class PhoneEarSideIndependentFeatureImpl(
    devices: Set<MonitoringDevice>,
    scope: CoroutineScope,
    logger: PrivacyLogger,
    featureRequirements: FeatureRequirements,
    private val phoneEarSideObserver: PhoneEarSideObserver,
    deviceConnectionObserver: DeviceConnectionObserver = DeviceConnectionObserver(
        scope,
    ),
    deviceSupportedFeatureObserver: DeviceSupportedFeatureObserver = DeviceSupportedFeatureObserver(
        scope,
    ),
) : BaseFeatureImpl(
    devices,
    scope,
    logger,
    featureRequirements,
    deviceConnectionObserver,
    deviceSupportedFeatureObserver,
),
    SideIndependentFeature {
    /**
     * Seeded once from the states map at construction; later changes come only from the writes
     * below, never from re-running this fold.
     */
    override val state: MutableStateFlow<FeatureState> = MutableStateFlow(getCombinedState())

    /**
     * Non-null once collection has started; observePhoneEarSideDevice checks it so that it
     * launches no second collector.
     */
    private var phoneEarSideDeviceFlowObserver: Job? = null

    init {
        observeDevicesFeatureState()
    }

    /**
     * Any state other than NotSupported, including NotAvailable, only makes sure the phone ear
     * side flow is being collected; that device's state is not stored here.
     */
    override fun updateStates(device: MonitoringDevice, state: FeatureState) {
        when (state) {
            FeatureState.NotSupported -> {
                handleNotSupportedFeature(device)
            }
            else -> {
                observePhoneEarSideDevice()
            }
        }

    }

    private fun handleNotSupportedFeature(
        device: MonitoringDevice
    ) {
        // A non-CrosTx device makes the whole feature NotSupported. A CrosTx device that is the
        // only device gives NotAvailable with MissingPhoneEarSideDevice instead. A CrosTx device
        // among several changes nothing.
        if (!device.isCrosTx()) {
            val unsupported = FeatureState.NotSupported

            states[device] = unsupported
            if (state.value != unsupported) {
                state.value = unsupported
            }
        } else if (this.devices.size == 1) {
            val notAvailable = FeatureState.NotAvailable(
                reason = FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice,
            )
            states[device] = notAvailable
            if (state.value != notAvailable) {
                state.value = notAvailable
            }
        }
    }

    private fun observePhoneEarSideDevice() {
        // Every call after the first returns here, so at most one collector runs per instance.
        if (phoneEarSideDeviceFlowObserver != null) {
            return
        }

        phoneEarSideDeviceFlowObserver = scope.launch {
            // Failures map to NotAvailable. MissingPhoneEarSideDevice keeps its reason, while
            // NotConnected and an InvalidRequest whose reason is FeatureIsInitialising both become
            // NotConnected. Any other error leaves state unchanged.
            phoneEarSideObserver.phoneEarSideDeviceFlow.collect { result ->
                result.exceptionOrNull()?.let { exception ->
                    when (exception) {
                        is MonitoringError.MissingPhoneEarSideDevice -> {
                            state.value = FeatureState.NotAvailable(
                                reason = FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice,
                            )
                        }

                        is MonitoringError.NotConnected -> {
                            state.value = FeatureState.NotAvailable(
                                reason = FeatureStateNotAvailabilityReason.NotConnected,
                            )
                        }

                        is MonitoringError.InvalidRequest -> {
                            val reason = exception.reason
                            if (reason is InvalidRequestReason.FeatureIsInitialising) {
                                state.value = FeatureState.NotAvailable(
                                    reason = FeatureStateNotAvailabilityReason.NotConnected,
                                )
                            }
                        }
                    }
                }

                // Success publishes Available, whatever device value it carries.
                result.onSuccess { _ -> state.value = FeatureState.Available }
            }
        }
    }

    /**
     * Checks run in order: a lone CrosTx device with NotSupported, then any NotSupported, then any
     * NotAvailable; an empty map falls through to Available. Example: {A: Available, B:
     * NotAvailable(X)} gives NotAvailable(NotConnected).
     */
    private fun getCombinedState(): FeatureState {
        if (containsOnlyCrosTxDeviceWithNotSupportedFeature()) {
            return FeatureState.NotAvailable(
                reason = FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice,
            )
        }
        if (states.any { entry ->
                entry.value == FeatureState.NotSupported
            }) {
            return FeatureState.NotSupported
        } else if (states.any { entry ->
                entry.value is FeatureState.NotAvailable
            }) {
            // The entry's own NotAvailable reason is dropped, and NotConnected is reported in its
            // place.
            return FeatureState.NotAvailable(
                reason = FeatureStateNotAvailabilityReason.NotConnected,
            )
        }
        return FeatureState.Available
    }

    /**
     * True only for exactly one entry, and that entry must be a CrosTx device marked NotSupported.
     */
    private fun containsOnlyCrosTxDeviceWithNotSupportedFeature(): Boolean =
        states.size == 1 &&
                states.keys.first().isCrosTx() &&
                states.values.first() == FeatureState.NotSupported
}
