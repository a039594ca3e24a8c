/*
 * Three states of pairing one device. Each state carries a PairingErrorCode, including the
 * successful and in-progress states.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing

import com.galvemex.mobileapps.hdpairing.PairingErrorCode

sealed class DevicePairingState {
    class PairedSuccessfully(
        val errorCode: PairingErrorCode
    ) : DevicePairingState()
    class Pairing(
        val errorCode: PairingErrorCode
    ) : DevicePairingState()
    class PairingFailed(
        val errorCode: PairingErrorCode
    ) : DevicePairingState()
}
