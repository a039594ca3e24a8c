/*
 * Tracks the battery state of charge for each monitoring device and publishes the latest reading,
 * or an error, in a per-device result map. Changes in side-dependent feature state drive
 * everything: each emission re-validates every device, starts observation when validation passes,
 * and cancels it with an error when it fails. Observation either reads once and then subscribes to
 * change notifications, or polls the device on a fixed interval. The two modes share per-device
 * scope maps and an observing flag, and starting either mode cancels both scopes, so only one runs
 * per device at a time.
 */
package com.galvemex.nativemonitoring.services.monitoring.batterystate.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.childScope
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toBatteryStateOfCharge
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivate
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.batterystate.BatteryStateFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update

class BatteryStateFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = BatteryStateRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state,
    ),
) : BatteryStateFeature {

    /**
     * Guards against starting a second observation for a device on repeated successful
     * validations. The flag is set when observation starts and cleared only by cancelScopes.
     */
    private val isObservingBatteryStates = mutableMapOf<MonitoringDevice, Boolean>().apply {
        devices.forEach { device -> put(device, false) }
    }
    /**
     * Each device starts with its own child scope here. startBatterySubscription and
     * startBatteryReadingInterval cancel that scope and replace it with a fresh one.
     */
    private val batterySubscriptionScopes = mutableMapOf<MonitoringDevice, CoroutineScope>().apply {
        devices.forEach { device -> put(device, scope.childScope()) }
    }
    private val batteryIntervalReadingScopes = mutableMapOf<MonitoringDevice, CoroutineScope>().apply {
        devices.forEach { device -> put(device, scope.childScope()) }
    }

    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * Every device starts with a failure result until its first successful read or a validation
     * error replaces it.
     */
    private val _values = MutableStateFlow(devices.associateWith {
        Result.failure<Int>(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
    })

    /**
     * Exposes the same flow instance as _values, not a read-only copy.
     */
    override val values: MutableStateFlow<Map<MonitoringDevice, Result<Int>>> = _values

    init {
        observeState()
    }

    /**
     * Runs for the lifetime of scope. Each state emission re-validates every device key in the
     * emitted map, not only those whose state changed.
     */
    private fun observeState() {
        scope.launch {
            state.collect { featureStates ->
                featureStates.keys.forEach { device -> validateAvailableState(device) }
            }
        }
    }

    /**
     * On failure, the validator's error is cast to MonitoringError before being stored.
     * Observation stops, and the flag is reset so a later successful validation restarts it.
     */
    internal fun validateAvailableState(device: MonitoringDevice) {
        sideDependentFeatureValidator.validate(device.serialNumber).fold(
            onSuccess = {
                ensureBatteryStateOfChargeObservation(device)
            },
            onFailure = { error ->
                cancelScopes(device)
                updateValueWithError(device, error as MonitoringError)
            }
        )
    }

    /**
     * This makes repeated successful validations idempotent, so only the first one starts
     * observation.
     */
    private fun ensureBatteryStateOfChargeObservation(device: MonitoringDevice) {
        if (isObservingBatteryStates[device] == true) {
            logger.verbose(
                TAG,
                "already observing battery changes for".toPublic(),
                device.toSerialNumber()
            )
        } else observeBatteryStateOfCharge(device)
    }

    /**
     * The flag is set before either mode starts, so a validation arriving during startup does not
     * launch a duplicate.
     */
    private fun observeBatteryStateOfCharge(device: MonitoringDevice) {
        isObservingBatteryStates[device] = true
        // An object missing from the supported map still takes the subscription path unless the
        // device is a CROS transmitter.
        val batteryObject = device.supportedDeviceObjects.value[DeviceObjectId.BATTERY_STATE_OF_CHARGE]
        // Non-notifiable objects and CROS transmitters are polled instead of subscribed to.
        if ((batteryObject == null || batteryObject.isNotifiable) && !device.isCrosTx()) {
            startBatterySubscription(device)
        } else {
            startBatteryReadingInterval(device)
        }
    }

    /**
     * Both scopes are cancelled so polling and subscription never run together for one device.
     */
    private fun startBatterySubscription(device: MonitoringDevice) {
        batteryIntervalReadingScopes[device]?.cancel()
        batterySubscriptionScopes[device]?.cancel()
        val subscriptionScope = scope.childScope()
        batterySubscriptionScopes[device] = subscriptionScope
        subscriptionScope.launch {
            // The initial read fills in a value right away, before any change notification
            // arrives. The subscription only starts after this read has completed or failed.
            readBatteryStateOfCharge(device)
            subscribeBatteryStateOfCharge(device)
        }
    }

    /**
     * A read failure is logged with private detail and stored as a generic Internal error, not the
     * underlying cause.
     */
    private suspend fun readBatteryStateOfCharge(device: MonitoringDevice) {
        val methodLog = arrayOf(
            "readBatteryStateOfCharge for device".toPublic(),
            device.toSerialNumber()
        )
        val readRequest = SingularSamReadRequest(DeviceObjectId.BATTERY_STATE_OF_CHARGE)
        device.read(readRequest, priority = ObjectAccessPriority.HIGH_PRIORITY)
            .onSuccess { value ->
                emitResult(device = device, deviceObject = value, methodLog = methodLog)
            }
            .onFailure { error ->
                logger.error(
                    TAG,
                    *methodLog,
                    error.toLogError().toPrivate()
                )
                updateValueWithError(device, MonitoringError.Internal())
            }
    }

    private suspend fun subscribeBatteryStateOfCharge(device: MonitoringDevice) {
        val methodLog = arrayOf(
            "subscribeBatteryStateOfCharge for device".toPublic(),
            device.toSerialNumber()
        )
        logger.verbose(TAG, *methodLog)

        // If the subscription flow fails, the device falls back to polling.
        // startBatteryReadingInterval cancels the subscription scope this coroutine runs in,
        // ending it.
        device.subscribe(setOf(DeviceObjectId.BATTERY_STATE_OF_CHARGE))
            .catch { cause ->
                logger.error(
                    TAG,
                    *methodLog,
                    cause.toLogError().toPublic()
                )
                startBatteryReadingInterval(device)
            }.collect { value ->
                if (!scope.isActive) {
                    logger.verbose(
                        TAG,
                        *methodLog,
                        "scope is not active return@collect".toPublic()
                    )
                    return@collect
                }
                logger.verbose(
                    TAG,
                    *methodLog,
                    "deviceObjects collected: $value".toPublic()
                )
                // A notification can carry several objects, and each one is converted and stored
                // in turn.
                value.forEach { emitResult(device = device, deviceObject = it, methodLog = methodLog) }
            }
    }

    private fun startBatteryReadingInterval(device: MonitoringDevice) {
        batteryIntervalReadingScopes[device]?.cancel()
        batterySubscriptionScopes[device]?.cancel()
        val readingIntervalScope = scope.childScope()
        batteryIntervalReadingScopes[device] = readingIntervalScope

        val methodLog = arrayOf(
            "startBatteryReadingInterval".toPublic(),
            device.toSerialNumber()
        )
        logger.verbose(TAG, *methodLog)
        // The first read happens immediately, then repeats every
        // DEFAULT_BATTERY_STATE_READING_INTERVAL_MS until the scope is cancelled.
        readingIntervalScope.launch {
            while (isActive) {
                logger.verbose(
                    TAG,
                    *methodLog,
                    "schedule event triggered".toPublic()
                )
                readBatteryStateOfCharge(device)
                delay(DEFAULT_BATTERY_STATE_READING_INTERVAL_MS)
            }
        }
    }

    private fun emitResult(
        device: MonitoringDevice,
        deviceObject: DeviceObject,
        methodLog: Array<LogMessage>
    ) {
        val batteryStateOfCharge = deviceObject.toBatteryStateOfCharge()
        // getAndUpdate returns the map from before the update, so the previous entry for this
        // device can be compared. A previous failure yields null.
        val oldValue = _values.getAndUpdate { map ->
            map + (device to Result.success(batteryStateOfCharge))
        }[device]?.getOrNull()
        // Logging happens only when the value actually changes. For example, 80 followed by 80
        // logs nothing, while a failure followed by 80, or 80 followed by 75, logs the new value.
        if (oldValue == null || oldValue != batteryStateOfCharge) {
            logger.debug(
                TAG,
                *methodLog,
                batteryStateOfCharge.toLogSuccess().toPublic()
            )
        }
    }

    /**
     * Builds a copy of the current map with only this device's entry replaced. All other devices'
     * results are left as they are.
     */
    private fun getUpdateValues(
        device: MonitoringDevice,
        result: Result<Int>
    ): Map<MonitoringDevice, Result<Int>> {
        return _values.value.toMutableMap().apply {
            put(device, result)
        }.toMap()
    }

    /**
     * The update lambda ignores its argument and rebuilds the map from _values.value.
     */
    private fun updateValueWithError(device: MonitoringDevice, error: MonitoringError) {
        _values.update { getUpdateValues(device, Result.failure(error)) }
    }

    /**
     * Cancelled scopes stay in the maps until the next start method replaces them.
     */
    private fun cancelScopes(device: MonitoringDevice) {
        logger.verbose(
            TAG,
            "cancelScopes for".toPublic(),
            device.toSerialNumber()
        )
        isObservingBatteryStates[device] = false
        batterySubscriptionScopes[device]?.cancel()
        batteryIntervalReadingScopes[device]?.cancel()
    }

    companion object {
        private const val TAG = "BatteryStateFeatureImpl"
        /**
         * 3 × 60,000 ms = 180,000 ms, which is three minutes between polling reads.
         */
        private const val DEFAULT_BATTERY_STATE_READING_INTERVAL_MS = 3 * 60_000L
    }
}
