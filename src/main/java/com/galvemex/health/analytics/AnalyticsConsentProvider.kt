package com.galvemex.health.analytics

import kotlinx.coroutines.flow.Flow

/**
 * Tells whether the user consented to sending the data of a data-lake schema, and when consents
 * change. Provided by the host.
 */
interface AnalyticsConsentProvider {
    val consentsChangeFlow: Flow<Unit>

    fun isConsentProvided(schemaId: String): Boolean
}
