package com.galvemex.hdfinder.usecase.hdfinder

import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.hdfinder.usecase.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Provides whether the "Find my hearing aids" feature is enabled.
 * An unset (`null`) value is treated as disabled.
 */
class IsFindMyHearingAidsEnabledUseCase @Inject constructor(
    private val manager: HDFinderManager
) : FlowUnitBaseUseCase<Boolean> {
    override fun invoke(params: Unit): Flow<Boolean> =
        manager.isHDFinderEnabled.map {
            // Emits false for both false and null, so consumers cannot tell an unset flag from an
            // explicit off.
            it == true
        }
}
