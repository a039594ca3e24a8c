package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.childScope
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.LogMessage

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** Polls count times, interval milliseconds apart. */
data class BatteryRemainingUsageTimeReadingInterval(val count: Int, val interval: Long)

internal suspend fun fetchBatteryRemainingUsageTime(device: MonitoringDevice): Result<DeviceObject> =
    device.read(SingularSamReadRequest(DeviceObjectId.BATTERY_REMAINING_USAGE_TIME), ObjectAccessPriority.BACKGROUND)

/**
 * A change of the active scenario changes the power draw, so each one restarts the fast polling of
 * the remaining usage time. One observation per device; a failed one is ended by the error handler.
 */
internal suspend fun observeActiveScenarioChangesCore(
    device: MonitoringDevice,
    impl: BatteryRemainingUsageTimeFeatureImpl,
    messages: Array<LogMessage>,
) {
    if (impl.isObservingProgramChanges[device] == true) return
    impl.isObservingProgramChanges[device] = true
    val errorHandler = ObserveActiveScenarioChangesErrorHandler(impl, messages, device)
    device.subscribe(setOf(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT))
        .catch { errorHandler(this, it) }
        .collect { impl.startHighPollReadingIfFeatureAvailable(device) }
}

/**
 * Follows the feature state of each device: when a device becomes available its remaining usage
 * time is polled and its scenario changes observed; when it stops being available both end and its
 * value turns into the validation error.
 */
internal class StateChangeCollector(
    private val impl: BatteryRemainingUsageTimeFeatureImpl,
) : FlowCollector<Map<MonitoringDevice, FeatureState>> {
    private val previousStates = mutableMapOf<MonitoringDevice, FeatureState>()

    override suspend fun emit(value: Map<MonitoringDevice, FeatureState>) {
        value.forEach { (device, state) ->
            if (previousStates.put(device, state) == state) return@forEach
            if (state == FeatureState.Available) {
                if (impl.isObservingProgramChanges[device] != true) {
                    val programScope = impl.scope.childScope()
                    impl.activeProgramScopes[device] = programScope
                    impl.observeActiveScenarioChanges(device, programScope)
                }
            } else {
                impl.cancelObservingProgramChanges(device)
            }
            impl.startHighPollReadingIfFeatureAvailable(device)
        }
    }
}
