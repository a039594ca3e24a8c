/*
 * Collects the distinct data lake schema IDs of every AnalyticsObjectType entry.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

internal object AnalyticsDataLakeSchemaUtils {

    fun usedAnalyticsDataLakeSchemaIds(): Set<String> = AnalyticsObjectType.entries.map { it.schemaId }.toSet()
}
