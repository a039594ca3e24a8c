package com.galvemex.remotecontrol.interfacemodel.common

import java.util.UUID

/**
 * An event whose handlers run at most once: they are dropped when the event fires.
 */
class OneTimeEvent<EventAssociatedDataType> : Event<EventAssociatedDataType>() {

    fun register(handler: (Set<EventAssociatedDataType>) -> Unit): UUID =
        UUID.randomUUID().also { synchronized(handlers) { handlers[it] = handler } }

    override fun invokeHandlers(associatedData: Set<EventAssociatedDataType>) {
        val fired = synchronized(handlers) { handlers.values.toList().also { handlers.clear() } }
        fired.forEach { it(associatedData) }
    }
}
