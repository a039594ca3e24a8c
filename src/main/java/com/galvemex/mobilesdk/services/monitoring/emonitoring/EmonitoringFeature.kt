/*
 * Declares the public eMonitoring feature: besides the per-device state from
 * MonitoringSideDependentFeature, it offers one asynchronous read whose callback carries the data
 * as a String or an SMError.
 */
package com.galvemex.mobilesdk.services.monitoring.emonitoring

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

@UnitronDevices
public interface EmonitoringFeature :
    MonitoringSideDependentFeature {

    /**
     * Read eMonitoring data.
     *
     * @param result Result of the execution.
     */
    public fun read(result: (AsyncResult<String, SMError>) -> Unit)
}
