/*
 * Holds a battery charging flag seeded from a BatteryState and raises CHARGING_STATE on
 * propertyChanged whenever update supplies a different value. The delegate's beforeChange veto and
 * afterChange notification are the only path from update to listeners, so callers just push fresh
 * BatteryState snapshots.
 */
package com.galvemex.remotecontrol.implementation.features.batterystate

import com.galvemex.remotecontrol.BatteryState
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeature
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BatteryStateFeatureImpl(state: BatteryState) : BatteryStateFeature, Updatable<BatteryState> {
    override val propertyChanged = RecurringEvent<BatteryStateFeatureTrackableProperty>()

    // Listeners are only notified when the value actually changes
    override var isCharging: Boolean by object : ObservableProperty<Boolean>(state.isCharging) {
        override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean {
            return oldValue != newValue
        }

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            propertyChanged.notify(BatteryStateFeatureTrackableProperty.CHARGING_STATE)
        }
    }

    /**
     * Assigning through the delegate rather than a backing field is what runs the comparison and
     * the notification; for example, true followed by true raises nothing.
     */
    override fun update(from: BatteryState) {
        isCharging = from.isCharging
    }
}
