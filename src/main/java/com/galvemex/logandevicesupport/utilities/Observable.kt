package com.galvemex.logandevicesupport.utilities

/**
 * Holds a value and calls its registered observers, on the thread that sets it, whenever the value
 * changes (by equals). keepGuarded = true also calls a new observer at once with the current value.
 */
class Observable<T>(initialValue: T) {
    private val observers = LinkedHashMap<ObserverToken, (T) -> Unit>()

    @Volatile
    private var current: T = initialValue

    var value: T
        get() = current
        set(newValue) {
            if (current == newValue) return
            current = newValue
            synchronized(observers) { observers.values.toList() }.forEach { it(newValue) }
        }

    fun register(keepGuarded: Boolean = false, observer: (T) -> Unit): ObserverToken {
        val token = ObserverToken { synchronized(observers) { observers.remove(it) } }
        synchronized(observers) { observers[token] = observer }
        if (keepGuarded) observer(current)
        return token
    }
}

/** Returned by [Observable.register]; unregister stops the calls, then runs onUnregistered. */
class ObserverToken internal constructor(private val remove: (ObserverToken) -> Unit) {
    fun unregister(onUnregistered: (() -> Unit)? = null) {
        remove(this)
        onUnregistered?.invoke()
    }
}
