/*
 * Reuses a polling task's last result while it is younger than the timeout, and stores each fresh
 * read before handing it out. Every read or change of the cache, timeout and read time runs under
 * the instance lock.
 */
package com.galvemex.health.component.service.live.manager.sharedresult

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.manager.LiveDataStorageManager
import com.galvemex.health.component.service.live.task.polling.PollingTask
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue
import kotlinx.coroutines.runBlocking

/**
 * Polls the devices through [task] at most once per timeout and stores each new read as the
 * current interval, so the persisted totals include it.
 */
internal class PollingTaskSharedResultManager<T : HealthValue<T>>(
    timeout: Double,
    private val liveDataStorageManager: LiveDataStorageManager,
    private val task: PollingTask<T>,
) : SingleTypeSharedResultManager<T> {

    private var timeoutNanos = toNanos(timeout)
    private var lastResult: Map<DeviceInfo, Result<LiveValueInternal<T>>>? = null
    private var readAt = 0L

    @Synchronized
    override fun fetchResult(): Map<DeviceInfo, Result<LiveValueInternal<T>>> {
        val now = System.nanoTime()
        // Example: with a 5 s timeout, a call 3 s after the last read returns the cached map; a
        // call at 5 s or later polls again. A null cache always polls.
        lastResult?.takeIf { now - readAt < timeoutNanos }?.let { return it }
        val result = task.fetchResult()
        // Storing happens while the lock is held, so concurrent callers wait for it instead of
        // polling the devices a second time.
        runBlocking { liveDataStorageManager.storeLiveValue(result) }
        lastResult = result
        // readAt takes the time from before the poll, so a slow poll shortens how long its result
        // is reused.
        readAt = now
        return result
    }

    @Synchronized
    override fun updateTimeout(timeout: Double) {
        timeoutNanos = toNanos(timeout)
    }

    @Synchronized
    override fun cancel() {
        // Dropping the cache makes the next fetch poll again; readAt is left as it is but goes
        // unused without a cached result.
        lastResult = null
    }

    /**
     * Example: 1.5 s becomes 1_500_000_000 ns; anything below a nanosecond is truncated by toLong.
     */
    private fun toNanos(seconds: Double) = (seconds * 1_000_000_000).toLong()
}
