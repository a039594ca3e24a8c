/*
 * Clears the repository's stored hearing instrument locations through a synchronous use case that
 * takes Unit.
 */
package com.galvemex.hdfinder.usecase.location

import com.galvemex.hdfinder.repository.HiLocationInfoRepository
import com.galvemex.hdfinder.usecase.base.UnitBaseUseCase
import javax.inject.Inject

class RemoveStoredHisLocationUseCase @Inject constructor(
    private val hiLocationInfoRepository: HiLocationInfoRepository,
) : UnitBaseUseCase<Unit> {
    override operator fun invoke(params: Unit) {
        // The call is passed straight through, with no checks or thread switch.
        hiLocationInfoRepository.removeCachedAddresses()
    }
}
