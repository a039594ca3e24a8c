package com.galvemex.mobilecore.utils

import com.galvemex.mobilecore.common.Clock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Class for obtaining simple telemetry measurements.
 *
 * Use example:
 * call start to start tracking an operation
 * call stopTracking when operation is finished with corresponding token.
 * If needed call stopTracking for all tokens initiated from the same point.
 * */

internal class Telemetry @Inject constructor(
    private val clock: Clock
) {
    private val telemetries: MutableMap<Int, Long> = ConcurrentHashMap()
    /**
     * Tokens start at Int.MIN_VALUE, giving 2^32 distinct tokens before the counter wraps.
     */
    private val atomicInteger = AtomicInteger(Int.MIN_VALUE)

    fun start(): Int {
        val token = atomicInteger.getAndIncrement()
        telemetries[token] = clock.currentTimeMillis()
        return token
    }

    /**
     * Null if the token is unknown or already stopped. Example: started at 1000 ms, ended at 1250
     * ms gives 250 ms.
     */
    fun end(token: Int): Duration? {
        return stopTracking(token)
            ?.let {
                val currentTimeMillis = clock.currentTimeMillis()
                currentTimeMillis - it
            }
            ?.toDuration(DurationUnit.MILLISECONDS)
    }

    fun stopTracking(token: Int): Long? {
        return telemetries.remove(token)
    }

    /**
     * The action receives the token. If it calls end itself, the later stopTracking just returns
     * null.
     */
    fun <T> tracking(action: (Int) -> T): T {
        val token = start()
        val result = action(token)
        stopTracking(token)
        return result
    }
}
