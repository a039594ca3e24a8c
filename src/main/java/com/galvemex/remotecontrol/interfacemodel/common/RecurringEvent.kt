package com.galvemex.remotecontrol.interfacemodel.common

import java.util.UUID

/**
 * An event whose handlers stay registered until they are unregistered with their token.
 */
class RecurringEvent<EventAssociatedDataType> : Event<EventAssociatedDataType>() {

    fun register(handler: (Set<EventAssociatedDataType>) -> Unit): UUID =
        UUID.randomUUID().also { synchronized(handlers) { handlers[it] = handler } }

    fun unregister(token: UUID) {
        synchronized(handlers) { handlers.remove(token) }
    }

    /**
     * Works on a copy, so a handler may register or unregister handlers while it runs.
     */
    override fun invokeHandlers(associatedData: Set<EventAssociatedDataType>) {
        synchronized(handlers) { handlers.values.toList() }.forEach { it(associatedData) }
    }
}
