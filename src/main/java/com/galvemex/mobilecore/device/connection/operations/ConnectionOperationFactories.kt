/*
 * Declares the assisted factories for two connection operations. One reads the descriptor of a
 * DeviceImpl. The other sets the connection options from one attempt's ConnectionRequirements,
 * using that connection's logger.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.connection.ConnectionLogger
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface ReadDescriptorConnectionOperationFactory {
    fun create(device: DeviceImpl): ReadDescriptorOperation
}

@AssistedFactory
internal interface SetConnectionOptionsOperationFactory {
    fun create(requirements: ConnectionRequirements, logger: ConnectionLogger): SetConnectionOptionsOperation
}
