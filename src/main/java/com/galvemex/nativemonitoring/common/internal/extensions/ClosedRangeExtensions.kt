package com.galvemex.nativemonitoring.common.internal.extensions

import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.ClosedRange
import kotlin.ranges.IntRange

/**
 * Both bounds are inclusive, so ranges that share just an endpoint overlap, e.g. 1..3 and 3..5.
 */
internal fun ClosedRange<Int>.overlaps(other: ClosedRange<Int>): Boolean =
    this.start <= other.endInclusive && other.start <= this.endInclusive

internal fun ClosedRange<Int>.intersection(other: ClosedRange<Int>): ClosedRange<Int>? =
    if (!this.overlaps(other)) {
        null
    } else {
        max(this.start, other.start)..min(this.endInclusive, other.endInclusive)
    }

/**
 * Count is measured from start, e.g. 0..9 with start 8 and count 5 -> 8..12 -> 8..9.
 */
internal fun ClosedRange<Int>.intersection(start: Int? = null, count: Int? = null): ClosedRange<Int>? {
    val intersectionStart = (start ?: this.start)
    val intersectionEnd = (count?.plus(intersectionStart)?.minus(1) ?: this.endInclusive)

    // A count of zero or less puts the end before the start, which yields null.
    return if (intersectionStart > intersectionEnd) {
        null
    } else {
        this.intersection(intersectionStart..intersectionEnd)
    }
}
