/*
 * Gathers the data-lake schema IDs written by the health features and filters them by the user's
 * analytics consent.
 */
package com.galvemex.health.datalogging

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.extensions.schemaIds
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.utils.DataLakeSchemaDefinitions

internal object HealthSchemasHelper {

  /**
   * Built once, when the object is first used, from every HealthFeature plus the health profile
   * schema.
   */
  val allSchemas: List<String> = getSchemasForFeatures(HealthFeature.entries)

  internal fun hasAnyConsentedSchema(analyticsConsentProvider: AnalyticsConsentProvider): Boolean {
    // any stops at the first consented schema; the result is false only when no schema, the
    // profile one included, has consent.
    return allSchemas.any { analyticsConsentProvider.isConsentProvided(it) }
  }

  internal fun getConsentedSchemasForFeatures(
      features: List<HealthFeature>,
      analyticsConsentProvider: AnalyticsConsentProvider
  ): List<String> {
    return getSchemasForFeatures(features).filter { analyticsConsentProvider.isConsentProvided(it) }
  }

  /**
   * The profile schema is appended on every call, so an empty feature list still yields that one
   * ID; IDs are not de-duplicated.
   */
  private fun getSchemasForFeatures(features: List<HealthFeature>): List<String> {
    return features
        .flatMap { it.schemaIds } + DataLakeSchemaDefinitions.HealthProfile.schemaId
  }
}
