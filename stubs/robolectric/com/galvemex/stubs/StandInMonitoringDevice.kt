package com.galvemex.stubs

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.device.CrosIdentification
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.DeviceDescriptor
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.ArraySamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SupportedObjectCount
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Stand-in for a hearing device as the Monitoring component reaches it through its MonitoringDevice
 * seam (on the phone that is the SDK's adapter over mobilecore's BLE SAM and file access, not yet
 * in the build). It keeps the serialized bytes of each device object in memory (an array object as
 * its elements back to back) and the bytes of the shared client data file. Reads deserialize those
 * bytes with the device-object model, writes serialize into them (an object the device does not
 * hold, such as a transaction or lock action, is only recorded in [written]), and every write of an
 * object is sent to the subscribers of its id.
 */
class StandInMonitoringDevice(
    serialNumber: String,
    side: Side,
    hearingSystemType: HearingSystemType = HearingSystemType.BINAURAL,
    private val notifiable: Set<DeviceObjectId> = emptySet(),
) : MonitoringDevice {
    private val objects = mutableMapOf<DeviceObjectId, Array<Byte>>()
    private val changes = MutableSharedFlow<DeviceObject>(extraBufferCapacity = 64)

    /** Every object written, in order. */
    val written = mutableListOf<DeviceObject>()

    var sharedClientData = ByteArray(0)

    override val bluetoothName = "Stand-in $serialNumber"
    override val connectionState = MutableStateFlow(DeviceConnectionState.CONNECTED)
    override val descriptor: DeviceDescriptor = object : DeviceDescriptor {
        override val baseProductId = "0"
        override val crosIdentification = MutableStateFlow(CrosIdentification.NO_CROS)
        override val hearingSystemType = hearingSystemType
        override val productId = "0"
        override val serialNumber = serialNumber
        override val side = side
    }
    override val supportedDeviceFiles = MutableStateFlow(listOf(FileName.SHARED_CLIENT_DATA))
    override val supportedDeviceObjects = MutableStateFlow(emptyMap<DeviceObjectId, ObjectInformation>())
    override val contextId = MutableStateFlow<UUID?>(UUID.nameUUIDFromBytes(serialNumber.toByteArray()))

    /**
     * Makes the device hold this object (the whole array for an array object), as the device itself
     * changed it: its subscribers get it.
     */
    fun hold(deviceObject: DeviceObject) {
        objects[deviceObject.id] = deviceObject.serialize()
        val count = if (deviceObject is ArrayDeviceObject<*>) {
            SupportedObjectCount.Fixed(deviceObject.content.size)
        } else {
            SupportedObjectCount.NotApplicable
        }
        supportedDeviceObjects.value += deviceObject.id to ObjectInformation(deviceObject.id, deviceObject.id in notifiable, count)
        changes.tryEmit(deviceObject)
    }

    /** The object of this id as the device holds it now. */
    fun held(id: DeviceObjectId): DeviceObject? = objects[id]?.let { id.deserialize(it) }

    override suspend fun read(samRequest: SamReadRequest, priority: ObjectAccessPriority): Result<DeviceObject> {
        val bytes = objects[samRequest.id] ?: return Result.failure(MonitoringError.Internal("${samRequest.id} not held"))
        return when (samRequest) {
            is SingularSamReadRequest -> Result.success(samRequest.id.deserialize(bytes))
            is ArraySamReadRequest -> {
                val size = samRequest.id.serializedByteCount
                val first = samRequest.startingAt.toInt()
                val count = minOf(samRequest.numberOfElementsToRead.toInt(), bytes.size / size - first)
                val slice = bytes.copyOfRange(first * size, (first + count) * size)
                Result.success(samRequest.id.deserialize(slice, ElementSelector(count, first)))
            }
        }
    }

    override suspend fun read(samRequests: List<SamReadRequest>, priority: ObjectAccessPriority): Result<List<DeviceObject>> =
        runCatching { samRequests.map { read(it, priority).getOrThrow() } }

    override suspend fun readSharedClientData(): Result<ByteArray> = Result.success(sharedClientData.copyOf())

    override suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> =
        changes.filter { it.id in deviceObjectIds }.map { listOf(it) }

    override suspend fun write(samWriteRequest: SamWriteRequest): Result<Unit> {
        val deviceObject = when (samWriteRequest) {
            is SingularSamWriteRequest -> samWriteRequest.deviceObject.also { if (it.id in objects) objects[it.id] = it.serialize() }
            is ArraySamWriteRequest -> samWriteRequest.deviceObject.also {
                val bytes = objects[it.id] ?: return Result.failure(MonitoringError.Internal("${it.id} not held"))
                it.serialize().copyInto(bytes, samWriteRequest.startingAt.toInt() * it.id.serializedByteCount)
            }
        }
        written += deviceObject
        changes.tryEmit(deviceObject)
        return Result.success(Unit)
    }

    override suspend fun write(samWriteRequests: List<SamWriteRequest>): Result<Unit> =
        runCatching { samWriteRequests.forEach { write(it).getOrThrow() } }

    override suspend fun writeSharedClientData(data: ByteArray): Result<Unit> {
        sharedClientData = data.copyOf()
        return Result.success(Unit)
    }
}
