/*
 * Translates between the SDK's health enums and the comp library's types, for use by
 * HealthRecordsProviderImpl. The mapping from SDK metric to comp metric always succeeds, but the
 * reverse throws for any comp metric outside the supported eight. The delete-mode helpers choose
 * the comp delete option and decide whether a delete needs the service running.
 */
@file:JvmName("HealthRecordsProviderImplKt")

package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.log.DeleteHealthLogOptions
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.mobilesdk.services.health.HealthRecordsAvailability
import com.galvemex.mobilesdk.services.health.HealthRecordsDeleteMode
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric

/**
 * Has no else, so a new HealthRecordsMetric constant causes a compile error here until it is
 * mapped.
 */
internal fun HealthRecordsMetric.toCompMetric(): MetricType =
    when (this) {
        HealthRecordsMetric.STEP_COUNT -> MetricType.STEP_COUNT
        HealthRecordsMetric.DISTANCE -> MetricType.DISTANCE
        HealthRecordsMetric.ENERGY -> MetricType.ENERGY
        HealthRecordsMetric.HEART_RATE -> MetricType.HEART_RATE
        HealthRecordsMetric.USAGE_TIME -> MetricType.USAGE_TIME
        HealthRecordsMetric.ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
        HealthRecordsMetric.AMBIENT_TIME -> MetricType.AMBIENT_TIME
        HealthRecordsMetric.STREAMING_TIME -> MetricType.STREAMING_TIME
    }

/**
 * Any MetricType other than the eight listed falls into else and throws IllegalArgumentException,
 * naming the metric in the message.
 */
internal fun MetricType.toSdkHealthRecordsMetric(): HealthRecordsMetric =
    when (this) {
        MetricType.STEP_COUNT -> HealthRecordsMetric.STEP_COUNT
        MetricType.DISTANCE -> HealthRecordsMetric.DISTANCE
        MetricType.ENERGY -> HealthRecordsMetric.ENERGY
        MetricType.HEART_RATE -> HealthRecordsMetric.HEART_RATE
        MetricType.USAGE_TIME -> HealthRecordsMetric.USAGE_TIME
        MetricType.ACTIVITY_LEVEL_TIME -> HealthRecordsMetric.ACTIVITY_LEVEL_TIME
        MetricType.AMBIENT_TIME -> HealthRecordsMetric.AMBIENT_TIME
        MetricType.STREAMING_TIME -> HealthRecordsMetric.STREAMING_TIME
        else -> throw IllegalArgumentException("Metric $this is not supported from the SDK")
    }

/**
 * Maps the three comp sync statuses one-to-one by name, with no fallback.
 */
internal fun HealthLogMetadata.SyncStatus.toSdkSyncStatus(): HealthRecordsAvailability.SyncStatus =
    when (this) {
        HealthLogMetadata.SyncStatus.COMPLETE -> HealthRecordsAvailability.SyncStatus.COMPLETE
        HealthLogMetadata.SyncStatus.PARTIAL -> HealthRecordsAvailability.SyncStatus.PARTIAL
        HealthLogMetadata.SyncStatus.NONE -> HealthRecordsAvailability.SyncStatus.NONE
    }

/**
 * UnknownStartDate maps to the matching comp object. All carries its rebootDevices flag over
 * unchanged.
 */
internal fun HealthRecordsDeleteMode.toCompDeleteLogsOption(): DeleteHealthLogOptions =
    when (this) {
        is HealthRecordsDeleteMode.UnknownStartDate -> DeleteHealthLogOptions.UnknownStartDate
        is HealthRecordsDeleteMode.All -> DeleteHealthLogOptions.All(
            this.rebootDevices,
        )
    }

/**
 * Only a reboot needs a running service: All(rebootDevices = true) gives true, while All(false)
 * and UnknownStartDate give false. deleteRecords checks this before deleting.
 */
internal fun HealthRecordsDeleteMode.requiresServiceRunning(): Boolean =
    when (this) {
        is HealthRecordsDeleteMode.UnknownStartDate -> false
        is HealthRecordsDeleteMode.All -> this.rebootDevices
    }
