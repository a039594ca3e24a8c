/*
 * Declares an observable map that holds either each paired device's battery remaining usage time
 * or an SMError for it, which callers observe instead of requesting readings.
 */
package com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime

/** The remaining usage time of each device's battery, kept up to date. */
interface BatteryRemainingUsageTimeFeature : MonitoringSideDependentFeature {
    /**
     * Each device has its own AsyncResult, so one device's failure does not hide the other
     * devices' values.
     */
    val values: Observable<Map<PairedDevice, AsyncResult<BatteryRemainingUsageTime, SMError>>>
}
