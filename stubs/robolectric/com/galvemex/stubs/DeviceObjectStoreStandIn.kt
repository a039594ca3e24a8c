/*
 * Keeps one map of payloads per serial number, so two LDSDevice values with the same serial share
 * a store. put and writeSamObjects fill these maps, while readSamObjects and getInfoItemString
 * read them, all under the instance lock. A read batch stops at the first object a device lacks
 * and returns no responses, only a GeneralError. An array read clips the count to the elements
 * stored after the offset. A write records the request and stores the bytes; an array write grows
 * the table, zero-filled, to cover offset plus count. After the lock is released, every observer
 * registered for that serial gets the notifications whose id is in its set. Connections starts
 * every device disconnected, and its listeners hear only of connections.
 */
package com.galvemex.stubs

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.communicationtypes.generated.rawName
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateObserver
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.requiredInterface.StringResultOrError
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayContext
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest

/**
 * Stand-in for the host side of the LDS seam (requiredInterface) until mobilecore's BLE transport
 * and SAM access are in the build: the hearing devices are plain stores of device-object payload
 * bytes, kept per serial number. A device supports exactly the objects put into it; arrays are
 * read and written element-wise at the requested offset. It also answers the product information
 * LDS asks for (supported objects and dimensions) from those stores, and tracks connections.
 */
class DeviceObjectStoreStandIn(private val dimensions: Map<String, Int> = emptyMap()) :
    LoganDeviceCommunicator, InfoAccessPoint {

    private val stores = mutableMapOf<String, MutableMap<DeviceObjectId, ByteArray>>()
    private val observers = mutableMapOf<Pair<String, ObjectNotificationObserver>, Set<Int>>()

    /** Every write request, in order, as the devices received them. */
    val writes = mutableListOf<Pair<LDSDevice, SamWriteObjectRequest>>()

    @Synchronized
    fun put(device: LDSDevice, vararg objects: DeviceObject) {
        objects.forEach { store(device)[it.id] = it.serialize().toByteArray() }
    }

    @Synchronized
    fun payload(device: LDSDevice, id: DeviceObjectId): ByteArray? = stores[device.serialNumber]?.get(id)

    private fun store(device: LDSDevice) = stores.getOrPut(device.serialNumber) { mutableMapOf() }

    override suspend fun readSamObjects(device: LDSDevice, samObjects: List<SamReadObjectRequest>): ReadSamObjectResult = synchronized(this) {
        val responses = samObjects.map { request ->
            val id = DeviceObjectId.createFrom(request.objectId)
            val bytes = store(device)[id]
                ?: return ReadSamObjectResult(emptyList(), LDSError.GeneralError("Sam read error."))
            val context = request.objectContext
            if (context == null || !id.isArray) {
                SamObjectResponse(request.objectId, null, bytes.toList())
            } else {
                val size = id.serializedByteCount
                val count = minOf(context.count, bytes.size / size - context.offset)
                val slice = bytes.copyOfRange(context.offset * size, (context.offset + count) * size)
                SamObjectResponse(request.objectId, LDSArrayContext(context.offset, count), slice.toList())
            }
        }
        ReadSamObjectResult(responses, null)
    }

    override suspend fun writeSamObjects(device: LDSDevice, samObjects: List<SamWriteObjectRequest>): WriteSamObjectResult {
        val notified = synchronized(this) {
            samObjects.map { request ->
                writes.add(device to request)
                val deviceObject = request.deviceObjects
                val bytes = deviceObject.serialize().toByteArray()
                val context = request.context
                if (deviceObject is ArrayDeviceObject<*> && context != null) {
                    val size = deviceObject.id.serializedByteCount
                    val current = store(device)[deviceObject.id] ?: ByteArray(0)
                    val table = current.copyOf(maxOf(current.size, (context.offset + context.count) * size))
                    bytes.copyInto(table, context.offset * size)
                    store(device)[deviceObject.id] = table
                } else {
                    store(device)[deviceObject.id] = bytes
                }
                LoganObjectNotification(deviceObject.id.value, context, bytes.toList())
            }
        }
        synchronized(this) { observers.filterKeys { it.first == device.serialNumber }.toList() }
            .forEach { (key, ids) -> key.second.notify(device, notified.filter { it.id in ids }) }
        return WriteSamObjectResult(null)
    }

    @Synchronized
    override fun registerObserver(device: LDSDevice, ids: Set<Int>, observer: ObjectNotificationObserver) {
        observers[device.serialNumber to observer] = ids
    }

    @Synchronized
    override fun unregisterObserver(device: LDSDevice, observer: ObjectNotificationObserver) {
        observers.remove(device.serialNumber to observer)
    }

    /** Product information: the objects the stores hold, the given dimensions, no files and no links. */
    @Synchronized
    override fun getInfoItemString(
        productKey: String,
        productVersion: String,
        itemKey: String,
        baseProductVersion: String?,
    ): StringResultOrError {
        val xml = when {
            itemKey == "InfoType=HiSupportedObjectsMobile" ->
                stores.values.flatMap { it.keys }.toSet().joinToString("", "<HiSupportedObjectsMobile>", "</HiSupportedObjectsMobile>") {
                    "<SupportedObject Name=\"${it.rawName}\" Notifiable=\"true\"/>"
                }
            itemKey == "InfoType=FileSystemInfoMobile" -> "<FileSystemInfoMobile/>"
            itemKey == "InfoType=LogicalPartitioningInfoMobile" -> "<LogicalPartitioningInfoMobile/>"
            itemKey == "InfoType=DimensionsDefinitionMobile" ->
                dimensions.entries.joinToString("", "<DimensionsDefinitionMobile>", "</DimensionsDefinitionMobile>") {
                    "<Dimension Name=\"${it.key}\" Size=\"${it.value}\"/>"
                }
            itemKey.startsWith("InfoType=HiDefinitionInfoMobile") -> "<HiDefinitionInfoMobile/>"
            else -> null
        }
        return StringResultOrError(xml, if (xml == null) "No info item $itemKey" else null)
    }

    override fun getProductVersions(productKey: String): ArrayList<String> = arrayListOf()

    /** Connection states of the devices, set by the test. */
    class Connections(devices: Set<LDSDevice>) : DeviceConnectionStateProvider(devices, "test") {
        private val states = devices.associateWith { DeviceConnectionState.DISCONNECTED }.toMutableMap()
        private val listeners = mutableSetOf<DeviceConnectionStateObserver>()

        fun connect(device: LDSDevice) {
            states[device] = DeviceConnectionState.CONNECTED
            listeners.toList().forEach { it.onConnected(device) }
        }

        override fun getConnectionState(device: LDSDevice) = states.getValue(device)

        override fun registerObserver(observer: DeviceConnectionStateObserver, notifyOnRegister: Boolean) {
            listeners.add(observer)
            if (notifyOnRegister) states.filterValues { it == DeviceConnectionState.CONNECTED }.keys.forEach { observer.onConnected(it) }
        }

        override fun unregisterObserver(observer: DeviceConnectionStateObserver) {
            listeners.remove(observer)
        }
    }
}
