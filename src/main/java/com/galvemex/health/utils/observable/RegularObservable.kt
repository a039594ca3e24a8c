/*
 * Holds one value and passes each change to the registered observers through observersHandler. The
 * volatile field lets getters on any thread see the latest write, while observer calls are handed
 * to the handler via asyncCond.
 */
package com.galvemex.health.utils.observable

import android.os.Handler
import com.galvemex.health.utils.asyncCond
import java.util.concurrent.CopyOnWriteArraySet

/**
 * An [Observable] holding its value; observers are called on [observersHandler]'s thread.
 */
open class RegularObservable<T>(
    synchronizedObject: T,
    private val observersHandler: Handler,
) : Observable<T> {
    @Volatile
    private var current: T = synchronizedObject

    private val observers = CopyOnWriteArraySet<Registration<T>>()

    override var value: T
        get() = current
        set(value) {
            // Equal values are dropped, so observers are only called on a real change.
            if (current == value) return
            current = value
            // Each observer gets its own handler call carrying the value set here, not whatever is
            // current when the call runs.
            observers.forEach { registration -> observersHandler.asyncCond { registration.observer(value) } }
        }

    override fun register(observer: (T) -> Unit, notifyOnRegistration: Boolean): ObserverToken {
        val registration = Registration(observer)
        observers.add(registration)
        if (notifyOnRegistration) {
            observersHandler.asyncCond { observer(current) }
        }
        return ObserverToken { observers.remove(registration) }
    }

    /**
     * A plain class compares by identity, so registering one lambda twice yields two entries, each
     * removed only by its own token.
     */
    private class Registration<T>(val observer: (T) -> Unit)
}
