package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Factory interface for creating SamNotifier instances.
 *
 * Uses Dagger AssistedFactory to provide a factory method for assisted injection of the
 * given runtime dependencies.
 */
@AssistedFactory
interface SamNotifierFactory {
    /**
     * Creates a new [SamNotifier] instance with the provided parameters.
     *
     * @param scope The coroutine scope used by the notifier.
     * @param protocolRouter The protocol router used to communicate with the device.
     * @param supportedObjects A state flow of the device's supported objects.
     * @param connectionState A state flow of the device connection state.
     * @param samReader Service for reading DeviceObjects from the device.
     * @param samWriter Service for writing DeviceObjects to the device.
     * @param samCache Service for caching DeviceObjects.
     * @param samLogger Service for logging the notifier's actions.
     */
    fun create(
        scope: CoroutineScope,
        protocolRouter: ProtocolRouter,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        connectionState: StateFlow<Connection.ConnectionState>,
        samReader: SamReader,
        samWriter: SamWriter,
        samCache: SamCache,
        samLogger: SamLogger
    ): SamNotifier
}
