/*
 * SMError is a sealed hierarchy of SDK errors. Each subclass wraps either a plain message or a
 * service-specific reason and passes its description up as the common description. SMSeverity
 * grades an error, and SMException carries an SMError as a throwable with the same message. Every
 * subclass except RemoteControlFailure keeps the default ERROR severity.
 */
package com.galvemex.mobilesdk.common

import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveredDeviceFailureReason
import com.galvemex.mobilesdk.services.discovery.DiscoveryFailureReason
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateFailureReason
import com.galvemex.mobilesdk.services.health.HealthFailureReason
import com.galvemex.mobilesdk.services.pairing.PairingFailureReason
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportFailureReason

/**
 * An error reported by the SDK, with a readable description and its severity.
 */
sealed class SMError(val description: String, val severity: SMSeverity = SMSeverity.ERROR) {
    class InvalidRequest(val reason: InvalidRequestReason) : SMError(reason.description)
    class InvalidArgument(val reason: InvalidArgumentReason) : SMError(reason.description)
    class InternalError(val message: String = "Internal error.") : SMError(message)
    class RequestCanceled(val message: String = "Request canceled.") : SMError(message)
    class Disposed(val message: String = "Disposed.") : SMError(message)
    class OperationReturnedNull(val message: String = "Operation returned null.") : SMError(message)
    /**
     * Joins the descriptions with "; ", e.g. errors described "A" and "B" give "A; B"; an empty
     * list gives an empty description.
     */
    class MultipleErrors(val errors: List<SMError>) : SMError(errors.joinToString("; ") { it.description })
    /**
     * A null reason is printed literally, e.g. code 404 with no reason gives "HTTP 404: null".
     */
    class HttpError(val code: Int, val reason: String?) : SMError("HTTP $code: $reason")
    /**
     * Likewise, a null exception or message yields "Network error: null".
     */
    class NetworkError(val exception: Throwable?) : SMError("Network error: ${exception?.message}")
    class ConnectionFailure(val device: PairedDevice, val reason: ConnectionFailureReason) :
        SMError(reason.description)
    class PairingFailure(val device: DiscoveredDevice, val reason: PairingFailureReason) :
        SMError(reason.description)
    class DiscoveryFailure(val reason: DiscoveryFailureReason) : SMError(reason.description)
    class DiscoveredDeviceFailure(val reason: DiscoveredDeviceFailureReason) : SMError(reason.description)
    /**
     * The only subclass whose severity the caller can set, e.g. to WARNING.
     */
    class RemoteControlFailure(val reason: RemoteControlFailureReason, severity: SMSeverity = SMSeverity.ERROR) :
        SMError(reason.description, severity)
    /**
     * Uses the reason's toString rather than a description field.
     */
    class HealthFailure(val reason: HealthFailureReason) : SMError(reason.toString())
    /**
     * Falls back to a fixed sentence when the reason's message is null.
     */
    class FirmwareUpdateFailure(val reason: FirmwareUpdateFailureReason) : SMError(reason.message ?: "Firmware update failed.")
    class RemoteSupportFailure(val reason: RemoteSupportFailureReason) : SMError(reason.description ?: "Remote support failed.")

    override fun toString(): String = "${this::class.java.simpleName}(description='$description')"
}

enum class SMSeverity { WARNING, ERROR }

/**
 * The exception the SDK throws, carrying its [SMError].
 */
class SMException(val error: SMError) : Exception(error.description)
