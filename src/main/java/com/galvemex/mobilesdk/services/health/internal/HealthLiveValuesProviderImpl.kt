package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.model.LiveValue
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.health.common.Result as CompResult
import com.galvemex.health.features.HealthFeatureLive as CompHealthFeatureLive
import com.galvemex.health.model.DeviceInfo as CompDeviceInfo
import com.galvemex.health.model.log.HealthValue as CompHealthValue

/**
 * Each SDK metric maps to the component metric of the same name. The exhaustive when makes a new
 * metric fail compilation until it is added here.
 */
internal fun HealthLiveValuesMetric.toCompMetric() =
    when (this) {
        HealthLiveValuesMetric.STEP_COUNT -> MetricType.STEP_COUNT
        HealthLiveValuesMetric.USAGE_TIME -> MetricType.USAGE_TIME
        HealthLiveValuesMetric.DISTANCE -> MetricType.DISTANCE
        HealthLiveValuesMetric.HEART_RATE -> MetricType.HEART_RATE
        HealthLiveValuesMetric.ENERGY -> MetricType.ENERGY
        HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
        HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS -> MetricType.AMBIENT_TIME_STATISTICS
        HealthLiveValuesMetric.STREAMING_TIME -> MetricType.STREAMING_TIME
    }

/**
 * E is erased at runtime, so the cast never fails here. A mismatched E throws ClassCastException
 * only where a caller uses the value as its concrete type.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : CompHealthValue<T>, E : HealthValue> Map<CompDeviceInfo, CompResult<LiveValue<T>>>.toSdkLiveValues(): Map<DeviceInfo, AsyncResult<E, SMError>> =
    this.mapKeys { it.key.toSdkDeviceInfo() }.mapValues { it.value.toAsyncResult { healthResult -> healthResult.value.toSdkHealthValue() as E } }

internal fun CompHealthFeatureLive.toSdkHealthLiveValuesMetric(): HealthLiveValuesMetric =
    when (this) {
        CompHealthFeatureLive.STEP_COUNT -> HealthLiveValuesMetric.STEP_COUNT
        CompHealthFeatureLive.USAGE_TIME -> HealthLiveValuesMetric.USAGE_TIME
        CompHealthFeatureLive.DISTANCE -> HealthLiveValuesMetric.DISTANCE
        CompHealthFeatureLive.HEART_RATE -> HealthLiveValuesMetric.HEART_RATE
        CompHealthFeatureLive.ENERGY -> HealthLiveValuesMetric.ENERGY
        CompHealthFeatureLive.ACTIVITY_LEVEL_TIME -> HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME
        // The component's AMBIENT_TIME becomes AMBIENT_TIME_STATISTICS. toCompMetric then sends it
        // back to MetricType.AMBIENT_TIME_STATISTICS, not to a name matching AMBIENT_TIME.
        CompHealthFeatureLive.AMBIENT_TIME -> HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS
        CompHealthFeatureLive.STREAMING_TIME -> HealthLiveValuesMetric.STREAMING_TIME
    }
