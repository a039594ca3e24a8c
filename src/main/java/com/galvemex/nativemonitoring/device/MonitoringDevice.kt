package com.galvemex.nativemonitoring.device

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * One hearing device as the Monitoring component sees it. The component reads and writes the
 * device objects and the shared client data file through it; the host (the SDK) implements it on
 * top of its connection to the device.
 */
interface MonitoringDevice {
    /** Human-readable name of the Bluetooth device. */
    val bluetoothName: String

    /** Whether the device is connected now. */
    val connectionState: StateFlow<DeviceConnectionState>

    /** Descriptor of the physical device. */
    val descriptor: DeviceDescriptor

    /** The files the device holds. */
    val supportedDeviceFiles: StateFlow<List<FileName>>

    /** The device objects the device supports, with their information. */
    val supportedDeviceObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>

    /** The monitoring session context this device is bound to. */
    val contextId: StateFlow<UUID?>

    /** Reads one device object. */
    suspend fun read(samRequest: SamReadRequest, priority: ObjectAccessPriority): Result<DeviceObject>

    /** Reads several device objects, in the order of the requests. */
    suspend fun read(samRequests: List<SamReadRequest>, priority: ObjectAccessPriority): Result<List<DeviceObject>>

    /** Reads the shared client data file. */
    suspend fun readSharedClientData(): Result<ByteArray>

    /** Emits the changed device objects of the given ids. */
    suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>>

    /** Writes one device object. */
    suspend fun write(samWriteRequest: SamWriteRequest): Result<Unit>

    /** Writes several device objects, in the order of the requests. */
    suspend fun write(samWriteRequests: List<SamWriteRequest>): Result<Unit>

    /** Writes the shared client data file. */
    suspend fun writeSharedClientData(data: ByteArray): Result<Unit>
}
