package com.galvemex.remotecontrol.interfacemodel.features

import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.Event

/**
 * A feature of the remote control; its changes are announced through propertyChanged.
 */
interface Feature<P, out E : Event<P>> : Cascadeable<P, E>
