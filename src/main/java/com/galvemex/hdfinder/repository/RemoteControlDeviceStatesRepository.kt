package com.galvemex.hdfinder.repository

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.models.HiState
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface to access the states of the hearing devices
 * */
interface RemoteControlDeviceStatesRepository {

    /**
     * Contains the HiSide enum as key which holds the HiState for each side
     * */
    fun getDeviceStates(): StateFlow<Map<HiSide, HiState>>
}
