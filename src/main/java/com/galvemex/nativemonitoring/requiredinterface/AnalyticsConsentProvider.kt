package com.galvemex.nativemonitoring.requiredinterface

/**
 * Tells whether the user has consented to the records of a data-lake schema.
 */
interface AnalyticsConsentProvider {
    fun isConsentProvided(schemaId: String): Boolean
}
