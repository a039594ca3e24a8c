package com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal

import com.galvemex.nativemonitoring.common.MonitoringError

/**
 * Extracts a single result from a list of per-device results.
 *
 * @param expectedSize Expected number of results. [missingResultsError] will be returned if the list has different size.
 * @param missingResultsError Error to return on size mismatch.
 * @param mismatchError Error to return in case results are not identical.
 * @param toInternalError Error to return in case any of the results is a failure.
 */
internal fun <T> List<Result<T>>.getResultOrFailure(
    expectedSize: Int,
    missingResultsError: MonitoringError = MonitoringError.Internal("Missing results for one or more devices"),
    mismatchError: MonitoringError = MonitoringError.Mismatch(),
    toInternalError: (Throwable) -> MonitoringError = { throwable ->
        MonitoringError.Internal(throwable.message ?: "Failed to get result for some devices")
    },
): Result<T> {
    // Any failed entry wins, even over a size mismatch, so the underlying error is reported.
    firstNotNullOfOrNull { it.exceptionOrNull() }?.let { throwable ->
        return Result.failure(toInternalError(throwable))
    }

    if (size != expectedSize) {
        return Result.failure(missingResultsError)
    }

    // getOrThrow cannot throw here because every entry succeeded; distinct relies on equals of T.
    val distinctResults = this
        .map { it.getOrThrow() }
        .distinct()

    // With one expected result it is returned as is; with two, [a, a] succeeds and [a, b] gives
    // mismatchError.
    return if (expectedSize > 1 && distinctResults.size != 1) {
        // Result differs between left and right
        Result.failure(mismatchError)
    } else {
        Result.success(distinctResults.first())
    }
}
