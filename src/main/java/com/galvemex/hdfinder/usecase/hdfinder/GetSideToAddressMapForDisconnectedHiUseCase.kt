/*
 * Emits the address of the latest location for one paired side while that side is disconnected,
 * and null otherwise. The paired sides, the connection states reduced to two values and the
 * caller's location flow are combined into optional coordinates. transformLatest then asks
 * AddressRepository for an address and drops an unfinished lookup when newer coordinates arrive.
 */
package com.galvemex.hdfinder.usecase.hdfinder

import com.galvemex.hdfinder.data.Address
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.models.HiConnectionState
import com.galvemex.hdfinder.repository.AddressRepository
import com.galvemex.hdfinder.usecase.base.FlowBaseUseCase
import com.galvemex.hdfinder.usecase.common.GetAdvancedHiStateUseCase
import com.galvemex.hdfinder.usecase.common.GetPairedHiGroupUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GetSideToAddressMapForDisconnectedHiUseCase @Inject constructor(
    private val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    advancedHiStateUseCase: GetAdvancedHiStateUseCase,
    private val addressRepository: AddressRepository,
) : FlowBaseUseCase<GetSideToAddressMapForDisconnectedHiUseCase.Params, Address?> {

    data class Params(
        val side: HiSide,
        val locationInfoFlow: Flow<LocationInfo?>,
    )

    /**
     * Built once per instance; after the states are reduced, distinctUntilChanged drops updates
     * that differ only between Connected subtypes, so combine does not rerun for them.
     */
    private val hisStatesFlow = advancedHiStateUseCase()
        .replaceToConnectedOrDisconnectedState()
        .distinctUntilChanged()

    private fun addressForSideFlow(side: HiSide, locationInfoFlow: Flow<LocationInfo?>): Flow<Address?> {
        val sidesFlow = getPairedHiGroupUseCase()
            .map { it.pairedHis.map { hi -> hi.hiSide } }

        // Yields the coordinates only while the requested side is paired and disconnected
        return combine(locationInfoFlow, sidesFlow, hisStatesFlow) { locationInfo, sides, states ->
            if (sides.isEmpty()) return@combine null

            // A side missing from the states map gets null here, so it never counts as
            // disconnected.
            val disconnectedSidesSet = sides.filter { states[it] == HiConnectionState.Disconnected }
            val isSameSide = side in disconnectedSidesSet
            if (isSameSide && locationInfo != null) {
                locationInfo.toLatLng()
            } else {
                null
            }
        }.transformLatest { latLng ->
            if (latLng != null) {
                // Every address passed to onNewAddress is emitted, and new coordinates cancel this
                // call.
                addressRepository.getAddressForCoordinates(latLng, onNewAddress = { emit(it) })
            } else {
                emit(null)
            }
        }
    }

    override fun invoke(params: Params): Flow<Address?> {
        return addressForSideFlow(side = params.side, locationInfoFlow = params.locationInfoFlow)
    }
}

/**
 * Keeps every key, mapping any Connected subtype to Connected.Normal and any other state to
 * Disconnected.
 */
fun Flow<Map<HiSide, HiConnectionState>>.replaceToConnectedOrDisconnectedState(): Flow<Map<HiSide, HiConnectionState>> {
    return map { states ->
        states.keys.associate {
            if (states[it] is HiConnectionState.Connected)
                it to HiConnectionState.Connected.Normal
            else it to HiConnectionState.Disconnected
        }
    }
}
