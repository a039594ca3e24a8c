/*
 * Property delegates that react to assignment by comparing the old and new values with equals.
 * Three of them store a value and run a callback. The third instead raises the owner's
 * propertyChanged event with a set of property keys. Callbacks run after the new value is stored,
 * so a getter called inside them already returns the new value.
 */
package com.galvemex.remotecontrol.implementation.common

import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.Event
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal fun <T> doOnChange(initialValue: T, notifyCallback: (old: T, new: T) -> Unit): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {            
            // The value is stored even when it is equal to the old one; only the callback is
            // skipped.
            if (oldValue != newValue) {
                notifyCallback(oldValue, newValue)
            }
        }
    }

internal fun <T> doOnNotEqual(initialValue: T, onChange: (Pair<T, T>) -> Unit): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        // Returning false vetoes the assignment, so an equal value is neither stored nor reported.
        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T) =
            oldValue != newValue
        
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) =
            onChange(Pair(oldValue, newValue))
    }

internal fun <T, P> notifyOnNotEqual(
    init: T,
    vararg properties: P,
    beforeNotify: ((T) -> Unit)? = null) = object : ReadWriteProperty<Cascadeable<P, out Event<P>>, T> {

    private var value = init

    override fun getValue(thisRef: Cascadeable<P, out Event<P>>, property: KProperty<*>): T = value

    override fun setValue(thisRef: Cascadeable<P, out Event<P>>, property: KProperty<*>, value: T) {
        // An equal assignment returns early, with no store, no beforeNotify and no event.
        if (this.value == value) return

        this.value = value

        beforeNotify?.invoke(value)
        // The vararg keys are collapsed into a set, so duplicates are sent once; with no keys, an
        // empty set is still sent.
        thisRef.propertyChanged.notify(properties.toSet())
    }
}

internal fun <T : Any> lateinitDoOnNotEqual(
    onChange: (Pair<T, T>) -> Unit
) = object : ReadWriteProperty<Any?, T> {

    lateinit var value: T

    protected fun beforeChange(oldValue: T, newValue: T): Boolean {
        return oldValue != newValue
    }

    protected fun afterChange(oldValue: T, newValue: T) {
        onChange(Pair(oldValue, newValue))
    }

    // Reading before the first assignment throws UninitializedPropertyAccessException.
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this::value.isInitialized) {
            val oldValue = this.value
            if (!beforeChange(oldValue, value)) return
            this.value = value
            afterChange(oldValue, value)
        }
        else {
            // The first assignment only initialises the value; onChange runs only from the second
            // differing assignment on.
            this.value = value
        }
    }
}
