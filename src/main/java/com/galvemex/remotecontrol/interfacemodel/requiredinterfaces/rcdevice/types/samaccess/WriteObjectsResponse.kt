package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure

/**
 * The response to requests issued via IremoteSam.writeObjects.
 *
 * @param error The communication failure.
 * @see IRcDevice.RemoteSamInterface
 */
data class WriteObjectsResponse(
    val error: CommunicationFailure?,
)
