/*
 * Writes the given Boolean to the manager's finder-enabled setting, which is the value the
 * flow-based use cases in this package read back.
 */
package com.galvemex.hdfinder.usecase.hdfinder

import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.hdfinder.usecase.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetShouldFindMyHearingAidsBeDisplayedUseCase @Inject constructor(
    private val manager: HDFinderManager
) : SuspendedBaseUseCase<Boolean, Unit> {
    override suspend fun invoke(params: Boolean) =
        manager.setHDFinderEnabled(params)
}
