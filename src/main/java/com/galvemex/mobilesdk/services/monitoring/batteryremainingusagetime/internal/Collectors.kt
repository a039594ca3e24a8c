/*
 * Two flow collectors bridge the native battery remaining usage time feature into
 * BatteryRemainingUsageTimeFeatureImpl: each map the native side emits is re-keyed to paired
 * devices and written to the feature's state or values observable.
 */
package com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime.internal

import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.getPairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTime
import kotlinx.coroutines.flow.FlowCollector

/** Puts each native feature state into the feature's per paired device state. */
internal class StateCollector(private val feature: BatteryRemainingUsageTimeFeatureImpl) :
    FlowCollector<Map<MonitoringDevice, FeatureState>> {
    override suspend fun emit(value: Map<MonitoringDevice, FeatureState>) {
        // Each emission replaces the whole map and is not merged into the previous one.
        feature.state.value = value.toPairedDeviceState(feature.pairedDevices)
    }
}

/** Puts each native reading into the feature's values; devices that are not paired are left out. */
internal class ValuesCollector(private val feature: BatteryRemainingUsageTimeFeatureImpl) :
    FlowCollector<Map<MonitoringDevice, Result<BatteryRemainingUsageTime>>> {
    override suspend fun emit(value: Map<MonitoringDevice, Result<BatteryRemainingUsageTime>>) = with(feature) {
        // getPairedDevice turns native devices into paired devices; if two native devices resolve
        // to the same paired device, mapKeys keeps the later entry.
        values.value = value.mapKeys { (device) -> device.getPairedDevice(pairedDevices) }
            .mapValues { (_, result) -> result.toAsyncResult { it.toBatteryRemainingUsageTime() } }
            .filterNotNullKeys()
    }
}
