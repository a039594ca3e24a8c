/*
 * Exposes the device's current location as a parameterless flow use case by returning the tracking
 * repository's current-location flow unchanged.
 */
package com.galvemex.hdfinder.usecase.location

import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.repository.LocationTrackingRepository
import com.galvemex.hdfinder.usecase.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDeviceCurrentLocationUseCase @Inject constructor(
    private val locationTrackingRepository: LocationTrackingRepository,
) : FlowUnitBaseUseCase<LocationInfo?> {
    /**
     * Null values are passed through, so collectors must handle a missing location.
     */
    override operator fun invoke(params: Unit): Flow<LocationInfo?> =
        locationTrackingRepository.currentLocationFlow
}
