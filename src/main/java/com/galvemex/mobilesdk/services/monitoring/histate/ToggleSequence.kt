package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsToggleSequence

import kotlinx.serialization.Serializable

/**
 * Each toggle sequence describes the sequence of scenario contexts the hearing instrument user went through
 *
 * @property scenarioContextForeignKeys List of scenario context foreign keys
 */
@ConsistentCopyVisibility
@Serializable(with = LdsToggleSequenceSerializer::class)
data class ToggleSequence internal constructor(
    internal val ldsToggleSequence: LdsToggleSequence,
) {
    /**
     * Wrapped once at construction. As a body property it is left out of equals, hashCode and
     * copy.
     */
    val scenarioContextForeignKeys = ForeignKeyArray(ldsToggleSequence.scenarioContextForeignKeys)
}
