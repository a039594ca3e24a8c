package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * This is a singular operation whose execution can be requested from the connection.
 *
 * @property singularObjectId The id of the object for which the SAM operation is requested.
 */
data class ReadSingularObjectOperation(val singularObjectId: DeviceObjectId) : ConnectionOperation()
