/*
 * Gates delivery of change notifications to the handlers run by subclasses. Normally notify passes
 * its data straight to invokeHandlers. While delaying, the data of all calls is merged into one
 * set and handed over once when delaying ends. While pausing, calls are dropped. Starting a delay
 * clears any pause, and starting a pause ends a delay without releasing what was queued.
 */
package com.galvemex.remotecontrol.interfacemodel.common

import java.util.UUID

abstract class Event<EventAssociatedDataType> {

    /**
     * Counts delayed notify calls rather than data items, so even a delayed empty set triggers a
     * release when delaying ends.
     */
    private var _delayedNotificationsCounter = 0
    private var _delayedNotifications : MutableSet<EventAssociatedDataType> = mutableSetOf()
    internal var delayChangeNotifications : Boolean = false
        set(newValue) {
            synchronized(_delayedNotifications) {
                if (newValue && !field) {
                    _delayedNotificationsCounter = 0
                    _delayedNotifications = mutableSetOf()
                    pauseChangeNotifications = false
                } else if (!newValue && field) {
                    // release everything that has been queued up while the delay was active
                    if (!pauseChangeNotifications && _delayedNotificationsCounter > 0) {
                        invokeHandlers(_delayedNotifications)
                    }
                }
                field = newValue
            }
        }

    internal var pauseChangeNotifications : Boolean = false
        set(newValue) {
            if (!field && newValue) {
                field = newValue
                delayChangeNotifications = false // ends delaying without releasing the queued notifications
            } else {
                field = newValue
            }
        }

    fun notify(vararg properties : EventAssociatedDataType) {
        notify(properties.toSet())
    }

    fun notify(associatedData : Set<EventAssociatedDataType>) {
        if (delayChangeNotifications) {
            synchronized(_delayedNotifications) {
                // Checked again inside the lock because the setter may have turned delaying off
                // between the first check and acquiring the lock.
                if (delayChangeNotifications) {
                    _delayedNotifications.addAll(associatedData)
                    _delayedNotificationsCounter += 1
                    return
                }
            }
        }
        if (pauseChangeNotifications) {
            return
        }
        invokeHandlers(associatedData)
    }

    abstract fun invokeHandlers(associatedData : Set<EventAssociatedDataType>)
    protected var handlers = mutableMapOf<UUID, (Set<EventAssociatedDataType>) -> Unit>()
}
