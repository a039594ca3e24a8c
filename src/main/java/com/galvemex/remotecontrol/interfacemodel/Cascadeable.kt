package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.Event

/**
 * An object whose changes are announced through [propertyChanged], with the changed properties of
 * type [P] as event data.
 */
interface Cascadeable<P, out E : Event<P>> {
    val propertyChanged: E
}
