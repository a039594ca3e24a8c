package com.galvemex.health.utils.observable

import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * An [Observable] that takes each value [flow] emits, collected on [handler]'s thread.
 */
class FlowObservable<T>(
    initialValue: T,
    handler: Handler,
    flow: Flow<T>,
) : RegularObservable<T>(initialValue, handler) {
    init {
        CoroutineScope(handler.asCoroutineDispatcher()).launch {
            flow.collect { value = it }
        }
    }
}
