package com.galvemex.health.features

import com.galvemex.health.MetricType
import com.galvemex.health.component.exception.UnexpectedApiCallException

/** Live values of [type] need at least one device supporting them. */
internal fun SupportedFeaturesHandler.checkLiveFeatureSupport(type: MetricType) {
    if (!isLiveMetricSupportedByAnyDevice(type)) throw UnexpectedApiCallException("No device supports live $type")
}
