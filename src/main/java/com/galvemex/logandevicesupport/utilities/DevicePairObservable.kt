package com.galvemex.logandevicesupport.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One observable value per side of a device pair plus one for both together. Updates are handed
 * to the scope, so observers run there and not on the caller's thread.
 */
class DevicePairObservable<T>(private val scope: CoroutineScope) {
    val left = Observable<T?>(null)
    val right = Observable<T?>(null)
    val both = Observable<T?>(null)

    fun updateLeft(value: T) { scope.launch { left.value = value } }

    fun updateRight(value: T) { scope.launch { right.value = value } }

    fun updateBoth(value: T) { scope.launch { both.value = value } }
}
