package com.galvemex.mobileapps.application.monitoring

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import kotlinx.coroutines.flow.Flow

/**
 * Every flow emits a map keyed by DeviceKey, so each emission carries one entry per device;
 * battery values arrive wrapped in AsyncResult, so a single device can report an SMError while the
 * others report values.
 */
interface MonitoringProperties : DeviceProperties {

    /**
     * Current battery status of the connected hearing aids
     */
    val batteryStates: Flow<Map<DeviceKey, AsyncResult<Int, SMError>>>

    /**
     * Current battery feature state
     */
    val batteryFeatureStates: Flow<Map<DeviceKey, FeatureState>>

    /**
     * Current wearing time feature state
     */
    val wearingTimeFeatureStates: Flow<Map<DeviceKey, FeatureState>>

    /**
     * Remaining usage time of the connected batteries
     */
    val batteryRemainingUsageTime: Flow<Map<DeviceKey, AsyncResult<BatteryRemainingUsageTime, SMError>>>

    /**
     * Current battery remaining usage time feature state
     */
    val batteryRemainingUsageTimeFeatureState: Flow<Map<DeviceKey, FeatureState>>

    // Other Monitoring APIs
    fun getRssiState(devices: Set<DeviceKey>, readIntervalInMillis: Int): Flow<DeviceKeyRssiEvent>
}
