package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

/**
 * Selects [count] elements of an array object from [startOffset].
 */
data class ArrayContext(
    val startOffset: Int,
    val count: Int,
)
