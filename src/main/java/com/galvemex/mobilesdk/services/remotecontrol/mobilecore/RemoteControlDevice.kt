package com.galvemex.mobilesdk.services.remotecontrol.mobilecore

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.mobilecore.DeviceFile
import com.galvemex.mobilesdk.services.mobilecore.extensions.serial
import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileReadResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileWriteResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.WriteObjectsResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implementation of the [RCDevice] interface from the Remote Control Interface Model Library,
 * providing access to device operations through the mobile SDK device model.
 *
 * Supported operations include:
 * - Reading fitting blob data via file access
 * - Reading and writing User Adjustment Blob (UAB) data via file access
 * - Reading and writing SAM objects
 * - Subscribing to object change notifications
 * - Device state queries
 *
 * @property nativeDevice The underlying mobile SDK device instance
 * @property ioDispatcher Coroutine dispatcher for I/O operations; defaults to Dispatchers.IO
 * @see RCDevice
 */
class RemoteControlDevice(
    internal val nativeDevice: Device,

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RCDevice {
    companion object {
        /**
         * Header reads always begin at offset 0. The fitting blob header is 6 bytes and the UAB
         * header is 16 bytes; readUab and writeUab also start at offset 0.
         */
        private const val FITTING_BLOB_START_POSITION = 0u
        private const val FITTING_BLOB_HEADER_LENGTH = 6u
        private const val UAB_START_POSITION = 0u
        private const val UAB_HEADER_LENGTH = 16u
    }

    /**
     * Nothing in this class cancels the scope as a whole. A subscription job ends only when its
     * flow completes, or when it is unregistered or replaced.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Resolved on first access from the file system information current at that moment. getOrThrow
     * throws on failure; the callers catch it and return a result carrying a communication
     * failure. A failed lazy initializer is retried on the next access.
     */
    private val fittingBlobId by lazy { DeviceFile.FITTING_BLOB.toFileId(nativeDevice.fileAccess.fileSystemInformation.value).getOrThrow() }

    private val uabId by lazy { DeviceFile.USER_ADJUSTMENT_BLOB.toFileId(nativeDevice.fileAccess.fileSystemInformation.value).getOrThrow() }

    private val subscriptionMutex = Mutex()
    private val subscriptions = mutableMapOf<RCObjectObserverAdapter, Job>()

    /**
     * The device's descriptor information converted from the mobile SDK format to the
     * Remote Control Interface Model format.
     */
    override val deviceDescriptor: DeviceDescriptor
        get() = nativeDevice.deviceDescriptor.value.toRemoteControlDeviceDescriptor()

    /**
     * Indicates whether the underlying device is currently connected.
     *
     * @return `true` if the connection state is [Connection.ConnectionState.Connected], `false` otherwise
     */
    override fun isConnected(): Boolean = nativeDevice.connection.state.value is Connection.ConnectionState.Connected

    /**
     * Reads the complete fitting blob from the device synchronously.
     *
     * This is a blocking operation that waits for the result using [runBlocking].
     *
     * @return [FileReadResult] containing the blob data or an error if the operation failed
     */
    override fun readFittingBlob(): FileReadResult = runBlocking(ioDispatcher) {
        // On failure the data is an empty array, so callers must check the failure field rather
        // than the length.
        runCatching { fittingBlobId }.mapCatching { nativeDevice.fileAccess.read(it).getOrThrow() }
            .fold(
                onSuccess = { FileReadResult(it.toByteArray(), null) }, // Convert UByteArray to ByteArray
                onFailure = { e ->
                    logError(nativeDevice.serial, "Error reading FittingBlob: ${e.stackTraceToString()}")
                    FileReadResult(ByteArray(0), e.toRemoteControlCommunicationFailure())
                },
            )
    }

    /**
     * Reads the fitting blob header (first 6 bytes) from the device synchronously.
     *
     * This is a blocking operation that waits for the result using [runBlocking].
     *
     * @return [FileReadResult] containing the header data or an error if the operation failed
     */
    override fun readFittingBlobHeader(): FileReadResult = runBlocking(ioDispatcher) {
        // Reads bytes 0 to 5, a span of FITTING_BLOB_HEADER_LENGTH bytes starting at
        // FITTING_BLOB_START_POSITION.
        runCatching { fittingBlobId }
            .mapCatching { nativeDevice.fileAccess.readPartial(it, FITTING_BLOB_START_POSITION, FITTING_BLOB_HEADER_LENGTH).getOrThrow() }
            .fold(
                onSuccess = { FileReadResult(it.toByteArray(), null) }, // Convert UByteArray to ByteArray
                onFailure = { e ->
                    logError(nativeDevice.serial, "Error reading FittingBlob header: ${e.stackTraceToString()}")
                    FileReadResult(ByteArray(0), e.toRemoteControlCommunicationFailure())
                },
            )
    }

    /**
     * Reads multiple SAM objects from the device in a single batch operation synchronously.
     *
     * This is a blocking operation that waits for the result using [runBlocking].
     *
     * @param requests List of [ReadObjectRequest] specifying which objects to read
     * @return [ReadObjectsResponse] containing the read object messages or an error if the operation failed
     */
    override fun readObjects(requests: List<ReadObjectRequest>): ReadObjectsResponse = runBlocking(ioDispatcher) {
        // Each request is converted individually; an empty request list is passed on unchanged as
        // an empty list.
        nativeDevice.samAccess.read(requests.map { it.toSamReadRequest() })
            .fold(
                onSuccess = { objects -> ReadObjectsResponse(objects.map { it.toObjectMessage() }, null) },
                onFailure = { e ->
                    logError(nativeDevice.serial, "Error reading SAM objects: ${e.stackTraceToString()}")
                    ReadObjectsResponse(emptyList(), e.toRemoteControlCommunicationFailure())
                },
            )
    }

    /**
     * Reads the User Adjustment Blob (UAB) data from the device synchronously.
     *
     * This is a blocking operation that waits for the result using [runBlocking].
     *
     * @param size The number of bytes to read from the UAB
     * @return [FileReadResult] containing the UAB data or an error if the operation failed
     */
    override fun readUab(size: Int): FileReadResult = runBlocking(ioDispatcher) {
        // A negative size wraps on toUInt, so -1 becomes 4294967295.
        runCatching { uabId }.mapCatching { nativeDevice.fileAccess.readPartial(it, UAB_START_POSITION, size.toUInt()).getOrThrow() }
            .fold(
                onSuccess = { FileReadResult(it.toByteArray(), null) }, // Convert UByteArray to ByteArray
                onFailure = { e ->
                    logError(nativeDevice.serial, "Error reading UAB: ${e.stackTraceToString()}")
                    FileReadResult(ByteArray(0), e.toRemoteControlCommunicationFailure())
                },
            )
    }

    /**
     * Reads the UAB header (first 16 bytes) from the device synchronously.
     *
     * This is a blocking operation that waits for the result using [runBlocking].
     *
     * @return [FileReadResult] containing the header data or an error if the operation failed
     */
    override fun readUabHeader(): FileReadResult = runBlocking(ioDispatcher) {
        // Reads bytes 0 to 15, a span of UAB_HEADER_LENGTH bytes starting at UAB_START_POSITION.
        runCatching { uabId }.mapCatching { nativeDevice.fileAccess.readPartial(it, UAB_START_POSITION, UAB_HEADER_LENGTH).getOrThrow() }
            .fold(
                onSuccess = { FileReadResult(it.toByteArray(), null) }, // Convert UByteArray to ByteArray
                onFailure = { e ->
                    logError(nativeDevice.serial, "Error reading UAB header: ${e.stackTraceToString()}")
                    FileReadResult(ByteArray(0), e.toRemoteControlCommunicationFailure())
                },
            )
    }

    /**
     * Registers an observer to be notified when specified SAM objects change.
     *
     * The observer will receive callbacks whenever any of the specified objects are modified
     * on the device. If an observer with the same instance is already registered, it will be replaced.
     * Errors of the subscription are logged.
     *
     * @param rcObserver The observer to register for notifications
     * @param objectIds List of object IDs to monitor for changes (as Integer values)
     */
    override fun registerObjectNotifierObserver(rcObserver: RCObjectObserverAdapter, objectIds: List<Int>) {
        // Blocks the caller only until the lock is held, the flow is built and the job is
        // launched; notifications arrive later from the launched job.
        runBlocking {
            subscriptionMutex.withLock {
                // catch logs the error and swallows it, so a failed subscription completes
                // normally: the job ends, but its map entry stays until unregister or
                // re-registration.
                val flow = nativeDevice
                    .samAccess
                    .subscribe(objectIds.map { it.toDeviceObjectId() }.toSet())
                    .catch { e ->
                        logError(
                            nativeDevice.serial,
                            "Exception while subscribing to objects: ${e.message}",
                        )
                    }
                // Collection runs in scope on ioDispatcher, so onObjectChanged is called on that
                // dispatcher's threads, not on the thread that registered.
                val job = scope.launch {
                    flow.collect {
                        rcObserver.onObjectChanged(
                            ArrayList(it.map { it.toObjectMessage() }),
                        )
                    }
                }
                // put returns the job already stored for this observer instance, if any;
                // cancelling it stops the old collector, so each observer has at most one live
                // subscription. This happens under the mutex, so concurrent calls cannot both keep
                // a job.
                subscriptions.put(rcObserver, job)
                    ?.cancel()
            }
        }
    }

    /**
     * Unregisters an observer from receiving object change notifications.
     *
     * After calling this method, the observer will no longer receive callbacks for object changes.
     *
     * @param rcObserver The observer to unregister
     */
    override fun unregisterObjectNotifierObserver(rcObserver: RCObjectObserverAdapter): Unit = runBlocking(ioDispatcher) {
        subscriptionMutex.withLock {
            // remove returns null for an observer that was never registered or was already
            // removed, so such a call is a no-op.
            subscriptions.remove(rcObserver)?.cancel()
        }
    }

    /**
     * Writes multiple SAM objects to the device in a single batch operation synchronously.
     *
     * This is a blocking operation that waits for the result using [runBlocking].
     *
     * @param objectMessages List of [ObjectMessage] containing the object IDs and their values to write
     * @return [WriteObjectsResponse] containing the success status or an error if the operation failed
     */
    override fun writeObjects(objectMessages: List<ObjectMessage>): WriteObjectsResponse = runBlocking(ioDispatcher) {
        nativeDevice.samAccess.write(objectMessages.map { it.toSamWriteRequest() })
            .fold(
                onSuccess = { WriteObjectsResponse(null) },
                onFailure = { e ->
                    logError(nativeDevice.serial, "Error writing SAM objects: ${e.stackTraceToString()}")
                    WriteObjectsResponse(e.toRemoteControlCommunicationFailure())
                },
            )
    }

    /**
     * Writes User Adjustment Blob (UAB) data to the device synchronously.
     *
     * This is a blocking operation that waits for the result using [runBlocking].
     *
     * @param data The UAB data to write
     * @param size The number of bytes to write to the UAB
     * @return [FileWriteResult] containing the success status or an error if the operation failed
     */
    override fun writeUab(data: ByteArray, size: Int): FileWriteResult = runBlocking(ioDispatcher) {
        // size is passed independently of data.size and converted like readUab's size, so -1 again
        // becomes 4294967295. The write always starts at UAB_START_POSITION.
        runCatching { uabId }
            .mapCatching { nativeDevice.fileAccess.writePartial(it, data.toUByteArray(), UAB_START_POSITION, size.toUInt()).getOrThrow() }
            .fold(
                onSuccess = { FileWriteResult(null) },
                onFailure = { e ->
                    logError(nativeDevice.serial, "Error writing UAB: ${e.stackTraceToString()}")
                    FileWriteResult(e.toRemoteControlCommunicationFailure())
                },
            )
    }

    /**
     * Returns a string representation of this device including its identifying information.
     *
     * @return String containing the device's product ID, serial number, and binaural group ID
     */
    override fun toString(): String {
        // The descriptor is read once, so all three fields come from the same snapshot.
        val descriptor = nativeDevice.deviceDescriptor.value

        val productId = descriptor.productId
        val serialNr = descriptor.serialNumber
        val binauralGroupId = descriptor.binauralGroupId

        return "NativeRemoteControlDevice{" +
            "productId=$productId" +
            ", serialNr=$serialNr" +
            ", binauralGroupId=$binauralGroupId" +
            "}"
    }

    private fun logError(serialNumber: String, message: String) {
        // The serial is wrapped as SerialNumber and the message as Public, so the logger can
        // handle the two differently. The stack traces passed in are marked Public.
        PrivacyLoggerImpl.error(
            "RemoteControlDevice",
            SerialNumber(serialNumber),
            Public(message),
        )
    }
}
