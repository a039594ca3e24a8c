/*
 * Saves the device's current location for the requested hearing instrument sides by reading one
 * location and giving every listed side that same value.
 */
package com.galvemex.hdfinder.usecase.location

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.repository.HiLocationInfoRepository
import com.galvemex.hdfinder.repository.LocationTrackingRepository
import com.galvemex.hdfinder.usecase.base.SuspendedBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SaveCurrentHisLocationUseCase @Inject constructor(
    private val hiLocationInfoRepository: HiLocationInfoRepository,
    private val locationTrackingRepository: LocationTrackingRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendedBaseUseCase<List<HiSide>, Unit> {

    override suspend fun invoke(params: List<HiSide>) {
        // The lookup runs in the caller's context before any thread switch. With no current
        // location, nothing is saved.
        val locationInfo = locationTrackingRepository.getCurrentLocationInfo() ?: return
        withContext(dispatcher) {
            // Duplicate sides collapse into one key. An empty list still results in a save call
            // with an empty map.
            val locationInfoMap = params.associateWith { locationInfo }
            hiLocationInfoRepository.saveHiLocation(locationInfoMap)
        }
    }
}
