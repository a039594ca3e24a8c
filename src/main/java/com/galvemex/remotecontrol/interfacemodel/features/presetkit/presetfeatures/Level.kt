/*
 * Holds a modifier level as an observable Double that can be refreshed in place from a
 * com.galvemex.remotecontrol.Level, copied and compared by value. Every assignment goes through a
 * delegate that fires propertyChanged.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Level of a modifier. Listeners are notified only when the value changes.
 */
class Level(value: Double) :
    Updatable<com.galvemex.remotecontrol.Level>, Cascadeable<Unit, RecurringEvent<Unit>>, Copyable<Level> {
    override val propertyChanged = RecurringEvent<Unit>()

    var value: Double by object : ObservableProperty<Double>(value) {
        // Returning false for an equal value skips the assignment, so setting 1.0 over 1.0 fires
        // nothing.
        override fun beforeChange(property: KProperty<*>, oldValue: Double, newValue: Double) = oldValue != newValue

        override fun afterChange(property: KProperty<*>, oldValue: Double, newValue: Double) =
            propertyChanged.notify(Unit)
    }

    constructor(level: com.galvemex.remotecontrol.Level) : this(level.value)

    override fun update(from: com.galvemex.remotecontrol.Level) {
        value = from.value
    }

    /**
     * The copy gets its own event, with no handlers registered.
     */
    override fun copy() = Level(value)

    /**
     * Compares only the value, so a copy equals its source.
     */
    override fun equals(other: Any?) = other is Level && other.value == value

    override fun hashCode() = value.hashCode()

    override fun toString() = "Level($value)"
}
