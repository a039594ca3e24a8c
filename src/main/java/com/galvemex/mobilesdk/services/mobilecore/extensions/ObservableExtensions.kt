/*
 * Bridges the callback-based Observable and coroutine Flows in both directions. Going from
 * Observable to flow, a callback is registered inside callbackFlow and unregistered once the flow
 * closes. Going from flow to Observable, emissions are buffered in a channel, and a separate
 * coroutine drains it into the Observable's value.
 */
package com.galvemex.mobilesdk.services.mobilecore.extensions

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun <T> Observable<T>.toFlow(notifyOnRegister: Boolean = false): Flow<T> = callbackFlow {
    // trySendBlocking blocks the notifying thread while the flow buffer is full, instead of
    // dropping the value.
    val observerToken = register({ trySendBlocking(it) }, notifyOnRegister)
    awaitClose {
        observerToken.unregister()
    }
}

fun <T> Flow<T>.toObservable(
    value: T,
    handler: Handler,
    scope: CoroutineScope
): Observable<T> {
    val observable = Observable(value, handler)
    // Because the channel is unlimited, send never suspends, so upstream collection does not wait
    // on the setter coroutine.
    val channel = Channel<T>(Channel.UNLIMITED)
    scope.launch {
        for (v in channel) {
            observable.value = v
        }
    }
    // Completing the source closes the channel, which ends the loop above.
    onEach { v -> channel.send(v) }
        .onCompletion { channel.close() }
        .launchIn(scope)
    return observable
}

suspend fun <T> Observable<T>.waitForFirstEmission(scope: CoroutineScope): T =
    getFirstEmissionDeferred(scope).await()

fun <T> Observable<T>.getFirstEmissionDeferred(scope: CoroutineScope): Deferred<T> =
    scope.async {
        callbackFlow {
            // The register flag is false, as in toFlow's default; first() cancels the flow after
            // one value, and that cancellation triggers the unregister below.
            val observerToken = register({ trySend(it) }, false)
            awaitClose {
                observerToken.unregister()
            }
        }.first()
    }
