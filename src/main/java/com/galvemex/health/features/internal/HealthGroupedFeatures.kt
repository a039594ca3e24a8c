package com.galvemex.health.features.internal

/** The supported features of one feature group. */
internal data class HealthGroupedFeatures(val group: HealthFeatureGroup, val features: Set<HealthFeature>)

/** Groups the features by the feature group holding them; groups with none are left out. */
internal fun Set<HealthFeature>.toHealthGroupedFeatures(): Set<HealthGroupedFeatures> =
    HealthFeatureGroup.entries.mapNotNull { group ->
        group.allGroupFeatures.intersect(this).takeIf { it.isNotEmpty() }?.let { HealthGroupedFeatures(group, it) }
    }.toSet()
