/*
 * Keeps a remaining-battery-usage-time reading for each monitoring device and publishes it as a
 * Result in one shared StateFlow map. On construction the class starts collecting the
 * side-dependent feature state through StateChangeCollector. When validation passes for a device,
 * that device gets a fresh child scope. The scope runs a burst of fast reads, then a three-minute
 * Timer. Every read or error replaces only that device's entry in _values. Cancelling a device's
 * scope ends its loops, and the timer then cancels itself on its next tick.
 */
package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.internal

import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.childScope
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toBatteryRemainingUsageTime
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTime
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import java.util.Timer
import kotlin.Result
import kotlin.concurrent.schedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The default validator reads the same state flow as sideDependentFeature. With the default
 * intervals, the fast phase waits 15 × 2000 ms + 6 × 5000 ms = 60 s in delays before normal
 * polling begins.
 */
class BatteryRemainingUsageTimeFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    internal val logger: PrivacyLogger,
    internal val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = BatteryRemainingUsageTimeRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state,
    ),
    private val highPollingReadingIntervals: List<BatteryRemainingUsageTimeReadingInterval> =
        listOf(
            BatteryRemainingUsageTimeReadingInterval(count = 15, interval = 2000L),
            BatteryRemainingUsageTimeReadingInterval(count = 6, interval = 5000L),
        ),
) : BatteryRemainingUsageTimeFeature {
    /**
     * Holds one child scope per device that was passed in. cancelObservingProgramChanges cancels
     * this scope but does not replace the entry.
     */
    internal val activeProgramScopes = devices.associateWith { scope.childScope() }.toMutableMap()
    /**
     * Starts false for every device, and cancelObservingProgramChanges sets it back to false.
     */
    internal val isObservingProgramChanges = devices.associateWith { false }.toMutableMap()
    /**
     * Owns each device's polling. startHighPollReadingIfFeatureAvailable replaces the entry on
     * every restart.
     */
    private val deviceScopes = devices.associateWith { scope.childScope() }.toMutableMap()

    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * Each device starts as a FeatureIsInitialising failure until its first read or error
     * overwrites it.
     */
    internal val _values = MutableStateFlow(devices.associateWith { Result.failure<BatteryRemainingUsageTime>(
        MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising)) })

    /**
     * Exposes the same MutableStateFlow instance as _values, not a copy.
     */
    override val values: MutableStateFlow<Map<MonitoringDevice, Result<BatteryRemainingUsageTime>>> = _values

    /**
     * state and _values are declared above this block, so both are set before collection starts.
     */
    init {
        observeState()
    }

    /**
     * Collects on the outer scope, so it keeps running until that scope is cancelled.
     */
    private fun observeState() {
        scope.launch {
            state.collect(
                StateChangeCollector(this@BatteryRemainingUsageTimeFeatureImpl)
            )
        }
    }

    /**
     * The log messages are built once and shared with observeActiveScenarioChangesCore. The work
     * runs in whatever scope the caller passes, so cancelling that scope stops the observation.
     */
    internal fun observeActiveScenarioChanges(
        device: MonitoringDevice,
        scope: CoroutineScope,
    ) {
        val messages = arrayOf(
            "observeActiveScenarioChanges for device".toPublic(),
            device.toSerialNumber(),
        )
        scope.launch {
            observeActiveScenarioChangesCore(
                device = device,
                impl = this@BatteryRemainingUsageTimeFeatureImpl,
                messages = messages,
            )
        }
    }

    /**
     * Cancels the previous polling scope first, so a restart never leaves two loops running for
     * one device. If validation fails, the old scope stays cancelled and the device's value
     * becomes the validation error.
     */
    internal fun startHighPollReadingIfFeatureAvailable(device: MonitoringDevice) {
        deviceScopes[device]?.cancel()
        sideDependentFeatureValidator.validate(serialNumber = device.serialNumber).fold(
            onSuccess = {
                val newScope = scope.childScope()
                deviceScopes[device] = newScope
                startHighPollReading(device = device, scope = newScope)
            },
            onFailure = { updateValueWithError(device, it as MonitoringError) }
        )
    }

    /**
     * Runs every phase in the order listed. For example, count = 15 with interval = 2000 gives 15
     * reads, each followed by a 2 s delay.
     */
    private fun startHighPollReading(device: MonitoringDevice, scope: CoroutineScope) {
        scope.launch {
            logger.verbose(this.TAG, "startHighPollReading".toPublic(), device.toSerialNumber())
            // Read quickly for a while, then fall back to the periodic timer.
            for (intervalItem in highPollingReadingIntervals) {
                for (index in 1..intervalItem.count) {
                    // readBatteryRemainingUsageTime only launches a job and returns, so this await
                    // ends before the fetch does. The delay therefore paces the launches rather
                    // than the finished reads.
                    async {
                        readBatteryRemainingUsageTime(
                            device = device,
                            scope = scope,
                        )
                    }.await()
                    delay(intervalItem.interval)
                }
            }
            // Reached only after the last fast-phase delay, unless the scope was cancelled
            // earlier.
            startNormalPollReading(device = device, scope = scope)
        }
    }

    /**
     * The Timer runs on its own thread, outside coroutine cancellation. Each tick checks
     * scope.isActive instead, so a cancelled scope stops reading at the next tick, which can be up
     * to three minutes later.
     */
    private fun startNormalPollReading(device: MonitoringDevice, scope: CoroutineScope) {
        scope.launch {
            val timer = Timer()
            val messages = arrayOf("startNormalPollReading".toPublic(), device.toSerialNumber())
            logger.verbose(this.TAG, *messages)
            timer.schedule(
                READING_DELAY,
                DEFAULT_BATTERY_REMAINING_USAGE_TIME_INTERVAL_MS
            ) {
                if (scope.isActive) {
                    logger.verbose(this.TAG, *messages, "schedule event triggered".toPublic())
                    readBatteryRemainingUsageTime(
                        device = device,
                        scope = scope,
                    )
                } else {
                    logger.verbose(
                        this.TAG,
                        *messages,
                        "$timer cancelled scope not active".toPublic(),
                    )
                    timer.cancel()
                }
            }
        }
    }

    /**
     * A successful fetch is converted and stored for this device. Any failure is logged and then
     * published as MonitoringError.Internal, so the original error reaches only the log.
     */
    internal fun readBatteryRemainingUsageTime(
        device: MonitoringDevice,
        scope: CoroutineScope,
    ) {
        scope.launch {
            val messages = arrayOf("readBatteryRemainingUsageTime".toPublic(), device.toSerialNumber())
            scope.async {
                fetchBatteryRemainingUsageTime(
                    device = device,
                )
            }.await().fold(
                onSuccess = {
                    val batteryRemainingUsageTime = it.toBatteryRemainingUsageTime()
                    logger.verbose(this.TAG, *messages, batteryRemainingUsageTime.toLogSuccess().toPublic())
                    _values.update {
                        getUpdateValues(device, Result.success(batteryRemainingUsageTime))
                    }
                },
                onFailure = { error ->
                    logger.verbose(this.TAG, *messages, error.toLogError().toPublic())
                    updateValueWithError(device, MonitoringError.Internal())
                },
            )
        }
    }

    /**
     * Marks the device as not observing, then cancels its program scope, which stops any work
     * launched in it.
     */
    internal fun cancelObservingProgramChanges(device: MonitoringDevice) {
        logger.verbose(this.TAG, "cancelObservingProgramChanges for".toPublic(), device.toSerialNumber())
        isObservingProgramChanges[device] = false
        activeProgramScopes[device]?.cancel()
    }

    /**
     * Builds the new map from _values.value, not from the argument that update passes. Because
     * update may retry its lambda, each retry re-reads the current map, and only this device's
     * entry changes.
     */
    internal fun getUpdateValues(
        device: MonitoringDevice,
        result: Result<BatteryRemainingUsageTime>,
    ): Map<MonitoringDevice, Result<BatteryRemainingUsageTime>> {
        val updateValues = _values.value.toMutableMap()
        updateValues[device] = result
        return updateValues.toMap()
    }

    /**
     * Replaces only this device's entry with the failure and leaves other devices' results
     * unchanged.
     */
    internal fun updateValueWithError(device: MonitoringDevice, error: MonitoringError) {
        _values.update {
            getUpdateValues(device, Result.failure(error))
        }
    }

    companion object {
        /**
         * Zero makes the first timer read fire as soon as normal polling starts.
         */
        const val READING_DELAY = 0L
        /**
         * 1000 × 60 × 3 = 180000 ms between timer reads.
         */
        const val DEFAULT_BATTERY_REMAINING_USAGE_TIME_INTERVAL_MS =
            1000L * 60 * 3 // 3 minutes
        private const val TAG = "BatteryRemainingUsageTimeFeatureImpl"
    }
}
