package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosRx
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.common.internal.extensions.toFeatureState
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * BaseFeatureImpl provides a base class for all the features that depend on
 * the devices' supported feature state.
 *
 * @param devices Set of [MonitoringDevice]s.
 * @param scope [CoroutineScope] that will be used to launch the Monitoring service's coroutines.
 * @param logger [PrivacyLogger] implementation that will be used to log private
 * and public data.
 * @param featureRequirements Requirements of the feature being supported.
 * @param deviceConnectionObserver Observer of the devices' connection states.
 * @param deviceSupportedFeatureObserver Observer of the devices' supported feature states.
 */
internal abstract class BaseFeatureImpl(
    protected val devices: Set<MonitoringDevice>,
    protected val scope: CoroutineScope,
    protected val logger: PrivacyLogger,
    protected val featureRequirements: FeatureRequirements,
    private val deviceConnectionObserver: DeviceConnectionObserver,
    private val deviceSupportedFeatureObserver: DeviceSupportedFeatureObserver,
) {

    /**
     * Computed once. The device set is fixed at construction, so the result cannot go stale.
     */
    protected val containsCrosRxDevice: Boolean by lazy {
        devices.any { it.isCrosRx() }
    }

    /**
     * Null when no device is CrosTx. If several are, the first in the set's iteration order wins.
     */
    protected val crosTxDevice: MonitoringDevice? by lazy {
        devices.firstOrNull { it.isCrosTx() }
    }

    protected val states: MutableMap<MonitoringDevice, FeatureState>

    init {
        // Every device gets an entry here, so lookups by a device from `devices` always find one.
        // This base class never writes the map after init.
        states = devices.associateWithTo(mutableMapOf<MonitoringDevice, FeatureState>()) { device ->
            val featureState =
                deviceSupportedFeatureObserver.getFeatureState(device, featureRequirements)
            // This calls a private, non-open helper, so it is safe during construction. A
            // disconnected device never starts as Available.
            overwriteAvailableStateWhenDisconnectedDevice(featureState, device)
        }
    }

    /**
     * Observe the state of the device depending on its supported features.
     */
    protected fun observeDevicesFeatureState() {
        // One collecting coroutine is started per device. Each runs until the scope is cancelled.
        devices.forEach { device ->
            scope.launch {
                deviceSupportedFeatureObserver.observeFeatureState(
                    device,
                    featureRequirements
                ) { onDeviceSupportedFeatureChanged(it) }
            }
        }
    }

    /**
     * Does nothing by default. Subclasses override it to act on state changes.
     */
    open fun updateStates(device: MonitoringDevice, state: FeatureState) {}

    internal fun onDeviceSupportedFeatureChanged(deviceSupportedFeatureResult: DeviceSupportedFeatureResult) {
        logger.verbose(
            deviceSupportedFeatureResult.TAG,
            "onDeviceSupportedObjectChanged".toPublic(),
            deviceSupportedFeatureResult.device.toSerialNumber(),
            "$featureRequirements ${deviceSupportedFeatureResult.state}".toPublic()
        )
        // Changes to supported state go through the same disconnect override as the initial
        // states.
        updateStates(
            deviceSupportedFeatureResult.device,
            overwriteAvailableStateWhenDisconnectedDevice(
                deviceSupportedFeatureResult.state,
                deviceSupportedFeatureResult.device
            )
        )

        // Connection observation starts for every result that is not NotSupported, so it is
        // requested again on each such change.
        if (deviceSupportedFeatureResult.state != FeatureState.NotSupported) {
            deviceConnectionObserver.observeDeviceConnectionStates(
                deviceSupportedFeatureResult.device
            ) { onDeviceConnectionStateChanged(it) }
        }
    }


    internal fun onDeviceConnectionStateChanged(deviceConnectionState: DeviceConnectionStateResult) {
        // A NotSupported device ignores connection changes and is never reported as available or
        // not connected. This check depends on `states`, which only a subclass updates.
        if (states[deviceConnectionState.device] == FeatureState.NotSupported) {
            return
        }

        updateStates(
            deviceConnectionState.device,
            deviceConnectionState.state.toFeatureState()
        )
    }

    /**
     * It overwrites an available state to a [FeatureState.NotAvailable] if the device is disconnected.
     */
    private fun overwriteAvailableStateWhenDisconnectedDevice(
        state: FeatureState,
        device: MonitoringDevice
    ): FeatureState {
        // Only Available is rewritten. NotSupported and NotAvailable pass through unchanged. The
        // connection state is read as a snapshot at call time.
        if ((state == FeatureState.Available) && (device.connectionState.value == DeviceConnectionState.DISCONNECTED)) {
            return FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
        }
        return state
    }
}
