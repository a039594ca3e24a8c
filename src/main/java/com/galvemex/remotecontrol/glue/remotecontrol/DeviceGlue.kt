/*
 * Lets code written against the Djinni Device interface drive an RCDevice. Each call converts its
 * arguments to the RC types, forwards them to rcDevice and converts the result back.
 * Object-notification observers are wrapped in RCObjectObserverAdapterImpl objects kept in a list,
 * so registering and unregistering the same observer reach rcDevice through the same adapter.
 * Unregistering has an effect only after the observer has been registered.
 */
package com.galvemex.remotecontrol.glue.remotecontrol

import com.galvemex.remotecontrol.Device
import com.galvemex.remotecontrol.DeviceDescriptor
import com.galvemex.remotecontrol.FileReadResult
import com.galvemex.remotecontrol.FileWriteResult
import com.galvemex.remotecontrol.ObjectMessage
import com.galvemex.remotecontrol.ObjectNotifierObserver
import com.galvemex.remotecontrol.ReadObjectRequest
import com.galvemex.remotecontrol.ReadObjectsResponse
import com.galvemex.remotecontrol.WriteObjectsResponse
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniDeviceDescriptor
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniFileReadResult
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniFileWriteResult
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniReadObjectsResponse
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniWriteObjectsResponse
import com.galvemex.remotecontrol.glue.remotecontrol.types.toObjectMessage
import com.galvemex.remotecontrol.glue.remotecontrol.types.toReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice

internal class DeviceGlue(private val rcDevice: RCDevice) : Device {

    /**
     * Registration keeps at most one adapter per observer, matched with ==. Entries stay until
     * unregisterObjectNotifierObserver removes them.
     */
    private val rcObjectObserverAdapters: MutableList<RCObjectObserverAdapterImpl> = mutableListOf()

    override fun getDeviceDescriptor(): DeviceDescriptor =
        rcDevice.deviceDescriptor.toDjinniDeviceDescriptor()

    override fun isConnected(): Boolean = rcDevice.isConnected()

    /**
     * map keeps the request order and returns a plain List, so an empty request list is forwarded
     * as an empty list.
     */
    override fun readObjects(requestsDjinni: java.util.ArrayList<ReadObjectRequest>): ReadObjectsResponse =
        rcDevice.readObjects(requestsDjinni.map { it.toReadObjectRequest() }).toDjinniReadObjectsResponse()

    override fun writeObjects(objectsDjinni: java.util.ArrayList<ObjectMessage>): WriteObjectsResponse =
        rcDevice.writeObjects(objectsDjinni.map { it.toObjectMessage() }).toDjinniWriteObjectsResponse()

    override fun registerObjectNotifierObserver(objectIds: java.util.ArrayList<Int>, observer: ObjectNotifierObserver) {
        // Reuses the adapter of an observer that is already known. A second call with other
        // objectIds then registers the same adapter again instead of adding a duplicate entry.
        val newAdapter = rcObjectObserverAdapters.find { it.objectObserver == observer } ?: RCObjectObserverAdapterImpl(
            this, observer).also { rcObjectObserverAdapters.add(it) }
        rcDevice.registerObjectNotifierObserver(newAdapter, objectIds)
    }

    override fun unregisterObjectNotifierObserver(observer: ObjectNotifierObserver) {
        // An observer that was never registered, or was already removed, is ignored, and rcDevice
        // is not called.
        rcObjectObserverAdapters.find { it.objectObserver == observer }?.also {
            rcDevice.unregisterObjectNotifierObserver(it)
            rcObjectObserverAdapters.remove(it)
        }
    }

    override fun readFittingBlob(): FileReadResult = rcDevice.readFittingBlob().toDjinniFileReadResult()

    override fun readFittingBlobHeader(): FileReadResult = rcDevice.readFittingBlobHeader().toDjinniFileReadResult()

    override fun readUab(size: Int): FileReadResult = rcDevice.readUab(size).toDjinniFileReadResult()

    override fun readUabHeader(): FileReadResult = rcDevice.readUabHeader().toDjinniFileReadResult()

    override fun writeUab(data: ByteArray, size: Int): FileWriteResult =
        rcDevice.writeUab(data, size).toDjinniFileWriteResult()

}
