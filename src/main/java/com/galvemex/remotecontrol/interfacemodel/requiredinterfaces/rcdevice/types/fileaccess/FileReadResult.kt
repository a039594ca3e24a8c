package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure

/**
 * The outcome of reading a file of a remote control device: the data, or the failure.
 */
class FileReadResult(
    val data: ByteArray,
    val error: CommunicationFailure?,
)
