/*
 * Declares the HI state read and HiState, which converts one LDS capture into SDK models when it
 * is constructed; a read reports a map from paired devices to their HiState.
 */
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
class HiState internal constructor(internal val ldsHiState: HiStateCapture) {
    /**
     * Must stay above the properties that use it, because property initializers run in order and a
     * later declaration would still be null here. A capture without state gives null session and
     * state info.
     */
    private val state = ldsHiState.state
    val hiSessionInfo: HiSessionInfo? = state?.sessionInfo(ldsHiState)
    val hiStateInfo: HiStateInfo? = state?.stateInfo(ldsHiState)
    val activeProgramInfo: ActiveProgramInfo? = ldsHiState.activeProgramInfo?.let {
        ActiveProgramInfo(ProgramInstanceKey(it.instanceKey), it.isAutomat, it.dynamicToggleSequences.map(::ProgramInstanceKey))
    }
    /**
     * Depends on hiSessionInfo, whose program instance key table becomes the static toggle
     * sequence.
     */
    val mobileSessionInfo: MobileSessionInfo? = hiSessionInfo?.let { MobileSessionInfo(it.programInstanceKeyTable) }

    /** Not part of the logan capture: read as absent. */
    val ghostProgramInfo: GhostProgramInfo? = null
    val automaticAcclimatizationHours: Int? = null
    val inputGainOffsetScaling: Double? = null
    val isMicAttenuated: Boolean = false
    val volumeStep: Int? = null
    val equalizerSteps: List<Int>? = null
}
