/*
 * Serializable pairing of a program instance key with a clarity strength value.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClarityConfiguration(
    val programInstanceKey: ProgramInstanceKey,
    val strength: Double
)
