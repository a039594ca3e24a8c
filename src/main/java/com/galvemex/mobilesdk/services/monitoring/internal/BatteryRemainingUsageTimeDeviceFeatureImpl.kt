/*
 * Polls the battery remaining usage time of paired devices on a fixed interval and publishes the
 * readings as an observable map. Observers on the service state and the device states drive it.
 * When every reported device is running and some running device has no stored reading, the timer
 * is restarted; stopping the service cancels the timer and empties both maps. Each timer tick
 * posts a read request to the handler, and the result callback rebuilds the internal map and
 * publishes a copy of it.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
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
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTimeDeviceFeature
import com.galvemex.monitoring.MOFeature

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 *  Implementation of [BatteryRemainingUsageTimeDeviceFeature] APIs set.
 *  See [BatteryRemainingUsageTimeDeviceFeature]
 */
internal class BatteryRemainingUsageTimeDeviceFeatureImpl(
    private val devices: Set<PairedDevice>,
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl
) : BaseDeviceFeatureImpl(
    MOFeature.BATTERY_REMAINING_USAGE_TIME,
    service,
    service.devicesFeaturesState
), BatteryRemainingUsageTimeDeviceFeature {
    // Reading interval in milliseconds; 30 s is also the smallest accepted value
    private var readingInterval: Long = 30000L
    /**
     * A non-null timer marks monitoring as active: result handling drops results while it is null,
     * and startBatteryRemainingUsageTimeMonitoring returns early while it is set, so a restart
     * must call disposeTimer first.
     */
    private var timer: Timer? = null

    /**
     * see [BatteryRemainingUsageTimeDeviceFeature.remainingUsageTime]
     */
    override val remainingUsageTime = Observable(emptyMap<PairedDevice, BatteryRemainingUsageTime>(), handler)

    /**
     * Working copy holding only the non-null readings from the latest successful read; its keys
     * decide whether a newly running device needs a fresh reading, and only a toMap copy is
     * published.
     */
    private val _remainingUsageTime = mutableMapOf<PairedDevice, BatteryRemainingUsageTime>()
    private var serviceStatesObserverToken: ObserverToken? = null
    private var deviceStatesObserverToken: ObserverToken? = null

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BatteryRemainingUsageTimeDeviceFeature"))
        // Observers are registered during construction, so events can arrive right away; the
        // tokens are kept so dispose can unregister them.
        serviceStatesObserverToken = service.serviceState.register(::handleServiceStatesEvents)
        deviceStatesObserverToken = service.deviceStates.register(::handleDeviceStatesEvents)
    }

    /**
     * setReadingInterval function see [BatteryRemainingUsageTimeDeviceFeature.setReadingInterval]
     */
    @Throws(SMException::class)
    override fun setReadingInterval(interval: Long, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // The interval is validated and applied as soon as one supporting device is found; with no
        // supporting device the call fails with Unsupported. For example, 10000 fails with
        // OutOfRange and leaves readingInterval unchanged, while 60000 is stored.
        service.asyncCondCheckDisposed(TAG, "setReadingInterval()") {
            for (device in devices) {
                if (supportsBatteryRemainingUsageTime(device)) {
                    if (interval < 30000L) {
                        val reason = "Not supported action, reason interval $interval is out of range"
                        result?.invoke(
                            AsyncResult.Failure(
                                error = SMError.InvalidArgument(InvalidArgumentReason.OutOfRange(reason))
                            )
                        )
                        return@asyncCondCheckDisposed
                    }
                    readingInterval = interval
                    if (service.serviceState.value != ServiceState.STOPPED) {
                        // Clearing the map makes shouldTriggerBatteryRemainingUsageTimeReading
                        // return true when all devices are running, so the old timer is cancelled
                        // and rescheduled with the new period.
                        _remainingUsageTime.clear()
                        checkDeviceStatesAndStartMonitoring(service.deviceStates.value)
                    }
                    result?.invoke(AsyncResult.Success(Unit))
                    return@asyncCondCheckDisposed
                }
            }
            result?.invoke(
                AsyncResult.Failure(
                    error = SMError.InvalidRequest(
                        InvalidRequestReason.Unsupported(
                            "Not supported action, reason BatteryRemainingUsageTime feature is not supported"
                        )
                    )
                )
            )
        }
    }

    /**
     * Stops the monitoring and resets the values when the service is stopped
     */
    internal fun handleServiceStatesEvents(serviceState: ServiceState) {
        // Other service states are ignored here; monitoring restarts through device state events
        // or setReadingInterval.
        if (serviceState == ServiceState.STOPPED) {
            PrivacyLoggerImpl.info(TAG, Public("Stop BatteryRemainingUsageTime monitoring"))
            disposeTimer()
            _remainingUsageTime.clear()
            remainingUsageTime.value = emptyMap()
        }
    }

    /**
     * Starts the monitoring on device state changes unless the service is stopped
     */
    internal fun handleDeviceStatesEvents(deviceStates: Map<PairedDevice, DeviceState>) {
        if (service.serviceState.value == ServiceState.STOPPED) {
            return
        }
        checkDeviceStatesAndStartMonitoring(deviceStates)
    }

    private fun checkDeviceStatesAndStartMonitoring(deviceStates: Map<PairedDevice, DeviceState>) {
        if (shouldTriggerBatteryRemainingUsageTimeReading(deviceStates)) {
            // The existing timer is cancelled first because
            // startBatteryRemainingUsageTimeMonitoring does nothing while a timer exists.
            disposeTimer()
            startBatteryRemainingUsageTimeMonitoring()
        }
    }

    private fun shouldTriggerBatteryRemainingUsageTimeReading(deviceStates: Map<PairedDevice, DeviceState>): Boolean {
        // Send request only when ALL connected devices are in running state
        if (deviceStates.values.any { it != DeviceState.RUNNING }) {
            return false
        }
        if (_remainingUsageTime.isEmpty()) {
            return true
        }
        // Every remaining value is RUNNING at this point, so this keeps all entries.
        val runningDeviceStates = deviceStates.filterValues { it == DeviceState.RUNNING }

        // Example: stored readings for A only and states {A: RUNNING, B: RUNNING} returns true
        // because B has no reading.
        runningDeviceStates.keys.forEach {
            if (!_remainingUsageTime.containsKey(it)) {
                // send request if new device is connected and is running
                return true
            }
        }
        return false
    }

    private fun startBatteryRemainingUsageTimeMonitoring() {

        for (device in devices) {
            if (supportsBatteryRemainingUsageTime(device)) {

                // Only one timer runs at a time.
                if (timer != null) {
                    return
                }
                PrivacyLoggerImpl.info(TAG, Public("startBatteryRemainingUsageTimeMonitoring"))

                this.timer = Timer()
                // The first run has no delay, then the task repeats every readingInterval ms on
                // the Timer thread; the actual work is posted to the handler.
                this.timer?.schedule(object : TimerTask() {
                    override fun run() {
                        readBatteryRemainingUsageTime()
                    }
                }, 0, readingInterval)
                return
            }
        }
        // Reached only when no device supports the feature, in which case no timer is created.
        PrivacyLoggerImpl.verbose(TAG, Public("BatteryRemainingUsageTime feature is not supported"))
    }

    private fun readBatteryRemainingUsageTime() {
        handler.asyncCond {
            val delegate = monitoringDelegate.get()
            // A tick that arrives during an ongoing read adds no second callback and sends no
            // second request.
            if (delegate?.isReadingBatteryRemainingUsageTime() == true) {
                return@asyncCond
            }
            // The delegate is fetched again; the callback is registered before the read is issued
            // so the result has a receiver.
            monitoringDelegate.get()?.addReadBatteryRemainingUsageTimeResultCallback(::handleBatteryRemainingUsageTimeReadResults)
            PrivacyLoggerImpl.info(TAG, Public("readBatteryRemainingUsageTime request"))
            monitoring.readBatteryRemainingUsageTime()
        }
    }

    private fun handleBatteryRemainingUsageTimeReadResults(
        result: AsyncResult<Map<PairedDevice, BatteryRemainingUsageTime?>, SMError>
    ) {
        handler.asyncCond {
            // Results that arrive after the timer was cancelled (service stopped or disposed) are
            // dropped, so they cannot refill the cleared map.
            if (timer == null) {
                return@asyncCond
            }
            PrivacyLoggerImpl.debug(
                TAG,
                Public("handleBatteryRemainingUsageTimeReadResults:"),
                Private(result.toString())
            )
            when (result) {
                is AsyncResult.Success -> {
                    _remainingUsageTime.clear()
                    // Null readings are skipped. For example, {A: t, B: null} stores only A, so B
                    // counts as missing on the next device state event.
                    result.result.forEach { (key, value) ->
                        if (value != null) {
                            _remainingUsageTime[key] = value
                        }
                    }
                    remainingUsageTime.value = _remainingUsageTime.toMap()
                }

                is AsyncResult.Failure -> {
                    // The published value is left unchanged, but the empty working map lets the
                    // next all-running device state event restart the timer.
                    _remainingUsageTime.clear()
                    PrivacyLoggerImpl.error(
                        TAG,
                        Public("Error reading batteryRemainingUsageTime, reason: ${result.error.description}")
                    )
                }
            }
        }
    }

    private fun supportsBatteryRemainingUsageTime(device: PairedDevice): Boolean {
        return service.devicesFeaturesState.value.deviceSupportsFeature(device, MOFeature.BATTERY_REMAINING_USAGE_TIME)
    }

    override fun dispose() {
        // Observers are unregistered before the timer is cancelled, so no later state event can
        // start a new timer.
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
