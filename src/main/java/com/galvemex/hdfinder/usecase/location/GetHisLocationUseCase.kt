/*
 * Provides the stored per-side hearing instrument locations as a flow use case with no input, by
 * handing back the repository's map flow.
 */
package com.galvemex.hdfinder.usecase.location

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.repository.HiLocationInfoRepository
import com.galvemex.hdfinder.usecase.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetHisLocationUseCase @Inject constructor(
    private val hiLocationInfoRepository: HiLocationInfoRepository,
) : FlowUnitBaseUseCase<Map<HiSide, LocationInfo>> {

    override operator fun invoke(params: Unit): Flow<Map<HiSide, LocationInfo>> {
       // The repository method is called again on every invoke, and nothing is cached in this
       // class.
       return hiLocationInfoRepository.getHisLocationMapFlow()
    }
}
