/*
 * Dagger assisted factory building a SamSubscriptionsManager for one device.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ObjectInformation
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface SamSubscriptionsManagerFactory {
    /**
     * The manager receives its table writer as an argument instead of creating it, so the caller
     * must build that writer first; connection state and supported objects arrive as StateFlows it
     * can observe.
     */
    fun create(
        serialNumber: SerialNumber,
        connectionState: StateFlow<Connection.ConnectionState>,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        samNotificationTableWriter: SamNotificationTableWriter,
    ): SamSubscriptionsManager
}
