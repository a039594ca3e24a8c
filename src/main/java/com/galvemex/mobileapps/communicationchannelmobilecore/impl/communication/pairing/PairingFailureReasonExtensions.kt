/*
 * Translates an SDK pairing failure reason into the bridge's own error reason, with one branch per
 * SDK value mapping it to the constant of the same name. The when is the function's whole
 * expression and has no else branch, so an SDK value without a branch stops compilation instead of
 * falling through.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.pairing

import com.galvemex.mobileapps.communicationchannelmobilecore.PairingErrorReason
import com.galvemex.mobilesdk.services.pairing.PairingFailureReason

/**
 * Convert an SDK error into an error reason
 */
fun PairingFailureReason.toPairingErrorReason() =
    when (this) {
        // Used by the PairingResult overload that takes an SMError.PairingFailure and reads the
        // reason from that failure.
        PairingFailureReason.ABORTED -> PairingErrorReason.ABORTED
        PairingFailureReason.CONNECTION_FAILED -> PairingErrorReason.CONNECTION_FAILED
        PairingFailureReason.DEVICE_STATE_TEST_IN_PROGRESS -> PairingErrorReason.DEVICE_STATE_TEST_IN_PROGRESS
        PairingFailureReason.OPERATION_TIMEOUT -> PairingErrorReason.OPERATION_TIMEOUT
        PairingFailureReason.REMOTE_NOT_PAIRABLE -> PairingErrorReason.REMOTE_NOT_PAIRABLE
        PairingFailureReason.REMOTE_PAIRING_LOST -> PairingErrorReason.REMOTE_PAIRING_LOST
        PairingFailureReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI -> PairingErrorReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI
        PairingFailureReason.UNKNOWN -> PairingErrorReason.UNKNOWN
        PairingFailureReason.PAIRING_IN_PROGRESS -> PairingErrorReason.PAIRING_IN_PROGRESS
        PairingFailureReason.DISCOVERY_IN_PROGRESS -> PairingErrorReason.DISCOVERY_IN_PROGRESS
        PairingFailureReason.DISCOVERED_DEVICE_INVALID -> PairingErrorReason.DISCOVERED_DEVICE_INVALID
    }
