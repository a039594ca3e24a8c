package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.ConnectionDeviceObject

/**
 * This is a singular operation whose execution can be requested from the connection.
 *
 * @property connectionDeviceObject The device object which is used to write the object.
 */
data class WriteConnectionObjectOperation(val connectionDeviceObject: ConnectionDeviceObject) : ConnectionOperation()
