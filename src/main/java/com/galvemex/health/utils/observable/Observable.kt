package com.galvemex.health.utils.observable

/**
 * A value whose changes are passed to the registered observers.
 */
interface Observable<T> {
    val value: T

    /**
     * Observers are told only when the value changes (by equals).
     */
    fun setValue(value: T)

    /**
     * Keep the token for as long as the observer should be called.
     */
    fun register(observer: (T) -> Unit, notifyOnRegistration: Boolean = true): ObserverToken
}

/**
 * Ends an observer's registration.
 */
fun interface ObserverToken {
    fun unregister()
}
