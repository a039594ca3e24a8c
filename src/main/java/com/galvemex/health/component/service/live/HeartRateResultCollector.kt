/*
 * Takes each device's live heart-rate result from a flow and stores it in the shared
 * LiveHeartRateCollector state. Once every target device has an entry, it republishes that
 * collector's snapshot, holding the same dataMutex the collector uses for its state changes.
 */
package com.galvemex.health.component.service.live

import com.galvemex.health.common.Result
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.log.HeartRate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal class HeartRateResultCollector(
    private val collector: LiveHeartRateCollector,
) : FlowCollector<Pair<DeviceInfo, Result<LiveValueInternal<HeartRate>>>> {
    override suspend fun emit(value: Pair<DeviceInfo, Result<LiveValueInternal<HeartRate>>>) {
        val (device, data) = value
        logD(
            "LiveHeartRateCollector",
            DebugMessage.publicMessage("[HeartRate] on new value received by collector: "),
            DebugMessage.privateMessage(device),
            DebugMessage.publicMessage(" to "),
            DebugMessage.privateMessage(data.successOrNull?.result?.value),
        )
        // Holding dataMutex stops this write from interleaving with the collector's rewrites of
        // charging and connection failures.
        collector.dataMutex.withLock {
            // Values received while the device is charging are ignored,
            // so the charging failure result stays in place.
            if (collector.chargingStates[device] != HCBatteryChargingState.CHARGING) {
                collector.collectedData[device] = data

                // Example: with two devices to collect, the first value leaves latestResult
                // unchanged; only when the second device also has any entry is a copied map
                // published.
                if (collector.devicesToCollect.size == collector.collectedData.size) {
                    collector.latestResult = collector.collectedData.toMap()
                }
            }
        }
    }

}
