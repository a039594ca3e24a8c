package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure

/**
 * The outcome from writing one or more files to a remote control device.
 *
 * @param error If a write access has failed, this type holds information about the failure reason.
 */
data class FileWriteResult(
    val error: CommunicationFailure?,
)
