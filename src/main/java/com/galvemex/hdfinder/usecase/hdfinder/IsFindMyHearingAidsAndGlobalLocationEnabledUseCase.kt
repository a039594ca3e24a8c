/*
 * Reports, as a flow, whether location permission is granted and the hearing-aid finder setting is
 * on, with an unset (null) setting counting as off.
 */
package com.galvemex.hdfinder.usecase.hdfinder

import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.hdfinder.usecase.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class IsFindMyHearingAidsAndGlobalLocationEnabledUseCase @Inject constructor(
    private val manager: HDFinderManager
) : FlowUnitBaseUseCase<Boolean> {
    /**
     * Nothing is emitted until both sources have emitted once; after that, each new value from
     * either source recomputes the result.
     */
    override fun invoke(params: Unit): Flow<Boolean> =
        combine(manager.isLocationPermissionGranted(), manager.isHDFinderEnabled) { granted, hdFinderEnabled ->
            return@combine granted && hdFinderEnabled == true
        }
}
