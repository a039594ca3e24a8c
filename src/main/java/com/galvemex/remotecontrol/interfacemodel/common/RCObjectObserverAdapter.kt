package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage

/**
 * Receives the changed objects a device notifies after registerObjectNotifierObserver.
 */
interface RCObjectObserverAdapter {
    fun onObjectChanged(objects: List<ObjectMessage>)
}
