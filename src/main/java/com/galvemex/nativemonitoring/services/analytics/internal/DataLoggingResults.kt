package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.nativemonitoring.common.MonitoringError

/**
 * The outcome of a logging run over all devices: null (success) when no device failed other than
 * by not supporting analytics, the first such failure otherwise; NotSupported when no device
 * supports analytics at all.
 */
internal fun List<Result<Unit>>.reduceDataLoggingResults(): Result<Unit>? {
    val failures = mapNotNull { it.exceptionOrNull() }
    if (isNotEmpty() && failures.size == size && failures.all { it is MonitoringError.NotSupported }) {
        return Result.failure(failures.first())
    }
    return failures.firstOrNull { it !is MonitoringError.NotSupported }?.let { Result.failure(it) }
}
