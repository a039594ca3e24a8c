/*
 * Tracks the battery charging state of each monitoring device and publishes it as a per-device map
 * of Results. Every emission of the side-dependent feature's state flow revalidates each device in
 * that map. On success a read-then-subscribe job starts in its own child scope; on failure that
 * job is cancelled and the error is stored. A per-device flag keeps a device from being subscribed
 * twice, and every device reads as initialising until a read or subscription update replaces its
 * entry.
 */
package com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.InfoDbSideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.childScope
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toChargingState
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivate
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.infodb.FeatureSupportEvaluator
import com.galvemex.nativemonitoring.common.internal.infodb.InfoDbFeature
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.analytics.internal.readSingularDeviceObject
import com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.BatteryChargingState
import com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.BatteryChargingStateFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import java.util.concurrent.ConcurrentHashMap
import kotlin.Result

/**
 * Both defaults are built from the constructor's own arguments, so the validator checks against
 * the same state flow that this class exposes as state and collects in observeState.
 */
internal class BatteryChargingStateFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    featureSupportEvaluator: FeatureSupportEvaluator,
    private val sideDependentFeature: SideDependentFeature =
        InfoDbSideDependentFeatureImpl(
            devices,
            scope,
            logger,
            BatteryChargingStateRequirements,
            featureSupportEvaluator,
            InfoDbFeature.BATTERY_CHARGING,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : BatteryChargingStateFeature {
    /**
     * True from the moment a subscription is started until cancelScopes clears it; this flag alone
     * decides whether a new job may start.
     */
    private val isObservingBatteryChargingState = ConcurrentHashMap<MonitoringDevice, Boolean>()
    /**
     * Keeps each device's child scope so a later restart or cancel can stop the job launched
     * earlier.
     */
    private val batteryChargingSubscriptionScopes = ConcurrentHashMap<MonitoringDevice, CoroutineScope>()

    init {
        // A device outside this set has no entry, and its null lookup fails the == true check,
        // just as false does.
        devices.forEach { device ->
            isObservingBatteryChargingState[device] = false
        }
    }

    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> =
        sideDependentFeature.state
    private val _values =
        MutableStateFlow<Map<MonitoringDevice, Result<BatteryChargingState>>>(
            devices.associateWith {
                // For example, two devices start as {A: failure(FeatureIsInitialising), B:
                // failure(FeatureIsInitialising)} until their first read or validation result
                // replaces each entry.
                Result.failure<BatteryChargingState>(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
            },
        )
    override val values: StateFlow<Map<MonitoringDevice, Result<BatteryChargingState>>> = _values.asStateFlow()

    /**
     * Kotlin runs initialisers in declaration order, so placing this block after _values and
     * values means collection, even if it runs at once, finds them set.
     */
    init {
        observeState()
    }

    private fun observeState() {
        scope.launch {
            // The FeatureState values are ignored here; only the device keys matter, and the
            // validator makes the decision for each one.
            state.collect { deviceFeatureStateMap ->
                deviceFeatureStateMap.forEach { (device, _) ->
                    observeBatteryChargingStateIfAvailable(device)
                }
            }
        }
    }

    /**
     * On failure the job is stopped and the flag cleared before the error is stored, so a later
     * successful validation starts a fresh subscription.
     */
    internal fun observeBatteryChargingStateIfAvailable(device: MonitoringDevice) {
        sideDependentFeatureValidator
            .validate(device.serialNumber)
            .onSuccess {
                observeBatteryChargingState(device)
            }.onFailure { error ->
                cancelScopes(device)
                updateValueWithError(device, error as MonitoringError)
            }
    }

    private fun observeBatteryChargingState(device: MonitoringDevice) {
        // Makes repeated successful validations harmless: three state emissions in a row start
        // only one subscription.
        if (isObservingBatteryChargingState[device] == true) {
            logger.verbose(TAG, "already observing battery charging changes for".toPublic(), device.toSerialNumber())
        } else {
            isObservingBatteryChargingState[device] = true
            startBatteryChargingSubscription(device)
        }
    }

    private fun startBatteryChargingSubscription(device: MonitoringDevice) {
        // Cancels any leftover job for this device before its scope entry is replaced.
        batteryChargingSubscriptionScopes[device]?.cancel()
        val batteryChargingSubscriptionScope = scope.childScope()
        batteryChargingSubscriptionScopes[device] = batteryChargingSubscriptionScope
        // The read runs first so the current state is published before waiting for changes; its
        // Result is discarded, and the subscription starts even if the read failed.
        batteryChargingSubscriptionScope.launch {
            readBatteryChargingState(device)
            subscribeToBatteryChargingStates(device)
        }
    }

    private suspend fun subscribeToBatteryChargingStates(device: MonitoringDevice) {
        val methodLog = arrayOf(
            "subscribeToBatteryChargingStates for device".toPublic(),
            device.toSerialNumber(),
        )
        logger.verbose(TAG, *methodLog)
        // If the upstream flow throws, catch only logs and collection ends without touching
        // _values; the flag stays true, so only a failed validation (via cancelScopes) lets a
        // later one restart it.
        device
            .subscribe(setOf(DeviceObjectId.BATTERY_CHARGING_STATE))
            .catch {
                logger.error(TAG, *methodLog, it.toLogError().toPublic())
            }.collect { deviceObjects: List<DeviceObject> ->
                if (scope.isActive) {
                    logger.verbose(TAG, *methodLog, "deviceObjects collected: $deviceObjects".toPublic())
                    // Objects in one batch are applied in order, so the last one in the list
                    // decides the published value.
                    deviceObjects.forEach { deviceObject ->
                        emitResult(device, deviceObject.toBatteryChargingState(), methodLog)
                    }
                } else {
                    logger.verbose(TAG, *methodLog, "scope is not active return@collect".toPublic())
                }
            }
    }

    private suspend fun readBatteryChargingState(device: MonitoringDevice): Result<BatteryChargingState> {
        val methodLog = arrayOf(
            "readBatteryChargingState for device".toPublic(),
            device.toSerialNumber(),
        )
        val readOperationResult =
            device
                .readSingularDeviceObject(DeviceObjectId.BATTERY_CHARGING_STATE)
                .map { deviceObject: DeviceObject ->
                    deviceObject.toBatteryChargingState()
                }
        // Success and failure each update _values as a side effect as well as returning the
        // Result.
        return readOperationResult.fold(
            onSuccess = { batteryChargingState ->
                logger.info(TAG, *methodLog, batteryChargingState.toLogSuccess().toPrivate())
                emitResult(device, batteryChargingState, methodLog)
                Result.success(batteryChargingState)
            },
            onFailure = { error ->
                logger.error(TAG, *methodLog, error.toLogError().toPrivate())
                updateValueWithError(device, error as MonitoringError)
                Result.failure(error)
            },
        )
    }

    /**
     * The when lists both ChargingState cases, CHARGING and DISCHARGING, and maps each one to the
     * BatteryChargingState value of the same name.
     */
    private fun DeviceObject.toBatteryChargingState(): BatteryChargingState =
        when (toChargingState()) {
            ChargingState.CHARGING -> BatteryChargingState.CHARGING
            ChargingState.DISCHARGING -> BatteryChargingState.DISCHARGING
        }

    private fun emitResult(
        device: MonitoringDevice,
        batteryChargingState: BatteryChargingState,
        methodLog: Array<LogMessage>,
    ) {
        logger.verbose(TAG, *methodLog, batteryChargingState.toLogSuccess().toPublic())
        // update replaces only this device's entry, applied atomically to the current map.
        _values.update { it + (device to Result.success(batteryChargingState)) }
    }

    /**
     * Builds a new map from a single snapshot of _values.value with this device's entry set to
     * result; it does not write _values itself.
     */
    private fun getUpdateValues(
        device: MonitoringDevice,
        result: Result<BatteryChargingState>,
    ): Map<MonitoringDevice, Result<BatteryChargingState>> =
        _values.value
            .toMutableMap()
            .apply {
                put(device, result)
            }.toMap()

    private fun updateValueWithError(
        device: MonitoringDevice,
        error: MonitoringError,
    ) {
        // Like emitResult, this atomically replaces only this device's entry, here with the
        // failure.
        _values.update { it + (device to Result.failure(error)) }
    }

    private fun cancelScopes(device: MonitoringDevice) {
        logger.verbose(TAG, "cancelScopes for".toPublic(), device.toSerialNumber())
        // Cancelling the child scope stops both the initial read and the subscription; the
        // cancelled scope stays in the map until the next start replaces it.
        isObservingBatteryChargingState[device] = false
        batteryChargingSubscriptionScopes[device]?.cancel()
    }

    companion object {
        /**
         * Log tag passed with every message this class writes.
         */
        private const val TAG = "BatteryChargingStateFeatureImpl"
    }
}
