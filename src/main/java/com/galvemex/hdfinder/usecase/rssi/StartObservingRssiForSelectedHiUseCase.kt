/*
 * Passes the chosen HiSide straight to the repository to start RSSI observation for that side.
 * StopObservingActiveRssiUseCase is its counterpart and takes no side.
 */
package com.galvemex.hdfinder.usecase.rssi

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.repository.RssiRepository
import com.galvemex.hdfinder.usecase.base.BaseUseCase
import javax.inject.Inject

class StartObservingRssiForSelectedHiUseCase @Inject constructor(
    private val rssiRepository: RssiRepository
) : BaseUseCase<HiSide, Unit> {

    override fun invoke(params: HiSide) {
        rssiRepository.startObservingRssiForSelectedHi(params)
    }
}
