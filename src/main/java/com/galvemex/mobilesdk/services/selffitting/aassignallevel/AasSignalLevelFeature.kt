package com.galvemex.mobilesdk.services.selffitting.aassignallevel

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** Reads the signal levels that the acoustic analysis of a device measured. */
interface AasSignalLevelFeature : MonitoringSideDependentFeature {
    fun read(device: PairedDevice, result: (result: AsyncResult<AasSignalLevel?, SMError>) -> Unit)
}
