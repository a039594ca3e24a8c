/*
 * Runs a suspending block fire-and-forget in a new CoroutineScope built on the given context, and
 * gives the caller no Job back. If the launched job ends by cancellation, the whole scope is
 * cancelled too.
 */
package com.galvemex.logandevicesupport.utilities.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun executeWithCoroutine(
    dispatcher: CoroutineContext = ioDispatchers,
    block: suspend CoroutineScope.() -> Unit
) {
    val scope = CoroutineScope(dispatcher)
    scope.launch {
        block()
    }.invokeOnCompletion {
        if (it is CancellationException) {
            scope.cancel()
        }
    }
}
