/*
 * Converts the health component's feature log types to the SDK's HealthRecordsMetric, one constant
 * to one constant. The JvmName fixes the Java class name of these top-level functions.
 */
@file:JvmName("HealthSyncProviderImplKt")

package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric

/**
 * Has no else branch, so every HealthFeatureLog constant must be mapped here for this to compile.
 */
fun HealthFeatureLog.toSdkHealthRecordsMetric(): HealthRecordsMetric =
    when (this) {
        HealthFeatureLog.STEP_COUNT -> HealthRecordsMetric.STEP_COUNT
        HealthFeatureLog.USAGE_TIME -> HealthRecordsMetric.USAGE_TIME
        HealthFeatureLog.DISTANCE -> HealthRecordsMetric.DISTANCE
        HealthFeatureLog.HEART_RATE -> HealthRecordsMetric.HEART_RATE
        HealthFeatureLog.ENERGY -> HealthRecordsMetric.ENERGY
        HealthFeatureLog.STREAMING_TIME -> HealthRecordsMetric.STREAMING_TIME
        HealthFeatureLog.AMBIENT_TIME -> HealthRecordsMetric.AMBIENT_TIME
        HealthFeatureLog.ACTIVITY_LEVEL_TIME -> HealthRecordsMetric.ACTIVITY_LEVEL_TIME
    }
