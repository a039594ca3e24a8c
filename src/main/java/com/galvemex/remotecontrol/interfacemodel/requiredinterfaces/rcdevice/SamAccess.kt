/*
 * Declares batch reads and writes of a device's objects, and change notification: an observer
 * registered for object ids receives the changed objects through onObjectChanged.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice

import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.WriteObjectsResponse

/**
 * Access to the objects of a device.
 */
interface SamAccess {
    /**
     * Takes all requests in one list and answers them in one response.
     */
    fun readObjects(requests: List<ReadObjectRequest>): ReadObjectsResponse

    fun writeObjects(objectMessages: List<ObjectMessage>): WriteObjectsResponse

    /**
     * objectIds selects which objects the observer hears about.
     */
    fun registerObjectNotifierObserver(rcObserver: RCObjectObserverAdapter, objectIds: List<Int>)

    /**
     * Takes only the observer, not the ids it was registered for.
     */
    fun unregisterObjectNotifierObserver(rcObserver: RCObjectObserverAdapter)
}
