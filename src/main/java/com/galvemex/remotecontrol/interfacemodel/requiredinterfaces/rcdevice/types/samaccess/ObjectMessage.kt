package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

/**
 * An object with its serialized payload; [context] is set for array objects only.
 */
class ObjectMessage(
    val objectId: Int,
    val context: ArrayContext?,
    val serializedObjectPayload: ByteArray,
)
