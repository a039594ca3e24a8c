/*
 * Dagger assisted factory whose generated implementation builds a SamNotificationsListener for one
 * device from the values passed to create.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.reader.SamReader
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface SamNotificationsListenerFactory {
    /**
     * The subscription list, connection state and atomic-access flag arrive as StateFlows so the
     * listener can react to their changes; samReader and samCache are supplied by the caller
     * rather than built by Dagger.
     */
    fun create(
        serialNumber: SerialNumber,
        scope: CoroutineScope,
        protocolRouter: ProtocolRouter,
        activeSubscriptions: StateFlow<List<SamSubscription>>,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        connectionState: StateFlow<Connection.ConnectionState>,
        isAtomicAccessInProgress: StateFlow<Boolean>,
        samReader: SamReader,
        samCache: SamCache,
    ): SamNotificationsListener
}
