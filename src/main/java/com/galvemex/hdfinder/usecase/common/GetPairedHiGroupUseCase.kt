/*
 * Exposes the repository's StateFlow of the currently paired HiGroup and needs no input.
 */
package com.galvemex.hdfinder.usecase.common

import com.galvemex.hdfinder.models.PairedHiGroup
import com.galvemex.hdfinder.repository.HiPairingRepository
import com.galvemex.hdfinder.usecase.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetPairedHiGroupUseCase @Inject constructor(
    private val pairingRepository: HiPairingRepository
) :
    StateFlowUnitBaseUseCase<PairedHiGroup> {
    /**
     * Goes through the interface default, which calls invoke(Unit) below, so both call forms
     * return the same flow.
     */
    override fun invoke(): StateFlow<PairedHiGroup> = super.invoke()

    /**
     * Returns the repository's flow as it is; a StateFlow always holds a value, so new collectors
     * get the current group at once.
     */
    override fun invoke(params: Unit): StateFlow<PairedHiGroup> =
        pairingRepository.getCurrentlyPairedHiGroupFlow()
}
