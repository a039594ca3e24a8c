/*
 * Estimates basal energy burned over a time range from a dated history of health profiles, leaving
 * out periods when data sync was disabled. calculateTotalBmrInInterval splits the range into one
 * piece per profile and prorates each profile's daily BMR over that piece through
 * calculateBmrPerDuration. createHealthProfileIntervals separately returns the spans in which a
 * non-null profile was in force.
 */
package com.galvemex.health.utils

import com.galvemex.health.component.exception.HealthException
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.bmrOn
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlin.math.roundToInt

object HealthProfileUtils {
    /**
     * Prorates a daily value by elapsed seconds: for example, bmr 1000 over half of SECONDS_IN_DAY
     * gives 500.
     */
    fun calculateBmrPerDuration(bmr: Int, duration: Long): Int {
        return (1.0 * bmr / SECONDS_IN_DAY * duration).roundToInt()
    }

    fun calculateTotalBmrInInterval(
        interval: Interval,
        profileHistory: List<DatedHealthProfile>,
        syncDisabledIntervals: List<Interval>,
        now: Instant = Instant.now(),
    ): Int {
        logD(tag = "HealthProfileUtils", DebugMessage.publicMessage("calculateTotalBmrInInterval: $interval"))
        var countRight = interval.end
        var bmr = 0
        // Walks backwards from the interval end, one profile period at a time.
        while (countRight > interval.start) {
            // Takes the first entry in list order created before countRight, which is the latest
            // one only if the history is ordered newest first.
            val profile = profileHistory.firstOrNull { it.createdAt < countRight }
            // With no earlier profile the piece reaches back to the interval start and contributes
            // 0.
            val countLeft = profile?.let { max(it.createdAt, interval.start) } ?: interval.start
            // A piece that reaches past now is cut back so the right edge becomes now.
            if (countLeft > now || now < countRight) {
                countRight = now
                continue
            }
            val countInterval = Interval.of(countLeft, countRight)
            val totalSyncDisabledDuration = syncDisabledIntervals
                .filter { it.overlaps(countInterval) }
                .sumOf { it.intersection(countInterval).toDuration().seconds }
            // Sync-disabled time is removed from each piece, so a piece fully inside a disabled
            // interval adds nothing.
            val correctedDuration = countInterval.toDuration().seconds - totalSyncDisabledDuration
            if (correctedDuration < 0) {
                throw HealthException("Duration calculation of breakdown interval during the enabled data synchronisation time, reported negative value")
            }
            val profileBmr = profile?.profile?.bmrOn(countRight) ?: 0
            val bmrPerDuration = calculateBmrPerDuration(
                bmr = profileBmr,
                duration = correctedDuration,
            )
            logD(
                tag = "HealthProfileUtils",
                DebugMessage.publicMessage("i = $countLeft - $countRight, b = "),
                DebugMessage.privateMessage(profileBmr),
                DebugMessage.publicMessage(", d = $correctedDuration"),
            )
            bmr += bmrPerDuration
            // The next piece ends where this one began, so the pieces never overlap.
            countRight = countLeft
        }
        return bmr
    }

    /**
     * Sorts by creation time. A non-null profile opens a span at the later of its time and the
     * request start, unless one is already open. A null profile closes the open span at its own
     * time, and a span still open at the end runs to the request end. For example, non-null at t1,
     * null at t3 and non-null at t5, with a request from t0 to t9, give t1–t3 and t5–t9.
     */
    fun createHealthProfileIntervals(profileHistory: List<DatedHealthProfile>, requestInterval: Interval): List<Interval> {
        return mutableListOf<Interval>().also { result ->
            var from: Instant? = null
            profileHistory.sortedBy { it.createdAt }.forEach { (healthProfile, createdAt) ->
                if (healthProfile != null) {
                    from = from ?: max(createdAt, requestInterval.start)
                } else {
                    val fromInstant = from
                    if (fromInstant != null) {
                        if (createdAt >= fromInstant) {
                            result.add(Interval.of(fromInstant, createdAt))
                        }
                        from = null
                    }
                }
            }
            val fromInstant = from
            if (fromInstant != null) {
                result.add(Interval.of(fromInstant, requestInterval.end))
            }
        }
    }
}
