package com.galvemex.health.utils.observable

/**
 * A value whose changes are passed to the registered observers.
 */
interface Observable<T> {
    var value: T

    /**
     * Keep the token for as long as the observer should be called.
     */
    fun register(observer: (T) -> Unit, notifyOnRegistration: Boolean = true): ObserverToken

    fun register(observer: (T) -> Unit): ObserverToken = register(observer, true)
}

/**
 * Ends an observer's registration.
 */
fun interface ObserverToken {
    fun unregister()
}
