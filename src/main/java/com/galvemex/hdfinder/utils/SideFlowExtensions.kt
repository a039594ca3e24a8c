package com.galvemex.hdfinder.utils

import com.galvemex.hdfinder.data.HiSide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Runs [block] once for each side and gathers the latest values into one map; a side whose latest
 * value is null has no entry.
 */
fun <T : Any> runPerSide(block: (HiSide) -> Flow<T?>): Flow<Map<HiSide, T>> =
    combine(HiSide.entries.map { side -> block(side).map { side to it } }) { values ->
        values.mapNotNull { (side, value) -> value?.let { side to it } }.toMap()
    }

/**
 * Splits the per-side map into one flow per side (null while the side has no entry), with each
 * value passed through [map] and repeats dropped, so that [transform] of one side is not restarted
 * by a change of the other side. Every side starts at [defaultValue].
 */
fun <V, M, R : Any> Flow<Map<HiSide, V>>.runSeparated(
    defaultValue: R,
    ioDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    transform: (Flow<M?>, HiSide) -> Flow<R>,
    map: (V) -> M,
): StateFlow<Map<HiSide, R>> =
    runPerSide { side ->
        transform(this@runSeparated.map { it[side]?.let(map) }.distinctUntilChanged(), side)
    }
        .flowOn(ioDispatcher)
        .stateIn(scope, SharingStarted.WhileSubscribed(), HiSide.entries.associateWith { defaultValue })
