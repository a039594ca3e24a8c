package com.galvemex.mobileapps.patientinsights.impl

/**
 * Entity for storage web service configuration in database.
 */
object WebServiceConfigurationEntry {
    /**
     * Each row pairs a WebServiceConfigurationKey string with its value.
     */
    internal val TABLE_NAME = "webservice_configuration"
    internal val KEY_COLUMN_NAME = "configuration_key"
    internal val VALUE_COLUMN_NAME = "configuration_value"
}
