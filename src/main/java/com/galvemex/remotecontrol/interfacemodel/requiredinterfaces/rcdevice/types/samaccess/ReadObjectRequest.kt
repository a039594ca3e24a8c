package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

/**
 * Request to read one object; [context] is set for array objects only.
 */
data class ReadObjectRequest(
    val objectId: Int,
    val context: ArrayContext?,
)
