/*
 * Asks the location tracking repository to start device location updates, as a synchronous use
 * case that takes Unit and returns nothing.
 */
package com.galvemex.hdfinder.usecase.location

import com.galvemex.hdfinder.repository.LocationTrackingRepository
import com.galvemex.hdfinder.usecase.base.UnitBaseUseCase
import javax.inject.Inject

class SubscribeToLocationUpdatesUseCase @Inject constructor(
    private val locationTrackingRepository: LocationTrackingRepository,
) : UnitBaseUseCase<Unit> {
    override operator fun invoke(params: Unit) {
        locationTrackingRepository.requestDeviceLocationUpdates()
    }
}
