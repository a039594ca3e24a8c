package com.galvemex.mobilesdk.services.monitoring.batteryChargingState

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * The feature that reports the charging state of monitorable devices' internal batteries.
 */
interface BatteryChargingStateFeature : MonitoringSideDependentFeature {
    /**
     * The latest known battery charging state for each paired device, see [BatteryChargingState].
     */
    val values: Observable<Map<PairedDevice, AsyncResult<BatteryChargingState, SMError>>>
}
