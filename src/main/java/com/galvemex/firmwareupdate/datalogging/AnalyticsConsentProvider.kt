package com.galvemex.firmwareupdate.datalogging

/**
 * Tells whether the user consented to logging data of a data-lake schema.
 */
interface AnalyticsConsentProvider {
    fun isConsentProvided(schemaId: String): Boolean
}
