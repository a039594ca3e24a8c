package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FittingInfo
import com.galvemex.logandevicesupport.utilities.Observable

/** Applies fitting changes sent by a hearing care professional; canApplyFitting tells when it can. */
interface FittingModelService : LDSService {
    val canApplyFitting: Observable<Boolean>

    fun applyFitting(fittingInfos: FittingInfos, completion: (LDSResult<Unit>) -> Unit)
}

/** The fitting changes for each side; a side without changes is null. */
data class FittingInfos(val left: FittingInfo?, val right: FittingInfo?)
