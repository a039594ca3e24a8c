package com.galvemex.mobilesdk.common

import android.os.Handler

import com.galvemex.mobilesdk.common.internal.assertIsCurrent
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.syncCond

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.UUID

/**
 * Holds a value and notifies the registered observers on the handler when it changes.
 */
class Observable<T>(value: T, private val handler: Handler) {
    private var _value: T = value

    /**
     * Tokens are held weakly and callbacks strongly. Once a caller drops its token, the entry is
     * pruned on the next notification.
     */
    private val observers: MutableMap<UUID, Pair<WeakReference<ObserverToken>, (T) -> Unit>> =
        HashMap()

    internal fun setValue(value: T) {
        // Writes happen on the handler's thread, which assertIsCurrent checks. The same applies to
        // notifyObservers.
        handler.assertIsCurrent()
        // A value equal to the current one, by equals, triggers no notification.
        if (_value != value) {
            _value = value
            notifyObservers()
        }
    }

    /**
     * The property value.
     */
    var value: T
        get() = handler.syncCond { _value }
        @JvmName("assignValue") internal set(value) = setValue(value)

    /**
     * Registers an observer that gets updated with changes to the [value] of the observed
     * property. By default, it notifies the observer upon subscription.
     * Only the observers that the SDK keeps a strong reference to will be called. Users should
     * hold on to the returned value for as long as observing the property is needed.
     * @return A token that allows to unregister the observer later.
     */
    fun register(observer: (T) -> Unit, notifyOnRegistration: Boolean = true): ObserverToken =
        handler.syncCond {
            val (uuid, token) = generateUuidToken()
            observers[uuid] = Pair(WeakReference(token), observer)
            if (notifyOnRegistration) {
                handler.asyncCond {
                    // Delivery is posted, and value is read when the callback runs. The first
                    // value an observer sees may therefore be newer than the value at
                    // registration.
                    observer(value)
                }
            }
            token
        }

    internal fun notifyObservers() {
        handler.assertIsCurrent()
        // This iterates a copy because unregister removes entries during the loop. Iterating the
        // live map could throw ConcurrentModificationException.
        HashMap(observers).forEach { (uuid, observerTokenFunctionPair) ->
            if (observerTokenFunctionPair.first.get() != null) {
                observerTokenFunctionPair.second(value)
            } else {
                unregister(uuid)
            }
        }
    }

    private fun generateUuidToken(): Pair<UUID, ObserverToken> {
        val uuid = UUID.randomUUID()
        // The token closure captures only the uuid, not the observer, so holding a token keeps
        // just its own entry registered.
        val token = ObserverToken(handler) {
            unregister(uuid)
        }
        return Pair(uuid, token)
    }

    private fun unregister(observer: UUID) {
        handler.syncCond {
            observers.remove(observer)
        }
    }
}
