package com.galvemex.mobilesdk.services.monitoring.batterystate

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** The battery state of charge of each device in percent, kept up to date. */
interface BatteryStateFeature : MonitoringSideDependentFeature {
    val values: Observable<Map<PairedDevice, AsyncResult<Int, SMError>>>
}
