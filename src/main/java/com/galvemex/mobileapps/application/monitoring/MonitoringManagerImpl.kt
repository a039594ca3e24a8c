/*
 * Exposes monitoring data (battery levels, battery and wearing-time feature states, remaining
 * battery usage time and RSSI readings) by forwarding each member to one ServiceManager. Streams
 * come from serviceStartingFlow, whose lambda picks the same-named member of the service
 * properties. Actions go through whileStarted, and device members are delegated to a
 * DevicesManagerDelegate over that same manager.
 */
package com.galvemex.mobileapps.application.monitoring

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DevicesManager
import com.galvemex.mobileapps.application.devices.DevicesManagerDelegate
import com.galvemex.mobileapps.application.services.ServiceManager
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import kotlinx.coroutines.flow.Flow

internal class MonitoringManagerImpl(
    private val serviceManager: ServiceManager<MonitoringProperties, MonitoringActions>,
) : MonitoringManager, DevicesManager by DevicesManagerDelegate(serviceManager) {

    /**
     * These five property flows are created once, at construction, so repeated reads return the
     * same Flow instance rather than calling serviceStartingFlow again.
     */
    override val batteryStates: Flow<Map<DeviceKey, AsyncResult<Int, SMError>>> =
        serviceManager.serviceStartingFlow { batteryStates }

    override val batteryFeatureStates: Flow<Map<DeviceKey, FeatureState>> =
        serviceManager.serviceStartingFlow { batteryFeatureStates }

    override val wearingTimeFeatureStates: Flow<Map<DeviceKey, FeatureState>> =
        serviceManager.serviceStartingFlow { wearingTimeFeatureStates }

    override val batteryRemainingUsageTime: Flow<Map<DeviceKey, AsyncResult<BatteryRemainingUsageTime, SMError>>> =
        serviceManager.serviceStartingFlow { batteryRemainingUsageTime }

    override val batteryRemainingUsageTimeFeatureState: Flow<Map<DeviceKey, FeatureState>> =
        serviceManager.serviceStartingFlow { batteryRemainingUsageTimeFeatureState }

    /**
     * Unlike the properties, this builds a new flow on every call; devices and
     * readIntervalInMillis are passed through unchanged, with no check here for an empty set or a
     * non-positive interval.
     */
    override fun getRssiState(devices: Set<DeviceKey>, readIntervalInMillis: Int): Flow<DeviceKeyRssiEvent> =
        serviceManager.serviceStartingFlow {
            getRssiState(
                devices = devices,
                readIntervalInMillis = readIntervalInMillis,
            )
        }

    override suspend fun <T> whileStarted(performActions: suspend (MonitoringActions) -> T): T =
        serviceManager.whileStarted(performActions)
}
