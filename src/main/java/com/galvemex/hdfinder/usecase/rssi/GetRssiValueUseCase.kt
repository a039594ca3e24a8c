/*
 * Returns the repository's RSSI StateFlow, a map keyed by HiSide, unchanged, so all callers share
 * one flow. Being a StateFlow, it always holds a current value that new collectors get at once.
 */
package com.galvemex.hdfinder.usecase.rssi

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.RssiValue
import com.galvemex.hdfinder.repository.RssiRepository
import com.galvemex.hdfinder.usecase.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRssiValueUseCase @Inject constructor(
    private val repository: RssiRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, RssiValue>> {

    override fun invoke(params: Unit): StateFlow<Map<HiSide, RssiValue>> {
        return repository.rssiValueFlow
    }
}
