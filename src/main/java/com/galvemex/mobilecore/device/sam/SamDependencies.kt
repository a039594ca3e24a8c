/*
 * Builds and wires the SAM components of one device: cache, notification table writer,
 * subscriptions manager, reader, writer, cache state handler and notifications listener. Each one
 * gets the part of the shared scope, serial number, connection state, supported objects and
 * protocol router that it needs. One cache is created first and passed to every component except
 * the subscriptions manager, so they all work on the same store. Properties are initialized in
 * declaration order, so each component is declared after those whose state it uses.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationTableWriterFactory
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsListenerFactory
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManagerFactory
import com.galvemex.mobilecore.device.sam.reader.SamReaderFactory
import com.galvemex.mobilecore.device.sam.writer.SamWriterFactory
import com.galvemex.mobilecore.protocols.ProtocolRouter

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class SamDependencies @AssistedInject internal constructor(
    @Assisted scope: CoroutineScope,
    @Assisted serialNumber: SerialNumber,
    @Assisted connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted protocolRouter: ProtocolRouter,
    @Assisted samCacheSnapshot: SamCacheSnapshot?,
    samReaderFactory: SamReaderFactory,
    samWriterFactory: SamWriterFactory,
    samSubscriptionsManagerFactory: SamSubscriptionsManagerFactory,
    samNotificationTableWriterFactory: SamNotificationTableWriterFactory,
    samCacheFactory: SamCacheFactory,
    samCacheStateHandlerFactory: SamCacheStateHandlerFactory,
    samNotificationsListenerFactory: SamNotificationsListenerFactory,
) {
    /**
     * The snapshot may be null and reaches the cache factory as it is, so a cache can start from a
     * given snapshot or from none.
     */
    internal val samCache = samCacheFactory.create(
        samCacheSnapshot = samCacheSnapshot,
        scope = scope,
        serialNumber = serialNumber,
    )

    /**
     * Must exist before the subscriptions manager and the reader: the manager takes this writer,
     * and the reader takes its activeNotifiableObjects flow.
     */
    internal val samNotificationTableWriter = samNotificationTableWriterFactory.create(
        serialNumber = serialNumber,
        samAccessScope = scope,
        connectionState = connectionState,
        supportedObjects = supportedObjects,
        samCache = samCache,
        protocolRouter = protocolRouter,
    )

    /**
     * Its activeSubscriptions flow is shared by the writer and the notifications listener, so it
     * is created before both.
     */
    internal val samSubscriptionsManager = samSubscriptionsManagerFactory.create(
        serialNumber = serialNumber,
        connectionState = connectionState,
        supportedObjects = supportedObjects,
        samNotificationTableWriter = samNotificationTableWriter,
    )

    /**
     * Declared before the cache state handler and the init block, which both need this reader.
     */
    internal val samReader = samReaderFactory.create(
        serialNumber = serialNumber,
        protocolRouter = protocolRouter,
        connectionState = connectionState,
        supportedObjects = supportedObjects,
        activeNotifiableObjects =  samNotificationTableWriter.activeNotifiableObjects,
        samCache = samCache
    )

    /**
     * Its isAtomicAccessInProgress flow is passed to the notifications listener in the init block
     * below.
     */
    internal val samWriter = samWriterFactory.create(
        serialNumber = serialNumber,
        writerScope = scope,
        connectionState = connectionState,
        protocolRouter = protocolRouter,
        supportedObjects = supportedObjects,
        activeSubscriptions = samSubscriptionsManager.activeSubscriptions,
        samCache = samCache,
    )

    /**
     * Comes last among the properties because it needs the subscriptions manager, the cache and
     * the reader, which are all created above.
     */
    internal val samCacheStateHandler = samCacheStateHandlerFactory.create(
        scope = scope,
        serialNumber = serialNumber,
        samSubscriptionsManager = samSubscriptionsManager,
        samCache = samCache,
        samReader = samReader,
        supportedObjects = supportedObjects,
        connectionState = connectionState
    )

    /**
     * Init blocks run in textual order together with property initializers, so this one sees all
     * the components above fully built. If it moved above them, it would get uninitialized values.
     */
    init {
        // The listener is not stored here; this class keeps no reference to it after construction.
        samNotificationsListenerFactory.create(
            serialNumber = serialNumber,
            scope = scope,
            protocolRouter = protocolRouter,
            activeSubscriptions = samSubscriptionsManager.activeSubscriptions,
            supportedObjects = supportedObjects,
            connectionState = connectionState,
            isAtomicAccessInProgress = samWriter.isAtomicAccessInProgress,
            samReader = samReader,
            samCache = samCache
        )
    }

    /**
     * Read from the notification table writer when the object is constructed, so callers can watch
     * notification state without reaching the internal components.
     */
    public val areNotificationsActiveOnHi: StateFlow<Boolean> = samNotificationTableWriter.areNotificationsActiveOnHi
    public val activeNotifiableObjects: StateFlow<Set<DeviceObjectId>> = samNotificationTableWriter.activeNotifiableObjects
}
