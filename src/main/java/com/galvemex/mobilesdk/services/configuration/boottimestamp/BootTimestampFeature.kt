package com.galvemex.mobilesdk.services.configuration.boottimestamp

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** Writes the current time as the boot timestamp of a device. */
interface BootTimestampFeature : MonitoringSideDependentFeature {
    fun write(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)
}
