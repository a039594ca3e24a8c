/*
 * Passes through the repository's StateFlow that maps each HiSide to its HiState, so callers can
 * read or collect the current map without passing parameters.
 */
package com.galvemex.hdfinder.usecase.common

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.models.HiState
import com.galvemex.hdfinder.repository.RemoteControlDeviceStatesRepository
import com.galvemex.hdfinder.usecase.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRemoteControlDeviceStatesUseCase @Inject constructor(
    private val remoteControlDeviceStatesRepository: RemoteControlDeviceStatesRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, HiState>> {

    /**
     * Goes through the interface default, which turns invoke() into invoke(Unit).
     */
    override fun invoke(): StateFlow<Map<HiSide, HiState>> = super.invoke()

    /**
     * Nothing is transformed or cached here, so each call returns whatever flow the repository
     * gives out.
     */
    override fun invoke(params: Unit): StateFlow<Map<HiSide, HiState>> =
        remoteControlDeviceStatesRepository.getDeviceStates()
}
