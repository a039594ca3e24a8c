/*
 * Property delegation backed by a shared map keyed by property name. provideDelegate registers the
 * initial value under that name. Later reads and writes then go through the map, so the map and
 * the property always show the same value.
 */
package com.galvemex.remotecontrol.implementation.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Re-delegates a property to set it in a map instead. */
internal class ReDelegate<ValueType>(
    private val initialValue: ValueType,
    private val reDelegate: MutableMap<in String, in ValueType>,
    private val onSet: ((Pair<ValueType, ValueType>) -> Unit)? = null) {

    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>) : ReadWriteProperty<Any?, ValueType> {
        // This runs when the property is declared and overwrites any existing entry with the same
        // name.
        reDelegate[property.name] = initialValue
        
        return object: ReadWriteProperty<Any?, ValueType> {
            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: Any?, property: KProperty<*>) = reDelegate.getValue(property.name) as ValueType

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: ValueType) {
                // With onSet, the old value is read first and the map is updated before the
                // callback runs. It fires even when old and new values are equal.
                onSet?.let {
                    val oldValue = getValue(thisRef, property)
                    reDelegate[property.name] = value
                    it(oldValue to value)
                } ?: reDelegate.set(property.name, value)
            }
        }
    }
}
