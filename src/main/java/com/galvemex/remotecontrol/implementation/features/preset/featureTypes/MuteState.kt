/*
 * Tracks a mute flag built from or refreshed by a Level, treating exactly 1.0 as muted and any
 * other value as unmuted, and converts back with getDjinniLevelValue. Changes to muted fire a Unit
 * event on propertyChanged only when the flag flips, so repeated updates with the same level stay
 * silent.
 */
package com.galvemex.remotecontrol.implementation.features.preset.featureTypes

import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import kotlin.Unit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MuteState(muted: Boolean)
    : Updatable<Level>, Cascadeable<Unit, RecurringEvent<Unit>>, Copyable<MuteState> {
    // Listeners are only notified when the value actually changes
    var muted: Boolean by object : ObservableProperty<Boolean>(muted) {
        override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean {
            return oldValue != newValue
        }

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            propertyChanged.notify(Unit)
        }
    }

    override val propertyChanged = RecurringEvent<Unit>()

    /**
     * A Level of 1.0 gives muted true, while 0.5 or 0.0 both give false, so a round trip through
     * getDjinniLevelValue turns 0.5 into 0.0.
     */
    constructor(level: Level) : this(level.value == MUTED_FLOAT)

    override fun update(from: Level) {
        muted = from.value == MUTED_FLOAT
    }

    /**
     * Equality and hashing use only muted, so listeners attached to propertyChanged play no part,
     * and copy yields an equal instance with its own separate event.
     */
    override fun equals(other: Any?): Boolean {
        return (other is MuteState && other.muted == this.muted)
    }

    override fun hashCode(): Int {
        return muted.hashCode()
    }

    override fun toString(): String {
        return "${this::class.java.simpleName}($muted)"
    }

    companion object {
        const val MUTED_FLOAT = 1.0
        const val UNMUTED_FLOAT = 0.0
    }

    fun getDjinniLevelValue(): Double {
        return if (muted) MUTED_FLOAT else UNMUTED_FLOAT
    }

    override fun copy(): MuteState {
        return MuteState(muted)
    }
}
