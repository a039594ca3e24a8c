package com.galvemex.health.component.service.live

import com.galvemex.health.common.Result
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.device.HCBatteryChargingState
import kotlinx.coroutines.flow.Flow

/** Takes the heart rates the devices send, until cancelled. */
internal suspend fun collectHeartRateValues(collector: LiveHeartRateCollector) {
    collector.coordinator.getLiveHeartRateFlow(collector.devicesToCollect)
        .collect(HeartRateResultCollector(collector))
}

/**
 * The connection states come in through setDeviceStates; meanwhile the heart rates of the devices
 * that are connected and out of the charger (no failure entry) are saved every few seconds.
 */
internal suspend fun collectConnectionStates(collector: LiveHeartRateCollector) {
    collector.startHeartRateSavingTimer()
}

/** The charging-state changes of the collected devices. */
internal fun chargingStateChanges(collector: LiveHeartRateCollector): Flow<Pair<DeviceInfo, Result<HCBatteryChargingState>>> =
    collector.coordinator.getBatteryChargingStateFlow(collector.devicesToCollect)
