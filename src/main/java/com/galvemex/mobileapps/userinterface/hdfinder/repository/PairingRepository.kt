/*
 * Exposes the devices reported by PairingManager as a StateFlow of PairedHiGroup, turning each
 * device key into a Hi built from its serial number and its side mapped to HiSide.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository

import com.galvemex.hdfinder.models.Hi
import com.galvemex.hdfinder.models.PairedHiGroup
import com.galvemex.hdfinder.repository.HiPairingRepository
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.common.ext.toHiSide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class PairingRepository @Inject constructor(
    private val pairingManager: PairingManager,
    private val coroutineScope: CoroutineScope
) : HiPairingRepository {
    /**
     * Each call builds a new StateFlow in the injected scope, and its value is the empty
     * PairedHiGroup() until pairedDevices first emits.
     */
    override fun getCurrentlyPairedHiGroupFlow(): StateFlow<PairedHiGroup> =
        pairingManager.pairedDevices
            .map { value ->
                val pairedDevices = value
                    .map { deviceKey ->
                        Hi(
                            deviceKey.serialNumber,
                            deviceKey.side.toHiSide()
                        )
                    }
                // Devices appear in the group in the same order as in the pairedDevices value.
                PairedHiGroup(pairedDevices)
            }
            .stateInWhileSubscribed(coroutineScope, PairedHiGroup())
}
