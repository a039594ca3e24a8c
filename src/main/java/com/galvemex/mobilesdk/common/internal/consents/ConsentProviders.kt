package com.galvemex.mobilesdk.common.internal.consents

import kotlinx.coroutines.flow.Flow

/** Tells whether the user consented to logging a data-lake schema, and when consents change. */
interface AnalyticsConsentProvider {
    val consentsChangeFlow: Flow<Unit>

    fun isConsentProvided(schemaId: String): Boolean
}

/** The consents a data-lake schema needs, by use case. */
interface RequiredConsentProvider {
    fun getRequiredConsents(schemaId: String): Map<String, List<String>>
}
