package com.galvemex.remotecontrol.interfacemodel.features.common

/**
 * Holds changes that take effect when they are applied.
 */
interface Applicable {
    fun applyChanges()
}
