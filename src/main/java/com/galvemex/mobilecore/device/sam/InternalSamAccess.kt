/*
 * Gives access to one device's SAM objects. It builds a reader, writer, notifier and cache state
 * handler from injected factories, all sharing one SamCache and the same supported-objects flow.
 * Each public read, write or subscribe call first checks the connection state with
 * fullyBootedSanityCheck. On failure it logs to that role's logger and returns a wrapped error.
 * Otherwise it hands the request to the reader, writer or notifier.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class InternalSamAccess @AssistedInject constructor(
    @Assisted scope: CoroutineScope,
    @Assisted serialNumber: SerialNumber,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted protocolRouter: ProtocolRouter,
    @Assisted initialSupportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted samCacheSnapshot: SamCacheSnapshot,
    samReaderFactory: SamReaderFactory,
    samWriterFactory: SamWriterFactory,
    samNotifierFactory: SamNotifierFactory,
    samCacheFactory: SamCacheFactory,
    samCacheStateHandlerFactory: SamCacheStateHandlerFactory,
    samLoggerFactory: SamLoggerFactory
) : SamAccess {
    /**
     * The reader, writer and notifier get the flow held here at construction time. A later
     * internal assignment swaps what this property exposes, but they never see the new flow.
     */
    override var supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>> = initialSupportedObjects
        internal set

    private val readerLogger: SamLogger = samLoggerFactory.create(serialNumber, "Reader")
    private val writerLogger: SamLogger = samLoggerFactory.create(serialNumber, "Writer")
    private val notifierLogger: SamLogger = samLoggerFactory.create(serialNumber, "Notifier")

    /**
     * Must stay above the reader, writer, notifier and state handler. Properties initialize in
     * declaration order, and each of those takes this cache.
     */
    internal val samCache: SamCache = samCacheFactory.create(serialNumber, samCacheSnapshot, scope)
    private val samReader: SamReader = samReaderFactory.create(
        protocolRouter = protocolRouter,
        supportedObjects = supportedObjects,
        samCache = samCache,
        logger = readerLogger
    )
    private val samWriter = samWriterFactory.create(
        protocolRouter = protocolRouter,
        supportedObjects = supportedObjects,
        samCache = samCache,
        logger = writerLogger
    )
    /**
     * Declared after the reader and writer because it is built with both, along with the
     * connection state and the shared scope.
     */
    internal val samNotifier = samNotifierFactory.create(
        scope = scope,
        protocolRouter = protocolRouter,
        supportedObjects = supportedObjects,
        connectionState = connectionState,
        samReader = samReader,
        samWriter = samWriter,
        samCache = samCache,
        logger = notifierLogger
    )
    /**
     * Built last because it needs the notifier as well as the reader and cache.
     */
    internal val samCacheStateHandler = samCacheStateHandlerFactory.create(
        scope = scope,
        serialNumber = serialNumber,
        samCache = samCache,
        samReader = samReader,
        samNotifier = samNotifier
    )

    /**
     * Re-exposes the notifier's subscription count, so no separate counter is kept here.
     */
    val subscriptionsNumber: StateFlow<Int> = samNotifier.subscriptionsNumber

    /**
     * A connection failure is wrapped in ReadSamAccessError, but a failure from the reader is
     * returned unwrapped. Only the first returned object is used. If the reader succeeds with an
     * empty list, runCatching turns the thrown error into a failed Result.
     */
    override suspend fun read(request: SamReadRequest): Result<DeviceObject> {
        connectionState.fullyBootedSanityCheck().onFailure {
            readerLogger.logErrorConnection(it)
            return Result.failure(ReadSamAccessError(it))
        }
        val deviceObjects = samReader.readObjects(listOf(request)).getOrElse {
            return Result.failure(it)
        }
        return runCatching {
            deviceObjects.firstOrNull()
                ?: throw ReadSamAccessError(SamReadNoResponseError(request.id))
        }
    }

    /**
     * A connection failure gives a MultipleReadSamAccessError with one result, whatever the
     * request count. For example, three requests still get a results list of size one. Otherwise
     * the reader's Result is returned as is.
     */
    override suspend fun read(requests: List<SamReadRequest>): Result<List<DeviceObject>> {
        connectionState.fullyBootedSanityCheck().onFailure {
            readerLogger.logErrorConnection(it)
            return Result.failure(
                MultipleReadSamAccessError(
                    results = listOf(Result.failure(it))
                )
            )
        }
        return samReader.readObjects(requests)
    }

    /**
     * A connection failure is wrapped in WriteSamAccessError. Any writer failure passes through
     * unchanged.
     */
    override suspend fun write(request: SamWriteRequest): Result<Unit> {
        connectionState.fullyBootedSanityCheck().onFailure {
            writerLogger.logErrorConnection(it)
            return Result.failure(WriteSamAccessError(it))
        }
        return samWriter.writeObjects(listOf(request))
    }

    /**
     * As with the list read, a connection failure yields a single-entry results list, not one
     * entry per request.
     */
    override suspend fun write(requests: List<SamWriteRequest>): Result<Unit> {
        connectionState.fullyBootedSanityCheck().onFailure {
            writerLogger.logErrorConnection(it)
            return Result.failure(
                MultipleWriteSamAccessError(
                    results = listOf(Result.failure(it))
                )
            )
        }
        return samWriter.writeObjects(requests)
    }

    /**
     * The connection is checked once, when subscribe is called. A failing flow returned here still
     * fails even if the device finishes booting before collection.
     */
    override suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> {
        connectionState.fullyBootedSanityCheck().onFailure {
            notifierLogger.logErrorConnection(it)
            // The returned flow fails with the connection error once collected
            return flow { throw it }
        }
        return samNotifier.subscribeToObjects(deviceObjectIds)
    }
}
