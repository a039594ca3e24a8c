package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateCapture
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** A capture of the hearing instruments' current state. */
@UnitronDevices
interface HiStateFeature : MonitoringSideDependentFeature {
    fun read(result: (AsyncResult<Map<PairedDevice, HiState>, SMError>) -> Unit)
}

/** The state of one device, captured by its logan monitoring service. */
class HiState internal constructor(internal val ldsHiState: HiStateCapture)
