package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.pairing

import com.galvemex.mobileapps.communicationchannelmobilecore.PairingError
import com.galvemex.mobileapps.communicationchannelmobilecore.PairingErrorReason
import com.galvemex.mobileapps.communicationchannelmobilecore.PairingResult
import com.galvemex.mobilesdk.common.SMError

/**
 * Create a pairing result from a throwable.
 */
fun PairingResult(error: Throwable, serialNumber: String): PairingResult {
    // Only SDK pairing failures keep their own reason, but they drop the given serial number. Any
    // other throwable, such as PairedDeviceErrorException, becomes UNKNOWN with the serial number.
    if (error is PairingFailedException) {
        return PairingResult(error.reason)
    } else {
        return PairingResult(PairingError(serialNumber, PairingErrorReason.UNKNOWN))
    }
}

/**
 * Create a pairing result from an error reason.
 */
fun PairingResult(error: PairingErrorReason, serialNumber: String = ""): PairingResult {
    // serialNumber defaults to an empty string when the caller has none, as with a missing
    // descriptor.
    return PairingResult(PairingError(serialNumber, error))
}

/**
 * Create a pairing result from an SDK pairing failure.
 */
fun PairingResult(error: SMError.PairingFailure, serialNumber: String = ""): PairingResult {
    // The SDK reason is translated through toPairingErrorReason.
    return PairingResult(PairingError(serialNumber, error.reason.toPairingErrorReason()))
}

/**
 * Create a successful pairing result.
 */
fun PairingResult(handle: ByteArray): PairingResult {
    return PairingResult(null)
}
