/*
 * Handles an error thrown while watching device objects for active-scenario changes. It logs the
 * error under the collector's tag together with the caller's messages, then stops that device's
 * program observation. Its (collector, throwable) parameters match the shape of a flow catch
 * handler.
 */
package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveActiveScenarioChangesErrorHandler(
    private val impl: BatteryRemainingUsageTimeFeatureImpl,
    private val messages: Array<LogMessage>,
    private val device: MonitoringDevice,
) {
    /**
     * The error is logged first, so it is recorded before the device's observation scope is
     * cancelled.
     */
    suspend operator fun invoke(collector: FlowCollector<List<DeviceObject>>, e: Throwable) {
        with(impl.logger) { error(collector.TAG, *messages, e.toLogError().toPublic()) }
        impl.cancelObservingProgramChanges(device)
    }
}
