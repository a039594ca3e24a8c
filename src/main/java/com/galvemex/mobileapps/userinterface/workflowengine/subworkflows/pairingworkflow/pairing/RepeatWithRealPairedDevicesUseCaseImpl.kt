/*
 * Runs a block with the current paired devices each time pairing and unpairing are both idle.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing

import com.galvemex.mobileapps.application.pairing.RepeatWithRealPairedDevicesUseCase
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.common.PairedDevice
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class RepeatWithRealPairedDevicesUseCaseImpl @Inject constructor(
    private val pairingService: PairingService
) : RepeatWithRealPairedDevicesUseCase {
    override suspend operator fun invoke(block: suspend (Set<PairedDevice>) -> Unit) {
        // combine emits only after both flows have produced a value, and collectLatest cancels a
        // block still running when a newer combined value arrives.
        combine(
            pairingService.isPairing,
            pairingService.isUnpairing
        ) { isPairing, isUnpairing -> !isPairing && !isUnpairing }
            .collectLatest { invoke ->
                if (invoke) {
                    // The device set is read once, at the moment of the idle signal, from the
                    // GalvemexMobile.shared pairing service rather than the injected
                    // pairingService.
                    block(GalvemexMobile.shared.getPairingService().pairedDevices.value)
                }
            }
    }
}
