package com.galvemex.health.extensions

import com.galvemex.health.component.service.sync.HealthError

/**
 * Reduces a list of data logging [HealthError], skipping the null values and the unsupported errors where possible.
 * If we have errors: `[error, null, null]` -> `error`
 * If we have errors: `[null]` -> `null`
 * If we have errors: `[error, null, unsupported]` -> `error`
 * If we have errors: `[error]` -> `error`
*/
public fun List<HealthError?>.reduceDataLoggingResults(): HealthError? =
    this.reduceOrNull { reduced, item ->
        when {
            // A null accumulator takes the next error, but an unsupported one is dropped, so
            // [null, unsupported] gives null.
            reduced == null -> if (item.isUnsupported) null else item
            // An unsupported accumulator yields to the next item, even null, so [unsupported,
            // null] gives null.
            reduced.isUnsupported -> item
            else -> reduced
        }
    }

/**
 * Returns true if the error is due to an unsupported request.
 */
public val HealthError?.isUnsupported: Boolean
    get() = (this as? HealthError.InvalidRequest)?.reason == HealthError.InvalidRequestReason.Unsupported
