/*
 * Ends the currently active RSSI observation through the repository. It takes no side argument, so
 * the repository decides what to stop.
 */
package com.galvemex.hdfinder.usecase.rssi

import com.galvemex.hdfinder.repository.RssiRepository
import com.galvemex.hdfinder.usecase.base.UnitBaseUseCase
import javax.inject.Inject

class StopObservingActiveRssiUseCase @Inject constructor(
    private val rssiRepository: RssiRepository
) : UnitBaseUseCase<Unit> {

    override fun invoke(params: Unit) {
        rssiRepository.stopObservingActiveRssi()
    }
}
