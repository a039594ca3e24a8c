/*
 * Runs a caller-supplied flow over the paired-device set only while the pairing service reports
 * neither pairing nor unpairing. pairedDevicesStable combines those two flags. On each emission,
 * flatMapLatest cancels the previous inner flow. It then either builds a new one from a fresh
 * snapshot or emits nothing until the flags are stable again.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing

import com.galvemex.mobileapps.application.pairing.FlowWithRealPairedDevicesUseCase
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.common.PairedDevice
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class FlowWithRealPairedDevicesUseCaseImpl @Inject constructor(
    pairingService: PairingService
) : FlowWithRealPairedDevicesUseCase {
    private val pairedDevicesStable = combine(
        pairingService.isPairing,
        pairingService.isUnpairing
    ) { isPairing, isUnpairing -> !isPairing && !isUnpairing }

    override operator fun <T> invoke(getFlow: (Set<PairedDevice>) -> Flow<T>): Flow<T> {
        return pairedDevicesStable.flatMapLatest {
            if (it) {
                // Read once per stable emission, so later changes to paired devices reach getFlow
                // only on the next emission of pairedDevicesStable.
                val pairedDevices = getPairedDevices()

                getFlow(pairedDevices)
            } else {
                emptyFlow()
            }
        }
    }

    private fun getPairedDevices(): Set<PairedDevice> = GalvemexMobile.shared.getPairingService().pairedDevices.value
}
