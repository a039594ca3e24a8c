package com.galvemex.health.extensions

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.cache.FetchGroup
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthFeatureGroup

/**
 * Filters the given [FetchGroup] by [HealthFeature]s that have consent, or those
 * that don't use a consent schema at all.
 */
internal fun FetchGroup.filterConsentedFeatures(consentProvider: AnalyticsConsentProvider): FetchGroup =
  copy(groupElements = groupElements.filter { it.isConsented(consentProvider) })

/**
 * Filters each [FetchGroup] by [HealthFeature]s that have consent, or those
 * that don't use a consent schema at all, if the [currentOperation] is [DeviceDataManager.OperationType.LOGGING]
 * and syncing is not possible at the moment.
 */
internal fun List<FetchGroup>.filterConsentedFeaturesIfNeeded(
  currentOperation: DeviceDataManager.OperationType,
  allowedOperations: Set<DeviceDataManager.OperationType>,
  consentProvider: AnalyticsConsentProvider
): List<FetchGroup> {
  // If sync is available we won't need to filter the HealthFeatures so we just return the
  // FetchGroups as they are
  val syncAvailable = allowedOperations.contains(DeviceDataManager.OperationType.SYNCING)
  // Consent filtering applies only while logging with syncing not allowed. In every other case,
  // all features are kept, including ones without consent.
  if (currentOperation == DeviceDataManager.OperationType.LOGGING && !syncAvailable) {
    // A group whose elements all lack consent stays in the list with empty groupElements; it is
    // not dropped.
    return map { it.filterConsentedFeatures(consentProvider) }
  }

    return this
}

/**
 * Returns the newest sequence number from all [FetchGroup]s that contain a [HealthFeature] matching
 * the given [schemaId], null if it doesn't exist.
 */
internal fun List<FetchGroup>.getNewestSequenceNumber(schemaId: String): Int? {
  // Only the first group containing the schema is used. Returns null if no group matches or its
  // seqNumbers is null.
  return find { fetchGroup ->
  val schemas = fetchGroup.groupElements.flatMap { it.schemaIds }
    schemas.contains(schemaId)
  }?.seqNumbers?.newest
}

/**
 * Returns the latest sequence number from all [FetchGroup]s that match
 * the given [HealthFeatureGroup], null if it doesn't exist.
 */
internal fun List<FetchGroup>.getNewestSequenceNumber(healthFeatureGroup: HealthFeatureGroup): Int? {
  return find { it.group == healthFeatureGroup }?.seqNumbers?.newest
}

/**
 * Returns the oldest sequence number from all [FetchGroup]s that contain a [HealthFeature] matching
 * the given [schemaId], null if it doesn't exist.
 */
internal fun List<FetchGroup>.getOldestSequenceNumber(schemaId: String): Int? {
  // Like the newest lookup, this takes the first matching group only.
  return find { fetchGroup ->
    val schemas = fetchGroup.groupElements.flatMap { it.schemaIds }
    schemas.contains(schemaId)
  }?.seqNumbers?.oldest
}
