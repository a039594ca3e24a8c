/*
 * Writes device lifecycle messages (rebooting, reboot disconnect, disposal) and a verbose list of
 * the APIs in use, each prefixed with a tag derived from the serial number.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.loggers.v
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

class DeviceLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted private val apisInUse: StateFlow<Set<ApiAccess>>,
    private val logger: Logger,
) {

    /**
     * Built once at construction, so every message from this instance carries the same device
     * prefix.
     */
    private val TAG = "[${serialNumber.sn()}]Device:"

    fun logRebooting() = logger.i { "$TAG Rebooting..." }
    fun logDisconnectReboot() = logger.i { "$TAG Disconnect because of reboot" }
    fun logDisposed() = logger.i { "$TAG Disposed" }
    /**
     * Reads the flow's current value when the message is built and joins the access names with
     * commas; an empty set prints empty brackets.
     */
    fun logApisInUse() =
        logger.v { "$TAG APIs in use [${apisInUse.value.joinToString(", ") { it.name }}]" }
}
