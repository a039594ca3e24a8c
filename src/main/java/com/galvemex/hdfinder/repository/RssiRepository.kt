package com.galvemex.hdfinder.repository

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.RssiValue
import kotlinx.coroutines.flow.StateFlow

/**
 * Observes the RSSI values of the hearing devices
 * */
interface RssiRepository {

    /**
     * RssiValue of both left and right sides
     * */
    val rssiValueFlow: StateFlow<Map<HiSide, RssiValue>>

    /**
     * One side per call; stopObservingActiveRssi takes no side and ends whichever observation is
     * active.
     */
    fun startObservingRssiForSelectedHi(side: HiSide)
    fun stopObservingActiveRssi()
}
