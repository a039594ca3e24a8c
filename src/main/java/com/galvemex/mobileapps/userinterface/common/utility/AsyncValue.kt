package com.galvemex.mobileapps.userinterface.common.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Applies target values one after another in [coroutineScope]; a value set while one is applied replaces any waiting one. */
internal class AsyncValue<T>(coroutineScope: CoroutineScope, setValue: suspend (T) -> Unit) {
    private val targets = Channel<T>(Channel.CONFLATED)

    init {
        coroutineScope.launch { targets.receiveAsFlow().collect(SetValueCollector(setValue)) }
    }

    fun setTargetValue(targetValue: T) {
        targets.trySend(targetValue)
    }
}
