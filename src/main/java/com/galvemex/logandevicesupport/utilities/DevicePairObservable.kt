package com.galvemex.logandevicesupport.utilities

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One observable value per side of a device pair plus one for both together. Updates are handed
 * to the scope, so observers run there and not on the caller's thread, one update at a time in the
 * order they were issued.
 */
class DevicePairObservable<T>(private val scope: CoroutineScope) {
    val left = Observable<T?>(null)
    val right = Observable<T?>(null)
    val both = Observable<T?>(null)
    private val inOrder = (scope.coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default).limitedParallelism(1)

    fun updateLeft(value: T) { scope.launch(inOrder) { left.value = value } }

    fun updateRight(value: T) { scope.launch(inOrder) { right.value = value } }

    fun updateBoth(value: T) { scope.launch(inOrder) { both.value = value } }
}
