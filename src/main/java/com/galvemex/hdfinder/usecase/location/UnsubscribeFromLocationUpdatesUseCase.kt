/*
 * Stops device location updates by delegating to the location tracking repository.
 * TrackLocationStateUseCase calls it whenever tracking is disabled or the app is not in the
 * foreground.
 */
package com.galvemex.hdfinder.usecase.location

import com.galvemex.hdfinder.repository.LocationTrackingRepository
import com.galvemex.hdfinder.usecase.base.UnitBaseUseCase
import javax.inject.Inject

class UnsubscribeFromLocationUpdatesUseCase @Inject constructor(
    private val locationTrackingRepository: LocationTrackingRepository
) : UnitBaseUseCase<Unit> {

    override fun invoke(params: Unit) {
        locationTrackingRepository.removeDeviceLocationUpdates()
    }
}
