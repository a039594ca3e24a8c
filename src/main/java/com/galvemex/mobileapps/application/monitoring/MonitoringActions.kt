/*
 * Sets out the one-shot monitoring operations that MonitoringManager.whileStarted makes available.
 */
package com.galvemex.mobileapps.application.monitoring

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceActions
import com.galvemex.mobileapps.application.monitoring.data.HiUsage
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.mobilesdk.services.monitoring.histate.HiState

public interface MonitoringActions : DeviceActions {
    public suspend fun triggerAnalyticsLogging()
    public suspend fun readEMonitoringData(): String
    public suspend fun getHiUsage(): Map<DeviceKey, HiUsage>
    /**
     * A device may map to null when no HiState was read for it.
     */
    public suspend fun readHiState(): Map<DeviceKey, HiState?>
    public suspend fun readWearingTime(deviceKey: DeviceKey): WearingTime
}
