package com.galvemex.mobileapps.application.util

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.common.Side
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Holds defaultValue until the upstream map emits; upstream is collected only while there are
 * subscribers.
 */
inline fun <T, R> asSideRelatedStateFlow(
    stateFlow: Flow<Map<DeviceKey, T>>,
    side: Side,
    defaultValue: R,
    crossinline transform: (T?) -> R,
    scope: CoroutineScope,
): StateFlow<R> =
    stateFlow.map { deviceInfoMap ->
        transform(deviceInfoMap.getSideRelatedValue(side))
    }.stateIn(scope, SharingStarted.WhileSubscribed(), defaultValue)

/**
 * Emits only once every flow in the list has emitted at least once, then re-evaluates on each
 * change.
 */
val List<Flow<Boolean>>.allTrue: Flow<Boolean>
    get() = combine(this) { it.all { item -> item } }

val List<Flow<Boolean>>.anyTrue: Flow<Boolean>
    get() = combine(this) { it.any { item -> item } }

fun <T> Flow<T>.stateInWhileSubscribed(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.WhileSubscribed(), initialValue)

/**
 * Returns a flow of all consecutive values from the original flow
 *
 * Example: For a flow consisting of these values [1, 2, 3, 4], this method
 * will return a flow of: (1, 2), (2, 3), (3, 4)
 */
inline fun <reified T> Flow<T>.consecutiveValues(): Flow<Pair<T, T>> {
    // runningFold first emits the seed (null, null), then (null, first), so drop(2) skips both and
    // leaves only real pairs; fewer than two values emit nothing.
    return this.runningFold(Pair<T?, T?>(null, null)) { previous, current ->
        Pair(previous.second, current)
    }.drop(2).mapNotNull { (older, newer) -> Pair(older as T, newer as T) }
}

/**
 * Emits null, not nothing, while the condition is false.
 */
fun <T> T.flowIf(conditionFlow: Flow<Boolean>): Flow<T?> =
    conditionFlow.map { if (it) this else null }

/**
 * Only start emitting flow values when condition applies.
 *
 * The condition is also respected within the flow. So, once the condition is no longer true, no more
 * values will be emitted. If it then becomes true again, the flow will be collected from the start again.
 */
fun <T> Flow<T>.flowWhile(conditionFlow: Flow<Boolean>): Flow<T> =
    conditionFlow.transformLatest { condition ->
        emitAll(if (condition) this@flowWhile else emptyFlow())
    }
