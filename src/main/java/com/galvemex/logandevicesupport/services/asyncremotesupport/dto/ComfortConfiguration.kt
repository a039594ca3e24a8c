/*
 * Serializable pairing of a program instance key with a comfort strength value.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

@Serializable
data class ComfortConfiguration(
    val programInstanceKey: ProgramInstanceKey,
    val strength: Double
)
