/*
 * Writes warning-level log entries about InfoDB access for one device, each message starting with
 * a tag that carries the device's serial number.
 */
package com.galvemex.mobilecore.device.infodb

import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.w
import javax.inject.Inject

class InfoAccessLogger @Inject constructor(private val logger: Logger) {
    fun logEmptySupportedObjects(descriptor: DeviceDescriptor) {
        logger.w {
            tag(descriptor) + " Unexpected empty list of supported objects"
        }
    }

    fun logParsingError(
        infoData: String,
        descriptor: DeviceDescriptor,
        throwable: Throwable
    ) {
        logger.w {
            // The full stack trace text is put into the message, so the logged line keeps the
            // cause chain of the parse error.
            tag(descriptor) + " Error while parsing InfoDB $infoData XML: ${throwable.stackTraceToString()}"
        }
    }

    /**
     * The prefix is the bracketed serial number followed by InfoAccess:, and callers add a space
     * before their own text.
     */
    private fun tag(deviceDescriptor: DeviceDescriptor) =
        "[${deviceDescriptor.serialNumber.toLogMessage()}]InfoAccess:"
}
