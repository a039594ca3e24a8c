package com.galvemex.health.utils.datetime

import com.galvemex.health.utils.max
import java.time.DateTimeException
import java.time.Duration
import java.time.Instant

/**
 * Represents a temporal interval with start (inclusive) and end (exclusive) timestamps.
 */
data class Interval(
  val start: Instant,
  val end: Instant,
) {

  /**
   * @return true if the provided interval connects to this one,
   *         meaning they overlap at one point (start == end) at least.
   */
  fun isConnected(other: Interval): Boolean {
    // Touching bounds count, so [1,3[ and [3,5[ connect. The equality check lets an interval
    // connect to itself even when start is after end.
    return this == other || start <= other.end && other.start <= end
  }

  fun contains(other: Interval): Boolean {
    // Both bounds are inclusive, so an empty interval at start or end is contained.
    return other.start >= start && other.end <= end
  }

  /**
   * @return true if the provided interval overlaps this one,
   *         meaning they have at least one point in common
   */
  fun overlaps(other: Interval): Boolean {
    // Strict comparisons: [1,3[ and [3,5[ do not overlap.
    return other == this || start < other.end && other.start < end
  }

  /**
   * @return the timestamp intersection of [this] and [other],
   *         or throws [DateTimeException] if they do not connect.
   *         If they only connect at one point (for instance at their bounds),
   *         returns an empty interval with start == end.
   */
  fun intersection(other: Interval): Interval {
    return intersectionOrNull(other)
      ?: throw DateTimeException("Intervals do not connect: $this and $other")
  }

  /**
   * @return the timestamp intersection of [this] and [other],
   *         or null if they do not connect.
   *         If they only connect at one point (for instance at their bounds),
   *         returns an empty interval with start == end.
   */
  internal fun intersectionOrNull(other: Interval): Interval? {
    // For example, [1,5[ ∩ [3,8[ = [3,5[, and [1,3[ ∩ [3,5[ = [3,3[.
    if (this.isConnected(other)) {
      val startCompare = start.compareTo(other.start)
      val endCompare = end.compareTo(other.end)
      return when {
        // 'this' included in 'other'
        startCompare >= 0 
            && endCompare <= 0 -> this

        // 'other' included in 'this'
        startCompare <= 0
            && endCompare >= 0 -> other

        // partial overlap: from the latest start to the earliest end
        else ->
          of(
            if (startCompare >= 0) start else other.start,
            if (endCompare <= 0) end else other.end,
          )
      }
    } else {
      return null
    }
  }

  /**
   * @return an ordered list of non-overlapping sub-intervals of `this` that do not overlap with the given
   * list of intervals.
   */
  internal fun split(excludeIntervals: List<Interval>): List<Interval> {
    return when {
      excludeIntervals.isEmpty() -> {
        // Nothing to remove
        listOf(this)
      }

      // An empty interval is dropped only if some excluded interval contains it, bounds included.
      this.start == this.end -> {
        // --> Cannot split empty interval
        if (excludeIntervals.any { it.contains(this) }) {
          // --> Empty interval is removed if contained by an interval to remove
          listOf()
        } else {
          // --> Else, we keep it
          listOf(this)
        }
      }

      else -> {
        // --> Computes which small intervals need to be removed ("splitters")
        val splitters = excludeIntervals
          // Compute intersections between the excluded intervals list and "this" interval,
          // and sort this intersections list to process them in chronological order:
          .mapNotNull { it.intersectionOrNull(this) }
          .sortedBy { it.start }

        // For example, [0,10[ minus [2,4[ and [3,6[ gives [0,2[ and [6,10[. Touching excludes
        // yield empty splitters and remove nothing.
        buildList {
          // Start of the part of "this" not yet covered by a splitter
          var cursor = start
          splitters.forEach { splitter ->
            if (splitter.start > cursor) {
              // The strict comparison keeps zero-length gaps out of the result.
              add(Interval(cursor, splitter.start))
            }
            // (Account for overlapping splitters, such as [1, 5[ + [3, 6[)
            cursor = max(cursor, splitter.end)
          }
          // Keeps the tail after the last splitter.
          if (cursor < end) {
            add(Interval(cursor, end))
          }
        }
      }
    }
  }

  /**
   * Negative when end is before start.
   */
  fun toDuration(): Duration = Duration.between(start, end)

  companion object {
    fun of(startInclusive: Instant, endExclusive: Instant): Interval =
      Interval(startInclusive, endExclusive)
  }
}
