package com.galvemex.health.standin

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.rawName
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.device.model.CrosIdentification
import com.galvemex.health.device.model.Device
import com.galvemex.health.device.model.DeviceContext
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.model.DeviceProduct
import com.galvemex.health.device.samaccess.SamAccess
import com.galvemex.health.device.samaccess.SamAccessException
import com.galvemex.health.device.samaccess.SamAccessExceptionReason
import com.galvemex.health.device.samaccess.SamAccessPriority
import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamWriteRequest
import com.galvemex.health.features.HealthInfoAccess
import com.galvemex.health.model.Side
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter

/**
 * Stand-in for a hearing device as the health component reaches it through its Device seam (on
 * the phone that is the SDK's adapter over mobilecore's BLE SAM access). It keeps the serialized
 * bytes of each device object (an array object as its elements back to back); reads deserialize
 * them with the device-object model, writes serialize into them (an object the device does not
 * hold, such as a transaction, lock or stream action, is only recorded in [written]) and are sent
 * to the subscribers of the id. As the product information it answers that the product supports
 * exactly the objects the device holds.
 */
class StandInHealthDevice(serialNumber: String, side: Side) : Device {
    private val objects = mutableMapOf<DeviceObjectId, Array<Byte>>()
    private val changes = MutableSharedFlow<DeviceObject>(extraBufferCapacity = 64)

    /** Every object written, in order. */
    val written = mutableListOf<DeviceObject>()

    override val connectionState = MutableStateFlow(DeviceConnectionState.CONNECTED)
    override val descriptor = MutableStateFlow(
        DeviceDescriptor(serialNumber, side, DeviceProduct("StandIn", "1.0", "1.0"), CrosIdentification.NO_CROS),
    )
    override val context = MutableStateFlow(DeviceContext(UUID.nameUUIDFromBytes(serialNumber.toByteArray())))

    /** Makes the device hold these objects (the whole array for an array object). */
    fun hold(vararg deviceObjects: DeviceObject) = deviceObjects.forEach {
        objects[it.id] = it.serialize()
        changes.tryEmit(it)
    }

    val infoAccess = object : HealthInfoAccess {
        override fun getInfoItemXml(infoItem: String, productVersion: String, baseProductVersion: String?, elementName: String) =
            objects.keys.joinToString("", "<HiSupportedObjectsMobile>", "</HiSupportedObjectsMobile>") {
                "<SupportedObject Name=\"${it.rawName}\"/>"
            }

        override fun getProductVersions(infoItem: String) = listOf("1.0")
    }

    override val samAccess = object : SamAccess {
        override suspend fun readObject(samReadRequest: SamReadRequest, priority: SamAccessPriority): Result<DeviceObject> =
            when (samReadRequest) {
                is SamReadRequest.Singular -> held(samReadRequest.deviceObjectId).map { samReadRequest.deviceObjectId.deserialize(it) }
                is SamReadRequest.Array -> held(samReadRequest.deviceObjectId).map { bytes ->
                    val id = samReadRequest.deviceObjectId
                    val size = id.serializedByteCount
                    val first = samReadRequest.startingAt.toInt()
                    val count = minOf(samReadRequest.numberOfElements.toInt(), bytes.size / size - first)
                    id.deserialize(bytes.copyOfRange(first * size, (first + count) * size), ElementSelector(count, first))
                }
            }

        override suspend fun readObjects(samReadRequests: List<SamReadRequest>, priority: SamAccessPriority) =
            runCatching { samReadRequests.map { readObject(it, priority).getOrThrow() } }

        override fun subscribeToObject(deviceObjectId: DeviceObjectId): Flow<DeviceObject> = changes.filter { it.id == deviceObjectId }

        override suspend fun writeObject(samWriteRequest: SamWriteRequest): Result<Unit> {
            val deviceObject = (samWriteRequest as SamWriteRequest.Singular).deviceObject
            if (deviceObject.id in objects) objects[deviceObject.id] = deviceObject.serialize()
            written += deviceObject
            changes.tryEmit(deviceObject)
            return Result.success(Unit)
        }

        override suspend fun writeObjects(samWriteRequests: List<SamWriteRequest>) =
            runCatching { samWriteRequests.forEach { writeObject(it).getOrThrow() } }
    }

    private fun held(id: DeviceObjectId): Result<Array<Byte>> = objects[id]?.let { Result.success(it) }
        ?: Result.failure(SamAccessException.BadRequestException(SamAccessExceptionReason.BadRequest.Unsupported))
}
