/*
 * Keeps a per-device battery level map up to date by polling while monitoring is running.
 * Observers of the service state and the device states are registered at construction, and they
 * drive a java.util.Timer. When a running device has no battery entry yet, the timer is recreated;
 * it fires at once and then every polling interval. A stopped service cancels the timer and clears
 * the map. Each tick hands work to the handler, asks the monitoring layer for a battery read and
 * gets the result through a callback on the delegate, which writes the map unless the timer has
 * been disposed by then.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.deviceSupportsFeature
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.BatteryStateDeviceFeature
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference
import java.util.Timer
import kotlin.concurrent.schedule

internal class BatteryStateDeviceFeatureImpl(
    private val devices: Set<PairedDevice>,
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl
) :
    BaseDeviceFeatureImpl(MOFeature.BATTERY_STATE, service, service.devicesFeaturesState), BatteryStateDeviceFeature {

    companion object {
        /**
         * Period between reads: with a first delay of 0, reads fire at 0 s, 60 s, 120 s and so on.
         */
        const val BATTERY_POLLING_INTERVAL_MS: Long = 60_000
    }

    /**
     * Latest battery value per device. An empty map means no reading is held; it is the value
     * after a stop or a failed read, and it is what lets a device-state event start polling again.
     */
    override val states = Observable(mapOf<PairedDevice, Int>(), handler)

    private var serviceStatesObserverToken: ObserverToken? = null
    private var deviceStatesObserverToken: ObserverToken? = null

    /**
     * Non-null only while polling is active, and it is also the flag that lets read results be
     * stored.
     */
    private var timer: Timer? = null

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BatteryStateDeviceFeature"))
        serviceStatesObserverToken = service.serviceState.register(::handleServiceStatesEvents)
        deviceStatesObserverToken = service.deviceStates.register(::handleDeviceStatesEvents)
    }

    private fun handleServiceStatesEvents(state: ServiceState) {
        if (state == ServiceState.STOPPED) {
            stopBatteryMonitoring()
        }
    }

    /**
     * Ignored while the service is stopped, so device changes cannot restart polling after a stop.
     */
    private fun handleDeviceStatesEvents(deviceStates: Map<PairedDevice, DeviceState>) {
        if (service.serviceState.value == ServiceState.STOPPED) {
            return
        }
        if (shouldTriggerBatteryReading(deviceStates)) {
            PrivacyLoggerImpl.verbose(TAG, Public("startBatteryMonitoring"))
            // The old timer is cancelled first because startBatteryMonitoring returns early while
            // one exists, and the new timer then reads at once instead of waiting up to a full
            // interval.
            disposeTimer()
            startBatteryMonitoring()
        }
    }

    // Return true if battery requested states is not already available for any of the connected devices
    private fun shouldTriggerBatteryReading(deviceStates: Map<PairedDevice, DeviceState>): Boolean {
        // Because && binds tighter than ||, this reads as (some device running and the map empty)
        // or (some running device missing from the map). For example, with A running and the map
        // holding only B, the second part makes it true.
        return deviceStates.values.isNotEmpty()
            && deviceStates.values.any { it == DeviceState.RUNNING }
            && states.value.isEmpty()
                || (deviceStates.filter { it.value == DeviceState.RUNNING }.any { !states.value.containsKey(it.key) })
    }

    private fun startBatteryMonitoring() {
        // Only the devices given to the constructor are checked against the service's
        // feature-support state.
        if (!devices.any { supportsBatteryState(it) }) {
            return // if there are no battery state feature support, stop any further steps
        }
        if (timer != null) {
            return
        }
        timer = Timer()
        // The task runs on the timer's own thread, and readBattery moves the work onto the
        // handler.
        timer!!.schedule(0, BATTERY_POLLING_INTERVAL_MS) {
            readBattery()
        }
    }

    private fun stopBatteryMonitoring() {
        PrivacyLoggerImpl.verbose(TAG, Public("stopBatteryMonitoring"))
        disposeTimer()
        resetBatteryStatesToDefault()
    }

    private fun readBattery() {
        handler.asyncCond {
            // Skips this tick while a read is still in progress, rather than stacking a second
            // callback and request.
            if (monitoringDelegate.get()?.isReadingBatteryState() == true) {
                return@asyncCond
            }
            PrivacyLoggerImpl.verbose(TAG, Public("readBattery"))
            // The callback is registered before the read request so that it is in place when the
            // read is issued.
            monitoringDelegate.get()?.addReadBatteryResultCallback { result: AsyncResult<Map<PairedDevice, Int>, SMError> ->
                handleBatteryReadResults(result)
            }
            monitoring.readBatteryState()
        }
    }

    private fun handleBatteryReadResults(result: AsyncResult<Map<PairedDevice, Int>, SMError>) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(TAG, Public("handleBatteryReadResults"))
            // Both stop and dispose set timer to null, so a result that arrives after either of
            // them is dropped.
            if (timer == null) {
                return@asyncCond // If the timer is no longer valid, avoid setting battery states. This prevents reading after stop.
            }
            PrivacyLoggerImpl.debug(TAG, Public("batteryReadResults:"), Private(result.toString()))
            when (result) {
                is AsyncResult.Success -> {
                    // Replaces the whole map, so a device missing from the result loses its
                    // previous value.
                    states.value = result.result.filterValues { it != null }
                }
                is AsyncResult.Failure -> {
                    // A failed read clears every value, so the next device-state event with a
                    // running device restarts polling.
                    resetBatteryStatesToDefault()
                    PrivacyLoggerImpl.error(TAG, Public("Error reading battery state, reason: ${result.error.description}"))
                }
            }
        }
    }

    private fun resetBatteryStatesToDefault() {
        PrivacyLoggerImpl.info(TAG, Public("resetBatteryStatesToDefault"))
        states.value = mapOf()
    }

    private fun supportsBatteryState(device: PairedDevice) =
        service.devicesFeaturesState.value.deviceSupportsFeature(device, MOFeature.BATTERY_STATE)

    /**
     * Cancels the timer but leaves the map as it is, unlike stopBatteryMonitoring.
     */
    override fun dispose() {
        super.dispose()

        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null

        deviceStatesObserverToken?.unregister()
        deviceStatesObserverToken = null

        disposeTimer()
    }

    private fun disposeTimer() {
        timer?.cancel()
        timer = null
    }
}
