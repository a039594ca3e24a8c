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

/**
 * The part of this range from start on (count numbers at most), cut into consecutive ranges of at
 * most by numbers each, e.g. 0..9 with start 3 and by 3 -> 3..5, 6..8, 9..9.
 */
internal fun IntRange.strideSequenceNumbers(start: Int? = null, count: Int? = null, by: Int): List<IntRange> {
    val part = intersection(start, count) ?: return emptyList()
    return (part.start..part.endInclusive step by).map { it..minOf(it + by - 1, part.endInclusive) }
}

/**
 * The array slots that hold these sequence numbers in a rolling array of arrayCount slots, split
 * where the numbers wrap around to slot 0, e.g. 7..12 with 5 slots -> 2..4, 0..2.
 */
internal fun IntRange.convertSequenceNumbersToRollingArrayIndexes(arrayCount: Int): List<IntRange> {
    val indexes = mutableListOf<IntRange>()
    var sequenceNumber = first
    while (sequenceNumber <= last) {
        val lapEnd = minOf(last, sequenceNumber - sequenceNumber % arrayCount + arrayCount - 1)
        indexes += sequenceNumber % arrayCount..lapEnd % arrayCount
        sequenceNumber = lapEnd + 1
    }
    return indexes
}
