package com.galvemex.hdfinder.usecase.location

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.models.HiConnectionState
import com.galvemex.hdfinder.repository.HiLocationInfoRepository
import com.galvemex.hdfinder.usecase.base.FlowUnitBaseUseCase
import com.galvemex.hdfinder.usecase.common.GetAdvancedHiStateUseCase
import com.galvemex.hdfinder.usecase.hdfinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Saves the current device location to all connected hearing instruments.
 *
 * This use case observes the user's current geographic location and the connection state of their
 * hearing instruments. When a location update is received from the device, the app attempts to save
 * this location data for any connected hi.
 *
 * ### Saving conditions:
 *   - Location saving must be enabled globally (via [IsFindMyHearingAidsAndGlobalLocationEnabledUseCase])
 *   - At least one side is successfully connected to a hearing instrument
 *   - A valid location update is received from the device
 */
class SaveLocationForConnectedHisUseCase @Inject constructor(
    private val hiLocationInfoRepository: HiLocationInfoRepository,
    private val getDeviceCurrentLocationUseCase: GetDeviceCurrentLocationUseCase,
    private val advancedHiStateUseCase: GetAdvancedHiStateUseCase,
    private val isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
) : FlowUnitBaseUseCase<Unit> {

    /**
     * The combine is cold, so nothing is saved until this flow is collected. It emits only after
     * all three sources have emitted once, and null locations are filtered out. Any later change
     * in the setting, the connection states or the location re-runs the block, so a side that
     * connects later gets the latest location.
     */
    override fun invoke(params: Unit): Flow<Unit> = combine(
        isFindMyHearingAidsAndGlobalLocationEnabledUseCase(),
        advancedHiStateUseCase(),
        getDeviceCurrentLocationUseCase().filterNotNull(),
    ) { isGlobalEnabled, hiStates, location ->

        // Only proceed if the user has enabled location saving globally in settings
        if (isGlobalEnabled) {
            // Identify which sides are currently successfully connected to an hi
            val connectedSides = hiStates
                .filter { (_, state) -> state is HiConnectionState.Connected }
                .keys
                .toList()

            // Update the location repository for all actively connected sides
            if (connectedSides.isNotEmpty()) {
                // Only Connected sides are written, all with the same location; other sides keep
                // what was stored before.
                hiLocationInfoRepository.saveHiLocation(
                    connectedSides.associateWith { location },
                )
            }
        }
    }
}
