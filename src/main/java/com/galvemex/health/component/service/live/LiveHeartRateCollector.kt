/*
 * Tracks live heart-rate results for a fixed list of devices and replaces a device's result with a
 * failure while it is disconnected or charging. It exposes a copied snapshot once every device has
 * a result. startCollecting runs three child coroutines under one job, for values, connection
 * states and charging states; charging states are fetched once, then followed through a flow
 * restarted on each deviceSubscriptionsKeeper signal, which reading sharedResult sends. After
 * init, state changes happen under dataMutex.
 */
package com.galvemex.health.component.service.live

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceInternal
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.filterFailure
import com.galvemex.health.model.log.HeartRate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LiveHeartRateCollector(
    dispatcher: CoroutineDispatcher,
    initialDeviceStates: List<DeviceInternal>,
    internal val coordinator: DataCoordinator,
    internal val devicesToCollect: List<DeviceInfo>,
    private val coroutineScope: CoroutineScope = CoroutineScope(dispatcher + Job())
) {

    /**
     * Parent of the three collecting coroutines, so stopCollecting cancels them together.
     */
    private var collectorJob: Job? = null

    // collectedData variable is scoped with mutex lock to prevent two concurrent access
    internal val collectedData: MutableMap<DeviceInfo, Result<LiveValueInternal<HeartRate>>> =
        mutableMapOf()

    internal val dataMutex = Mutex()
    private val connectionStates: MutableMap<DeviceInfo, Boolean> = mutableMapOf()
    internal val chargingStates: MutableMap<DeviceInfo, HCBatteryChargingState> = mutableMapOf()
    /**
     * Emitting never suspends: at most one pending signal is buffered, older ones are dropped, and
     * with no replay a signal sent while nothing collects is lost.
     */
    internal val deviceSubscriptionsKeeper = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Stays empty until every device in devicesToCollect has an entry in collectedData, and
     * afterwards changes only when a new full copy is taken.
     */
    internal var latestResult: Map<DeviceInfo, Result<LiveValueInternal<HeartRate>>> = emptyMap()

    init {
        handleDeviceConnectionStates(initialDeviceStates)
        // This sets every target device to UNDEFINED, so only NotConnected failures shape the
        // first result; if all targets are disconnected, latestResult is published at once.
        chargingStates.putAll(devicesToCollect.associateWith { HCBatteryChargingState.UNDEFINED })
        updateCollectedResultDueToDeviceStateChange()
    }

    /**
     * Replaces rather than merges, so a device missing from states gets a null charging state,
     * which counts as not charging. It is called here with dataMutex held.
     */
    internal fun updateChargingStates(states: Map<DeviceInfo, HCBatteryChargingState>) {
        chargingStates.clear()
        chargingStates.putAll(states)
    }

    val sharedResult: Map<DeviceInfo, Result<LiveValueInternal<HeartRate>>>
        get() {
            // Each read only launches this signal, so the returned map is the last one published,
            // not the outcome of the resubscription.
            coroutineScope.launch {
                deviceSubscriptionsKeeper.emit(Unit)
            }
            return latestResult
        }

    fun startCollecting() {
        collectorJob = coroutineScope.launch {
            launch {
                collectHeartRateValues(this@LiveHeartRateCollector)
            }

            launch {
                collectConnectionStates(this@LiveHeartRateCollector)
            }

            launch {
                // Fetched before taking the lock; a failed lookup for a device becomes UNDEFINED.
                val initialChargingStates =
                    coordinator.getBatteryChargingState(devicesToCollect).mapValues {
                        it.value.toHCBatteryChargingState()
                    }
                dataMutex.withLock {
                    updateChargingStates(initialChargingStates)
                    updateCollectedResultDueToDeviceStateChange()
                }
                // Starts a fresh charging-state flow per signal and moves on to the next signal
                // only after the current flow completes.
                deviceSubscriptionsKeeper.flatMapConcat {
                    chargingStateChanges(this@LiveHeartRateCollector)
                }.collect {
                    val (deviceInfo, newState) = it
                    dataMutex.withLock {
                        chargingStates[deviceInfo] = newState.toHCBatteryChargingState()
                        updateCollectedResultDueToDeviceStateChange()
                    }
                }
            }
        }
    }

    fun stopCollecting() {
        collectorJob?.cancel()
    }

    /**
     * Returns at once, and the new states are applied later under dataMutex.
     */
    fun setDeviceStates(devices: List<DeviceInternal>) {
        coroutineScope.launch {
            dataMutex.withLock {
                handleDeviceConnectionStates(devices)
                updateCollectedResultDueToDeviceStateChange()
            }
        }
    }

    private fun handleDeviceConnectionStates(devices: List<DeviceInternal>) {
        devices.filter {
            devicesToCollect.contains(it.deviceInfo)
        }.map {
            it.deviceInfo to it.isConnected
        }.toMap().forEach { (deviceInfo, isConnected) ->
            if (!isConnected) {
                chargingStates[deviceInfo] = HCBatteryChargingState.UNDEFINED
            }
        }

        // Replaced, not merged: a target device absent from devices becomes null, and if a device
        // appears twice, toMap keeps the last entry.
        connectionStates.clear()
        connectionStates.putAll(
            devices.filter {
                devicesToCollect.contains(it.deviceInfo)
            }.map {
                it.deviceInfo to it.isConnected
            }.toMap()
        )
    }

    internal fun updateCollectedResultDueToDeviceStateChange() {
        logD("LiveHeartRateCollector", DebugMessage.publicMessage("Device state changed:"))
        devicesToCollect.forEach { device ->
            val isConnected = connectionStates[device]
            val chargingState = chargingStates[device]

            logD(
                "LiveHeartRateCollector",
                DebugMessage.publicMessage("Device(isConnected = $isConnected, chargingState = $chargingState)")
            )

            // Disconnection takes precedence over charging. A connected device that is not
            // charging keeps its previous entry, so a DeviceInCharger failure stays until the next
            // heart-rate value replaces it.
            if (isConnected == false) {
                collectedData[device] = Result.Failure(
                    HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.NotConnected)
                )
            } else if (chargingState == HCBatteryChargingState.CHARGING) {
                collectedData[device] = Result.Failure(
                    HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.DeviceInCharger)
                )
            }
        }
        // Example: with two targets, A disconnected and B charging, both get failure entries, so 2
        // equals 2 and the copy is published.
        if (devicesToCollect.size == collectedData.size) {
            latestResult = collectedData.toMap()
        }
    }

    internal suspend fun startHeartRateSavingTimer() {
        // The first save comes 4000 ms after start, then one follows every 4000 ms until the
        // calling coroutine is cancelled.
        delay(4000)
        while (true) {
            logD(
                "LiveHeartRateCollector",
                DebugMessage.publicMessage("Live Heart Rate saving.....")
            )
            dataMutex.withLock {
                (collectedData.filterFailure()).mapNotNull { (device, result) ->
                    val value = result.result.value
                    // Zero readings are skipped, so a device whose only value is zero is left out
                    // of the save.
                    if (!value.isZeroValue()) {
                        device to value
                    } else {
                        null
                    }
                }.toMap().let {
                    if (it.isNotEmpty()) {
                        // Runs while the mutex is held, so incoming values wait until the save
                        // returns.
                        coordinator.saveLiveHeartRate(it)
                    }
                }
            }
            delay(4000)
        }
    }

    internal fun Result<HCBatteryChargingState>.toHCBatteryChargingState(): HCBatteryChargingState {
        // A failed charging-state lookup counts as UNDEFINED, which is treated the same as not
        // charging.
        return when (this) {
            is Result.Failure<*> -> HCBatteryChargingState.UNDEFINED
            is Result.Success<HCBatteryChargingState> -> this.result
        }
    }
}
