/*
 * Timer task that, each time it runs, passes the service's current device list to
 * rcInitializerDelegate.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import java.util.TimerTask

internal class RcInitializerTask(private val impl: BasicRemoteControlServiceImpl) : TimerTask() {
    override fun run() {
        impl.rcInitializerDelegate(impl.devices.value)
    }
}
