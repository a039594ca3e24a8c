/*
 * Adapts a paired device's native mobile-core device to the firmware update library's device
 * interface. HP commands, NVM memory, files, SAM objects and reboot are passed to the native
 * device's access objects, and the results are mapped into firmware-update model types. To
 * connect, the class registers an interest with the native connection manager, copies that
 * interest's connection state into a StateFlow from a collector launched in the given scope, and
 * then waits until the device connects or fails. The interest and the collector job are shared
 * state guarded by a mutex, and both releaseConnection and a failed connect tear them down
 * together.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionState
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.HPWriteCommandId
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.devicememory.ReadMemoryRequest
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.hp.HpResponse
import com.galvemex.mobilecore.device.memory.MemoryBlock
import com.galvemex.mobilecore.device.memory.MemoryReadRequest
import com.galvemex.mobilecore.device.memory.MemoryType
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.toConnectionFailureReason

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FirmwareUpdateDevice(
    private val pairedDevice: PairedDevice,
    private val nativeConnectionManager: NativeConnectionManager,
    private val scope: CoroutineScope
) : com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice {

    companion object {
        /**
         * Sent as the expected response content size with every HP request, for reads and writes
         * alike.
         */
        private const val HP_RESPONSE_SIZE = 124
        /**
         * Identifies this service to the connection manager when an interest is registered.
         */
        private const val SERVICE_NAME = "FirmwareUpdate"
    }

    /**
     * Assigned only under connectionInterestMutex in requestConnection and cleared by
     * resetConnectionState, which releases it.
     */
    private var connectionInterest: ConnectionInterest? = null
    private var internalConnectionJob: Job? = null
    /**
     * Construction fails with IllegalArgumentException when the paired device has no mobile-core
     * device.
     */
    private val nativeDevice: Device = requireNotNull(pairedDevice.mobileCoreDevice) { "Native Device should not be null" }

    private val connectionInterestMutex = Mutex()

    /**
     * Starts as DISCONNECTED, is driven by the collector job, and is forced back to DISCONNECTED
     * on every reset.
     */
    internal val internalConnectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    override val connectionState: StateFlow<ConnectionState> = internalConnectionState

    override val descriptor: Descriptor = FirmwareUpdateDeviceDescriptor(nativeDevice)
    /**
     * Read again on each access; it throws NullPointerException while the paired device's context
     * id is null.
     */
    override val contextId: UUID
        get() = pairedDevice.contextId.value!!

    /**
     * A read sends an empty payload and keeps only the data of the response.
     */
    override suspend fun readHp(command: HPReadCommandId): Result<UByteArray> {
        return sendHpRequest(command.value, ubyteArrayOf())
            .map { it.data }
    }

    /**
     * The response content is dropped, so only success or failure reaches the caller.
     */
    override suspend fun writeHp(command: HPWriteCommandId, data: UByteArray): Result<Unit> {
        return sendHpRequest(command.value, data)
            .map { }
    }

    /**
     * Each request becomes a native read at the same address and length in NVM, and each returned
     * block maps one-to-one to a MemoryBlob.
     */
    override suspend fun readMemory(requests: List<ReadMemoryRequest>): Result<List<MemoryBlob>> {
        return nativeDevice.memoryAccess.read(MemoryType.NVM, requests.map { MemoryReadRequest(it.address, it.length) })
            .map { it.map { MemoryBlob(it.address, it.data) } }
    }

    override suspend fun writeMemory(requests: List<MemoryBlob>): Result<Unit> {
        return nativeDevice.memoryAccess.write(MemoryType.NVM, requests.map { MemoryBlock(it.address, it.data) })
            .map { }
    }

    override suspend fun readFile(id: Int): Result<UByteArray> {
        return nativeDevice.fileAccess.read(id.toUInt())
    }

    override suspend fun readSam(deviceObjectId: DeviceObjectId): Result<DeviceObject> {
        return nativeDevice.samAccess.read(deviceObjectId.toSingularSamReadRequest())
    }

    override suspend fun writeSam(deviceObjects: List<DeviceObject>): Result<Unit> {
        return nativeDevice.samAccess.write(deviceObjects.map { it.toSamWriteRequest() })
    }

    override suspend fun releaseConnection(): Result<Unit> {
        connectionInterestMutex.withLock {
            resetConnectionState()
        }
        // Always succeeds; with no interest held, the reset only emits DISCONNECTED.
        return Result.success(Unit)
    }

    override suspend fun requestConnection(
        connectionBootLevel: ConnectionBootLevel,
        isExclusive: Boolean
    ): Result<Unit> {
        // Shared requests without a connectivity level use the manager's default options.
        val connectionInterestResult: Result<ConnectionInterest> = if (
            isExclusive ||
            connectionBootLevel is ConnectivityLevel
        ) {
            // Exclusive requests and connectivity-level requests pass options built from the boot
            // level and the exclusive flag.
            nativeConnectionManager.showInterestInConnection(pairedDevice, SERVICE_NAME, connectionBootLevel.toOptions(isExclusive))
        } else {
            nativeConnectionManager.showInterestInConnection(pairedDevice, SERVICE_NAME)
        }

        // A failed registration returns here, before the mutex is taken, so the shared state is
        // left as it was.
        connectionInterestResult.onFailure { return Result.failure(it) }

        val connectionInterest = connectionInterestResult.getOrThrow()

        connectionInterestMutex.withLock {

            // The collector maps Connected to CONNECTED and every other native state to
            // DISCONNECTED, and it runs until resetConnectionState cancels it.
            internalConnectionJob = scope.launch {
                connectionInterest.connectionState.collect {
                    internalConnectionState.emit(
                        if (it is Connection.ConnectionState.Connected) {
                            ConnectionState.CONNECTED
                        } else {
                            ConnectionState.DISCONNECTED
                        }
                    )
                }
            }
            this@FirmwareUpdateDevice.connectionInterest = connectionInterest

            // The wait runs while the mutex is held, so a concurrent releaseConnection waits until
            // the device connects or fails. On failure the reset releases the interest and cancels
            // the collector. A ConnectionInitilizationError becomes
            // FirmwareUpdateError.ConnectionFailure carrying the device serial number, and any
            // other exception is returned unchanged.
            return connectionInterest.waitForConnectedOrFailure().onFailure { exception ->
                resetConnectionState()
                if (exception is ConnectionInitilizationError) {
                    return Result.failure(
                        FirmwareUpdateError.ConnectionFailure(
                            exception.toConnectionFailureReason().toFirmwareUpdateFailureReason(),
                            nativeDevice.deviceDescriptor.value.serialNumber.value
                        )
                    )
                }
            }
        }
    }

    private suspend fun resetConnectionState() {
        // Mutex.isLocked is true when any holder has the lock, so this checks only that the mutex
        // is held, not that the caller holds it.
        check(connectionInterestMutex.isLocked) { "This function must be called inside a lock for connectionInterestMutex" }
        // The interest is released before its reference is dropped, so the manager no longer
        // counts this service.
        connectionInterest?.release()
        connectionInterest = null
        internalConnectionJob?.cancel()
        internalConnectionJob = null
        internalConnectionState.emit(ConnectionState.DISCONNECTED)
    }

    override suspend fun reboot(): Result<Unit> {
        return nativeDevice.reboot()
    }

    private suspend fun sendHpRequest(hpCommandTypeId: UByte, data: UByteArray): Result<HpResponse> {
        // An id that HpCommandType.from rejects throws here instead of becoming a failed Result.
        return nativeDevice.hpAccess.send(
            HpRequest(
                hpCommandType = HpCommandType.from(hpCommandTypeId).getOrThrow(),
                data = data,
                expectedResponseContentSize = HP_RESPONSE_SIZE
            )
        )
    }

}
