/*
 * Suspending, unbounded queue that hands out the greatest element first. put adds under a mutex
 * and then releases one semaphore permit, and take waits for a permit before removing an element,
 * so take never runs on an empty list.
 */
package com.galvemex.mobilecore.utils

import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock

internal class PriorityQueue<T : Comparable<T>> @Inject constructor() {
    private val items: MutableList<T> = mutableListOf()
    private val itemsMutex = Mutex()
    // All permits start acquired, so take() suspends until put() releases one
    private val blockSemaphore = Semaphore(Integer.MAX_VALUE, Integer.MAX_VALUE)

    suspend fun put(item: T) {
        itemsMutex.withLock {
            items.add(item)
        }
        blockSemaphore.release()
    }

    suspend fun take(): T {
        blockSemaphore.acquire()
        return itemsMutex.withLock {
            // Sorting in descending order and taking the first element picks the maximum by
            // compareTo. remove then drops the first equal element in the list.
            val item = items.sortedByDescending {
                it
            }.first()
            items.remove(item)
            item
        }
    }
}
