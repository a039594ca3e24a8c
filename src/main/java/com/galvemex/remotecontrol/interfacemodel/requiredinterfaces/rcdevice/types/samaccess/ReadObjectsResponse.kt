package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure

/**
 * The objects read, in request order, or the failure.
 */
data class ReadObjectsResponse(
    val objects: List<ObjectMessage>,
    val error: CommunicationFailure?,
)
