/*
 * Records every write and connection request in public fields and answers each read from that
 * state. Memory is kept one byte per address, so a read of an address never written gives 0, and
 * updateState is looked up from the identification byte at STATE_POSITION, falling back to
 * UNDEFINED when no entry matches. BOOTINFO reports level 1 only after the last requestConnection
 * asked for ConnectivityLevel, and level 2 otherwise. readFile and readSam fail for ids that are
 * absent, while the other calls return success.
 */
package com.galvemex.stubs

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionState
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.PrivateLabel
import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.HPWriteCommandId
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.devicememory.ReadMemoryRequest
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for a hearing device behind the firmware update's device seam (the SDK implements
 * FirmwareUpdateDevice over its BLE connection, which is not in the build). It keeps what it is
 * given and what it receives: the identification block (whose byte 0x4C is the update state its
 * descriptor reports), memory by address, files, SAM objects, boot selection commands, connections
 * and reboots.
 */
@OptIn(ExperimentalUnsignedTypes::class)
class StandInFirmwareUpdateDevice(
    serialNumber: String,
    productId: String,
    var identification: UByteArray,
    val files: MutableMap<Int, UByteArray> = mutableMapOf(),
    val samObjects: MutableMap<DeviceObjectId, DeviceObject> = mutableMapOf(),
) : FirmwareUpdateDevice {
    val memory = mutableMapOf<UInt, UByte>()
    val bootSelections = mutableListOf<UByteArray>()
    val writtenSamObjects = mutableListOf<DeviceObject>()
    val connections = mutableListOf<ConnectionBootLevel>()
    var reboots = 0
    private var bootLevel: ConnectionBootLevel? = null

    override val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    override val contextId: UUID = UUID.randomUUID()
    override val descriptor = object : Descriptor {
        override val productId = productId
        override val baseProductId = productId
        override val serialNumber = serialNumber
        override val privateLabel = object : PrivateLabel { override val name = "No" }
        override val distributor = "None"
        override val mainBrandName = "BrandA"
        override val crosIdentification = DeviceCrosIdentification.NO_CROS
        override val updateState: DeviceUpdateState
            get() = DeviceUpdateState.entries.firstOrNull { it.value == identification[STATE_POSITION].toInt() }
                ?: DeviceUpdateState.UNDEFINED
    }

    override suspend fun readHp(hpReadCommandId: HPReadCommandId): Result<UByteArray> = when (hpReadCommandId) {
        HPReadCommandId.IDENTIFICATION -> Result.success(identification.copyOf())
        // Boot state READY (1); boot level CONNECTIVITY (1) or APPLICATION (2).
        HPReadCommandId.BOOTINFO -> Result.success(ubyteArrayOf(1u, if (bootLevel == ConnectivityLevel) 1u else 2u))
    }

    override suspend fun writeHp(hpWriteCommandId: HPWriteCommandId, data: UByteArray): Result<Unit> {
        when (hpWriteCommandId) {
            HPWriteCommandId.IDENTIFICATION -> identification = data.copyOf()
            HPWriteCommandId.BOOT_SELECTION -> bootSelections.add(data.copyOf())
        }
        return Result.success(Unit)
    }

    override suspend fun readMemory(requests: List<ReadMemoryRequest>): Result<List<MemoryBlob>> = Result.success(
        requests.map { request -> MemoryBlob(request.address, UByteArray(request.length.toInt()) { memory[request.address + it.toUInt()] ?: 0u }) }
    )

    override suspend fun writeMemory(objects: List<MemoryBlob>): Result<Unit> {
        objects.forEach { blob -> blob.data.forEachIndexed { i, byte -> memory[blob.address + i.toUInt()] = byte } }
        return Result.success(Unit)
    }

    override suspend fun readFile(id: Int): Result<UByteArray> =
        files[id]?.let { Result.success(it.copyOf()) } ?: Result.failure(NoSuchElementException("No file $id"))

    override suspend fun readSam(deviceObjectId: DeviceObjectId): Result<DeviceObject> =
        samObjects[deviceObjectId]?.let { Result.success(it) } ?: Result.failure(NoSuchElementException("No object $deviceObjectId"))

    override suspend fun writeSam(samObjects: List<DeviceObject>): Result<Unit> {
        writtenSamObjects.addAll(samObjects)
        samObjects.forEach { this.samObjects[it.id] = it }
        return Result.success(Unit)
    }

    override suspend fun requestConnection(connectionBootLevel: ConnectionBootLevel, isExclusive: Boolean): Result<Unit> {
        connections.add(connectionBootLevel)
        bootLevel = connectionBootLevel
        connectionState.value = ConnectionState.CONNECTED
        return Result.success(Unit)
    }

    override suspend fun releaseConnection(): Result<Unit> {
        connectionState.value = ConnectionState.DISCONNECTED
        return Result.success(Unit)
    }

    override suspend fun reboot(): Result<Unit> {
        reboots++
        connectionState.value = ConnectionState.DISCONNECTED
        return Result.success(Unit)
    }

    companion object {
        const val IDENTIFICATION_LENGTH = 124
        const val STATE_POSITION = 0x4C
    }
}
