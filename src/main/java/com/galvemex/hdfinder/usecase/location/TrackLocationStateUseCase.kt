/*
 * Starts or stops device location tracking from two boolean flows: whether Find My Hearing Aids
 * and global location are both enabled, and whether the app is in the foreground. The returned
 * flow does nothing until collected. After both sources have emitted once, combine reruns the
 * lambda on every emission from either one. It subscribes when both values are true and
 * unsubscribes otherwise, so subscribe may be called again while both stay true.
 */
package com.galvemex.hdfinder.usecase.location

import com.galvemex.hdfinder.usecase.base.FlowUnitBaseUseCase
import com.galvemex.hdfinder.usecase.hdfinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TrackLocationStateUseCase @Inject constructor(
    private val isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
    private val subscribeToLocationUpdatesUseCase: SubscribeToLocationUpdatesUseCase,
    private val unsubscribeFromLocationUpdatesUseCase: UnsubscribeFromLocationUpdatesUseCase,
    private val isAppInForegroundFlowUseCase: GetIsAppInForegroundFlowUseCase
) : FlowUnitBaseUseCase<Unit> {

    override fun invoke(params: Unit): Flow<Unit> {
        return combine(
            isFindMyHearingAidsAndGlobalLocationEnabledUseCase(),
            isAppInForegroundFlowUseCase()
        ) { isEnabled, isInForeground ->
            if (isEnabled && isInForeground) {
                subscribeToLocationUpdatesUseCase()
            } else {
                // Any false input stops updates, for example when the app goes to the background
                // while tracking is still enabled.
                unsubscribeFromLocationUpdatesUseCase()
            }
        }
    }
}
