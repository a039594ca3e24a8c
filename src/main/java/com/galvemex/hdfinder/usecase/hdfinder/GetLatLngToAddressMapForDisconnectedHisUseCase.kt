/*
 * Builds a flow of addresses, keyed by side, for disconnected Hi devices. Location data comes from
 * GetHisLocationUseCase as a flow of per-side maps, and each side's entry is handed to
 * GetSideToAddressMapForDisconnectedHiUseCase. runPerSide then receives the flows built for each
 * side and produces the resulting Map flow.
 */
package com.galvemex.hdfinder.usecase.hdfinder

import com.galvemex.hdfinder.data.Address
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.usecase.base.FlowUnitBaseUseCase
import com.galvemex.hdfinder.usecase.location.GetHisLocationUseCase
import com.galvemex.hdfinder.utils.runPerSide
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLatLngToAddressMapForDisconnectedHisUseCase @Inject constructor(
    private val getHisLocationUseCase: GetHisLocationUseCase,
    private val getSideToAddressMapForDisconnectedHiUseCase: GetSideToAddressMapForDisconnectedHiUseCase
) :
    FlowUnitBaseUseCase<Map<HiSide, Address>> {
    /**
     * Goes through the interface default, which forwards to invoke(Unit).
     */
    override fun invoke(): Flow<Map<HiSide, Address>> = super.invoke()

    /**
     * For each side, the lambda asks for a new location flow, and map keeps only that side's
     * entry. The entry is null when the map lacks that side, so a map with a single key gives null
     * for every other side. The address use case receives this nullable location flow.
     */
    override fun invoke(params: Unit): Flow<Map<HiSide, Address>> = runPerSide { side ->
        getSideToAddressMapForDisconnectedHiUseCase(
            GetSideToAddressMapForDisconnectedHiUseCase.Params(
                side,
                getHisLocationUseCase()
                    .map { sideMap -> sideMap[side] }
            )
        )
    }
}
