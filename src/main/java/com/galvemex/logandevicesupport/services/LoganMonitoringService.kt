/*
 * A capture contract in which every call reports through a completion callback instead of
 * returning a value. The callback receives an LDSResult wrapping either the payload or a failure.
 */
package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.hiUsage.HiUsageObject
import com.galvemex.logandevicesupport.features.model.eMonitoring.EMonitoringPayload
import com.galvemex.logandevicesupport.features.model.eMonitoring.WearingTimePayload
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateCapture
import com.galvemex.logandevicesupport.utilities.Observable

interface LoganMonitoringService : LDSService {
    val eMonitoringFeatureState: Observable<Map<LDSDevice, FeatureState>>

    fun captureHiUsage(completion: (LDSResult<Map<LDSDevice, HiUsageObject?>>) -> Unit)
    fun captureWearingTimeFinalPayload(completion: (LDSResult<EMonitoringPayload>) -> Unit)
    /**
     * Unlike the other captures, this one is scoped to a single device. By contrast,
     * captureHiState yields one HiStateCapture per LDSDevice.
     */
    fun captureWearingTimeWearingTimePayload(device: LDSDevice, completion: (LDSResult<WearingTimePayload>) -> Unit)
    fun captureWearingTimeFullJson(completion: (LDSResult<String>) -> Unit)
    fun captureHiState(completion: (LDSResult<Map<LDSDevice, HiStateCapture>>) -> Unit)
}
