/*
 * Checks rationalizeResult, which turns each device's live result into a LiveValue given the
 * request start and now. Success values are either scaled or kept, depending on their
 * LiveServiceData. Failures pass through with their error.
 */
package com.galvemex.health.component.service.live

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveServiceData
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.Side
import com.galvemex.health.model.log.WearingTime
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Live values count from the device's boot; a request from a later time gets the even share of
 * the value that falls after its start.
 */
class LiveValueRationalizerTest {
    /**
     * A fixed now is passed to every call, so the results do not depend on the clock.
     */
    private val now = Instant.parse("2024-05-06T12:00:00Z")
    private val left = DeviceInfo("SN-LEFT", Side.LEFT, isPhoneEar = true)
    private val right = DeviceInfo("SN-RIGHT", Side.RIGHT, isPhoneEar = false)

    @Test
    fun `a value since a boot before the request is scaled to the requested part`() {
        // Booted 7200 s ago, requested from 1800 s ago: a quarter of the value.
        val result = rationalizeResult(
            mapOf(left to Result.Success(LiveValueInternal(WearingTime(4000), LiveServiceData(3, 7200, now)))),
            requestStart = now.minusSeconds(1800),
            now = now,
        )

        // 4,000 × 1,800 / 7,200 = 1,000.
        assertEquals(mapOf(left to Result.Success(LiveValue(WearingTime(1000)))), result)
    }

    @Test
    fun `a boot after the request start or an unknown boot keeps the value, failures stay`() {
        val charger = HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.DeviceInCharger)
        val failure = Result.Failure<LiveValueInternal<WearingTime>>(charger)
        val result = rationalizeResult(
            mapOf(
                left to Result.Success(LiveValueInternal(WearingTime(600), LiveServiceData(3, 600, now))),
                right to Result.Success(LiveValueInternal(WearingTime(900), null)),
            ),
            requestStart = now.minusSeconds(1800),
            now = now,
        )

        assertEquals(Result.Success(LiveValue(WearingTime(600))), result[left])
        assertEquals(Result.Success(LiveValue(WearingTime(900))), result[right])
        // A failure keeps its error even when the request start equals now.
        assertEquals(charger, rationalizeResult(mapOf(left to failure), now, now)[left]?.asFailure?.error)
    }
}
