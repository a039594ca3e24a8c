package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

/**
 * Information about an active program instance.
 *
 * @property instanceKey The instance key of this program
 * @property isAutomat Whether this is an automatic program
 * @property dynamicToggleSequences List of dynamic toggle sequences for this program (empty if none)
 */
@Serializable
data class ActiveProgramInfo(
    val instanceKey: LdsProgramInstanceKey,
    val isAutomat: Boolean,
    val dynamicToggleSequences: List<LdsProgramInstanceKey>
)
