package com.galvemex.remotecontrol.interfacemodel.features.common

/**
 * Holds changes that can be dropped, going back to the last applied state.
 */
interface Resettable {
    fun reset()
}
