/*
 * Object-change notifications arrive as a list of interface-model messages. Each message is
 * converted with toDjinniObjectMessage, and the results are copied, in the same order, into a new
 * ArrayList that is handed to the core observer.
 */
package com.galvemex.remotecontrol.glue.remotecontrol

import com.galvemex.remotecontrol.Device
import com.galvemex.remotecontrol.ObjectNotifierObserver
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniObjectMessage
import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage

/**
 * Passes the object changes that [device] notifies on to the core's [objectObserver].
 */
internal class RCObjectObserverAdapterImpl(
    val device: Device,
    val objectObserver: ObjectNotifierObserver,
) : RCObjectObserverAdapter {
    override fun onObjectChanged(objects: List<ObjectMessage>) {
        objectObserver.onObjectChanged(ArrayList(objects.map { it.toDjinniObjectMessage() }))
    }
}
