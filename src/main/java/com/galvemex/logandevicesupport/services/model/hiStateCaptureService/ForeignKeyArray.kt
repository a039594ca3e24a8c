package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

/**
 * Array of foreign keys.
 */
@Serializable
data class ForeignKeyArray(
    /** Array of foreign keys. */
    val keys: List<Short>
)
