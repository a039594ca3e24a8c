/*
 * The device abstraction that every update step works through. Each operation suspends and reports
 * its outcome as a Result, so callers handle failure as a value. A connection is requested at a
 * boot level, exclusive or not, and is given up with releaseConnection.
 */
package com.galvemex.firmwareupdate.firmwaredevice

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.HPWriteCommandId
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.devicememory.ReadMemoryRequest
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

/**
 * A hearing device as the firmware update sees it. The SDK implements it over its own device
 * connection and hands the devices to [com.galvemex.firmwareupdate.FirmwareUpdateComponent.configure].
 */
interface FirmwareUpdateDevice {
    /**
     * A StateFlow, so the current state can be read at once and later changes observed.
     */
    val connectionState: StateFlow<ConnectionState>
    val descriptor: Descriptor
    /**
     * Used as the deviceContextId of the device's analytics record when an update starts.
     */
    val contextId: UUID

    suspend fun readHp(hpReadCommandId: HPReadCommandId): Result<UByteArray>
    suspend fun writeHp(hpWriteCommandId: HPWriteCommandId, data: UByteArray): Result<Unit>
    suspend fun readMemory(requests: List<ReadMemoryRequest>): Result<List<MemoryBlob>>
    suspend fun writeMemory(objects: List<MemoryBlob>): Result<Unit>
    suspend fun readFile(id: Int): Result<UByteArray>
    suspend fun readSam(deviceObjectId: DeviceObjectId): Result<DeviceObject>
    suspend fun writeSam(samObjects: List<DeviceObject>): Result<Unit>
    /**
     * Should be matched by a releaseConnection call once the work on the connection is done.
     */
    suspend fun requestConnection(connectionBootLevel: ConnectionBootLevel, isExclusive: Boolean): Result<Unit>
    suspend fun releaseConnection(): Result<Unit>
    suspend fun reboot(): Result<Unit>
}
