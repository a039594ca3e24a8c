/*
 * Receives a pairing result as a SideCollection of DevicePairingState values.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing

import com.galvemex.mobileapps.audiologicalcore.SideCollection

interface PairingEventObserver {
    fun onPairingResult(pairingState: SideCollection<DevicePairingState>)
}
